/*
 * Centered confirmation popup. Cancel only dismisses it; confirm opens the
 * "/info/SetPayPasswordActivity" route through ARouter, then dismisses.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R

class PasswordPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_password
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.clCancel).setOnClickListener {
            this@PasswordPopup.dismiss()
        }
        findViewById<View>(R.id.clSure).setOnClickListener {
            // Navigation is requested before dismiss, so the route opens whether or not the popup
            // is still showing.
            ARouter.getInstance().build("/info/SetPayPasswordActivity").navigation()
            this@PasswordPopup.dismiss()
        }
    }
}
