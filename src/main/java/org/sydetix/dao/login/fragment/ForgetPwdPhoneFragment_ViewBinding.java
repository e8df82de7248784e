/*
 * Connects the phone-entry screen's views and click handlers to the fragment. The constructor
 * finds each required view by id and casts it to its field type; for the country label and the
 * Next button it also installs a debouncing click listener that calls clickCountry or
 * clickBtnNext. Those two views are kept so unbind can detach the listeners. unbind may run only
 * once, nulling the fields and listeners.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class ForgetPwdPhoneFragment_ViewBinding implements Unbinder {
    private ForgetPwdPhoneFragment target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View clickCountryView;
    private View clickBtnNextView;

    public ForgetPwdPhoneFragment_ViewBinding(final ForgetPwdPhoneFragment target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_forgetpwd_phone_country, "field 'mTvCountry' and method 'clickCountry'");
        target.mTvCountry = Utils.castView(view, R.id.tv_forgetpwd_phone_country, "field 'mTvCountry'", TextView.class);
        clickCountryView = view;
        // Debouncing ignores further clicks until the main thread has run after the first, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCountry();
            }
        });

        target.mIcPhone = Utils.findRequiredViewAsType(source, R.id.ic_forgetpwd_phone_phone, "field 'mIcPhone'", InputCell.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_phone_error, "field 'mTvError'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_forgetpwd_phone_next, "field 'mBtnNext' and method 'clickBtnNext'");
        target.mBtnNext = Utils.castView(view, R.id.btn_forgetpwd_phone_next, "field 'mBtnNext'", Button.class);
        clickBtnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBtnNext();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdPhoneFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCountry = null;
        target.mIcPhone = null;
        target.mTvError = null;
        target.mBtnNext = null;

        // Listeners are removed so the views no longer call into the released fragment.
        clickCountryView.setOnClickListener(null);
        clickCountryView = null;
        clickBtnNextView.setOnClickListener(null);
        clickBtnNextView = null;
    }
}
