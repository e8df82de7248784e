/*
 * Shows a password prompt and passes the trimmed input to a registered callback once it passes a
 * length check. onCreate inflates the layout and binds the field and the error label, so both
 * exist before show() or any handler uses them. Each show() clears the old input and opens the
 * soft keyboard. Confirm validates first: on failure the dialog stays open with an error message,
 * and on success it closes and then calls the callback. Any edit clears the error label.
 */
package org.sydetix.dao.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.sydetix.R;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;

public class InputPasswordDialog extends Dialog {
    private Context context;

    @BindView(R.id.est_psd)
    EditText estPsd;
    @BindView(R.id.tv_error)
    TextView tvError;

    private CallBack callBack;

    public InputPasswordDialog(Context context) {
        super(context, R.style.TransparentBGDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        setContentView(view);
        // Binding runs after setContentView, so estPsd and tvError stay null until onCreate has
        // run.
        ButterKnife.bind(this, view);
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is opened 50 ms later so the dialog window is already showing when focus is
        // requested.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtilities.showKeyboard(estPsd);
            }
        }, 50);
        // Clearing the text also fires onTextChanged, which wipes any error left from an earlier
        // attempt.
        estPsd.setText("");
    }

    @OnTextChanged(value = R.id.est_psd, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {
        updateError("");
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // Input is trimmed before both validation and delivery, so "  abc123 " is checked and
        // passed on as "abc123".
        String psd = estPsd.getText().toString().trim();
        if (!checkPasswordValid(psd)) {
            return;
        }

        // The dialog is closed before the callback runs, so the callback can open other UI without
        // this dialog on top.
        dismiss();
        if (callBack != null) {
            callBack.finishInput(psd);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        dismiss();
    }

    public void updateError(String error) {
        tvError.setText(error);
    }

    /**
     * Protected so a subclass can replace the rules. Each failure writes its own message to the
     * error label.
     */
    protected boolean checkPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            updateError("密码不能为空");
            return false;
        }

        // Lengths 6 through 15 pass: "12345" is rejected, "123456" is accepted, and 16 characters
        // are rejected.
        if (password.length() < 6 || password.length() > 15) {
            updateError(LocaleController.getString("PasswordLengthError", R.string.PasswordLengthError));
            return false;
        }

        return true;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void finishInput(String pwd);
    }
}
