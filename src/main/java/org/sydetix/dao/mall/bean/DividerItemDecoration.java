/*
 * Draws a drawable divider after each item of a linear list and reserves matching space for it in
 * getItemOffsets. onDraw and getItemOffsets both ask hasDivider, so the space reserved and the
 * divider drawn always agree per item. Orientation decides whether the divider goes below the
 * item, sized by its intrinsic height, or to its right, sized by its intrinsic width.
 */
package org.sydetix.dao.mall.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a linear list, vertical or horizontal; after the last item only
 * when drawLast is set. Nothing is drawn until setDrawable is called.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mOrientation;
    private boolean mDrawLast;

    public DividerItemDecoration(Context context, int orientation, boolean drawLast) {
        // Compared only with LinearLayoutManager.VERTICAL; any other value is laid out as
        // horizontal.
        mOrientation = orientation;
        mDrawLast = drawLast;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Until setDrawable, nothing is drawn and getItemOffsets reserves no space.
        if (mDivider == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin and spans the parent's width inside its
                // padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // Starts right of the child's right margin and spans the parent's height inside
                // its padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || !hasDivider(view, parent)) {
            // Zero offsets where no divider is drawn, so the last item gets no gap unless drawLast
            // is set.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // E.g. 5 items with drawLast false: positions 0–3 get dividers, position 4 does not. With
        // no adapter, every child gets one.
        return mDrawLast || parent.getAdapter() == null
                || parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1;
    }
}
