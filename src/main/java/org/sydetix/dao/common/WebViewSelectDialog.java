/*
 * Bottom-sheet menu that reports which of four actions the user tapped. Each action handler first
 * dismisses the dialog and then, if a callback is set, passes a fixed code: 1 for the share item,
 * 2 for copy link, 3 for open in browser and 4 for collect. Cancel only dismisses. ButterKnife
 * wires the handlers against the content view inflated in onCreate.
 */
package org.sydetix.dao.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.sydetix.R;

public class WebViewSelectDialog extends BottomSheetDialog {
    private Context mContext;
    private CallBack callBack;

    /**
     * Read at click time, so it may be set any time before a tap. With no callback set, taps only
     * dismiss the dialog.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public WebViewSelectDialog(Context context) {
        super(context, R.style.TransparentBottomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initView();
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        // Inflated with no parent, so the layout's root is not measured against a container before
        // setContentView places it in the sheet.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_webview_select, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.lv_share)
    public void shareToSydetix() {
        dismiss();
        // dismiss runs before the callback, so the callback runs while the dialog is already
        // closing.
        if (callBack != null) {
            callBack.callBack(1);
        }
    }

    @OnClick(R.id.lv_copy_link)
    public void copyLink() {
        dismiss();
        if (callBack != null) {
            callBack.callBack(2);
        }
    }

    @OnClick(R.id.lv_open_browser)
    public void openInBrowser() {
        dismiss();
        if (callBack != null) {
            callBack.callBack(3);
        }
    }

    @OnClick(R.id.lv_collect)
    public void openCollect() {
        dismiss();
        if (callBack != null) {
            callBack.callBack(4);
        }
    }

    /**
     * Only the codes 1 to 4 are ever sent from this class, so callers can switch on exactly those.
     */
    public interface CallBack {
        void callBack(int type);
    }

}
