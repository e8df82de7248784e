/*
 * Connects SetPassWordActivity's annotated fields and handlers to its views. Each required view is
 * found under the source root, cast to the field's type and stored in the activity. Each of the
 * three inputs gets a TextWatcher that forwards onTextChanged, and the two buttons get debouncing
 * click listeners for clickConfirm and clickGetCode. The views and watcher instances are kept so
 * that unbind can detach exactly what was attached and clear every field it set.
 */
package org.sydetix.dao.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private SetPassWordActivity target;

    /**
     * Each view that received a listener is held with its watcher, because
     * removeTextChangedListener needs the same instance that was added.
     */
    private View view7f0800fa;
    private TextWatcher view7f0800faTextWatcher;
    private View view7f080099;
    private TextWatcher view7f080099TextWatcher;
    private View view7f08009a;
    private TextWatcher view7f08009aTextWatcher;
    private View view7f080081;
    private View view7f080082;

    public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
        // The window decor view is used as the root, so the content view must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view throws, and the description string names the field in that
        // error.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_paypassword_sms_code, "field 'editSmsCode' and method 'onTextChanged'");
        target.editSmsCode = Utils.castView(view, R.id.et_paypassword_sms_code, "field 'editSmsCode'", EditText.class);
        view7f0800fa = view;
        // Only onTextChanged forwards to the activity; the other two callbacks are empty, so the
        // enable check runs once per edit.
        view7f0800faTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0800faTextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_psd, "field 'editPsd' and method 'onTextChanged'");
        target.editPsd = Utils.castView(view, R.id.edit_psd, "field 'editPsd'", EditText.class);
        view7f080099 = view;
        view7f080099TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f080099TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_psd_again, "field 'editPsdAgain' and method 'onTextChanged'");
        target.editPsdAgain = Utils.castView(view, R.id.edit_psd_again, "field 'editPsdAgain'", EditText.class);
        view7f08009a = view;
        view7f08009aTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f08009aTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_paypassword_sms_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_paypassword_sms_confirm, "field 'btnConfirm'", Button.class);
        view7f080082 = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
        // clickConfirm once rather than submitting twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_paypassword_sms_get, "field 'btnGetCode' and method 'clickGetCode'");
        target.btnGetCode = Utils.castView(view, R.id.btn_paypassword_sms_get, "field 'btnGetCode'", TextView.class);
        view7f080081 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetCode();
            }
        });
        target.mTvRegetCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_sms_reget_time, "field 'mTvRegetCodeTime'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_modify_password_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPassWordActivity target = this.target;
        // Guards against unbinding twice; target is cleared before the fields so the guard holds
        // from here on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity fields are nulled here, which is why the activity checks tvError for null
        // before using it.
        target.tvPhone = null;
        target.editSmsCode = null;
        target.editPsd = null;
        target.editPsdAgain = null;
        target.btnConfirm = null;
        target.btnGetCode = null;
        target.mTvRegetCodeTime = null;
        target.tvError = null;

        ((TextView) view7f0800fa).removeTextChangedListener(view7f0800faTextWatcher);
        // The watcher was detached just above using the stored instance, and only after that are
        // the references dropped.
        view7f0800faTextWatcher = null;
        view7f0800fa = null;
        ((TextView) view7f080099).removeTextChangedListener(view7f080099TextWatcher);
        view7f080099TextWatcher = null;
        view7f080099 = null;
        ((TextView) view7f08009a).removeTextChangedListener(view7f08009aTextWatcher);
        view7f08009aTextWatcher = null;
        view7f08009a = null;
        // Click listeners are removed by setting them to null on the views that were kept for this
        // purpose.
        view7f080082.setOnClickListener(null);
        view7f080082 = null;
        view7f080081.setOnClickListener(null);
        view7f080081 = null;
    }
}
