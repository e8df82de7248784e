/*
 * Lets the user pick a new password once their identity is proven, either by an SMS token or by a
 * friend's confirmation, and sends it to the server. initView inflates and binds the views.
 * initData then reads the phone, avatar, route byte and token from the fragment arguments and
 * wires the listeners, so the arguments must be set before the fragment starts. The Reset button
 * and the Done key both run sendRequest, which checks the two entries locally and then picks one
 * of three request paths from mFrom and the login state. Each path reports back on the main thread
 * through updateErrorText, resetSuccessfully or a logout.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.Message;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.PopStackEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.InputCell;

public class ForgetPwdResetPwdFragment extends BaseFragment {

    @BindView(R.id.iv_forgetpwd_resetpwd_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_forgetpwd_resetpwd_phone)
    TextView mTvPhone;
    @BindView(R.id.ic_forgetpwd_resetpwd_newpwd)
    InputCell mEtPwd;
    @BindView(R.id.ic_forgetpwd_resetpwd_confirmpwd)
    InputCell mEtPwdTwo;
    @BindView(R.id.tv_forgetpwd_resetpwd_error)
    TextView mTvError;
    @BindView(R.id.btn_forgetpwd_resetpwd_next)
    Button mBtnReset;
    /**
     * Avatar key from the arguments, used to load the header image.
     */
    private String mAvatarKey;
    /**
     * Route that proved the user's identity: 1 is the SMS token route and 2 is friend
     * confirmation. It is read once in setupData.
     */
    private byte mFrom;
    /**
     * Set by updateErrorText whenever an error message is visible, and cleared when the message is
     * hidden.
     */
    private boolean mError = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_forgetpwd_resetpwd, container, false);
        // Fills the @BindView fields through the generated binding, so no field may be touched
        // before this call.
        ButterKnife.bind(this, view);
        // 点击页面空白处收起软键盘
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).hideKeyboard(mEtPwd);
            }
        });
        return view;
    }

    @Override
    public void initData() {
        initHeaderView();
        setupData();
        setupListener();
    }

    private void initHeaderView() {
        setupHeaderView(LocaleController.getString("ResetPassword", R.string.ResetPassword));
    }

    private void setupData() {
        Bundle data = getArguments();
        // Shows the number as "+<langcode> <phone>". For example, langcode "1" and phone "5550100"
        // give "+1 5550100".
        mTvPhone.setText(String.format("+%s %s", data.getString("USER.KEY_LANGCODE"),
                data.getString("USER.KEY_PHONE")));
        mAvatarKey = data.getString("USER.KEY_AVATAR");
        // A missing "result" argument falls back to 2, so the friend-confirmation route is the
        // default.
        mFrom = data.getByte("result", (byte) 2);
        ChatUtils.setAvatarData(mIvAvatar, mAvatarKey, R.drawable.default_user_icon);
    }

    private void setupListener() {
        mEtPwd.setPadding(0, 0, 0, 0);
        mEtPwdTwo.setPadding(0, 0, 0, 0);
        // Combining the text class with the password variation masks the typed characters.
        mEtPwd.getWrapEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEtPwdTwo.getWrapEditText().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Caps each field at 15 characters, which matches the upper bound in checkPasswordValid.
        mEtPwd.getWrapEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
        mEtPwdTwo.getWrapEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
        // The keyboard's Done key on the confirm field submits exactly like the button. Returning
        // true consumes the action, and any other action id falls through to the default handling.
        mEtPwdTwo.getWrapEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRequest();
                    return true;
                }
                return false;
            }
        });
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest();
            }
        });

        // One watcher serves both fields. Any edit hides the current error, and the button is
        // enabled only while both fields are non-empty.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ChatWidgetColorUtil.updateErrorText(mTvError, "");
                // This check does not trim, so spaces alone enable the button. sendRequest trims
                // them away and then reports PasswordEmpty.
                if (TextUtils.isEmpty(mEtPwd.getText().toString()) || TextUtils.isEmpty(mEtPwdTwo.getText().toString())) {
                    mBtnReset.setEnabled(false);
                } else {
                    mBtnReset.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEtPwd.getWrapEditText().addTextChangedListener(textWatcher);
        mEtPwdTwo.getWrapEditText().addTextChangedListener(textWatcher);
    }

    /**
     * Accepts 6 to 15 characters inclusive and shows the message for the first rule that fails.
     * For example, "abc12" (5 characters) gives PasswordLengthError, while "abc123" passes.
     */
    protected boolean checkPasswordValid(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            updateErrorText(LocaleController.getString("PasswordEmpty", R.string.PasswordEmpty));
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 15) {
            updateErrorText(LocaleController.getString("PasswordLengthError", R.string.PasswordLengthError));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The order is: clear the old error, trim both entries, validate each, require them to be
     * equal, and only then show the loading dialog and send. Every failure returns before any
     * network call.
     */
    private void sendRequest() {
        updateErrorText("");

        // The request builders apply the same trim, so the password that gets sent is the one
        // validated here.
        String onePsd = mEtPwd.getText().toString().trim();
        String twoPsd = mEtPwdTwo.getText().toString().trim();

        if (!checkPasswordValid(onePsd)) {
            return;
        }
        if (!checkPasswordValid(twoPsd)) {
            return;
        }
        // The comparison runs after trimming, so "abc123 " and "abc123" count as matching.
        if (!onePsd.equals(twoPsd)) {
            updateErrorText(getString(R.string.two_new_psd_diff));
            return;
        }

        showLoadingProgressDialog("");
        // On the SMS route, the login state decides between the signed-in request and the
        // signed-out request.
        if (1 == mFrom) {
            // 通过短信验证码获取的token
            if (UserConfigCenter.isLogin()) {
                resetPsdFromSmsSignInStatus();
            } else {
                resetPsdFromSmsSignOutStatus();
            }
        } else if (2 == mFrom) {
            // 朋友确认
            resetPsdFromFriendConfirm();
        }
    }

    /**
     * A non-empty message shows the error view, and an empty one hides it with INVISIBLE, which
     * keeps its layout space. The null check covers the binding's unbind, which sets mTvError to
     * null.
     */
    private void updateErrorText(String error) {
        if (mTvError != null) {
            if (!TextUtils.isEmpty(error)) {
                mTvError.setText(error);
                mTvError.setVisibility(View.VISIBLE);
                mError = true;
            } else {
                mTvError.setVisibility(View.INVISIBLE);
                mError = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button pops this screen and then posts PopStackEvent(1) for any
        // EventBus subscriber.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            EventBus.getDefault().post(new PopStackEvent(1));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the success toast, then 2000 ms later leaves the screen and posts PopStackEvent(2).
     * The activity check is repeated inside the delayed task because the activity may finish
     * during the wait.
     */
    private void resetSuccessFully() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(getActivity(), R.string.setPasswordSuccess, Toast.LENGTH_SHORT).show();
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                onBackPressed();
                EventBus.getDefault().post(new PopStackEvent(2));
            }
        }, 2000);
    }

    // 通过短信验证码设置新密码（token）
    private void resetPsdFromSmsSignOutStatus() {
        // Wraps the callback-style network call in an Observable that emits one Response from
        // NetCallback. Sending happens on the IO scheduler and the result is handled on the main
        // thread. bindUntilEvent(DESTROY) drops a reply that arrives after the fragment is
        // destroyed.
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                Bundle data = getArguments();
                SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.Builder builder = SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.newBuilder();
                builder.setLangCode(data.getString("USER.KEY_LANGCODE"));
                builder.setPhoneNum(data.getString("USER.KEY_PHONE"));
                // The server receives the SHA-256 hash of the trimmed new password rather than the
                // text itself.
                builder.setTargetPasswd(CryptUtils.EncryptBySHA256(mEtPwd.getText().toString().trim()));
                // The "extra" argument holds the token obtained through SMS verification.
                builder.setToken(data.getString("extra"));
                // Uses the pre-login send path because the user is signed out on this route.
                NettyEndpoint.getInstance().sendRequestBeforeLogin(builder.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        e.onNext(response);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // Error code 0 means the password was changed.
                        if (response.errorCode == 0) {
                            // 提示设置密码成功 2S 后退出；
                            resetSuccessFully();
                        } else {
                            // When handleTimeoutException returns true, the method stops here and
                            // no error text is shown.
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                            SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusResp resp = (SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusResp) response.resp;
                            // An empty server message falls back to the generic network_req_fail
                            // string.
                            if (TextUtils.isEmpty(resp.getErrorMessage())) {
                                updateErrorText(getString(R.string.network_req_fail));
                            } else {
                                updateErrorText(resp.getErrorMessage());
                            }
                        }
                    }
                });
    }

    // 通过验证码设置新密码（登录状态）
    private void resetPsdFromSmsSignInStatus() {
        // Unlike the other paths, this one delegates the request to LoginModel, which receives the
        // trimmed password, and it sets no subscribeOn, so threading is left to LoginModel.
        Bundle data = getArguments();
        showLoadingProgressDialog("");
        LoginModel.resetPsdWithSignInStatus(data.getString("USER.KEY_LANGCODE"),
                data.getString("USER.KEY_PHONE"), data.getString("extra"),
                mEtPwd.getText().toString().trim()).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        // A null response or a null payload is reported as network_req_fail before
                        // any cast is attempted.
                        if (response == null || response.resp == null) {
                            updateErrorText(LocaleController.getString("network_req_fail", R.string.network_req_fail));
                        } else {
                            SGUserRpc.ResetPasscodeWithSignInStatusResp resp = (SGUserRpc.ResetPasscodeWithSignInStatusResp) response.resp;
                            if (response.errorCode == 0) {
                                // A successful change while signed in ends in a logout tagged
                                // LOGOUT_BY_RESETPWD, not in the toast and pop of
                                // resetSuccessfully.
                                LoginModel.performLogout(false, Byte.valueOf(Consts.LogoutParams.LOGOUT_BY_RESETPWD));
                            } else {
                                if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                    return;
                                }
                                if (TextUtils.isEmpty(resp.getErrorMessage())) {
                                    // On this path an empty server message falls back to
                                    // PassCodeError, not to network_req_fail.
                                    updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                                } else {
                                    updateErrorText(resp.getErrorMessage());
                                }
                            }
                        }
                    }
                });
    }

    // 朋友确认
    private void resetPsdFromFriendConfirm() {
        Bundle data = getArguments();
        // The login state is captured once. That single value picks both the request type and the
        // response type cast later, so the two always agree.
        boolean isLogin = UserConfigCenter.isLogin();
        Observable.create(new ObservableOnSubscribe<Response>() {
            @Override
            public void subscribe(ObservableEmitter<Response> e) throws Exception {
                // Signed-in users send UserHelpRecoverPasswordReq through sendRequest. Signed-out
                // users send RecoverPasswordReq through sendRequestBeforeLogin. Both carry the
                // phone, the hashed password and the device id.
                if (isLogin) {
                    SGUserRpc.UserHelpRecoverPasswordReq.Builder builder = SGUserRpc.UserHelpRecoverPasswordReq.newBuilder();
                    builder.setLangCode(data.getString("USER.KEY_LANGCODE"));
                    builder.setMobile(data.getString("USER.KEY_PHONE"));
                    builder.setTargetPassword(CryptUtils.EncryptBySHA256(mEtPwd.getText().toString().trim()));
                    // Adds the device id from CommonUtil to the request alongside the phone and
                    // hashed password.
                    builder.setUniqueDeviceNo(CommonUtil.getDeviceId(getActivity()));
                    Message request = builder.build();
                    NettyEndpoint.getInstance().sendRequest(request, new NetCallback() {
                        @Override
                        public void callback(Response response){
                            e.onNext(response);
                        }
                    });
                } else {
                    SGLoginRpc.RecoverPasswordReq.Builder builder = SGLoginRpc.RecoverPasswordReq.newBuilder();
                    builder.setLangCode(data.getString("USER.KEY_LANGCODE"));
                    builder.setMobile(data.getString("USER.KEY_PHONE"));
                    builder.setTargetPassword(CryptUtils.EncryptBySHA256(mEtPwd.getText().toString().trim()));
                    builder.setUniqueDeviceNo(CommonUtil.getDeviceId(getActivity()));
                    Message request = builder.build();
                    NettyEndpoint.getInstance().sendRequestBeforeLogin(request, new NetCallback() {
                        @Override
                        public void callback(Response response) {
                            e.onNext(response);
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            // On success, a signed-in user is logged out, while a signed-out user
                            // gets the toast and the delayed pop.
                            if (isLogin) {
                                LoginModel.performLogout(false, Byte.valueOf(Consts.LogoutParams.LOGOUT_BY_RESETPWD));
                            } else {
                                resetSuccessFully();
                            }
                        } else {
                            if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                return;
                            }
                            // The error message is read from whichever response type matches the
                            // request that was sent. An empty message falls back to
                            // network_req_fail.
                            String error;
                            if (isLogin) {
                                SGUserRpc.UserHelpRecoverPasswordResp resp = (SGUserRpc.UserHelpRecoverPasswordResp) response.resp;
                                error = resp.getErrorMessage();
                            } else {
                                SGLoginRpc.RecoverPasswordResp resp = (SGLoginRpc.RecoverPasswordResp) response.resp;
                                error = resp.getErrorMessage();
                            }
                            if (TextUtils.isEmpty(error)) {
                                updateErrorText(getString(R.string.network_req_fail));
                            } else {
                                updateErrorText(error);
                            }
                        }
                    }
                });
    }
}
