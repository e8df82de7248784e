package com.lihang;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Cover images for video players.
 */
public class CoverUtils {

    /** An image view showing a frame of the video at url (a local path or a link). */
    public static ImageView loadCover(String url, Context context) {
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(url).into(cover);
        return cover;
    }
}
