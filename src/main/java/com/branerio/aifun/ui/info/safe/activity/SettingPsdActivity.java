/*
 * Screen where a logged-in user sets a login password for the first time (type 0) or resets it
 * after proving control of their phone by SMS code (type 1). onCreate reads the mode, binds views,
 * pre-fills the phone, adjusts layout and attaches listeners; the get-code tap asks the server for
 * an SMS code and starts a resend countdown. In reset mode the next button works in two stages:
 * first it validates the code and stores a token in shared fields, then it sends the
 * SHA-256-hashed new password with that token, logs out and posts a PopStackEvent. In first-time
 * mode one request carries the code and the hashed password together, then the screen goes back.
 * Every request uses the shared language code, which the country picker can replace.
 */
package com.branerio.aifun.ui.info.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.PopStackEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.CountryActivity;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.login.model.GetCodeBean;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class SettingPsdActivity extends BaseActivity {
    /**
     * Request code for the country picker; onActivityResult only acts on results that carry this
     * value.
     */
    private static final int REQUEST_CODE_COUNTRY = 0x01;
    /**
     * Language/dial code sent with every SMS and password request; starts at the model default and
     * is replaced when a country is picked.
     */
    private String mCurrentLangCode = CountryModel.getDefaultLangcode();
    private Activity activity;
    private EditText et_login_register_sms_phone;
    private TextView tv_login_register_sms_country;
    private TextView tv_login_register_sms_regetcode;
    private TextView tv_login_register_sms_getcode;
    private EditText et_login_register_sms_code;
    private EditText et_login_password_code;
    private TextView tv_error;
    /**
     * Countdown helper, created lazily on the first successful code send and reused after that, so
     * only the first response's timeout reaches its constructor.
     */
    protected GetCodeBean mGetCodeBean;
    private ImageView img_back;
    private FrameLayout fl_password;
    private FrameLayout fl_password_again;
    private FrameLayout fram_get_code;
    private CheckBox switch_password;
    private CheckBox switch_password_again;
    private EditText et_login_password_code_again;
    /**
     * Token returned by a successful code validation; the reset request must carry it, and it
     * stays empty until then, which the next button checks in reset mode.
     */
    private String token = "";//重置密码 token
    private Button btn_login_register_sms_next;
    /**
     * Mode from the intent extra "type": 1 means reset, and any other value takes the first-time
     * branch of the next button.
     */
    private int type;
    private TextView tv_title;
    /**
     * Becomes true once the SMS code is validated, which switches the reset-mode next button from
     * validating the code to submitting the new password.
     */
    private boolean isSendSms = false;
    /**
     * Current user's phone, copied into the phone field; the requests read the field, not this
     * value.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psd);
        activity = this;
        // Defaults to 0, the first-time set mode, when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        // Order matters: views must be bound before initView and the listeners touch them.
        findViewById();
        initView();
        setupListener();
        addKeyListener();
    }

    private void addKeyListener() {
        img_back.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The next button's meaning depends on type and, in reset mode, on whether the code was
        // already validated.
        btn_login_register_sms_next.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reset mode: the first press validates the code, and later presses submit the
                // password once a token exists.
                if (type == 1) {//重置密码
                    if (isSendSms) {
                        // isSendSms without a token means the validation produced no usable token,
                        // so the user is asked to send the code again.
                        if (TextUtils.isEmpty(token)) {
                            ToastUtils.showShort("请发送验证码");
                            return;
                        }
                        String psd = et_login_password_code.getText().toString().trim();
                        String psdA = et_login_password_code_again.getText().toString().trim();
                        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(psdA)) {
                            ToastUtils.showShort("密码不能为空！");
                            return;
                        }
                        // Both entries must match; the reset request hashes the second field,
                        // which equals the first after this check.
                        if (!psd.equals(psdA)) {
                            ToastUtils.showShort("两次密码不同！");
                            return;
                        }
                        resetPsdFromSmsSignOutStatus();
                    } else {
                        // Stage one: validates the code, which sets isSendSms and token on
                        // success.
                        verifyCode();
                    }
                } else {//首次设置密码
                    // First-time mode shows only one password field, so only code and password
                    // presence are checked here; the server checks the code together with the
                    // write.
                    if (TextUtils.isEmpty(et_login_register_sms_code.getText().toString().trim())) {
                        ToastUtils.showShort("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(et_login_password_code.getText().toString().trim())) {
                        ToastUtils.showShort("请输入密码");
                        return;
                    }
                    setPsdFromSmsSignOutStatus();
                }
            }
        });
        tv_login_register_sms_country.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picked country comes back through onActivityResult with
                // REQUEST_CODE_COUNTRY.
                startActivityForResult(new Intent(activity, CountryActivity.class), REQUEST_CODE_COUNTRY);
            }
        });
        tv_login_register_sms_getcode.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestSmsCodeSignInStatue();
            }
        });
        // Checked shows the password as plain text and unchecked masks it; the caret is moved to
        // the end because swapping the transformation resets it.
        switch_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置EditText的密码可见和不可见
                et_login_password_code.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                et_login_password_code.setSelection(et_login_password_code.getText().length());
            }
        });
        switch_password_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置EditText的密码可见和不可见
                et_login_password_code_again.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                //切换后将EditText光标置于末尾
                et_login_password_code_again.setSelection(et_login_password_code_again.getText().length());
            }
        });
    }


    private void findViewById() {
        fl_password = findViewById(R.id.fl_password);
        fl_password_again = findViewById(R.id.fl_password_again);
        tv_title = findViewById(R.id.tv_title);
        img_back = findViewById(R.id.img_back);
        btn_login_register_sms_next = findViewById(R.id.btn_login_register_sms_next);
        fram_get_code = findViewById(R.id.fram_get_code);
        et_login_register_sms_phone = findViewById(R.id.et_login_register_sms_phone);
        tv_error = findViewById(R.id.tv_error);
        tv_login_register_sms_country = findViewById(R.id.tv_login_register_sms_country);
        tv_login_register_sms_regetcode = findViewById(R.id.tv_login_register_sms_regetcode);
        et_login_password_code = findViewById(R.id.et_login_password_code);
        et_login_password_code_again = findViewById(R.id.et_login_password_code_again);
        tv_login_register_sms_getcode = findViewById(R.id.tv_login_register_sms_getcode);
        et_login_register_sms_code = findViewById(R.id.et_login_register_sms_code);
        switch_password = findViewById(R.id.switch_password);
        switch_password_again = findViewById(R.id.switch_password_again);
        // The phone field is filled from the logged-in user's profile, and every request reads its
        // number back from that field.
        phone = UserConfigCenter.getInstance().getUser().phone;
        et_login_register_sms_phone.setText(phone);

    }

    private void initView() {
        // Type 0 shows a single password field; type 1 hides both until verifySmsCodeSignInStatue
        // reveals them after a valid code; other values leave the layout as inflated.
        if (type == 0) {
            fl_password.setVisibility(View.VISIBLE);
            fl_password_again.setVisibility(View.GONE);
            tv_title.setText("设置登录密码");
            tv_title.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            fl_password.setVisibility(View.GONE);
            fl_password_again.setVisibility(View.GONE);
            tv_title.setText("忘记登录密码");
            tv_title.setVisibility(View.VISIBLE);
        }
    }


    private void setupListener() {
        // Each edit of the code field clears the inline error, and the next button is enabled only
        // while the trimmed code is non-empty, e.g. "  " keeps it disabled.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ChatWidgetColorUtil.updateErrorText(tv_error, "");
                // Holds the code field's text despite the local name.
                String phone = et_login_register_sms_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    btn_login_register_sms_next.setEnabled(false);
                } else {
                    btn_login_register_sms_next.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Only the code field is watched, so password edits never change the button state.
        et_login_register_sms_code.addTextChangedListener(watcher);
    }

    private void requestSmsCodeSignInStatue() {
        // The dialog is hidden in the response handler.
        showLoadingProgressDialog("");
        String phone = et_login_register_sms_phone.getText().toString();
        SettingModel.getInstance()
                .requestSmsCode(mCurrentLangCode, phone)
                .compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // On errorCode 0 the response is cast to the send-code type so the
                        // server's timeout can drive the countdown; any other code shows a generic
                        // busy toast.
                        if (response.errorCode == 0) {
                            SGUserRpc.SendCodeWithSignInStatusResp resp = (SGUserRpc.SendCodeWithSignInStatusResp) response.resp;
                            startCountDown(resp.getTimeout());
                            Toast.makeText(activity, R.string.sms_code_sended, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Restarts the timer and swaps the get-code label for the resend label; GetCodeBean is handed
     * both views.
     */
    protected void startCountDown(int timeoutSeconds) {
        if (mGetCodeBean == null) {
            mGetCodeBean = new GetCodeBean(tv_login_register_sms_getcode, tv_login_register_sms_regetcode, timeoutSeconds);
        }
        mGetCodeBean.setupTimer();
        tv_login_register_sms_getcode.setVisibility(View.GONE);
        tv_login_register_sms_regetcode.setVisibility(View.VISIBLE);
    }

    protected void verifyCode() {
        String code = et_login_register_sms_code.getText().toString();
        // Validation only runs for a logged-in user; otherwise the press does nothing.
        if (UserConfigCenter.isLogin()) {
            verifySmsCodeSignInStatue(code);
        }
    }

    private void verifySmsCodeSignInStatue(String code) {
        showLoadingProgressDialog("");
        SettingModel.getInstance()
                .checkSmsCode(code)
                .compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // A null response or payload shows a generic request-failure message;
                        // otherwise the payload is cast before errorCode is read, so its error
                        // message is available for the fallback branch.
                        if (response != null && response.resp != null) {
                            SGUserRpc.ValidatePasscodeWithSignInStatusResp resp = (SGUserRpc.ValidatePasscodeWithSignInStatusResp) response.resp;
                            if (response.errorCode == 0) {
                                // Storing the flag and token moves the next button to its submit
                                // stage; in reset mode the code area and error text are hidden and
                                // both password fields are shown.
                                isSendSms = true;
                                token = resp.getToken();
                                if (type == 1) {
                                    fl_password.setVisibility(View.VISIBLE);
                                    fl_password_again.setVisibility(View.VISIBLE);
                                    fram_get_code.setVisibility(View.GONE);
                                    tv_error.setVisibility(View.GONE);
                                }
                            } else {
                                // Errors are checked in order: a timeout handled by ChatUtils
                                // first, then known passcode codes, then the server's message,
                                // falling back to the generic passcode-error text.
                                if (ChatUtils.handleTimeoutException(activity, response.errorCode)) {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                                } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                                } else if (ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE.getErrorCode() == response.errorCode) {
                                    // A login-by-passcode restriction is shown as a confirm-only
                                    // dialog rather than inline text.
                                    showDialogOnlyConfirm("", LocaleController.getString("AlreadyForbidLoginBySmsLoginByPwd", R.string.AlreadyForbidLoginBySmsLoginByPwd),
                                            LocaleController.getString("OK", R.string.OK), null);
                                } else if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, LocaleController.getString("PassCodeError", R.string.PassCodeError));
                                } else {
                                    if (TextUtils.isEmpty(resp.getErrorMessage())) {
                                        ChatWidgetColorUtil.updateErrorText(tv_error, LocaleController.getString("PassCodeError", R.string.PassCodeError));
                                    } else {
                                        ChatWidgetColorUtil.updateErrorText(tv_error, resp.getErrorMessage());
                                    }
                                }
                            }
                        } else {
                            ChatWidgetColorUtil.updateErrorText(tv_error, LocaleController.getString("network_req_fail", R.string.network_req_fail));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the country picker is used, and the data's "result" extra is read
        // as a Country.
        if (requestCode == REQUEST_CODE_COUNTRY) {
            if (resultCode == RESULT_OK) {
                SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) data.getSerializableExtra("result");
                if (tv_login_register_sms_country != null) {
                    // The new language code is used by later requests; the label shows "+" and the
                    // code, e.g. a code of 86 shows "+86".
                    mCurrentLangCode = country.getLangCode();
                    StringBuilder countryDesc = new StringBuilder();
                    countryDesc.append(country.getNativeName()).append("(").append(country.getEnglishName()).append(")").append("(").append("+").append(country.getLangCode()).append(")");
                    tv_login_register_sms_country.setText("+" + mCurrentLangCode);
                }
            }
        }
    }

    private void resetPsdFromSmsSignOutStatus() {
        // Wraps the callback-style network send in an Observable: the request is built and sent on
        // an io thread, the callback pushes the response through onNext, and handling runs on the
        // main thread until the activity is destroyed.
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.ResetPasscodeWithSignInStatusReq.Builder req = SGUserRpc.ResetPasscodeWithSignInStatusReq.newBuilder();
                req.setLangCode(mCurrentLangCode);
                req.setPhoneNum(et_login_register_sms_phone.getText().toString().trim());
                // The new password is sent as a SHA-256 hash of the trimmed second field.
                req.setTargetPasswd(CryptUtils.EncryptBySHA256(et_login_password_code_again.getText().toString().trim()));
                // The token from code validation ties this reset to the verified code.
                req.setToken(token);
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // errorCode 0 means the password was replaced.
                        if (response.errorCode == 0) {
                            resetSuccessFully();
                        } else {
                            // A timeout is fully handled by the helper, so no inline error is
                            // written; other failures show the server's message or a generic
                            // request-failure text.
                            if (ChatUtils.handleTimeoutException(activity, response.errorCode)) {
                                //超时不能执行下面的逻辑
                            } else {
                                SGUserRpc.ResetPasscodeWithSignInStatusResp resp = (SGUserRpc.ResetPasscodeWithSignInStatusResp) response.resp;
                                if (TextUtils.isEmpty(resp.getErrorMessage())) {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, getString(R.string.network_req_fail));
                                } else {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, resp.getErrorMessage());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Confirms success, logs out, then asks listeners via EventBus to pop two screens once logout
     * reports back.
     */
    private void resetSuccessFully() {
        Toast.makeText(activity, R.string.setPasswordSuccess, Toast.LENGTH_SHORT).show();
        LoginModel.performLogout(true, new LoginModel.LogoutCallback() {
            @Override
            public void logout(boolean isSuccess) {
                // Posted whether or not logout succeeded.
                EventBus.getDefault().post(new PopStackEvent(2));
            }
        });
    }

    /**
     * First-time set: one request carries the raw code and the hashed password, so no token is
     * needed.
     */
    private void setPsdFromSmsSignOutStatus() {
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(final ObservableEmitter<Response> e) throws Exception {
                SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.Builder req = SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.newBuilder();
                req.setLangCode(mCurrentLangCode);
                req.setPhoneNum(et_login_register_sms_phone.getText().toString().trim());
                // Only the first password field exists in this mode; it is trimmed and SHA-256
                // hashed before sending.
                req.setTargetPasswd(CryptUtils.EncryptBySHA256(et_login_password_code.getText().toString().trim()));
                // The SMS code is sent trimmed, unhashed.
                req.setPasscode(et_login_register_sms_code.getText().toString().trim());
                NettyEndpoint.getInstance().sendRequestBeforeLogin(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            // After a success toast the screen closes through the normal back
                            // handling.
                            ToastUtils.showShort("密码设置成功");
                            onBackPressed();
                        } else {
                            // Same failure handling as the reset path: timeouts stop here, and
                            // other failures show the server's message or a generic
                            // request-failure text.
                            if (ChatUtils.handleTimeoutException(activity, response.errorCode)) {
                                //超时不能执行下面的逻辑
                            } else {
                                SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusResp resp = (SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusResp) response.resp;
                                if (TextUtils.isEmpty(resp.getErrorMessage())) {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, getString(R.string.network_req_fail));
                                } else {
                                    ChatWidgetColorUtil.updateErrorText(tv_error, resp.getErrorMessage());
                                }
                            }
                        }
                    }
                });
    }


}
