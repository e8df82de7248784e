/*
 * A centered popup whose content is the simple loading layout, shown and destroyed by
 * KBaseActivity.
 */
package com.bravelin.common.ui.dialog

import android.content.Context

import com.lxj.xpopup.core.CenterPopupView
import com.bravelin.common.R

class LoadingSimple(context:Context):CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading_simple
    }
}
