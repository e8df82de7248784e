package org.sydetix.foundation.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager for a RecyclerView nested in a scrolling parent: it measures all rows and
 * leaves scrolling to the parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * The spacing arguments are taken by the item decoration the caller adds; the grid itself is
     * vertical.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int left, int top, int right, int bottom) {
        super(context, spanCount, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
