/*
 * Glide transformation that centre-crops the image to the requested size and then paints it
 * through a rounded-rectangle path. Each corner is either rounded by the radius, converted from
 * dp, or left square. The corner flags can be changed through setNeedCorner and feed key(), which
 * drives equals, hashCode and the disk cache key. Set the flags before handing the transform to
 * Glide, because changing them later changes the instance's identity.
 */
package org.sydetix.foundation.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to the target size, then rounds the chosen corners (all by default) by a
 * radius given in dp.
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "org.sydetix.foundation.image.transform.GlideRoundedCornersTransform";
    private final int radius;
    /**
     * All four corners are rounded unless setNeedCorner says otherwise.
     */
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public GlideRoundedCornersTransform(Context context, int dp) {
        // Density times dp, rounded: 8 dp at density 2.75 gives 22 px.
        radius = Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly the output size, so the rounded path follows the
        // visible edges.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide's pool hands back a bitmap of the cropped size cleared to transparent; ARGB_8888
        // keeps the alpha channel, so the cut-off corners stay see-through.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP would repeat edge pixels beyond the bitmap, but the path never leaves the bitmap's
        // bounds, so only the source itself is drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A corner that is switched off gets radius 0, which gives a square corner.
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0, rb = rightBottom ? radius : 0, lb = leftBottom ? radius : 0;
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // Booleans append as true or false: radius 22 with only the top corners rounded gives the
        // ID followed by 22truetruefalsefalse.
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }
}
