/*
 * Displays one ImageItem in a SubsamplingScaleImageView, reading the file through a URI built by
 * FileProvider7. When an upright or square image is wider than the screen, the minimum scale is
 * set to screen width over image width, and the view starts at the image's top. Landscape images
 * use a center-inside fit. getInstance passes the item through the arguments under "data". A
 * GestureDetector sits in front of the view and sends confirmed single taps to an optional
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
public class ImagePreviewSuperFragment extends Fragment {
    private SubsamplingScaleImageView photoView;
    /**
     * Stays 1 unless displayBitmap finds an upright image wider than the screen. setScaleAndCenter
     * uses this value as the starting scale.
     */
    private float minScale = 1f;
    private ImageItem imageItem;
    private ImagePageAdapter.PhotoViewClickListener photoViewClickListener;

    public static ImagePreviewSuperFragment getInstance(ImageItem imageItem) {
        ImagePreviewSuperFragment mFragment = new ImagePreviewSuperFragment();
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
        // Default fit before the image is known. displayBitmap may replace it with a custom
        // minimum.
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
        // Both the screen-width lookup and FileProvider7 require a Context. If there is none, the
        // view stays empty.
        if (getContext() == null) return;
        // Wide images rely on center-inside and get no explicit start position.
        if (imageItem.width > imageItem.height) {
            photoView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(imageItem.path))));
        } else {
            // Only images wider than the screen reach the division, so its denominator is positive
            // and the result stays below 1.
            if (CommonUtil.getScreenWidth(getContext()) < imageItem.width) {
                // Example: a 720 px screen with an image 1700 px wide gives 0.4235, which rounds
                // half-up to 0.42 on the next line.
                minScale = (CommonUtil.getScreenWidth(getContext()) * 1.0f) / (imageItem.width * 1.0f);
                minScale = new BigDecimal(minScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                photoView.setMinScale(minScale);
            }
            photoView.setImage(ImageSource.uri(FileProvider7.getUriForFile(getContext(), new File(imageItem.path))));
            // Targets source point (0,0), the image's top-left corner, so tall images open at
            // their top rather than their middle.
            photoView.setScaleAndCenter(minScale, new PointF(0, 0));
        }
    }

    /**
     * The listener is read at tap time, so setting it after the view exists still takes effect.
     */
    public void setOnPhotoTapListener(ImagePageAdapter.PhotoViewClickListener photoViewClickListener) {
        this.photoViewClickListener = photoViewClickListener;
    }


    public void setOnPhotoTapListener() {
        // onSingleTapConfirmed is delayed until a second tap can no longer follow, so double taps
        // are not reported.
        final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Ignores taps before the image has loaded. The x and y values are view pixels,
                // not image coordinates.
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
                // Returning the detector's result leaves unclaimed events to the view's own touch
                // handling.
                return tapDetector.onTouchEvent(event);
            }
        });
    }
}
