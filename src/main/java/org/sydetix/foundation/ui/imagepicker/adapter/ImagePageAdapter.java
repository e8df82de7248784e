/*
 * Supplies pager pages for a list of media items and builds one preview fragment per position when
 * the pager asks for it. Items with type 1 get an image preview: the large-image fragment when
 * isSuperImage passes, otherwise the plain one. Every other type gets a video preview. Each
 * fragment is given the tap listener held when it is created, so setPhotoViewClickListener has to
 * run before pages are built.
 */
package org.sydetix.foundation.ui.imagepicker.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.ui.imagepicker.ui.ImagePreviewFragment;
import org.sydetix.foundation.ui.imagepicker.ui.ImagePreviewSuperFragment;
import org.sydetix.foundation.ui.imagepicker.ui.VideoPreviewFragment;

public class ImagePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, not a copy; getItem and getCount read it by index and size.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    public PhotoViewClickListener listener;

    public ImagePageAdapter(FragmentManager fm, ArrayList<ImageItem> images) {
        super(fm);
        this.images = images;
    }

    /**
     * Only swaps the reference and does not notify the pager, so the new count shows only after
     * the caller triggers a refresh.
     */
    public void setData(ArrayList<ImageItem> images) {
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        ImageItem imageItem = images.get(position);
        if (imageItem.type == 1) {
            if (isSuperImage(imageItem)) {
                ImagePreviewSuperFragment previewSuperFragment = ImagePreviewSuperFragment.getInstance(imageItem);
                previewSuperFragment.setOnPhotoTapListener(listener);
                return previewSuperFragment;
            } else {
                ImagePreviewFragment previewFragment = ImagePreviewFragment.getInstance(imageItem);
                previewFragment.setOnPhotoTapListener(listener);
                return previewFragment;
            }
        } else {
            VideoPreviewFragment previewSuperFragment = VideoPreviewFragment.getInstance(imageItem);
            previewSuperFragment.setOnPhotoTapListener(listener);
            return previewSuperFragment;
        }

    }

    /**
     * An image counts as large when both sides are positive and either side is at least 3000, or
     * one side is at least four times the other. The ratios use integer division, so 1200x300
     * gives 4 and passes, while 1100x300 gives 3 and fails. Items with a zero or unknown size skip
     * every test, which also avoids dividing by zero.
     */
    private boolean isSuperImage(ImageItem mImage) {
        if (mImage.width > 0 && mImage.height > 0) {
            if (mImage.width >= 3000 || mImage.height >= 3000) {
                return true;
            }
            if ((mImage.width / mImage.height) >= 4) {
                return true;
            }
            if ((mImage.height / mImage.width) >= 4) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public interface PhotoViewClickListener {
        void onPhotoTap(View view, float x, float y);
    }
}
