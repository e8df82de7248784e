/*
 * Moves, shrinks and fades around the current drag view as a downward touch gesture runs, and
 * reports to an OnDragListener. DragViewActivity sets the drag view for each page. A DragViewCall
 * view gets a back-reference and forwards its own touches here. A drag starts on the first
 * downward move, updates the view on each move, and on release either closes or animates back.
 * After a close, open stays false and every later touch goes to FrameLayout.
 */
package org.sydetix.foundation.photoViewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Black backdrop of the image browser. Dragging the current image down moves and shrinks it and
 * fades the backdrop; releasing far enough closes the browser, otherwise the image springs back.
 */
public class DragViewLayout extends FrameLayout {
    /**
     * DRAGGING is sent once when a drag starts; NORMAL is sent when it ends, whether it closed or
     * sprang back.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DRAGGING = 1;

    public interface OnDragListener {
        void onDragStatus(int status);

        void onClose();
    }

    private View dragView;
    private OnDragListener onDragListener;
    /**
     * Set false by a closing release and never set back to true.
     */
    private boolean open = true;
    private boolean scrolling;
    private boolean stop;
    private float downX;
    private float downY;

    public DragViewLayout(Context context) {
        this(context, null);
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDragView(View dragView) {
        this.dragView = dragView;
        // Lets the view forward its touch events back into this layout.
        if (dragView instanceof DragViewCall) {
            ((DragViewCall) dragView).setDragViewLayout(this);
        }
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * While stopped (a page between two positions) drags are ignored.
     */
    public void setStop(boolean stop) {
        this.stop = stop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag view, while stopped or after a close, FrameLayout handles the event as
        // usual.
        if (dragView == null || stop || !open) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the offsets steady while the drag view itself is
                // being translated.
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getRawY() - downY;
                // Before a drag starts, upward or zero movement is ignored. Once dragging, the
                // view may follow the finger above its start, with the fraction held at 0.
                if (!scrolling && dy <= 0) {
                    break;
                }
                if (!scrolling) {
                    scrolling = true;
                    notifyStatus(STATUS_DRAGGING);
                }
                // Fraction is downward distance over layout height, clamped to 0..1. Example:
                // height 1200, dy 300 gives 0.25, scale 0.875 and backdrop alpha 191.
                float fraction = Math.min(1f, Math.max(0f, dy) / Math.max(1, getHeight()));
                float scale = 1f - fraction * 0.5f;
                dragView.setTranslationX(ev.getRawX() - downX);
                dragView.setTranslationY(dy);
                dragView.setScaleX(scale);
                dragView.setScaleY(scale);
                getBackground().setAlpha((int) (255 * (1f - fraction)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrolling) {
                    break;
                }
                scrolling = false;
                // Closes when the release point is more than a sixth of the height below the
                // start; at height 1200 that is over 200 px.
                if (ev.getRawY() - downY > getHeight() / 6f) {
                    open = false;
                    // The view is told before the listener, which finishes the activity.
                    if (dragView instanceof DragViewCall) {
                        ((DragViewCall) dragView).onStartClose();
                    }
                    if (onDragListener != null) {
                        onDragListener.onClose();
                    }
                } else {
                    // The view animates back over 200 ms, but the backdrop returns to full black
                    // at once.
                    dragView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    getBackground().setAlpha(255);
                }
                notifyStatus(STATUS_NORMAL);
                return true;
        }
        // Claiming every event keeps the rest of the gesture coming to this layout after
        // ACTION_DOWN.
        return true;
    }

    private void notifyStatus(int status) {
        if (onDragListener != null) {
            onDragListener.onDragStatus(status);
        }
    }
}
