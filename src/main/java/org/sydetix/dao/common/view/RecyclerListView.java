/*
 * A RecyclerView that calls an optional listener after each layout size change, once the
 * superclass has handled that change itself.
 */
package org.sydetix.dao.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports each change of its size to a listener.
 */
public class RecyclerListView extends RecyclerView {
    private OnSizeChangeListener mSizeChangeListener;

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangeListener(OnSizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set nothing happens, and the new and old sizes are not passed to the
        // listener.
        if (mSizeChangeListener != null) mSizeChangeListener.onSizeChange();
    }

    public interface OnSizeChangeListener {
        void onSizeChange();
    }
}
