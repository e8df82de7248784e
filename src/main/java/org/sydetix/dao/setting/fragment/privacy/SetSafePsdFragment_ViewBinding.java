/*
 * Connects the fragment's fields and text handlers to its views. The constructor looks up each
 * required view by id, stores it into the fragment, and adds one TextWatcher per password field;
 * unbind undoes all of this. Each watcher forwards onTextChanged to the fragment's shared
 * onTextChanged, and afterTextChanged to that field's own completion handler. As a result, the
 * error is cleared before the completion check runs. unbind may be called only once.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.PasswordInputView;

public class SetSafePsdFragment_ViewBinding implements Unbinder {
    private SetSafePsdFragment target;

    /**
     * The views and watchers are kept so that unbind can remove exactly the listeners added here.
     */
    private View editPsdOneView;
    private TextWatcher editPsdOneTextWatcher;
    private View editPsdTwoView;
    private TextWatcher editPsdTwoTextWatcher;

    public SetSafePsdFragment_ViewBinding(final SetSafePsdFragment target, View source) {
        this.target = target;

        View view;
        // The description string names every binding that relies on this view, and ButterKnife
        // uses it when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.et_psd_one, "field 'editPsdOne', method 'onTextChanged', and method 'passwordOneFinish'");
        target.editPsdOne = Utils.castView(view, R.id.et_psd_one, "field 'editPsdOne'", PasswordInputView.class);
        editPsdOneView = view;
        editPsdOneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.passwordOneFinish(p0);
            }
        };
        ((TextView) view).addTextChangedListener(editPsdOneTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_psd_two, "field 'editPsdTwo', method 'onTextChanged', and method 'passwordTwoFinish'");
        target.editPsdTwo = Utils.castView(view, R.id.et_psd_two, "field 'editPsdTwo'", PasswordInputView.class);
        editPsdTwoView = view;
        editPsdTwoTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.passwordTwoFinish(p0);
            }
        };
        ((TextView) view).addTextChangedListener(editPsdTwoTextWatcher);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_psd_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        SetSafePsdFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so that it keeps no views after unbinding.
        target.editPsdOne = null;
        target.editPsdTwo = null;
        target.tvTip = null;
        target.tvError = null;

        ((TextView) editPsdOneView).removeTextChangedListener(editPsdOneTextWatcher);
        // Each watcher is removed from its view before the references are dropped, so later typing
        // no longer reaches the fragment.
        editPsdOneTextWatcher = null;
        editPsdOneView = null;
        ((TextView) editPsdTwoView).removeTextChangedListener(editPsdTwoTextWatcher);
        editPsdTwoTextWatcher = null;
        editPsdTwoView = null;
    }
}
