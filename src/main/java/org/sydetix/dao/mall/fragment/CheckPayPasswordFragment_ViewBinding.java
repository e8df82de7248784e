/*
 * Binds a CheckPayPasswordFragment to its inflated view. It finds the password input and the error
 * text, stores them in the fragment's fields, and forwards text-change callbacks from the input to
 * the fragment. The constructor needs the layout to exist already, and unbind reverses every step
 * but may run only once.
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

public class CheckPayPasswordFragment_ViewBinding implements Unbinder {
    private CheckPayPasswordFragment target;

    /**
     * The view is kept together with its watcher so that unbind can remove exactly the listener
     * instance that was added.
     */
    private View etPsdView;
    private TextWatcher etPsdTextWatcher;

    public CheckPayPasswordFragment_ViewBinding(final CheckPayPasswordFragment target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws if the layout lacks etPsd, and this text, which names the field and
        // both methods, is what that error reports.
        view = Utils.findRequiredView(source, R.id.etPsd, "field 'etPsd', method 'beforeTextChanged', and method 'afterTextChanged'");
        target.etPsd = Utils.castView(view, R.id.etPsd, "field 'etPsd'", PasswordInputView.class);
        etPsdView = view;
        // Only the before and after callbacks reach the fragment, and onTextChanged stays empty;
        // afterTextChanged hands over the live Editable.
        etPsdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.beforeTextChanged();
            }
            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(etPsdTextWatcher);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckPayPasswordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPsd = null;
        target.tvError = null;

        ((TextView) etPsdView).removeTextChangedListener(etPsdTextWatcher);
        etPsdTextWatcher = null;
        etPsdView = null;
    }
}
