/*
 * Shows one ImageItem in a SubsamplingScaleImageView, loading the local path through a URI from
 * FileProvider7. An upright or square image that is wider than the screen gets a custom minimum
 * scale, so it fits the screen width, and the view opens at the image's top. Landscape images keep
 * the center-inside fit. The item travels in the fragment arguments under "data". Confirmed single
 * taps are caught by a GestureDetector placed in front of the view and passed to an optional
 * PhotoViewClickListener.
 */
package org.sydetix.foundation.ui.imagepicker.ui;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.math.BigDecimal;

import org.sydetix.foundation.R;
import org.sydetix.foundation.ui.imagepicker.adapter.ImagePageAdapter;
import org.sydetix.foundation.ui.imagepicker.bean.ImageItem;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.FileProvider7;

/**
 * 说明：图片预览Fragment
 */
public class ImagePreviewGifFragment extends Fragment {
    private SubsamplingScaleImageView photoView;
    /**
     * Starts at 1, which is the scale setScaleAndCenter uses when an upright image already fits
     * the screen width. displayBitmap lowers it for wider images.
     */
    private float minScale = 1f;
    private ImageItem imageItem;
    private ImagePageAdapter.PhotoViewClickListener photoViewClickListener;

    public static ImagePreviewGifFragment getInstance(ImageItem imageItem) {
        ImagePreviewGifFragment mFragment = new ImagePreviewGifFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("data", imageItem);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_image_preview_super, container, false);
        photoView = (SubsamplingScaleImageView) view.findViewById(R.id.iv_image);
        // Center-inside is the default fit. displayBitmap may switch to a custom minimum for
        // upright images that are wider than the screen.
        photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        photoView.setMinScale(minScale);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imageItem = bundle.getParcelable("data");
            displayBitmap();
            setOnPhotoTapListener();
        }
        return view;
    }

    private void displayBitmap() {
        // The screen width and FileProvider7 both need a Context. Without one, nothing is loaded.
        if (getContext() == null) return;
        // Landscape images keep the center-inside fit and the view's own starting position.
        if (imageItem.width > imageItem.height) {
            photoView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(imageItem.path))));
        } else {
            // This test also guarantees a positive width, so the division below never divides by
            // zero and always gives a ratio under 1.
            if (CommonUtil.getScreenWidth(getContext()) < imageItem.width) {
                // Example: a 1080 px screen and an image 1700 px wide and 3000 px high give 1080 /
                // 1700 = 0.6353, which is rounded half-up to 0.64 below.
                minScale = (CommonUtil.getScreenWidth(getContext()) * 1.0f) / (imageItem.width * 1.0f);
                minScale = new BigDecimal(minScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                photoView.setMinScale(minScale);
            }
            photoView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(imageItem.path))));
            // Aims at the image's top-left source point, so a tall image opens at its top. It
            // opens at the fit-to-width scale, or at 1 when it already fits.
            photoView.setScaleAndCenter(minScale, new PointF(0, 0));
        }
    }

    public void setOnPhotoTapListener(ImagePageAdapter.PhotoViewClickListener photoViewClickListener) {
        this.photoViewClickListener = photoViewClickListener;
    }

    public void setOnPhotoTapListener() {
        // onSingleTapConfirmed fires only after the double-tap timeout passes, so a double tap
        // never reaches the listener.
        final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are dropped until the image is ready. The coordinates passed on are view
                // pixels taken from the touch event.
                if (photoView.isReady()) {
                    if (photoViewClickListener != null) {
                        photoViewClickListener.onPhotoTap(photoView, e.getX(), e.getY());
                    }
                }
                return true;
            }
        });
        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector does not claim an event, returning false lets the view run its
                // own touch handling.
                return tapDetector.onTouchEvent(event);
            }
        });
    }
}
