/*
 * Gives every item of a RecyclerView except the last a bottom gap as tall as the drawable's
 * intrinsic height, and paints the drawable into that gap. getItemOffsets and onDraw both ask
 * isLast, so the gap and the painted line always agree.
 */
package org.sydetix.dao.setting.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under every item of a vertical list except the last.
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public LineDecoration(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right honour the list's padding, so the line spans only the content width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Starts below the child's bottom margin, which is where the gap reserved by
            // getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mDivider.getIntrinsicHeight());
    }

    private boolean isLast(View view, RecyclerView parent) {
        // Without an adapter nothing counts as last, so every child gets a line; with an empty
        // adapter a view at NO_POSITION (-1) equals 0 - 1 and is treated as last.
        return parent.getAdapter() != null && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }
}
