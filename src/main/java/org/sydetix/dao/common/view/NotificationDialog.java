/*
 * Shows a two-button prompt whose views and click handler are wired by ButterKnife when the dialog
 * is built. Either button runs its listener, when one is given, and then dismisses the dialog.
 * show() resizes the window after the dialog appears, so its width stays within a fixed size and a
 * share of the screen width.
 */
package org.sydetix.dao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.foundation.utils.CommonUtil;

public class NotificationDialog extends Dialog {

    @BindView(R.id.layout_force)
    LinearLayout forceLayout;
    @BindView(R.id.btn_agree)
    Button updateButton;
    @BindView(R.id.ib_cancel)
    ImageButton cancelButton;

    private OnCancelClickListener cancelClickListener;
    private OnConfirmClickListener confirmClickListener;

    private Context mContext;

    public NotificationDialog(Context context, OnConfirmClickListener confirmClickListener, OnCancelClickListener cancelClickListener) {
        super(context, R.style.TransparentUpdateDialog);
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification_dialog, null);
        setContentView(view);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // content that call installs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_agree, R.id.ib_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                if (confirmClickListener != null) {
                    confirmClickListener.doConfirm();
                }
                break;
            case R.id.ib_cancel:
                if (cancelClickListener != null) {
                    cancelClickListener.doCancel();
                }
                break;

        }
        // The dialog is dismissed after either button, whether or not a listener was set.
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        // The width is applied to the window after super.show() has run, overriding the width from
        // the layout and theme.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is the smaller of dip2px(302) and 80% of the screen width, truncated to int;
        // for example, if dip2px returns 906 on a 1080 px wide screen, 1080 × 0.8 = 864 and the
        // width becomes 864.
        lp.width = (int) Math.min(CommonUtil.dip2px(mContext, 302.0F), d.widthPixels * 0.8); // 宽度不超过屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public interface OnCancelClickListener {
        void doCancel();
    }

    public interface OnConfirmClickListener {
        void doConfirm();
    }
}
