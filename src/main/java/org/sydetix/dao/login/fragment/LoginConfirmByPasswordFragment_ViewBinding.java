/*
 * Connects the password-login fragment to its layout. The constructor looks up each required view
 * by id, assigns it to the fragment's field, and attaches listeners that forward to the fragment's
 * click and checked-change methods. The view2131… fields keep every view that carries a listener
 * so unbind can detach it later. unbind nulls the fragment's fields and removes those listeners,
 * and it may run only once per binding.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class LoginConfirmByPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Nulling it there makes a second unbind throw.
     */
    private LoginConfirmByPasswordFragment target;

    /**
     * Each field holds one view with a listener, paired with one id in the constructor.
     * view2131296462 holds the password switch and view2131296461 the switch-account text.
     */
    private View view2131296811;
    private View view2131297228;
    private View view2131297221;
    private View view2131296462;
    private View view2131296461;
    private View view2131297242;

    public LoginConfirmByPasswordFragment_ViewBinding(final LoginConfirmByPasswordFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail. The quoted string names
        // the field in that error.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm_avatar, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm_name, "field 'mTvName'", TextView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_login_confirm_pwd, "field 'mEtPwd'", EditText.class);
        // One lookup serves both the field and the click method, so the description names both.
        view = Utils.findRequiredView(source, R.id.btn_login_confirm_next, "field 'mBtnNext' and method 'clickLogin'");
        target.mBtnNext = Utils.castView(view, R.id.btn_login_confirm_next, "field 'mBtnNext'", Button.class);
        view2131296811 = view;
        // The debouncing listener suppresses a click that comes right after another. This is on
        // top of the fragment's own double-click check in clickLogin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_confirm_loginsms, "field 'mTvLoginBySms' and method 'clickLoginBySms'");
        target.mTvLoginBySms = Utils.castView(view, R.id.tv_login_confirm_loginsms, "field 'mTvLoginBySms'", TextView.class);
        view2131297228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLoginBySms();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_confirm_forgetPwd, "field 'mTvForgetPwd' and method 'clickForgetPwd'");
        target.mTvForgetPwd = Utils.castView(view, R.id.tv_login_confirm_forgetPwd, "field 'mTvForgetPwd'", TextView.class);
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgetPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'clickSign'");
        target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        view2131297242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSign();
            }
        });
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm_error, "field 'mTvError'", TextView.class);
        // Only the listener is needed for this view, so it gets no fragment field and is cast to
        // CompoundButton to attach checked-change handling.
        view = Utils.findRequiredView(source, R.id.switch_password, "method 'onPasswordSwitch'");
        view2131296462 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordSwitch(p0, p1);
            }
        });
        // Bound only for its click method, so the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_switch_account, "method 'switchAccount'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchAccount();
            }
        });
    }

    @Override
    public void unbind() {
        LoginConfirmByPasswordFragment target = this.target;
        // Calling unbind twice throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields is what lets updateErrorText's null check skip results that
        // arrive after unbinding.
        target.mIvIcon = null;
        target.mTvName = null;
        target.mEtPwd = null;
        target.mBtnNext = null;
        target.mTvLoginBySms = null;
        target.mTvForgetPwd = null;
        target.mTvSign = null;
        target.mTvError = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131297228.setOnClickListener(null);
        view2131297228 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
        view2131297242.setOnClickListener(null);
        view2131297242 = null;
        ((CompoundButton) view2131296462).setOnCheckedChangeListener(null);
        view2131296462 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
    }
}
