/*
 * Shows one ImageItem in a zoomable PhotoView and loads its path through Glide, with a default
 * image as both placeholder and error fallback. getInstance stores the item in the fragment
 * arguments under "data", and onCreateView reads it back from there, so the item survives fragment
 * recreation. Taps on the photo go to a PhotoViewClickListener that the host may set at any time,
 * because the listener is read only when a tap happens.
 */
package org.sydetix.foundation.ui.imagepicker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 说明：图片预览Fragment
 */
public class ImagePreviewFragment extends Fragment {
    private PhotoView photoView;
    private ImageItem imageItem;
    private ImagePageAdapter.PhotoViewClickListener photoViewClickListener;

    /**
     * Use this factory instead of the constructor. Without the "data" argument, onCreateView loads
     * nothing and installs no tap handler.
     */
    public static ImagePreviewFragment getInstance(ImageItem imageItem) {
        ImagePreviewFragment mFragment = new ImagePreviewFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("data", imageItem);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_image_preview, container, false);
        photoView = (PhotoView) view.findViewById(R.id.iv_image);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageItem = bundle.getParcelable("data");
            // This must run after photoView has been found above, because it attaches the listener
            // to that view.
            setOnPhotoTapListener();

            // RESOURCE writes only the decoded image to Glide's disk cache, not the original file
            // data.
            Glide.with(getActivity()).load(imageItem.path)
                    .error(R.drawable.ic_default_image)
                    .placeholder(R.drawable.ic_default_image)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(photoView);
        }
        return view;
    }


    public void setOnPhotoTapListener(ImagePageAdapter.PhotoViewClickListener photoViewClickListener) {
        this.photoViewClickListener = photoViewClickListener;
    }

    public void setOnPhotoTapListener() {
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // While no listener is set, taps are ignored. Set one with
                // setOnPhotoTapListener(listener).
                if (photoViewClickListener != null) {
                    photoViewClickListener.onPhotoTap(view, x, y);
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
    }

}
