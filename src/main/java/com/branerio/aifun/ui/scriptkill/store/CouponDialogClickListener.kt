/*
 * Opens the store's coupon bottom dialog on click, with a view listener that passes the inflated
 * dialog_bottom_store_coupon view to the activity for setup.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View
import com.branerio.aifun.R

internal class CouponDialogClickListener(
    internal val activity: StoreDetailActivity,
    private val forecasts: List<Forecast>
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.couponDialog
            .setViewListener(CouponDialogViewListener(this))
            .setLayoutRes(R.layout.dialog_bottom_store_coupon)
            .show()
    }
}
