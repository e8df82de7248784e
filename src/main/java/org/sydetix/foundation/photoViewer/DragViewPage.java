/*
 * A ViewPager whose paging depends on an attached DragViewLayout. Touch moves reach the pager only
 * while that layout reports open and not scrolling. Every page scroll also tells the layout
 * whether the pager sits between two pages.
 */
package org.sydetix.foundation.photoViewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class DragViewPage extends ViewPager {
    /**
     * Both overrides call this directly, so setDragViewLayout must run before any touch or page
     * scroll arrives.
     */
    public DragViewLayout mDragViewLayout;

    public DragViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragViewPage(Context context) {
        super(context);
    }

    public void setDragViewLayout(DragViewLayout dragViewLayout) {
        mDragViewLayout = dragViewLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This handler declines every ACTION_DOWN; later events are handled only while the drag
        // layout is open and idle, and are declined otherwise.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            default:
                if (mDragViewLayout.isOpen() && !mDragViewLayout.isScrolling()) {
                    return super.onTouchEvent(ev);
                } else {
                    return false;
                }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // positionOffset is 0 only when a page is fully settled, so setStop gets true for any
        // in-between position, e.g. 0.4 while swiping halfway toward the next page.
        mDragViewLayout.setStop(positionOffset != 0);
    }
}
