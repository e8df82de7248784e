/*
 * Lets the signed-in user set a password after proving they own their phone with an SMS code.
 * Tapping the get-code button sends a request through SettingModel. On success, a CountDownTimer
 * swaps that button for a countdown label until the timeout returned by the server runs out.
 * Typing in any of the three inputs re-checks whether confirm may be enabled. Confirm validates
 * the code, the length of both passwords and that they are equal, and then submits them. On
 * success it stores the password flag and closes the screen. Results are observed on the main
 * thread so the handlers can touch views, and onDestroy cancels the shared timer.
 */
package org.sydetix.dao.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.UserSPManager;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;

public class SetPassWordActivity extends BaseActivity {
    @BindView(R.id.tv_user_phone)
    TextView tvPhone;
    @BindView(R.id.et_paypassword_sms_code)
    EditText editSmsCode;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.edit_psd_again)
    EditText editPsdAgain;
    @BindView(R.id.btn_paypassword_sms_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_paypassword_sms_get)
    TextView btnGetCode;
    @BindView(R.id.tv_paypassword_sms_reget_time)
    TextView mTvRegetCodeTime;
    @BindView(R.id.tv_modify_password_error)
    TextView tvError;

    /**
     * Created on the first successful code request and reused after that, so later requests
     * restart the same timer with the timeout from that first response; it is cancelled in
     * onDestroy so ticks stop touching views.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_check_sms_code);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle(LocaleController.getString("set_psd", R.string.set_psd), true);
        // The current user's langCode, a space and the phone number are joined and then inserted
        // into the localized PhoneNumShow format string.
        String text = String.format(LocaleController.getString("PhoneNumShow", R.string.PhoneNumShow), UserConfigCenter.getInstance().getCurrentUser().langCode + " " + UserConfigCenter.getInstance().getCurrentUser().phone);
        tvPhone.setText(text);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like the back key, but the item still falls through to the
        // superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to all three inputs, so an edit in any of them re-evaluates the button. The fields are
     * checked in order and the first one that is empty after trimming disables confirm and
     * returns. For example, a code of "1234" with a password of "   " disables it.
     */
    @OnTextChanged(value = {R.id.et_paypassword_sms_code, R.id.edit_psd, R.id.edit_psd_again}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String smsCode = editSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            btnConfirm.setEnabled(false);
            return;
        }
        String psd = editPsd.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            btnConfirm.setEnabled(false);
            return;
        }
        String psd2 = editPsdAgain.getText().toString().trim();
        if (TextUtils.isEmpty(psd2)) {
            btnConfirm.setEnabled(false);
            return;
        }
        btnConfirm.setEnabled(true);
    }

    @OnClick({R.id.btn_paypassword_sms_get})
    public void clickGetCode() {
        sendSmsCodeRequest();
    }

    private void sendSmsCodeRequest() {
        // The dialog is hidden at the top of accept whatever the error code is, so both the
        // success and failure branches leave it closed.
        showLoadingProgressDialog("");
        SettingModel.getInstance().requestSmsCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // An errorCode of 0 means success; only then is response.resp cast to
                        // SendCodeWithSignInStatusResp, whose getTimeout is read as seconds.
                        if (response.errorCode == 0) {
                            SGUserRpc.SendCodeWithSignInStatusResp resp = (SGUserRpc.SendCodeWithSignInStatusResp) response.resp;
                            startCountDown(resp.getTimeout());
                            Toast.makeText(SetPassWordActivity.this, R.string.SmsSendCode, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SetPassWordActivity.this, R.string.network_req_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void startCountDown(int timeOutSeconds) {
        if (timer == null) {
            // Seconds become milliseconds with ticks every second: a timeout of 60 gives 60000 ms.
            // Because the division on a tick truncates, 59999 ms remaining is shown as 59.
            timer = new CountDownTimer(timeOutSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The first tick hides the get-code button and shows the countdown label;
                    // later ticks only refresh its text.
                    if (btnGetCode.getVisibility() == View.VISIBLE) {
                        btnGetCode.setVisibility(View.GONE);
                        mTvRegetCodeTime.setVisibility(View.VISIBLE);
                    }
                    mTvRegetCodeTime.setText(getString(R.string.ReGetSmsCode, "" + (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // Restores the get-code button so the user can ask for another code.
                    btnGetCode.setVisibility(View.VISIBLE);
                    mTvRegetCodeTime.setVisibility(View.GONE);
                }
            };
        }

        timer.start();
    }


    @OnClick({R.id.btn_paypassword_sms_confirm})
    public void clickConfirm() {
        // The order of checks decides which single message is shown: an empty code first, then
        // each password through checkPasswordValid, which writes its own error, then equality.
        String smsCode = editSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            updateErrorText(LocaleController.getString("InputSmsCode", R.string.InputSmsCode));
            return;
        }
        String passWord = editPsd.getText().toString().trim();
        String passWordAgain = editPsdAgain.getText().toString().trim();
        // The check short-circuits, so if the first password fails, the second is not examined and
        // the label describes the first.
        if (!checkPasswordValid(passWord) || !checkPasswordValid(passWordAgain)) {
            return;
        }
        // The comparison runs on trimmed text, so "abc123 " and "abc123" count as equal.
        if (!passWord.equals(passWordAgain)) {
            updateErrorText(LocaleController.getString("PasswordDifferent", R.string.PasswordDifferent));
            return;
        }
        setPassWord(smsCode, passWord);

    }

    private void setPassWord(String smsCode, String passWord) {
        showLoadingProgressDialog("");
        SettingModel.getInstance().setNewPassword(smsCode, passWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            // Success updates both the in-memory config and the persisted flag,
                            // which is keyed by the client uin as a string, before leaving the
                            // screen.
                            UserConfigCenter.getInstance().updateLoginPwd(true);
                            UserSPManager.setLoginPassword(String.valueOf(UserConfigCenter.getInstance().getClientUserUin()), true);
                            Toast.makeText(SetPassWordActivity.this, LocaleController.getString("setPasswordSuccess", R.string.setPasswordSuccess), Toast.LENGTH_SHORT).show();
                            onBackPressed();
                        } else if (ErrorCode.ERR_USER_NOT_EXIST.getErrorCode() == response.errorCode) {
                            updateErrorText(LocaleController.getString("UserInexist", R.string.UserInexist));
                            Toast.makeText(SetPassWordActivity.this, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                        } else if (ErrorCode.ERR_USER_VALID_STR_NOT_MATCH.getErrorCode() == response.errorCode) {
                            updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                        } else if (ErrorCode.ERR_VERIFY_CODE_WRONG.getErrorCode() == response.errorCode || ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                            Toast.makeText(SetPassWordActivity.this, LocaleController.getString("PassCodeError", R.string.PassCodeError), Toast.LENGTH_SHORT).show();
                        } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                            updateErrorText(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                        } else {
                            Toast.makeText(SetPassWordActivity.this, LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    protected boolean checkPasswordValid(String pwd) {
        // Emptiness is tested first so an empty entry gets its own message rather than the length
        // message.
        if (TextUtils.isEmpty(pwd)) {
            updateErrorText(LocaleController.getString("PasswordEmpty", R.string.PasswordEmpty));
            return false;
        }
        // Both bounds are inclusive: 5 characters is rejected, 6 and 15 are accepted, and 16 is
        // rejected.
        if (pwd.length() < 6 || pwd.length() > 15) {
            updateErrorText(LocaleController.getString("PasswordLengthError", R.string.PasswordLengthError));
            return false;
        }
        return true;
    }

    private void updateErrorText(String text) {
        // tvError is null once the bindings have been cleared, so a late network callback does not
        // crash here. Null or empty text hides the label with INVISIBLE, which keeps its layout
        // space.
        if (tvError != null) {
            if (!TextUtils.isEmpty(text)) {
                tvError.setText(text);
                tvError.setVisibility(View.VISIBLE);
            } else {
                tvError.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful code request, hence the null check.
        if (timer != null) {
            timer.cancel();
        }
    }
}
