// Stand-in for BannerViewPager: pages its items in a ViewPager2 with the neighbours peeking in,
// and turns the page on a timer, wrapping round at the end when looping.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    /** The page style that shrinks the pages beside the current one. */
    private static final int MULTI_PAGE_SCALE = 8;

    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private boolean canLoop;
    private int pageStyle;
    private int interval = 3000;
    private int revealWidth;
    private int pageMargin;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (canLoop && count > 1) {
                // At the last page this wraps to 0 with a jump and no animation; the library loops
                // by giving the pager a large item count, so its pages keep moving forward.
                int next = (pager.getCurrentItem() + 1) % count;
                pager.setCurrentItem(next, next != 0);
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** No indicator is drawn, so there is nothing to show or hide. */
    public void setIndicatorVisibility(int visibility) {
    }

    public void setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    public void create(List<T> data) {
        adapter.mList = new ArrayList<>(data);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0);
        list.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == MULTI_PAGE_SCALE) {
            transformer.addTransformer((View page, float position) ->
                    page.setScaleY(1f - 0.15f * Math.min(1f, Math.abs(position))));
        }
        pager.setPageTransformer(transformer);
        pager.setAdapter(adapter);
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    public void startLoop() {
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
