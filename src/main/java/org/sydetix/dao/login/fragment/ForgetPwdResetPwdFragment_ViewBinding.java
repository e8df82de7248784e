/*
 * Connects ForgetPwdResetPwdFragment's six view fields to their ids in the inflated layout and
 * later releases them. The constructor fills every field, and unbind clears them all. Once unbind
 * has run, the fragment's null check in updateErrorText sees a null error view.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class ForgetPwdResetPwdFragment_ViewBinding implements Unbinder {
    private ForgetPwdResetPwdFragment target;

    /**
     * Looks up each id inside source and casts it to the field's type. The quoted field name
     * labels the failure if a view is missing or has the wrong type.
     */
    public ForgetPwdResetPwdFragment_ViewBinding(ForgetPwdResetPwdFragment target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_forgetpwd_resetpwd_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_resetpwd_phone, "field 'mTvPhone'", TextView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.ic_forgetpwd_resetpwd_newpwd, "field 'mEtPwd'", InputCell.class);
        target.mEtPwdTwo = Utils.findRequiredViewAsType(source, R.id.ic_forgetpwd_resetpwd_confirmpwd, "field 'mEtPwdTwo'", InputCell.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_resetpwd_error, "field 'mTvError'", TextView.class);
        target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_forgetpwd_resetpwd_next, "field 'mBtnReset'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPwdResetPwdFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvPhone = null;
        target.mEtPwd = null;
        target.mEtPwdTwo = null;
        target.mTvError = null;
        target.mBtnReset = null;
    }
}
