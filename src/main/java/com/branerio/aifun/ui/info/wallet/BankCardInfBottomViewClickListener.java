/*
 * Click listener that stores a WalletActivity, a Bank, four ClearEditText fields and a View when
 * it is built. On each click it hands them all, plus the clicked view, to one WalletActivity
 * method.
 */
package com.branerio.aifun.ui.info.wallet;

import android.view.View;

import com.branerio.aifun.ui.info.bank.Bank;
import com.branerio.aifun.widget.ClearEditText;

public final class BankCardInfBottomViewClickListener implements View.OnClickListener {
    public final WalletActivity activity;
    public final Bank bank;
    public final ClearEditText editText;
    public final ClearEditText editText1;
    public final ClearEditText editText2;
    public final ClearEditText editText3;
    public final View view;
    public BankCardInfBottomViewClickListener(WalletActivity activity, ClearEditText editText, ClearEditText editText1, Bank bank, ClearEditText editText2, ClearEditText editText3, View view) {
        this.activity = activity;
        this.editText = editText;
        this.editText1 = editText1;
        this.bank = bank;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Passes the stored view first and the clicked view last. Inside onClick the parameter
        // shadows the field, so this.view is needed to reach the stored one.
        activity._lambda$initBankCardInfBottomView$30$WalletActivity(editText, editText1, bank, editText2, editText3, this.view, view);
    }
}
