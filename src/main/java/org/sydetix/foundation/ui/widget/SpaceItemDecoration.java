/*
 * Adds fixed pixel space around each RecyclerView item. The four insets are set at construction,
 * and every item gets the same ones whatever its position.
 */
package org.sydetix.foundation.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each RecyclerView item, in pixels.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int space) {
        this(space, space, space, space);
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets add up between neighbours: with space 8, two stacked items sit 16 px apart
        // (bottom 8 plus top 8).
        outRect.set(left, top, right, bottom);
    }
}
