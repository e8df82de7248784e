/*
 * Glide transformation that rounds the corners of the loaded bitmap by a fixed pixel radius,
 * converted once from dp in the constructor. Equality, hash and disk cache key all include that
 * radius, so transforms with different radii cache separately while transforms with equal radii
 * share entries.
 */
package org.sydetix.foundation.image.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners by a radius given in dp; the image is not cropped first.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "org.sydetix.foundation.image.transform.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Density times dp, rounded: 8 dp at density 2.75 gives 22 px; the same dp on screens of
        // different density therefore gives different cache keys.
        radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size is not passed, so the result keeps the size of the incoming bitmap.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && (((GlideRoundTransform) o).radius == radius);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // ID + radius concatenates, so a radius of 22 writes the ID followed by "22".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
