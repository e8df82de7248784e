package org.sydetix.foundation.image.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * Draws up to four avatars into one square group avatar: one fills it, two sit side by side,
 * three form a triangle, four a 2x2 grid.
 */
public class JoinBitmaps {

    /**
     * @param dimension side of the square canvas area in pixels
     * @param gapSize   gap between avatars as a fraction of one avatar's side
     */
    public static void join(Canvas canvas, int dimension, List<Bitmap> bitmaps, float gapSize) {
        int count = Math.min(bitmaps.size(), 4);
        if (count == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (count == 1) {
            canvas.drawBitmap(bitmaps.get(0), null, new RectF(0, 0, dimension, dimension), paint);
            return;
        }
        float size = dimension / (2 + gapSize);
        float gap = size * gapSize;
        float far = size + gap;
        float mid = (dimension - size) / 2;
        float[][] positions;
        if (count == 2) {
            positions = new float[][]{{0, mid}, {far, mid}};
        } else if (count == 3) {
            positions = new float[][]{{mid, 0}, {0, far}, {far, far}};
        } else {
            positions = new float[][]{{0, 0}, {far, 0}, {0, far}, {far, far}};
        }
        for (int i = 0; i < count; i++) {
            float left = positions[i][0];
            float top = positions[i][1];
            canvas.drawBitmap(bitmaps.get(i), null, new RectF(left, top, left + size, top + size), paint);
        }
    }
}
