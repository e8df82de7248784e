/*
 * Wires the SMS-code pay-password fragment's views to its fields and handlers, and undoes that
 * wiring on unbind. The constructor looks up each required view in source and stores it on the
 * target. It attaches a text watcher to the code input and debounced click listeners to the
 * get-code and confirm buttons, keeping its own references to those three views. unbind may run
 * once after construction; it nulls the target's fields and removes each listener so the views no
 * longer reach the fragment.
 */
package org.sydetix.dao.mall.fragment;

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

public class PayPasswordSmsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PayPasswordSmsFragment target;

    /**
     * Kept apart from the target's fields so unbind can still detach listeners after it has
     * cleared those fields.
     */
    private View etCodeView;
    private TextWatcher etCodeTextWatcher;
    private View btnGetCodeView;
    private View btnConfirmView;

    public PayPasswordSmsFragment_ViewBinding(final PayPasswordSmsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the view and casts it in one step.
        target.mTvSetPayPwdFirstTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_from_tips, "field 'mTvSetPayPwdFirstTips'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_tips, "field 'mTvTips'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.et_phone_sms_code, "field 'mEtCode' and method 'onTextChanged'");
        target.mEtCode = Utils.castView(view, R.id.et_phone_sms_code, "field 'mEtCode'", EditText.class);
        etCodeView = view;
        // Only onTextChanged is forwarded to the fragment; the before and after callbacks are
        // empty.
        etCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_phone_sms_get, "field 'mBtnGetCode' and method 'clickGetCode'");
        target.mBtnGetCode = Utils.castView(view, R.id.tv_phone_sms_get, "field 'mBtnGetCode'", TextView.class);
        btnGetCodeView = view;
        // Debounced, so a burst of taps runs clickGetCode once rather than repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetCode();
            }
        });
        target.mTvRegetCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_reget_time, "field 'mTvRegetCodeTime'", TextView.class);
        target.mTvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_error, "field 'mTvErrorTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_phone_sms_confirm, "field 'mBtnConfirm' and method 'clickConfirm'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_phone_sms_confirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        PayPasswordSmsFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSetPayPwdFirstTips = null;
        target.mTvTips = null;
        target.mEtCode = null;
        target.mBtnGetCode = null;
        target.mTvRegetCodeTime = null;
        target.mTvErrorTips = null;
        target.mBtnConfirm = null;

        ((TextView) etCodeView).removeTextChangedListener(etCodeTextWatcher);
        // The watcher had to be kept in a field because removal needs the same instance that was
        // added.
        etCodeTextWatcher = null;
        etCodeView = null;

        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
