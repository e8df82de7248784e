/*
 * A seek bar that feeds each touch event to a GestureDetector before the normal seek handling. A
 * long press therefore calls the registered listener with the bar as the view, while dragging
 * still moves the thumb.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that also reports a long press, so a voice bubble's menu opens from its bar too.
 */
public class TouchSeekBar extends AppCompatSeekBar {
    private OnLongPressListener mLongPressListener;
    private final GestureDetector mGestureDetector;

    public TouchSeekBar(Context context) {
        this(context, null);
    }

    public TouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // The listener is optional; if none is set, a long press only leaves the normal
                // seek handling.
                if (mLongPressListener != null) {
                    mLongPressListener.onLongPress(TouchSeekBar.this);
                }
            }
        });
    }

    public void setLongPressListener(OnLongPressListener listener) {
        mLongPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value is ignored and the superclass result is returned, so seeking
        // and event consumption behave exactly as in the plain seek bar.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface OnLongPressListener {
        void onLongPress(View v);
    }
}
