/*
 * Draws a filled oval whose horizontal center is the screen's center and whose vertical center is
 * the view's top edge, so only its lower half lies inside the view. onSizeChanged records the
 * height used as the vertical radius. setbgColor changes the fill and forces a redraw.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.withTranslation
import com.blankj.utilcode.util.ScreenUtils

class OvalBgView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var mHeight: Int = 0

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FD746A")
        style = Paint.Style.FILL_AND_STROKE
        isDither = true
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val screenW = ScreenUtils.getScreenWidth()
        // Translation uses the screen width rather than the view width. On a 1080px screen the
        // oval spans ±720 around x = 540, which is -180 to 1260.
        canvas?.withTranslation(screenW / 2f, 0f) {
            val oval = RectF(
                -screenW.times(2).div(3f),
                -mHeight.toFloat(),
                screenW.times(2).div(3f),
                mHeight.toFloat()
            )
            drawOval(oval, mPaint)
        }
    }

    fun setbgColor(@ColorInt color: Int) {
        mPaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // mHeight stays 0 until the first layout, so any earlier draw produces an oval with no
        // height.
        mHeight = h
    }

}
