/*
 * Centered confirmation popup using the dialog_create_group layout. Cancel only dismisses it;
 * confirm opens the "/info/verify_activity" route through ARouter, then dismisses.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R

class VerifyPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_group
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.clCancel).setOnClickListener {
            this@VerifyPopup.dismiss()
        }
        findViewById<View>(R.id.clSure).setOnClickListener {
            // The route is requested first and the popup is closed afterwards; either button
            // leaves the popup dismissed.
            ARouter.getInstance().build("/info/verify_activity").navigation()
            this@VerifyPopup.dismiss()
        }
    }
}
