/*
 * Shows one image inside the viewer pager and routes its gestures. Taps, the exit-transform
 * callback and the expired-file view all lead to the host activity's animated close, while the two
 * buttons save or rotate the image. onCreateView binds the views, lets the subclass load data
 * through initData, then installs the listeners. The host activity drives the enter and exit
 * animations through transformIn and transformOut, and the black background fades with the alpha
 * reported by the SmoothImageView.
 */
package org.sydetix.dao.common.browsepic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.sydetix.R;
import org.sydetix.foundation.image.BitmapUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

public abstract class ImageBaseFragment extends Fragment {
    /**
     * Subclasses set this to let long presses reach longClickImage.
     */
    protected boolean canLongClick = false;

    @BindView(R.id.pv_browse)
    public SmoothImageView photoView;
    @BindView(R.id.pb_browse)
    public ProgressBar mProgressBar;
    @BindView(R.id.layout_chatfile_expired)
    public View mExpiredView;
    @BindView(R.id.tv_chat_file_expired_tip)
    public TextView mInvalidTipView;

    @BindView(R.id.iv_save_img)
    public ImageView mIvSave;

    @BindView(R.id.iv_rotate_img)
    public ImageView mIvRotate;

    @BindView(R.id.root_browse)
    public InterceptView rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browse_image, container, false);
        ButterKnife.bind(this, rootView);
        // initData runs after the views are bound but before any listener is attached.
        initData();
        initPhotoView();
        return rootView;
    }

    private void initPhotoView() {
        photoView.setMinimumScale(1f);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                exit();
            }

            @Override
            public void onOutsidePhotoTap() {
                exit();
            }
        });

        photoView.setAlphaChangeListener(new SmoothImageView.OnAlphaChangeListener() {
            @Override
            public void onAlphaChange(int progress) {
                // Progress from 0 to 255 becomes a fraction from 0 to 1 and is mapped back to an
                // alpha on black.
                rootView.setBackgroundColor(getColorWithAlpha((float) progress / 255, Color.BLACK));
            }
        });

        photoView.setTransformOutListener(new SmoothImageView.OnTransformOutListener() {
            @Override
            public void onTransformOut() {
                exit();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The press is consumed even when canLongClick is false; exceptions from the
                // subclass are printed and swallowed.
                if (canLongClick) {
                    try {
                        longClickImage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        mIvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        mIvRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateImage();
            }
        });

        mExpiredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

    }

    /**
     * Closing happens only when checkMinScale returns true; the cast requires the host to be an
     * ImageBaseActivity.
     */
    private void exit() {
        if (photoView.checkMinScale()) {
            ImageBaseActivity activity = (ImageBaseActivity) getActivity();
            activity.transformOut();
        }
    }

    protected abstract void longClickImage();

    protected abstract void initData();

    protected abstract void saveImage();

    public void transformIn() {
        photoView.transformIn(new SmoothImageView.onTransformListener() {
            @Override
            public void onTransformCompleted(SmoothImageView.Status status) {
                onTransformInCompleted();
            }
        });
    }

    /**
     * Once the image has grown into place the background becomes fully black.
     */
    protected void onTransformInCompleted() {
        rootView.setBackgroundColor(Color.BLACK);
    }

    /**
     * Hides the progress bar and action buttons so only the image animates out; the listener is
     * handed to the image view.
     */
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (mIvSave != null && mIvSave.getVisibility() == View.VISIBLE) {
            mIvSave.setVisibility(View.GONE);
        }

        if (mIvRotate != null && mIvRotate.getVisibility() == View.VISIBLE) {
            mIvRotate.setVisibility(View.GONE);
        }

        photoView.transformOut(listener);
    }

    public void changeBg(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Clamps alpha to 0..255 and puts it in the top byte: 0.5 gives 127, so black becomes
     * 0x7F000000.
     */
    private int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Rotates the displayed image by 90 degrees. A BitmapDrawable supplies its bitmap directly;
     * other drawables are drawn into a new bitmap at their intrinsic size, using ARGB_8888 when
     * not opaque. If rotation throws, the image stays unchanged and a garbage collection is
     * requested.
     */
    protected void rotateImage() {
        Drawable drawable = photoView.getDrawable();
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }

        try {
            Bitmap newBitmap = BitmapUtils.adjustPhotoRotation(bitmap, 90);
            photoView.setImageBitmap(newBitmap);
        } catch (Exception e) {
            System.gc();
        }
    }
}
