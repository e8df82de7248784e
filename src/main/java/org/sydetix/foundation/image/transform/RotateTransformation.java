/*
 * Glide transformation that turns a decoded bitmap by the angle BitmapUtils.getPicRotate gives for
 * the local file path passed in; the Context argument is not kept. transform and getId each read
 * that angle, so the disk cache key follows the angle the bitmap was turned by.
 */
package org.sydetix.foundation.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import org.sydetix.foundation.image.BitmapUtils;
import org.sydetix.foundation.utils.FileUtil;

/**
 * Bitmap Transformations
 * Module : org.sydetix.foundation.image.transform
 */

public class RotateTransformation extends BitmapTransformation {
    private String imageLocalPath;
    /**
     * Holds the angle read by the last transform call and stays 0 until the first one.
     */
    private int rotate = 0;

    public RotateTransformation(Context context, String path) {
        imageLocalPath = path;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With no file there is no angle to read, so the bitmap passes through unchanged, as it
        // also does for an angle of 0 or below.
        if (!FileUtil.isFileExist(imageLocalPath)) {
            return toTransform;
        }
        rotate = BitmapUtils.getPicRotate(imageLocalPath);
        if (rotate > 0) {
            Matrix m = new Matrix();
            m.postRotate(rotate);
            Bitmap scaleBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), m, true);

            return scaleBitmap;
        }
        return toTransform;
    }

    public String getId() {
        int angle = FileUtil.isFileExist(imageLocalPath) ? BitmapUtils.getPicRotate(imageLocalPath) : 0;
        // A file read as 90 degrees gives the class name followed by 90; a missing file gives 0.
        return getClass().getName() + angle;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

}
