/*
 * Connects LoginByPasswordFragment to four views in its layout: the login-by-SMS and
 * forgot-password TextViews are stored in fields and forward debounced clicks, a switch forwards
 * its checked changes to onPasswordSwitch, and the next button calls clickLogin. Each view is also
 * kept here so unbind can remove its listener and clear the fragment's fields.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class LoginByPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
     */
    private LoginByPasswordFragment target;

    /**
     * These hold the bound views only so unbind can detach their listeners.
     */
    private View view1b92;
    private View view1b91;
    private View view19ff;
    private View view151e;

    public LoginByPasswordFragment_ViewBinding(final LoginByPasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these views must exist.
        view = Utils.findRequiredView(source, R.id.tv_login_password_loginsms, "field 'mTvLoginBySms' and method 'clickLoginBySms'");
        target.mTvLoginBySms = Utils.castView(view, R.id.tv_login_password_loginsms, "field 'mTvLoginBySms'", TextView.class);
        view1b92 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLoginBySms();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_password_forgotpwd, "field 'mTvForgotPwd' and method 'clickForgotPwd'");
        target.mTvForgotPwd = Utils.castView(view, R.id.tv_login_password_forgotpwd, "field 'mTvForgotPwd'", TextView.class);
        view1b91 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickForgotPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_password, "method 'onPasswordSwitch'");
        view19ff = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordSwitch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_password_next, "method 'clickLogin'");
        view151e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginByPasswordFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLoginBySms = null;
        target.mTvForgotPwd = null;

        view1b92.setOnClickListener(null);
        view1b92 = null;
        view1b91.setOnClickListener(null);
        view1b91 = null;
        ((CompoundButton) view19ff).setOnCheckedChangeListener(null);
        view19ff = null;
        view151e.setOnClickListener(null);
        view151e = null;
    }
}
