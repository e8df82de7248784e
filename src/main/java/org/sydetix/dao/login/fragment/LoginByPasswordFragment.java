/*
 * Logs in with a phone number and a password. initView inflates the layout, lets ButterKnife bind
 * the annotated views and handlers, then calls setupView to fill the base-class fields. The
 * password box is stored as mEtCode, so the base class's clear-on-edit watcher and its
 * checkCodeValidate hook cover the password. The login button goes through the base
 * checkPermissionIsAllGranted, which ends in sendRequest here. The other links switch the host
 * activity to the SMS login fragment or open password recovery with the typed phone.
 */
package org.sydetix.dao.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.login.model.LoginModel;
import org.telegram.messenger.LocaleController;

/**
 * Login with phone number and password.
 */
public class LoginByPasswordFragment extends BaseLoginRegisterFragment {

    @BindView(R.id.tv_login_password_loginsms)
    TextView mTvLoginBySms;

    @BindView(R.id.tv_login_password_forgotpwd)
    TextView mTvForgotPwd;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View rootView = inflater.inflate(R.layout.fragment_login_password, container, false);
        // ButterKnife binds the @BindView fields and the click and check handlers; setupView then
        // looks up the base-class fields directly.
        ButterKnife.bind(this, rootView);
        setupView(rootView);
        return rootView;
    }

    @Override
    protected void setupView(View rootView) {
        mTvCountry = (TextView) rootView.findViewById(R.id.tv_login_register_sms_country);
        mEtPhone = (EditText) rootView.findViewById(R.id.et_login_register_sms_phone);
        // The password field is the "code" the base class checks.
        et_login_password_code = (EditText) rootView.findViewById(R.id.et_login_password_code);
        mEtCode = et_login_password_code;
        mTvErrorTips = (TextView) rootView.findViewById(R.id.tv_login_register_sms_error);
        mBtnNext = (Button) rootView.findViewById(R.id.btn_login_password_next);
        mTvPrivacyPolicy = (TextView) rootView.findViewById(R.id.tv_privacy_policy);
        mCbSure = (CheckBox) rootView.findViewById(R.id.cb_sure);
        // The terms box starts checked, so the base terms check passes unless the user unchecks
        // it.
        mCbSure.setChecked(true);
    }

    @OnClick(R.id.btn_login_password_next)
    public void clickLogin() {
        // Validation of phone, password and terms, then the permission request, all happen in the
        // base class before sendRequest.
        checkPermissionIsAllGranted();
    }

    @OnClick(R.id.tv_login_password_loginsms)
    public void clickLoginBySms() {
        // The class simple name is the tag. An existing SMS fragment is shown again, otherwise a
        // new one is pushed under the same tag, so later switches find it.
        String tag = LoginBySmsFragment.class.getSimpleName();
        BaseFragment fragment = ((BaseActivity) getActivity()).findFragmentByTag(tag);
        if (fragment != null) {
            ((BaseActivity) getActivity()).showFragment(tag);
        } else {
            ((BaseActivity) getActivity()).pushFragment(new LoginBySmsFragment(), tag);
        }
    }

    @OnClick(R.id.tv_login_password_forgotpwd)
    public void clickForgotPwd() {
        Intent intent = new SGIntent("org.sydetix.dao.login.ForgetPasswordActivity");
        String phone = mEtPhone.getText().toString().trim();
        // The phone and its country code are passed together, or neither is when the phone box is
        // empty or blank.
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra("USER.KEY_PHONE", phone);
            intent.putExtra("USER.KEY_LANGCODE", CountryModel.getInstance().getCodeByCountryName(mCurrentCountryName));
        }
        startActivity(intent);
    }

    @OnCheckedChanged(R.id.switch_password)
    public void onPasswordSwitch(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text, unchecked masks it.
        et_login_password_code.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Keeps the caret at the end of the password after the display switch.
        et_login_password_code.setSelection(et_login_password_code.getText().length());
    }

    @Override
    protected boolean checkCodeValidate() {
        // Trimmed, so a password of only spaces fails with the PasswordEmpty message.
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            updateErrorText(LocaleController.getString("PasswordEmpty", R.string.PasswordEmpty));
            return false;
        }
        return true;
    }

    @Override
    protected void sendRequest() {
        ((BaseActivity) getActivity()).hideKeyboard(mEtCode);
        // All three values are trimmed, e.g. a typed " abc " is sent as "abc".
        String phone = mEtPhone.getText().toString().trim();
        String langCode = CountryModel.getInstance().getCodeByCountryName(mCurrentCountryName);
        String password = mEtCode.getText().toString().trim();
        // The subscription is dropped at fragment DESTROY and delivers on the main thread. A
        // non-empty emitted string is shown as the error; an empty one changes nothing here.
        LoginModel.loginByPassword((BaseActivity) getActivity(), phone, langCode, password)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String errorMsg) throws Exception {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            updateErrorText(errorMsg);
                        }
                    }
                });
    }
}
