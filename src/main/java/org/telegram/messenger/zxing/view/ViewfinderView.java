/*
 * Draws the scanner overlay and animates it by redrawing itself. Each onDraw works out the frame
 * from the view's current size, paints the dim mask, the corner marks and the scan line, then
 * schedules the next redraw. scanLineTop is the only state kept from one draw to the next.
 */
package org.telegram.messenger.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the QR scanner: darkens all but a centred square frame, marks its corners and sweeps a
 * scan line through it.
 */
public class ViewfinderView extends View {

    /**
     * Delay between frames in milliseconds, which gives about 50 redraws a second.
     */
    private static final long ANIMATION_DELAY = 20L;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect frame = new Rect();
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame side is three fifths of the shorter side. On a 1080 x 1920 view it is 648,
        // with left 216 and top 636.
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        frame.set(left, top, left + size, top + size);

        // The four rectangles cover the areas above, left of, right of and below the frame without
        // overlapping, so the dim is even.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int corner = size / 10;
        // For a size of 648, the corner marks are 64 px long and 10 px thick. The 4 px floor keeps
        // the marks visible on small frames.
        int thick = Math.max(4, size / 60);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Restarts at the top whenever the line lies outside the frame, as after a resize, or
        // reaches its bottom edge. Otherwise it steps size/100 px, which is 6 px for a size of
        // 648.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - thick) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += Math.max(1, size / 100);
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + thick / 2, paint);
        // Each draw schedules the next one, limited to the frame area, which keeps the line moving
        // while the view is drawn.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
