/*
 * Clips the image view to a rounded rectangle by giving it an outline provider and turning on
 * outline clipping.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to rounded corners of 8dp.
 */
class RoundAppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    init {
        // 8dp is converted to pixels, so a density of 3.0 gives 24 px. The value is taken once, at
        // construction.
        val radius = 8 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline follows the view's current size each time it is asked for.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
