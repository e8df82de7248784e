/*
 * A centered confirmation popup where cancel only closes it, while confirm closes it and also
 * finishes the hosting screen if the popup was built with an Activity context.
 */
package com.branerio.aifun.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R

class BackPasswordPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_back_password
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.clCancel).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.clSure).setOnClickListener {
            dismiss()
            // Only an Activity can be finished, so with any other context the popup just closes.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
    }

}
