/*
 * Draws an on/off switch from a single checked flag: a pill-shaped track and a white thumb. Its
 * default size is 44 by 26 dp, and onDraw fits the track to the actual bounds. setChecked redraws
 * only when the value changes, and there is no animation.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.telegram.messenger.AndroidUtilities;

/**
 * On/off switch drawn as a track and a round thumb. It takes no touches: its row handles the click
 * and sets the state in code.
 */
public class Switch extends View {

    private boolean checked;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 44 by 26 dp unless the parent's spec gives an exact size or less room.
        setMeasuredDimension(resolveSize(AndroidUtilities.dp(44), widthMeasureSpec), resolveSize(AndroidUtilities.dp(26), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track height is capped at half the width, so the pill is at least twice as wide as
        // tall. For 88 by 60 px, height is min(60, 44) = 44 and top is 8.
        float height = Math.min(getHeight(), getWidth() / 2f);
        float top = (getHeight() - height) / 2;
        rect.set(0, top, getWidth(), top + height);
        // When on, the theme colour is looked up on each draw; off uses a fixed light grey.
        paint.setColor(checked ? ColorUtil.getAttrColor(getContext(), R.attr.mainThemeColor) : 0xFFDDDDDD);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);
        // The thumb radius is 2 dp less than the track's half-height, which leaves a 2 dp band of
        // track around it.
        float radius = height / 2 - AndroidUtilities.dp(2);
        paint.setColor(Color.WHITE);
        // The thumb centre sits half a track height in from the right edge when on and from the
        // left edge when off, so it fills the rounded end.
        canvas.drawCircle(checked ? getWidth() - height / 2 : height / 2, top + height / 2, radius, paint);
    }
}
