/*
 * Drives the SMS-code login and registration screen: it wires the layout's widgets, requests a
 * verification code for the entered phone number and country, and submits phone, code and password
 * to log in. Validation and shared widget fields come from the base class, and the ButterKnife
 * binding adds the click handlers. A successful code request starts a reusable countdown object
 * that is released in onDestroy. Both network calls are bound to the fragment's lifecycle and
 * deliver their results on the main thread, where they update the error text or the countdown
 * views.
 */
package org.sydetix.dao.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.R2;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.login.model.GetCodeBean;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.tgnet.Response;

/**
 * Abstract, so the screen is always shown through a subclass; the phone, code, country, password
 * and error widgets it fills in are fields inherited from BaseLoginRegisterFragment.
 */
public abstract class BaseLoginRegisterSmsFragment extends BaseLoginRegisterFragment {

    @BindView(R2.id.iv_login_confirm_avatar)
    ImageView avatarView;

    @BindView(R2.id.tv_login_register_sms_getcode)
    TextView mTvGetCode;

    @BindView(R2.id.tv_login_register_sms_regetcode)
    TextView mTvRegetCode;

    @BindView(R2.id.tv_login_register_sms_loginpwd)
    TextView mTvLoginByPwd;

    @BindView(R2.id.tv_login_register_hint)
    TextView mTvLoginRegisterHint;

    /**
     * Created on the first successful code request and reused for later ones, so repeated requests
     * restart one timer rather than stacking several.
     */
    private GetCodeBean mGetCodeBean;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflating so the base class hides its header for this screen.
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_login_register_sms, container, false);
        // Tapping any empty area of the screen dismisses the keyboard for both input fields; the
        // fields are read at click time, after setupView has assigned them.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).hideKeyboard(mEtPhone);
                ((BaseActivity) getActivity()).hideKeyboard(mEtCode);
            }
        });
        // Binding runs first to fill the annotated fields and attach click handlers, then
        // setupView looks up the inherited widgets on the same root.
        ButterKnife.bind(this, rootView);
        setupView(rootView);
        return rootView;
    }

    @Override
    protected void setupView(View rootView) {
        mTvCountry = (TextView) rootView.findViewById(R.id.tv_login_register_sms_country);
        mEtPhone = (EditText) rootView.findViewById(R.id.et_login_register_sms_phone);
        mEtCode = (EditText) rootView.findViewById(R.id.et_login_register_sms_code);
        mTvErrorTips = (TextView) rootView.findViewById(R.id.tv_login_register_sms_error);
        mBtnNext = (Button) rootView.findViewById(R.id.btn_login_register_sms_next);
        mTvPrivacyPolicy = (TextView) rootView.findViewById(R.id.tv_privacy_policy);
        mCbSure = (CheckBox) rootView.findViewById(R.id.cb_sure);
        fl_password = (FrameLayout) rootView.findViewById(R.id.fl_password);
        et_login_password_code = (EditText) rootView.findViewById(R.id.et_login_password_code);
        switch_password = (CheckBox) rootView.findViewById(R.id.switch_password);
    }

    @OnClick(R2.id.tv_login_register_sms_getcode)
    public void clickGetCode() {
        // No dialog and no request are made unless the base class accepts the phone number; that
        // check is expected to show its own error.
        boolean phoneValid = checkPhoneValidate();
        if (phoneValid) {
            ((BaseActivity) getActivity()).showLoadingProgressDialog();
            String phone = mEtPhone.getText().toString().trim();
            String langCode = CountryModel.getInstance().getCodeByCountryName(mCurrentCountryName);
            LogUtil.e("Login", mCurrentCountryName + " / " + langCode);
            // Disposed when the fragment reaches DESTROY, so a reply arriving later never touches
            // released views.
            LoginModel.getCode(phone, langCode).compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response>() {
                        @Override
                        public void accept(Response response) throws Exception {
                            // Returns before hiding the loading dialog, because there is no live
                            // activity left to update.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            ((BaseActivity) getActivity()).hideLoadingProgressDialog();
                            if (response.errorCode == 0) {
                                SGLoginRpc.SendCodeWithSignOutStatusResp resp = (SGLoginRpc.SendCodeWithSignOutStatusResp) response.resp;
                                // 60-second countdown before the code can be requested again
                                if (mGetCodeBean == null) {
                                    mGetCodeBean = new GetCodeBean(mTvGetCode, mTvRegetCode, 60);
                                }
                                // Starts or restarts the countdown on every successful request.
                                mGetCodeBean.setupTimer();
                                // Shows the starting value straight away, formatted from 60 * 1000
                                // = 60000 ms, which matches the 60 given to the countdown.
                                mTvRegetCode.setText(String.format(LocaleController.getString("ReGetSmsCode", R.string.ReGetSmsCode), LocaleController.getInstance().getFormatTimeSecond(60 * 1000)));
                                mTvRegetCode.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE keeps the get-code view's layout
                                // space while the re-get label sits in its place.
                                mTvGetCode.setVisibility(View.INVISIBLE);
                                Toast.makeText(getActivity(), R.string.sms_code_sended, Toast.LENGTH_SHORT).show();
                            } else if (ErrorCode.ERR_INVALID_PHONE_NUMBER.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("LoginErrorLangcode", R.string.LoginErrorLangcode));
                            } else if (ErrorCode.ERR_PASSCODE_INVALID.getErrorCode() == response.errorCode) {
                                updateErrorText(LocaleController.getString("PassCodeInvalid", R.string.PassCodeInvalid));
                            }
                        }
                    });
        }
    }

    @OnClick(R2.id.btn_login_register_sms_next)
    public void clickNext() {
        // The next button goes only to the base class's permission check; what happens after that
        // is decided there.
        checkPermissionIsAllGranted();
    }

    @OnClick(R2.id.tv_login_register_sms_loginpwd)
    public void clickLoginByPassword() {
        String tag = LoginByPasswordFragment.class.getSimpleName();
        // Looks up an existing instance by tag first, so repeated taps show that fragment again
        // instead of pushing a duplicate.
        BaseFragment fragment = ((BaseActivity) getActivity()).findFragmentByTag(tag);
        if (fragment == null) {
            ((BaseActivity) getActivity()).pushFragment(new LoginByPasswordFragment(), tag);
        } else {
            ((BaseActivity) getActivity()).showFragment(tag);
        }
    }

    @Override
    protected boolean checkCodeValidate() {
        String code = mEtCode.getText().toString().trim();
        // A code made only of spaces counts as empty, because it is trimmed first.
        if (TextUtils.isEmpty(code)) {
            updateErrorText(LocaleController.getString("PassCodeEmpty", R.string.PassCodeEmpty));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown so its timer no longer updates the views after the fragment is
        // gone.
        if (mGetCodeBean != null) {
            mGetCodeBean.destroy();
            mGetCodeBean = null;
        }
    }

    @Override
    protected void sendRequest() {
        ((BaseActivity) getActivity()).hideKeyboard(mEtPhone);
        ((BaseActivity) getActivity()).hideKeyboard(mEtCode);
        String phone = mEtPhone.getText().toString().trim();
        String langCode = CountryModel.getInstance().getCodeByCountryName(mCurrentCountryName);
        String passcode = mEtCode.getText().toString().trim();
        String password = et_login_password_code.getText().toString().trim();
        // The password is read even when its field is empty and is passed along as an empty
        // string.
        LoginModel.loginByCode((BaseActivity) getActivity(), phone, langCode, passcode, password)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String errorMsg) throws Exception {
                        // An empty or null message means the login succeeded and nothing is shown
                        // here; the restriction message opens an alert instead of inline error
                        // text.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            if (errorMsg.equals(LoginModel.ERR_RESTRICTION_LOGIN_BY_PASSCODE)) {
                                LoginModel.showForbidLoginBySmsAlert((BaseActivity) getActivity());
                            } else {
                                updateErrorText(errorMsg);
                            }
                        }
                    }
                });
    }
}
