/*
 * Draws a horizontally centered rounded pill whose width and fill color follow a progress value,
 * with a fixed icon centered on top. setProgress stores the value, recomputes the color and
 * invalidates. onDraw turns the value into a width between 53dp and 210dp, and onMeasure always
 * reserves room for the widest pill.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.sydetix.R;
import org.sydetix.dao.utils.ColorUtil;

public class AudioCancelView extends View {
    private float progress = 0.0f;
    private RectF rectF = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minWidth;
    private int maxWidth;
    private int paintColor;
    private PaintFlagsDrawFilter drawFilter;
    private Bitmap cancelBitmap;

    public AudioCancelView(Context context) {
        super(context);
        init(context);
    }

    public AudioCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        minWidth = dp(53f);
        maxWidth = dp(210f);
        paintColor = Color.parseColor("#B3000000");
        paint.setStyle(Paint.Style.FILL);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        cancelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_audio_cancel_new);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Progress is not clamped: onDraw's width stays between minWidth and maxWidth only for values
     * from 0 to 1. init starts paintColor at the same first color passed to ColorUtil.evaluate
     * here.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        paintColor = ColorUtil.evaluate(progress, Color.parseColor("#B3000000"), Color.parseColor("#FFF6F5"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example at density 2: minWidth 106 and maxWidth 420 with progress 0.5 give 263px, and in
        // the 420px measured width left is 210 - 131.5 = 78.5. A corner radius of half the height
        // rounds both ends fully.
        float width = minWidth + (maxWidth - minWidth) * progress;
        float left = getWidth() / 2f - width / 2;
        rectF.set(left, 0, left + width, getHeight());
        paint.setColor(paintColor);
        canvas.drawRoundRect(rectF, getHeight() / 2f, getHeight() / 2f, paint);

        canvas.setDrawFilter(drawFilter);
        // The icon is drawn with the same paint, so the fill color's alpha also applies to it. The
        // draw filter set just before adds bitmap filtering and anti-aliasing to this draw.
        canvas.drawBitmap(cancelBitmap, getWidth() / 2f - cancelBitmap.getWidth() / 2f, getHeight() / 2f - cancelBitmap.getHeight() / 2f, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored.
        setMeasuredDimension(maxWidth, dp(53f));
    }

    private int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * value);
    }
}
