/*
 * Adds to the base binding by routing switch_password's check changes to
 * RegisterBasicFragment.onPasswordSwitch. unbind removes that listener and the held references,
 * then lets the superclass clear its own bindings. A second unbind throws IllegalStateException
 * because target is already null.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import org.sydetix.R;

public class RegisterBasicFragment_ViewBinding extends BaseLoginRegisterSmsFragment_ViewBinding {
    private RegisterBasicFragment target;

    private View switchPasswordView;

    public RegisterBasicFragment_ViewBinding(final RegisterBasicFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks switch_password; the text names the handler
        // for that failure.
        view = Utils.findRequiredView(source, R.id.switch_password, "method 'onPasswordSwitch'");
        switchPasswordView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPasswordSwitch(p0, p1);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterBasicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        ((CompoundButton) switchPasswordView).setOnCheckedChangeListener(null);
        switchPasswordView = null;

        super.unbind();
    }
}
