/*
 * Connects the payment password fragment to its layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and attaches a TextWatcher to both password inputs.
 * Each watcher forwards before-change events to beforeTextChanged and after-change events to that
 * field's finish method. unbind reverses this by clearing the fragment's fields and removing both
 * watchers, and it may be called only once.
 */
package org.sydetix.dao.mall.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.PasswordInputView;

public class ModifyPayPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ModifyPayPasswordFragment target;

    /**
     * Each input view and its watcher are kept so unbind can remove exactly the listener that was
     * added.
     */
    private View pwd1View;
    private TextWatcher pwd1Watcher;
    private View pwd2View;
    private TextWatcher pwd2Watcher;

    public ModifyPayPasswordFragment_ViewBinding(final ModifyPayPasswordFragment target, View source) {
        this.target = target;

        target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_pwd1_tips, "field 'mTvTips1'", TextView.class);
        target.mTvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_pwd2_tips, "field 'mTvTips2'", TextView.class);

        View view;
        // The description string is what the lookup reports if this view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.et_paypassword_pwd1, "field 'mPassword1', method 'beforeTextChanged', and method 'passwordOneFinish'");
        target.mPassword1 = Utils.castView(view, R.id.et_paypassword_pwd1, "field 'mPassword1'", PasswordInputView.class);
        pwd1View = view;
        // onTextChanged is left empty; only before and after events reach the fragment.
        pwd1Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                target.beforeTextChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.passwordOneFinish(s);
            }
        };
        ((TextView) view).addTextChangedListener(pwd1Watcher);

        view = Utils.findRequiredView(source, R.id.et_paypassword_pwd2, "field 'mPassword2', method 'beforeTextChanged', and method 'passwordTwoFinish'");
        target.mPassword2 = Utils.castView(view, R.id.et_paypassword_pwd2, "field 'mPassword2'", PasswordInputView.class);
        pwd2View = view;
        pwd2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                target.beforeTextChanged();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.passwordTwoFinish(s);
            }
        };
        ((TextView) view).addTextChangedListener(pwd2Watcher);

        target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_error, "field 'mTvErrorTips'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyPayPasswordFragment target = this.target;
        if (target == null) {
            // A second call throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's fields makes its null check on the first input stop later
        // callbacks from touching the views.
        target.mTvTips1 = null;
        target.mTvTips2 = null;
        target.mPassword1 = null;
        target.mPassword2 = null;
        target.mTvErrorTips = null;

        ((TextView) pwd1View).removeTextChangedListener(pwd1Watcher);
        pwd1Watcher = null;
        pwd1View = null;

        ((TextView) pwd2View).removeTextChangedListener(pwd2Watcher);
        pwd2Watcher = null;
        pwd2View = null;
    }
}
