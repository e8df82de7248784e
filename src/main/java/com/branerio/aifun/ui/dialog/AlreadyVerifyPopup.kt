/*
 * A centered popup that shows the dialog_already_verify_group layout and closes itself when the
 * clSure view is tapped.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R

class AlreadyVerifyPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_already_verify_group
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.clSure).setOnClickListener {
            dismiss()
        }
    }

}
