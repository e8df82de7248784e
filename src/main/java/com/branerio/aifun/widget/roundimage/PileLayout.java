/*
 * ViewGroup that places its children left to right along the top padding; each child after the
 * first moves right by two thirds of the previous child's width, covering that child's last third.
 * Measuring and layout use the same step: three 90 px children measure 90 + 60 + 60 = 210 wide and
 * sit at 0, 60 and 120, ending at 210. When the first and last children differ in width, the
 * measured width and the laid-out end differ by a third of that difference.
 */
package com.branerio.aifun.widget.roundimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (member avatars) in one row, each overlapping the previous by a third of its width.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the parent's specs less padding, using the child's
            // own layout params.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps the summed size unless the parent's spec sets an exact size or a
        // smaller limit.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is aligned to the top padding; shorter children are not centered
            // vertically.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth() * 2 / 3;
        }
    }
}
