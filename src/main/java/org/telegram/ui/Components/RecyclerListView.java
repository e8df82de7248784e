/*
 * Adds item-tap reporting to RecyclerView by feeding each intercepted touch to a GestureDetector,
 * without ever claiming the gesture, so scrolling and child views behave as usual. instantClick
 * picks the callback: tap-up when it is set, the confirmed single tap after the double-tap timeout
 * when it is not. Both callbacks resolve the view under the touch to an adapter position and call
 * the listener.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports item taps to an OnItemClickListener. With instant click the tap is
 * reported as the finger lifts, without waiting to rule out a double tap.
 */
public class RecyclerListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private boolean instantClick;
    private GestureDetector gestureDetector;

    public RecyclerListView(Context context) {
        this(context, null);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Each callback returns false when the other mode is active, so each tap is
                // reported only once.
                return instantClick && performItemClick(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return !instantClick && performItemClick(e);
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // With no listener the detector is not fed at all, so a listener set mid-gesture
                // starts detecting from a later touch.
                if (onItemClickListener != null) {
                    gestureDetector.onTouchEvent(e);
                }
                // Always false: the list only observes touches and never takes the gesture from
                // its normal handling.
                return false;
            }
        });
    }

    private boolean performItemClick(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        // The listener is checked again because it can be cleared between touch-down and the
        // confirmed tap.
        if (child == null || onItemClickListener == null) {
            return false;
        }
        int position = getChildAdapterPosition(child);
        // Taps on a child with no adapter position, such as one being removed, are dropped.
        if (position == NO_POSITION) {
            return false;
        }
        // Plays the standard click sound here, because the tap goes to the listener and not
        // through a click on the child.
        child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(child, position);
        return true;
    }

    public void setInstantClick(boolean instantClick) {
        this.instantClick = instantClick;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
