/*
 * Looks up the four required views of the fragment and assigns them to its fields. No listeners
 * are attached here because the fragment sets its own click listener. unbind nulls those fields
 * and the target, and throws if it runs a second time.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class RegisterAlreadyFragment_ViewBinding implements Unbinder {
    private RegisterAlreadyFragment target;

    public RegisterAlreadyFragment_ViewBinding(final RegisterAlreadyFragment target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_register_already_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_register_already_name, "field 'tvName'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_register_already_login, "field 'tvLogin'", TextView.class);
        target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_register_already_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterAlreadyFragment target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvLogin = null;
        target.tvForgetPwd = null;
    }
}
