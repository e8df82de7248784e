// Stand-in for SuperSLiM's LayoutManager: a vertical list of sections, each a header row
// followed by its items one per row (LinearSLM) or in rows of columns (GridSLM).
package com.tonicartos.superslim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * scrollToPosition and smoothScrollToPosition are not overridden, so RecyclerView's defaults apply
 * and neither moves the list, unlike SuperSLiM, which scrolls to the given position.
 */
public class LayoutManager extends RecyclerView.LayoutManager {

    /** Position of the first item of the top row, and that row's top relative to the top padding. */
    private int firstPosition;
    private int offset;
    private int bottom;
    private boolean reachedEnd;

    public LayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        firstPosition = 0;
        offset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (firstPosition >= state.getItemCount()) {
            firstPosition = 0;
            offset = 0;
        }
        layout(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        offset -= dy;
        return dy - layout(recycler, state);
    }

    public int findFirstVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(0));
    }

    public int findLastVisibleItemPosition() {
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getPosition(getChildAt(getChildCount() - 1));
    }

    /** Lays the rows out again; returns how far the content was pushed down to keep it inside the edges. */
    private int layout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pushed = rowsAbove(recycler);
        fill(recycler, state);
        int limit = getHeight() - getPaddingBottom();
        if (reachedEnd && bottom < limit && (firstPosition > 0 || offset < 0)) {
            offset += limit - bottom;
            pushed += limit - bottom;
            detachAndScrapAttachedViews(recycler);
            pushed += rowsAbove(recycler);
            fill(recycler, state);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
        return pushed;
    }

    /** Steps back over the rows that fit above the top row; returns minus the overshoot above the first item. */
    private int rowsAbove(RecyclerView.Recycler recycler) {
        while (offset > 0 && firstPosition > 0) {
            int last = firstPosition - 1;
            View view = recycler.getViewForPosition(last);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int columns = columns(last, lp);
            int start = columns == 1 ? last : lp.firstPosition + 1 + (last - lp.firstPosition - 1) / columns * columns;
            int height = 0;
            for (int p = start; p <= last; p++) {
                View child = p == last ? view : recycler.getViewForPosition(p);
                addView(child);
                measure(child, columns);
                height = Math.max(height, getDecoratedMeasuredHeight(child));
                detachAndScrapView(child, recycler);
            }
            firstPosition = start;
            offset -= height;
        }
        if (firstPosition == 0 && offset > 0) {
            int over = offset;
            offset = 0;
            return -over;
        }
        return 0;
    }

    /**
     * Each header is laid out here as an ordinary full-width row that scrolls away with its
     * section, whereas SuperSLiM can keep a header stuck at the top while its section shows.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int limit = getHeight() - getPaddingBottom();
        int top = getPaddingTop() + offset;
        int position = firstPosition;
        View pending = null;
        while (position < count && top < limit) {
            List<View> row = new ArrayList<>();
            View first = pending != null ? pending : recycler.getViewForPosition(position);
            pending = null;
            row.add(first);
            LayoutParams lp = (LayoutParams) first.getLayoutParams();
            int columns = columns(position, lp);
            int next = position + 1;
            while (row.size() < columns && next < count) {
                View view = recycler.getViewForPosition(next);
                LayoutParams vlp = (LayoutParams) view.getLayoutParams();
                if (vlp.firstPosition != lp.firstPosition || next == vlp.firstPosition) {
                    pending = view;
                    break;
                }
                row.add(view);
                next++;
            }
            int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
            int height = 0;
            for (View child : row) {
                addView(child);
                measure(child, columns);
                height = Math.max(height, getDecoratedMeasuredHeight(child));
            }
            int left = getPaddingLeft();
            for (View child : row) {
                if (top + height <= getPaddingTop()) {
                    removeAndRecycleView(child, recycler);
                } else {
                    layoutDecoratedWithMargins(child, left, top, left + getDecoratedMeasuredWidth(child),
                            top + getDecoratedMeasuredHeight(child));
                }
                left += columnWidth;
            }
            if (top + height <= getPaddingTop()) {
                firstPosition = next;
                offset += height;
            }
            top += height;
            position = next;
        }
        if (pending != null) {
            recycler.recycleView(pending);
        }
        bottom = top;
        reachedEnd = position >= count;
    }

    private void measure(View child, int columns) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        measureChildWithMargins(child, width - width / columns, 0);
    }

    private static int columns(int position, LayoutParams lp) {
        if (position == lp.firstPosition || lp.slm != GridSLM.ID || !(lp instanceof GridSLM.LayoutParams)) {
            return 1;
        }
        return Math.max(1, ((GridSLM.LayoutParams) lp).numColumns);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        int slm = LinearSLM.ID;
        int firstPosition;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }

        public void setSlm(int slm) {
            this.slm = slm;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
