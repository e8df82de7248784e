/*
 * Click listener that captures a WalletActivity, three check boxes and a string. On each click it
 * forwards them with the clicked view to one WalletActivity method.
 */
package com.branerio.aifun.ui.info.wallet;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class ChargeBottomViewClickListener implements View.OnClickListener {
    public final WalletActivity activity;
    public final AppCompatCheckBox box;
    public final AppCompatCheckBox box1;
    public final AppCompatCheckBox box2;
    public final String value;
    public ChargeBottomViewClickListener(WalletActivity activity, AppCompatCheckBox box, String value, AppCompatCheckBox box1, AppCompatCheckBox box2) {
        this.activity = activity;
        this.box = box;
        this.value = value;
        this.box1 = box1;
        this.box2 = box2;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the constructor's parameter order (box, value, box1, box2), not the
        // order the fields are declared.
        activity._lambda$initChargeBottomView$18$WalletActivity(box, value, box1, box2, view);
    }
}
