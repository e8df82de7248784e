/*
 * Adds spacing between the cells of a grid list by giving each item a right and bottom offset.
 * Offsets are set only when the grid scrolls vertically. onDraw picks a draw routine by
 * orientation.
 */
package org.sydetix.dao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing values are item offsets, so they are read as pixels. Offsets are recomputed for
 * every item on each layout pass.
 */
public class GridViewDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private int horizenSpace;
    private int verticalSpace;


    /**
     * With this constructor both spaces stay 0, so getItemOffsets adds no offsets at all.
     */
    public GridViewDecoration(Context context) {
        this.context = context;
    }

    public GridViewDecoration(Context context, int horizenSpace, int verticalSpace) {
        this.context = context;
        this.horizenSpace = horizenSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        if (orientation == GridLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast assumes the RecyclerView uses a GridLayoutManager. Any other manager fails
        // here, and in onDraw.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();
        int spanCount = layoutManager.getSpanCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        //当前条目占用的格数
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(itemPosition);
        //当前条目的列标(例如占用2格的条目，返回的列可能是从0、2开始)
        int column = layoutManager.getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
        if (orientation == GridLayoutManager.VERTICAL) {
            // The right gap is skipped only for an item whose last cell ends on the final column.
            // For example, with 3 spans, an item at column 1 with span 1 gives (1+1)%3=2, so it
            // gets the gap. One at column 2 gives 3%3=0, so it gets none.
            if ((column + spanSize) % spanCount != 0) {
                outRect.right = horizenSpace;
            }
            // Every item gets the bottom gap, including those in the last row.
            outRect.bottom = verticalSpace;
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {

    }

    private void drawHorizontal(Canvas canvas, RecyclerView recyclerView) {

    }
}
