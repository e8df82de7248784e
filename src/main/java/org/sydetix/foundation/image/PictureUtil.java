package org.sydetix.foundation.image;

import android.graphics.BitmapFactory;

/**
 * Decode helpers for pictures.
 */
public class PictureUtil {

    /**
     * Largest power of two that keeps the decoded image at least reqWidth x reqHeight; the options
     * must hold the bounds from an inJustDecodeBounds pass.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
