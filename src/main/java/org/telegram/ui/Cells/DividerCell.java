/*
 * Measures to the parent's width and a fixed 16dp height, then draws one horizontal line at half
 * that height between the left and right padding.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;
import org.telegram.messenger.AndroidUtilities;

/**
 * A 16dp row with a thin line across its middle, inside the padding.
 */
public class DividerCell extends View {

    /**
     * Shared by every instance and set up once, so its colour comes from the theme of the first
     * context seen.
     */
    private static Paint paint;

    public DividerCell(Context context) {
        super(context);
        if (paint == null) {
            paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setColor(ColorUtil.getAttrColor(context, R.attr.listDividerColor));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(getPaddingLeft(), getHeight() / 2, getWidth() - getPaddingRight(), getHeight() / 2, paint);
    }
}
