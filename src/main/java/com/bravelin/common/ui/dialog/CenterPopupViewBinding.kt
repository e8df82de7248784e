/*
 * Lets a centered popup show a view the subclass builds, such as a binding root, instead of a
 * layout id, and centers that view in the popup container.
 */
package com.bravelin.common.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.lxj.xpopup.core.CenterPopupView

abstract class CenterPopupViewBinding(context: Context):CenterPopupView(context) {
    override fun addInnerContent() {
        contentView = getLayoutView()
        // The cast needs the view to already carry FrameLayout layout params; a view with none
        // makes it throw.
        val params: FrameLayout.LayoutParams =
            contentView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, params)
    }

    abstract fun getLayoutView():View
}
