/*
 * Draws its image through two matrices: baseMatrix fits and centres the drawable, and zoomMatrix
 * holds the user's zoom and pan on top of it. A ScaleGestureDetector changes zoomMatrix and the
 * cumulative scale. A one-finger move pans while zoomed. At fitted size, a downward move past the
 * touch slop hands the gesture to the DragViewLayout given through setDragViewLayout. applyMatrix
 * rebuilds the drawn matrix after each change to either part.
 */
package org.sydetix.foundation.photoViewer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom and panning. At the fitted size a downward single-finger drag goes to
 * the DragViewLayout.
 */
public class PinchImageView extends AppCompatImageView implements DragViewCall {
    /**
     * Upper bound on total zoom relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Reset when a new drawable is set but kept across size changes; only baseMatrix is recomputed
     * then.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private DragViewLayout mDragViewLayout;
    /**
     * Cumulative zoom factor in zoomMatrix; 1 means fitted.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Y at ACTION_DOWN, used for the touch-slop test that starts a drag.
     */
    private float downY;
    /**
     * True from the first forwarded move until up or cancel, so the rest of the gesture keeps
     * going to the layout.
     */
    private boolean dragging;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale times factor stays within 1..MAX_SCALE. Example: scale
                // 3 and a detector factor of 2 give min(2, 4/3), so scale ends at 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Reaching the lower bound resets the zoom entirely, so the image returns to the
                // fitted, centred place with any pan dropped.
                if (factor <= 1f / scale) {
                    scale = 1f;
                    zoomMatrix.reset();
                } else {
                    scale *= factor;
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setDragViewLayout(DragViewLayout dragViewLayout) {
        mDragViewLayout = dragViewLayout;
    }

    @Override
    public void onStartClose() {
    }

    @Override
    public int getBitmapWidth() {
        Drawable d = getDrawable();
        // Without a drawable, the view's own width is returned instead.
        return d != null ? d.getIntrinsicWidth() : getWidth();
    }

    @Override
    public int getBitmapHeight() {
        Drawable d = getDrawable();
        return d != null ? d.getIntrinsicHeight() : getHeight();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts unzoomed before it is fitted.
        scale = 1f;
        zoomMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Centers the image and fits it inside the view.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // Waits until the view is laid out and the drawable reports a positive intrinsic size; for
        // example, a ColorDrawable reports -1.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio keeps the whole image visible. Example: a 1080x1920 view and a
        // 2000x1000 image give 0.54, so the image is drawn 1080x540 and moved down 690 px.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        baseMatrix.reset();
        baseMatrix.postScale(fit, fit);
        baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        // Zoom is applied after the base, in view coordinates, so pinch focus points and pan
        // deltas are screen pixels.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event, including those handled below.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                downY = ev.getY();
                dragging = false;
                // The layout gets ACTION_DOWN only when unzoomed, so it can record the start point
                // of a possible drag.
                if (mDragViewLayout != null && scale <= 1f) {
                    mDragViewLayout.onTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1) {
                    // Panning while zoomed blocks parent interception, so the pager does not turn
                    // the page mid-pan.
                    if (scale > 1f) {
                        zoomMatrix.postTranslate(ev.getX() - lastX, ev.getY() - lastY);
                        applyMatrix();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (mDragViewLayout != null && (dragging || ev.getY() - downY > touchSlop)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(false);
                        mDragViewLayout.onTouchEvent(ev);
                    }
                }
                // Updated on every move, including multi-finger ones, so the first pan after a
                // pinch does not jump.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && mDragViewLayout != null) {
                    mDragViewLayout.onTouchEvent(ev);
                    dragging = false;
                    // Ends the drag without passing the release to the ImageView, so no click is
                    // performed.
                    return true;
                }
                break;
        }
        super.onTouchEvent(ev);
        // Always true, so the view keeps receiving the whole gesture.
        return true;
    }
}
