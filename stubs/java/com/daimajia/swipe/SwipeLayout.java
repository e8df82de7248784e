// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which the registry does not serve: a FrameLayout whose last child (the surface) is dragged left to reveal the first child (the actions) at the right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only open and close are reported here; the library's SwipeListener also has start-open,
     * start-close, update and hand-release callbacks.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean swipeEnabled = true;
    private boolean opened;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the last child can be dragged, and only leftward to uncover the first child
                // at the right edge; the library also offers other drag edges and show modes.
                return swipeEnabled && child == surface() && range() > 0;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-range(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                slide(xvel < 0 || xvel == 0 && releasedChild.getLeft() < -range() / 2);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE) {
                    setOpened(surface().getLeft() < 0);
                }
            }
        });
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int range() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View actions = getChildAt(0);
            actions.layout(getWidth() - actions.getMeasuredWidth(), actions.getTop(), getWidth(), actions.getBottom());
            if (opened) {
                surface().offsetLeftAndRight(-range());
            }
        }
    }

    private void slide(boolean open) {
        if (getChildCount() > 1 && dragHelper.smoothSlideViewTo(surface(), open ? -range() : 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setOpened(open);
        }
    }

    private void setOpened(boolean open) {
        if (open != opened) {
            opened = open;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open() {
        slide(true);
    }

    public void close() {
        slide(false);
    }
}
