/*
 * Binds ModifyPasswordActivity's form. The next button, the old, new and confirm password inputs,
 * and an error text become fields on the activity. Each of the three inputs gets its own
 * TextWatcher, which calls OnTextChanged with no arguments on every change, and its own focus
 * listener, which passes the view and the new focus state to OnFocusChange, so one pair of methods
 * serves all three inputs. Watchers and views are kept per input because removing a TextWatcher
 * needs the very instance that was added.
 */
package org.sydetix.dao.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    /**
     * There are three view and watcher pairs, one per password input, and unbind uses each pair to
     * undo exactly what the constructor attached.
     */
    private View etModifyPasswordOldpwdView;
    private TextWatcher etModifyPasswordOldpwdTextWatcher;
    private View etModifyPasswordNewpwdView;
    private TextWatcher etModifyPasswordNewpwdTextWatcher;
    private View etModifyPasswordNewpwd2View;
    private TextWatcher etModifyPasswordNewpwd2TextWatcher;

    /**
     * Searches from the decor view, which holds these views only after setContentView.
     */
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", Button.class);
        // The description lists the field and both methods, so a missing view is reported together
        // with everything that depended on it.
        view = Utils.findRequiredView(source, R.id.et_modify_password_oldpwd, "field 'etOldPwd', method 'OnTextChanged', and method 'OnFocusChange'");
        target.etOldPwd = Utils.castView(view, R.id.et_modify_password_oldpwd, "field 'etOldPwd'", EditText.class);
        etModifyPasswordOldpwdView = view;
        // Only onTextChanged forwards, and it passes neither the text nor the positions, so the
        // activity has to read the EditText fields to see the current input.
        etModifyPasswordOldpwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etModifyPasswordOldpwdTextWatcher);
        // setOnFocusChangeListener replaces any focus listener already on the view, so setting
        // another one elsewhere would disconnect OnFocusChange.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.OnFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_modify_password_newpwd, "field 'etNewPwd', method 'OnTextChanged', and method 'OnFocusChange'");
        target.etNewPwd = Utils.castView(view, R.id.et_modify_password_newpwd, "field 'etNewPwd'", EditText.class);
        etModifyPasswordNewpwdView = view;
        etModifyPasswordNewpwdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etModifyPasswordNewpwdTextWatcher);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.OnFocusChange(p0, p1);
            }
        });
        // The confirm input reuses the same two methods, and nothing here records which of the
        // three inputs changed.
        view = Utils.findRequiredView(source, R.id.et_modify_password_newpwd2, "field 'etNewPwdConfirm', method 'OnTextChanged', and method 'OnFocusChange'");
        target.etNewPwdConfirm = Utils.castView(view, R.id.et_modify_password_newpwd2, "field 'etNewPwdConfirm'", EditText.class);
        etModifyPasswordNewpwd2View = view;
        etModifyPasswordNewpwd2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.OnTextChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etModifyPasswordNewpwd2TextWatcher);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.OnFocusChange(p0, p1);
            }
        });
        // This view is bound last, so if tv_error is missing, the three inputs already carry
        // listeners when the exception is thrown.
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared first, and then each input loses its watcher and its focus
        // listener; the view references are nulled only afterwards, because the removal calls
        // still need them.
        target.tvNext = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwdConfirm = null;
        target.tvError = null;

        ((TextView) etModifyPasswordOldpwdView).removeTextChangedListener(etModifyPasswordOldpwdTextWatcher);
        etModifyPasswordOldpwdTextWatcher = null;
        etModifyPasswordOldpwdView.setOnFocusChangeListener(null);
        etModifyPasswordOldpwdView = null;
        ((TextView) etModifyPasswordNewpwdView).removeTextChangedListener(etModifyPasswordNewpwdTextWatcher);
        etModifyPasswordNewpwdTextWatcher = null;
        etModifyPasswordNewpwdView.setOnFocusChangeListener(null);
        etModifyPasswordNewpwdView = null;
        ((TextView) etModifyPasswordNewpwd2View).removeTextChangedListener(etModifyPasswordNewpwd2TextWatcher);
        etModifyPasswordNewpwd2TextWatcher = null;
        etModifyPasswordNewpwd2View.setOnFocusChangeListener(null);
        etModifyPasswordNewpwd2View = null;
    }
}
