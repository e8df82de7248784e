package org.sydetix.dao.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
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

/**
 * Privacy consent dialog. The message may carry clickable spans (terms, privacy policy). Agree runs
 * the confirm listener, the close button and disagree run the cancel listener; the dialog then
 * always closes. It cannot be dismissed without a choice.
 */
public class PrivacyPolicyDialog extends Dialog {

    @BindView(R.id.tv_message)
    TextView messageText;
    @BindView(R.id.btn_update)
    Button updateButton;
    @BindView(R.id.layout_force)
    LinearLayout forceLayout;
    @BindView(R.id.ib_cancel)
    ImageButton cancelButton;

    private Context mContext;

    private OnConfirmClickListener confirmClickListener;
    private OnCancelClickListener cancelClickListener;

    public PrivacyPolicyDialog(Context context, CharSequence message, OnConfirmClickListener confirmClickListener, OnCancelClickListener cancelClickListener) {
        super(context, R.style.TransparentUpdateDialog);
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_privacy_policy_dialog, null);
        setContentView(view);
        // Binding looks the views up in the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        messageText.setText(message);
        // Without LinkMovementMethod the spans in the message never get the taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_update, R.id.ib_cancel, R.id.btn_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_update) {
            if (confirmClickListener != null) {
                confirmClickListener.doConfirm();
            }
        } else if (cancelClickListener != null) {
            cancelClickListener.doCancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Same width rule as the other prompts: 302dp, at most 80% of the screen.
        lp.width = (int) Math.min(CommonUtil.dip2px(mContext, 302f), metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public interface OnConfirmClickListener {
        void doConfirm();
    }

    public interface OnCancelClickListener {
        void doCancel();
    }
}
