/*
 * Forwards the bottom dialog's bind callback to the activity, which sets up the inflated view in
 * initCouponDialog.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View
import me.shaohui.bottomdialog.BottomDialog

internal class CouponDialogViewListener(
    private val listener: CouponDialogClickListener
) : BottomDialog.ViewListener {

    override fun bindView(v: View) = with(listener.activity) {
        initCouponDialog(v)
    }
}
