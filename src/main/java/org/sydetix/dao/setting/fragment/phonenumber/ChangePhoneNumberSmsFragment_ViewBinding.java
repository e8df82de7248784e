/*
 * Connects the fragment's view fields and click handlers to views in its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the two button views so their listeners can be removed later. unbind
 * clears the fields and listeners and may run only once.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChangePhoneNumberSmsFragment_ViewBinding implements Unbinder {

    private ChangePhoneNumberSmsFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these buttons after the fragment's
     * fields are cleared.
     */
    private View btnGetCodeView;
    private View btnExchangeView;

    public ChangePhoneNumberSmsFragment_ViewBinding(final ChangePhoneNumberSmsFragment target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_sms_tips, "field 'tvTip'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_paypassword_sms_code, "field 'etCode'", EditText.class);
        // If the id is not found, ButterKnife uses the description string in the exception
        // message, and that message names both the field and the method.
        View btnGet = Utils.findRequiredView(source, R.id.btn_paypassword_sms_get, "field 'btnGetCode' and method 'clickBtnGetCode'");
        target.btnGetCode = Utils.castView(btnGet, R.id.btn_paypassword_sms_get, "field 'btnGetCode'", Button.class);
        btnGetCodeView = btnGet;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not send two SMS requests.
        btnGet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBtnGetCode();
            }
        });

        target.tvRegetCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_sms_reget_time, "field 'tvRegetCodeTime'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_paypassword_sms_error, "field 'tvError'", TextView.class);
        View btnCon = Utils.findRequiredView(source, R.id.btn_paypassword_sms_confirm, "field 'btnExchange' and method 'clickBtnChange'");
        target.btnExchange = Utils.castView(btnCon, R.id.btn_paypassword_sms_confirm, "field 'btnExchange'", Button.class);
        btnExchangeView = btnCon;
        // Uses the same debouncing as the get-code button, so a double tap on confirm sends only
        // one update request.
        btnCon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBtnChange();
            }
        });

    }

    @Override
    public void unbind() {
        ChangePhoneNumberSmsFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.tvRegetCodeTime = null;
        target.tvError = null;
        target.btnExchange = null;

        // Removing the listeners keeps the buttons from calling into the fragment after unbinding.
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        btnExchangeView.setOnClickListener(null);
        btnExchangeView = null;

    }
}
