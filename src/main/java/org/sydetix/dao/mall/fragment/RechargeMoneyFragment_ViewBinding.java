/*
 * Connects a RechargeMoneyFragment to its inflated layout: the constructor finds five views by id,
 * stores them in the fragment's fields, and forwards edits of the price input to
 * onAfterTextChanged and confirm-button clicks to confirmClick. unbind clears those fields,
 * detaches both listeners and may run only once per binding.
 */
package org.sydetix.dao.mall.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.dao.setting.util.NumKeyBoardView;

public class RechargeMoneyFragment_ViewBinding implements Unbinder {
    private RechargeMoneyFragment target;

    /**
     * Kept so unbind can detach the text watcher without looking the view up again.
     */
    private View view7f08043d;

    private TextWatcher view7f08043dTextWatcher;

    private View view7f0801ff;

    public RechargeMoneyFragment_ViewBinding(final RechargeMoneyFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no et_input view; the description string becomes part of that
        // error message.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInputPrice' and method 'onAfterTextChanged'");
        target.mEtInputPrice = Utils.castView(view, R.id.et_input, "field 'mEtInputPrice'", EditText.class);
        view7f08043d = view;
        // Only afterTextChanged forwards, once per edit, and passes no argument, so the fragment
        // must read the text from mEtInputPrice itself.
        view7f08043dTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onAfterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(view7f08043dTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_recharge_money_confirm, "field 'mBtnConfirm' and method 'confirmClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_recharge_money_confirm, "field 'mBtnConfirm'", Button.class);
        view7f0801ff = view;
        // The debouncing listener drops clicks that arrive before its re-enable post runs, so a
        // fast double tap calls confirmClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmClick();
            }
        });
        target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyBoardView'", NumKeyBoardView.class);
        target.listRecharge = Utils.findRequiredViewAsType(source, R.id.list_recharge_item, "field 'listRecharge'", RecyclerView.class);
        target.listPackage = Utils.findRequiredViewAsType(source, R.id.list_package, "field 'listPackage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RechargeMoneyFragment target = this.target;
        // Nulling target right after the check makes a second unbind throw instead of detaching
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInputPrice = null;
        target.mBtnConfirm = null;
        target.keyBoardView = null;
        target.listRecharge = null;
        target.listPackage = null;

        ((TextView) view7f08043d).removeTextChangedListener(view7f08043dTextWatcher);
        view7f08043dTextWatcher = null;
        view7f08043d = null;
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
    }
}
