/*
 * Shows an upgrade prompt whose text is the given message, with an update button and a cancel
 * image button bound through ButterKnife. Either button runs its optional listener and then
 * dismisses the dialog. setForce(true) hides the force layout and stops back-press and
 * outside-touch dismissal. show() caps the window width once the dialog is displayed.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sydetix.R;
import org.sydetix.foundation.utils.CommonUtil;

public class UpgradeDialog extends Dialog {

    @BindView(R.id.tv_update_list)
    TextView updateListText;
    @BindView(R.id.btn_update)
    Button updateButton;
    @BindView(R.id.layout_force)
    LinearLayout forceLayout;
    @BindView(R.id.ib_cancel)
    ImageButton cancelButton;

    private Context mContext;

    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;

    private boolean isForce = false;
    private CharSequence message;

    /**
     * The message and listeners must be assigned before init, because init writes the message into
     * the bound text view at once.
     */
    public UpgradeDialog(Context context, CharSequence message, OnConfirmClickListener confirmClickListener, OnCancelClickListener cancelClickListener) {
        super(context, R.style.TransparentUpdateDialog);
        this.message = message;
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upgrade_dialog, null);
        // The layout must be the content view before ButterKnife.bind, since the bindings find the
        // views by id in the dialog window and fail if any is absent.
        setContentView(view);
        ButterKnife.bind(this);
        updateListText.setText(message);
        // At construction isForce is still false, so this call changes nothing; it only has an
        // effect when reached through setForce.
        updateView();
    }

    @OnClick({R.id.btn_update, R.id.ib_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_update) {
            // 点击确认回调
            if (confirmClickListener != null) {
                confirmClickListener.doConfirm();
            }
        } else if (id == R.id.ib_cancel) {
            // 点击取消回调
            if (cancelClickListener != null) {
                cancelClickListener.doCancel();
            }
        }

        // The dialog is dismissed after either button, even when that button's listener is null.
        dismiss();
    }

    public void setForce(boolean force) {
        isForce = force;
        updateView();
    }

    private void updateView() {
        // Only the forced case acts: calling setForce(false) after setForce(true) leaves the
        // layout hidden and the dialog non-cancelable.
        if (isForce) {
            forceLayout.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        super.show();
        // The width is set after super.show(), using the context stored by init.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Example with a 1080-pixel-wide screen: 80% gives 864, so the width is 864 unless
        // CommonUtil.dip2px(mContext, 302f) returns less; the int cast drops any fraction.
        lp.width = (int) Math.min(CommonUtil.dip2px(mContext, 302f), (double)metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 更新按钮
     */
    public interface OnConfirmClickListener {
        void doConfirm();
    }

    /**
     * 取消按钮
     */
    public interface OnCancelClickListener {
        void doCancel();
    }
}
