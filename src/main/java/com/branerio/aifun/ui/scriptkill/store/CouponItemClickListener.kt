/*
 * Shared click listener object whose onClick takes no action on the view.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View

internal object CouponItemClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
