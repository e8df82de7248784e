package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTintHelper {
    /**
     * Tints a mutated copy, so other users of the same drawable resource keep their colour.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
