/*
 * Connects ForgetPwdResultFragment's reset button to its layout id and clears it on unbind.
 * Calling unbind a second time throws IllegalStateException.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ForgetPwdResultFragment_ViewBinding implements Unbinder {

    private ForgetPwdResultFragment target;

    public ForgetPwdResultFragment_ViewBinding(ForgetPwdResultFragment target, View source) {
        this.target = target;

        // The quoted field name labels the failure if the id is missing or is not a Button.
        target.mBtnResetPwd = Utils.findRequiredViewAsType(source, R.id.btn_forgetpwd_result_reset, "field 'mBtnResetPwd'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPwdResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnResetPwd = null;
    }
}
