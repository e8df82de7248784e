/*
 * Uses ButterKnife to assign RegisterInfoFragment's five view fields from the views with matching
 * ids, and to null them again on unbind.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class RegisterInfoFragment_ViewBinding implements Unbinder {
    private RegisterInfoFragment target;

    public RegisterInfoFragment_ViewBinding(RegisterInfoFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be present with the given type. The field description
        // names the field in the resulting error.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_register_info_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_register_info_name, "field 'mEtUserName'", EditText.class);
        target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_register_info_error, "field 'mTvErrorTips'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_register_info_next, "field 'mBtnNext'", Button.class);
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_register_info_back, "field 'mBtnBack'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterInfoFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views; it is why RegisterInfoFragment checks
        // mTvErrorTips for null.
        target.mIvAvatar = null;
        target.mEtUserName = null;
        target.mTvErrorTips = null;
        target.mBtnNext = null;
        target.mBtnBack = null;
    }
}
