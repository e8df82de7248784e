/*
 * A zoomable, subsampling image view that hands drag gestures to a DragViewLayout so the picture
 * can be dragged. On each touch it first decides whether sliding is allowed: the image must be
 * ready and either at its top edge or at minimum scale. When sliding is allowed, three events go
 * to the layout: the down event, a single-finger downward move past the touch slop, and an up at
 * minimum scale. Everything else goes to normal pan and zoom handling.
 */
package org.sydetix.foundation.photoViewer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ScaleImageView extends SubsamplingScaleImageView implements DragViewCall {
    public DragViewLayout mDragViewLayout;
    /**
     * Platform touch slop in pixels; a move only counts as a downward drag once it exceeds this.
     */
    private float touchSlop = 0;
    /**
     * Cleared when a second pointer goes down, so a pinch is not taken as a drag until the next
     * ACTION_DOWN.
     */
    boolean isSingleFinger = false;

    public ScaleImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScaleImageView(Context context, AttributeSet attr) {
        super(context, attr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setDragViewLayout(DragViewLayout dragViewLayout) {
        mDragViewLayout = dragViewLayout;
    }

    /**
     * Width of the drawing rect, which spans the view's visible area in scrolled coordinates;
     * falls back to getWidth when that width is not positive.
     */
    @Override
    public int getBitmapWidth() {
        Rect outRect = new Rect();
        this.getDrawingRect(outRect);
        int bitmapWidth = outRect.right - outRect.left;
        if (bitmapWidth > 0) {
            return bitmapWidth;
        }
        return getWidth();
    }

    @Override
    public int getBitmapHeight() {
        Rect outRect = new Rect();
        this.getDrawingRect(outRect);
        int bitmapHeight = outRect.bottom - outRect.top;
        if (bitmapHeight > 0) {
            return bitmapHeight;
        }
        return getHeight();
    }

    @Override
    public void onStartClose() {
        setMinimumScaleType(SCALE_TYPE_CENTER_CROP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isSlide = false;
        // viewToSourceCoord(0, 0).y <= 0 means the view's top-left maps to the source's top edge
        // or above. For example, zoomed in and scrolled so that point maps to source y = 120,
        // sliding is off unless the scale equals the minimum.
        if (isReady() && (this.viewToSourceCoord(0, 0).y <= 0 || this.getScale() == this.getMinScale())) {
            isSlide = true;
        }
        boolean isMovedDown = false;

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:

                // Only downward motion counts. With a slop of 24 px, going down at y = 270 and
                // moving to y = 300 gives 30 and starts the drag; an upward move never does.
                if (isSingleFinger && ev.getY() - downY > touchSlop) {
                    isMovedDown = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isSingleFinger = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_DOWN:
                isSingleFinger = true;
                if (mDragViewLayout != null && isSlide) {
                    mDragViewLayout.onTouchEvent(ev);
                }
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // CANCEL shares this case but is excluded here, so a cancelled gesture is not
                // forwarded. UP is forwarded only when fully zoomed out and sliding was allowed.
                if (mDragViewLayout != null && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    if (this.getScale() <= this.getMinScale()) {
                        if (isSlide) {
                            mDragViewLayout.onTouchEvent(ev);
                        }
                    }
                }
                break;
        }
        if (mDragViewLayout != null) {
            if (isSlide && isMovedDown) {
                // Lets ancestors intercept again, then consumes the event so the image is not
                // panned while it is being dragged.
                getParent().requestDisallowInterceptTouchEvent(false);
                mDragViewLayout.onTouchEvent(ev);
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private float downX;
    private float downY;
}
