/*
 * Connects an InputPasswordDialog to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up est_psd, tv_error, btn_confirm and btn_cancel under the given root and
 * stores the password field and the error text in the dialog's own fields. It also routes every
 * text change to onTextChanged and the two button clicks to clickConfirm and clickCancel. The
 * binding keeps each view that got a listener, so unbind can detach exactly those listeners and
 * clear the dialog's fields.
 */
package org.sydetix.dao.setting.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class InputPasswordDialog_ViewBinding implements Unbinder {
    private InputPasswordDialog target;

    private View estPsdView;
    private TextWatcher estPsdTextWatcher;
    private View btnConfirmView;
    private View btnCancelView;

    public InputPasswordDialog_ViewBinding(InputPasswordDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content must
        // already be set; findRequiredView throws for any id it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    public InputPasswordDialog_ViewBinding(final InputPasswordDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.est_psd, "field 'estPsd' and method 'onTextChanged'");
        target.estPsd = Utils.castView(view, R.id.est_psd, "field 'estPsd'", EditText.class);
        estPsdView = view;
        // Kept in a field so unbind can remove this same watcher instance; only onTextChanged
        // forwards, and the other two callbacks do nothing.
        estPsdTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(estPsdTextWatcher);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
        btnConfirmView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // handled, so a quick double tap runs clickConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        InputPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second unbind fail at the check above
        // instead of detaching listeners twice.
        this.target = null;

        target.estPsd = null;
        target.tvError = null;

        ((TextView) estPsdView).removeTextChangedListener(estPsdTextWatcher);
        estPsdTextWatcher = null;
        estPsdView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
