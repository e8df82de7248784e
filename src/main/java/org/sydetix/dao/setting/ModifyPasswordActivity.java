/*
 * A password-change screen with fields for the old password, the new password and its
 * confirmation. Each field is checked for emptiness and for a trimmed length of 6 to 15 characters
 * when it loses focus and again on submit; any edit clears the error line. Submit also requires
 * the two new values to match before SettingModel.updatePassword is called. The reply code is
 * mapped to an error message, or to a success dialog after which the screen finishes 1500 ms
 * later. onDestroy cancels that delayed finish and disposes the pending request.
 */
package org.sydetix.dao.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.dao.setting.util.ToastDialog;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.tgnet.Response;

/**
 * 修改密码界面
 *
 */
public class ModifyPasswordActivity extends BaseActivity {
    /**
     * Bound by Butter Knife in onCreate; the same three EditText ids also drive the text-change
     * and focus-change handlers.
     */
    @BindView(R.id.tv_next)
    Button tvNext;
    @BindView(R.id.et_modify_password_oldpwd)
    EditText etOldPwd;
    @BindView(R.id.et_modify_password_newpwd)
    EditText etNewPwd;
    @BindView(R.id.et_modify_password_newpwd2)
    EditText etNewPwdConfirm;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Created lazily by createDialog and reused if the success path runs more than once.
     */
    private ToastDialog dialog;
    /**
     * Kept so that onDestroy can dispose a request still in flight, which stops the response
     * callback from touching a destroyed screen.
     */
    private Disposable updatePasswordDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initTitle(LocaleController.getString("set_psd" , R.string.set_psd), true);
        setupListener();
        //弹出键盘
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Posted 50 ms later on the UI thread, so the keyboard opens for the old-password
                // field after onCreate has finished.
                showKeyboard(etOldPwd);
            }
        }, 50);
    }
    /**
     * The home arrow triggers onBackPressed, but the event still falls through, and the base
     * class's return value is what is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void setupListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == tvNext) {
                    sendModifyPwdRequest();
                }
            }
        };

        tvNext.setOnClickListener(onClickListener);

    }

    /**
     * Returns false after writing the matching error. An empty value shows emptyString, and a
     * length outside 6 to 15 shows the length error. For example, "abcde" (5 characters) fails,
     * and a 15-character value passes while 16 characters fail. Callers pass already-trimmed text.
     */
    protected boolean checkPasswordValid(String pwd, String emptyString) {
        if (TextUtils.isEmpty(pwd)) {
            updateErrorText(emptyString);
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 15) {
            updateErrorText(LocaleController.getString("PasswordLengthError", R.string.PasswordLengthError));
            return false;
        }
        return true;
    }
    /**
     * Any edit in the three fields blanks the error text. updateErrorText also makes the view
     * visible, so the line stays visible but empty.
     */
    @OnTextChanged(value = {R.id.et_modify_password_oldpwd, R.id.et_modify_password_newpwd, R.id.et_modify_password_newpwd2},
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void OnTextChanged() {
        updateErrorText("");
    }

    @OnFocusChange(value = {R.id.et_modify_password_oldpwd, R.id.et_modify_password_newpwd2,
            R.id.et_modify_password_newpwd})
    public void OnFocusChange(View view, boolean focus) {
        if (focus) {
            return;
        }
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwdConfirm = etNewPwdConfirm.getText().toString().trim();
        if (view.getId() == R.id.et_modify_password_oldpwd && !checkPasswordValid(oldPwd, LocaleController.getString("OriginalPasswordEmpty", R.string.OriginalPasswordEmpty))) {
            return;
        }
        if (view.getId() == R.id.et_modify_password_newpwd) {
            if (!checkPasswordValid(oldPwd, LocaleController.getString("OriginalPasswordEmpty", R.string.OriginalPasswordEmpty))) {
                return;
            }
            if (!checkPasswordValid(newPwd, LocaleController.getString("input_new_psd", R.string.input_new_psd))) {
                return;
            }
        }
        if (view.getId() == R.id.et_modify_password_newpwd2) {
            if (!checkPasswordValid(oldPwd, LocaleController.getString("OriginalPasswordEmpty", R.string.OriginalPasswordEmpty))) {
                return;
            }
            if (!checkPasswordValid(newPwd, LocaleController.getString("input_new_psd", R.string.input_new_psd))) {
                return;
            }
            if (!checkPasswordValid(newPwdConfirm, LocaleController.getString("input_new_psd_again", R.string.input_new_psd_again))) {
                return;
            }
        }
        updateErrorText("");
    }

    /**
     * 发送修改密码请求到服务端
     */
    private void sendModifyPwdRequest() {

        // Values are trimmed, so spaces at the ends don't count toward length and aren't sent to
        // the server.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String newPwd2 = etNewPwdConfirm.getText().toString().trim();

        if (!checkPasswordValid(oldPwd, LocaleController.getString("OriginalPasswordEmpty", R.string.OriginalPasswordEmpty))) {
            return;
        }
        if (!checkPasswordValid(newPwd, LocaleController.getString("input_new_psd", R.string.input_new_psd))) {
            return;
        }
        if (!checkPasswordValid(newPwd2, LocaleController.getString("input_new_psd_again", R.string.input_new_psd_again))) {
            return;
        }

        // Compared only after all three pass the length rules. For example, "abcdef" and "abcdeg"
        // both pass checkPasswordValid but are stopped here.
        if (!newPwd.equals(newPwd2)) {
            updateErrorText(LocaleController.getString("two_new_psd_diff", R.string.two_new_psd_diff));
            return;
        }
        showLoadingProgressDialog(LocaleController.getString("Saving", R.string.Saving));
        // The result is handled on the main thread because it updates views. Every reply code
        // first hides the loading dialog, so a failure leaves the form open for another try.
        updatePasswordDisposable = SettingModel.getInstance().updatePassword(oldPwd, newPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            createDialog();
                            // The success dialog shows for 1500 ms, then taskRunnable dismisses it
                            // and finishes the activity.
                            AndroidUtilities.runOnUIThread(taskRunnable, 1500);
                        } else if (Consts.NETWORK_TIMEOUT == response.errorCode) {
                            updateErrorText(LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                        } else if (ErrorCode.ERR_PASSWORD_NOT_MATCH.getErrorCode() == response.errorCode) {
                            updateErrorText(LocaleController.getString("PasswordError", R.string.PasswordError));
                        } else {
                            updateErrorText(LocaleController.getString("UpdateFail", R.string.UpdateFail));
                        }
                    }
                });


    }
    /**
     * Posted once on success. It dismisses the dialog if one exists before finishing, so the
     * dialog doesn't outlive the activity window.
     */
    private Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        }
    };
    /**
     * Cancelling the dialog (for example with back) dismisses it and finishes at once instead of
     * waiting for the delay. The still-pending taskRunnable is then removed in onDestroy.
     */
    private void createDialog() {
        if (dialog == null) {
            dialog = new ToastDialog(this, R.string.setSuccess, R.drawable.set_success);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ModifyPasswordActivity.this.dialog.dismiss();
                    ModifyPasswordActivity.this.finish();
                }
            });
        }
        dialog.show();
    }

    /**
     * The null check covers calls made when the view isn't bound. Every call makes the error line
     * visible, even with empty text.
     */
    private void updateErrorText(String error) {
        if (tvError != null) {
            tvError.setText(error);
            tvError.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed finish so it can't run after destruction. The disposable is null
        // until the first submit passes validation, hence the check.
        AndroidUtilities.cancelRunOnUIThread(taskRunnable);
        if (updatePasswordDisposable != null) {
            updatePasswordDisposable.dispose();
        }
    }
}
