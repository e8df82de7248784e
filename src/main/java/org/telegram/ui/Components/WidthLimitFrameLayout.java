/*
 * Caps the measured width at maxWidth and watches for long presses. Every dispatched touch is fed
 * to a GestureDetector before normal dispatch, but only while a long-press listener is set, so
 * children still get every event. onMeasure substitutes an AT_MOST spec of maxWidth when the
 * parent offers more room or no limit.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout no wider than setMaxWidth allows (0 means no limit), which reports long presses with
 * the touch point in its own coordinates.
 */
public class WidthLimitFrameLayout extends FrameLayout {

    public interface OnLongPressListener {
        void onLongPress(View v, float x, float y);
    }

    private int maxWidth;
    private OnLongPressListener onLongPressListener;
    private GestureDetector gestureDetector;

    public WidthLimitFrameLayout(Context context) {
        this(context, null);
    }

    public WidthLimitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    // x and y come from the event as this layout received it, so they are in its
                    // own coordinates.
                    onLongPressListener.onLongPress(WidthLimitFrameLayout.this, e.getX(), e.getY());
                }
            }
        });
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // Remeasures so that the new limit takes effect.
        requestLayout();
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        onLongPressListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onLongPressListener != null) {
            // Done in dispatchTouchEvent rather than onTouchEvent, so long presses are seen even
            // when a child consumes the touch.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With maxWidth 600, an EXACTLY 1000 spec becomes AT_MOST 600, an AT_MOST 400 spec stays
        // as it is, and UNSPECIFIED becomes AT_MOST 600. An exact width above the limit therefore
        // becomes a ceiling, not a fixed size.
        if (maxWidth > 0 && (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width > maxWidth)) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
