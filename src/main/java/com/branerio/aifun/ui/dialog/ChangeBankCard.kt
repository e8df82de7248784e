/*
 * A bottom-sheet popup with cancel and change actions. Change closes the sheet and then notifies
 * the listener registered through setclickEventListern, if one was set.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.branerio.aifun.R

class ChangeBankCard(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_change_bank
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_cacel).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tv_change).setOnClickListener {
            dismiss()
            // If no listener was registered, tapping change only dismisses the sheet.
            _clickEventListern?.change()
        }
    }

    interface ClickEventListern {
        fun change()
    }

    /**
     * Holds at most one listener, and each call to setclickEventListern replaces the previous one.
     */
    private var _clickEventListern: ClickEventListern? = null
    fun setclickEventListern(_curclickEventListern: ClickEventListern) {
        this._clickEventListern = _curclickEventListern
    }
}
