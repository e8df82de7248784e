/*
 * Drives the SMS step of password recovery. It reads the phone number and language code from the
 * fragment arguments, sends a code request at once, and later verifies the code the user types.
 * Both the request and the check pick the signed-in or the signed-out RPC by
 * UserConfigCenter.isLogin() at the moment of the call. A successful check pushes
 * ForgetPwdResetPwdFragment with the returned token. The fragment is on the EventBus from
 * setupOther until onDestroy, so a PopStackEvent can close it.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.PopStackEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.fragment.BasePhoneSmsFragment;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.dao.setting.model.SettingModel;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;

public class ForgetPwdSmsFragment extends BasePhoneSmsFragment {

    /**
     * Empty defaults are only kept when there are no arguments; if the bundle exists but lacks a
     * key, getString returns null and overwrites the default.
     */
    private String mPhone = "";
    private String mLangCode = "";

    @Override
    protected void setupOther() {
        // The arguments must be read before sendSmsCodeRequest below, because both request paths
        // send mPhone and mLangCode.
        Bundle args = getArguments();
        if (args != null) {
            this.mPhone = args.getString("USER.KEY_PHONE");
            this.mLangCode = args.getString("USER.KEY_LANGCODE");
        }
        // Caps the code field at 8 characters, so pasted or typed input is cut at that length.
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // Paired with the isRegistered check in onDestroy; registering here lets popStack receive
        // PopStackEvent while the screen is shown.
        EventBus.getDefault().register(this);
        // The first code is sent without user action as soon as the screen is set up.
        sendSmsCodeRequest();
    }


    @Override
    protected String getHeaderViewTitle() {
        return LocaleController.getString("FindPassword", R.string.FindPassword);
    }

    @Override
    protected String getPhoneNumber() {
        return mPhone;
    }

    /**
     * Posts to the UI thread with a 100 ms delay, then focuses the code field before asking the
     * activity to show the keyboard for it.
     */
    private void showKeyboard() {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                mEtCode.requestFocus();
                ((BaseActivity) getActivity()).showKeyboard(mEtCode);
            }
        }, 100);
    }


    /**
     * Routes by the current login state, so a state change between two calls sends them to
     * different RPCs.
     */
    @Override
    protected void sendSmsCodeRequest() {
        if (UserConfigCenter.isLogin()) {
            requestSmsCodeSignInStatue();
        } else {
            requestSmsCodeSignOutStatue();
        }
    }

    /**
     * Takes the raw text of the code field with no trimming or length check and routes it the same
     * way as sendSmsCodeRequest.
     */
    @Override
    protected void verifyCode() {
        String code = mEtCode.getText().toString();
        if (UserConfigCenter.isLogin()) {
            verifySmsCodeSignInStatue(code);
        } else {
            verifySmsCodeSignOutStatue(code);
        }
    }


    /**
     * Signed-in request through SettingModel, passing the language code first and the phone
     * second. bindUntilEvent(DESTROY) drops the result if the fragment is destroyed first.
     * observeOn(mainThread) runs the dialog, toast and keyboard calls on the main thread.
     */
    private void requestSmsCodeSignInStatue() {
        showLoadingProgressDialog("");
        SettingModel.getInstance().requestSmsCode(mLangCode, mPhone)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // The progress dialog is hidden before any branch, so it closes on success
                        // and on error alike.
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            // On success, stops before touching the UI if the activity is gone or
                            // finishing.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            showKeyboard();
                            SGUserRpc.SendCodeWithSignInStatusResp resp = (SGUserRpc.SendCodeWithSignInStatusResp) response.resp;
                            // Starts the base class countdown with 60, together with the keyboard
                            // and the "code sent" toast.
                            startCountDown(60);
                            Toast.makeText(getActivity(), R.string.sms_code_sended, Toast.LENGTH_SHORT).show();

                        } else {
                            // Any nonzero error code gives the same NetworkBusy toast; the
                            // specific code is not shown.
                            Toast.makeText(getActivity(), R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void requestSmsCodeSignOutStatue() {
        showLoadingProgressDialog("");
        // Signed-out request through LoginModel; note the phone comes first here, the reverse of
        // SettingModel.requestSmsCode.
        LoginModel.getCode(mPhone, mLangCode)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response.errorCode == 0) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            showKeyboard();
                            SGLoginRpc.SendCodeWithSignOutStatusResp resp = (SGLoginRpc.SendCodeWithSignOutStatusResp) response.resp;
                            startCountDown(60);
                            Toast.makeText(getActivity(), R.string.sms_code_sended, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), R.string.NetworkBusy, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Signed-in verification. A null response or body shows network_req_fail. Otherwise the
     * branches are tested in order, and the first match wins: success, timeout, invalid code,
     * login-by-code restriction, code mismatch, then a fallback.
     */
    private void verifySmsCodeSignInStatue(String code) {
        showLoadingProgressDialog("");
        SettingModel.getInstance().checkSmsCode(code)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response == null || response.resp == null) {
                            updateErrorText(LocaleController.getString("network_req_fail", R.string.network_req_fail));
                        } else {
                            SGUserRpc.ValidatePasscodeWithSignInStatusResp resp = (SGUserRpc.ValidatePasscodeWithSignInStatusResp) response.resp;
                            if (response.errorCode == 0) {
                                // In the signed-in case the avatar comes from the last logged-in
                                // user, and the token comes from the check response.
                                toResetPsdFragment(UserConfigCenter.getLastLoginUser().smallAvatarUrl, resp.getToken());
                            } else if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                updateErrorText(LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                            } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                            } else if (ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE.getErrorCode() == response.errorCode) {
                                // This restriction is shown in a confirm-only dialog instead of
                                // the inline error text.
                                showDialogOnlyConfirm("", LocaleController.getString("AlreadyForbidLoginBySmsLoginByPwd", R.string.AlreadyForbidLoginBySmsLoginByPwd),
                                        LocaleController.getString("OK", R.string.OK), null);
                            } else if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                            } else {
                                // Fallback for unlisted codes: the server's message if it has one,
                                // otherwise the generic PassCodeError text.
                                if (TextUtils.isEmpty(resp.getErrorMessage()))
                                    updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                                else
                                    updateErrorText(resp.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Signed-out verification, with the same error chain as the signed-in one. Success here needs
     * both the outer errorCode and the inner resp error code to be 0. If the outer code is 0 but
     * the inner one is not, the later branches still test only the outer code.
     */
    private void verifySmsCodeSignOutStatue(String code) {
        showLoadingProgressDialog("");
        LoginModel.validPasscode(mPhone, mLangCode, code).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<SGLoginRpc.ValidatePasscodeWithSignOutStatusResp>>() {
                    @Override
                    public void accept(Response<SGLoginRpc.ValidatePasscodeWithSignOutStatusResp> response) throws Exception {
                        hideLoadingProgressDialog();
                        if (response == null || response.resp == null) {
                            updateErrorText(LocaleController.getString("network_req_fail", R.string.network_req_fail));
                        } else {
                            SGLoginRpc.ValidatePasscodeWithSignOutStatusResp resp = response.resp;
                            if (response.errorCode == 0 && response.resp.getErrorCode() == 0) {
                                // The avatar comes from the response, since no logged-in user is
                                // available here.
                                toResetPsdFragment(resp.getSmallAvatarUrl(), resp.getToken());
                            } else if (ChatUtils.handleTimeoutException(getActivity(), response.errorCode)) {
                                updateErrorText(LocaleController.getString("RequestTimeout", R.string.RequestTimeout));
                            } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                            } else if (ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE.getErrorCode() == response.errorCode) {
                                showDialogOnlyConfirm("", LocaleController.getString("AlreadyForbidLoginBySmsLoginByPwd", R.string.AlreadyForbidLoginBySmsLoginByPwd),
                                        LocaleController.getString("OK", R.string.OK), null);
                            } else if (ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                            } else {
                                if (TextUtils.isEmpty(resp.getErrorMessage()))
                                    updateErrorText(LocaleController.getString("PassCodeError", R.string.PassCodeError));
                                else
                                    updateErrorText(resp.getErrorMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Runs on the main thread. Only action type 1 pops this fragment; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void popStack(PopStackEvent stackEvent) {
        //关闭当前
        if (stackEvent.getActionType() == 1) {
            ((BaseActivity) getActivity()).popBackFragment(this);
        }

    }

    /**
     * Builds the reset screen's arguments: the avatar URL, phone and language code are passed on,
     * the token goes under "extra", and "result" is set to 1. The screen is pushed with its simple
     * class name as the tag.
     */
    private void toResetPsdFragment(String icon, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("USER.KEY_AVATAR", icon);
        bundle.putString("USER.KEY_PHONE", mPhone);
        bundle.putString("USER.KEY_LANGCODE", mLangCode);
        bundle.putString("extra", extra);
        bundle.putByte("result", (byte) 1);
        ForgetPwdResetPwdFragment fragment = new ForgetPwdResetPwdFragment();
        fragment.setArguments(bundle);
        ((BaseActivity) getActivity()).pushFragment(fragment, ForgetPwdResetPwdFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, which covers destruction before setupOther has run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
