/*
 * ViewPager that asks for more pages as paging nears either end, with the same listener contract
 * as LoadingRecyclerView but a fixed advance of 3. The checks run in onPageScrolled, so they
 * happen during drags as well as on settle.
 */
package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoadingViewPager extends NoScrollViewPager {
    private LoadingListener mTailLoadingListener, mHeaderLoadingListener;

    public LoadingViewPager(Context context) {
        this(context, null);
    }

    public LoadingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new LoadingChangeListener());
    }

    private class LoadingChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The header end is checked only when positionOffset is 0, that is, when the pager
            // sits exactly on a page.
            if (mHeaderLoadingListener != null && positionOffset == 0) {
                int firstVisibleItem = position;
                if (!mHeaderLoadingListener.isLoading && mHeaderLoadingListener.hasMore && firstVisibleItem <= mHeaderLoadingListener.getLoadingAdvanceItem()) {
                    mHeaderLoadingListener.isLoading = true;
                    mHeaderLoadingListener.beganLoading();
                }
            }
            // The tail end is checked on every scroll callback, using the first page currently
            // shown. Example: 10 pages, position 7 >= 10 - 3 triggers loading.
            if (mTailLoadingListener != null) {
                int lastVisibleItem = position;
                if (!mTailLoadingListener.isLoading && mTailLoadingListener.hasMore && lastVisibleItem >= getAdapter().getCount() - mTailLoadingListener.getLoadingAdvanceItem()) {
                    mTailLoadingListener.isLoading = true;
                    mTailLoadingListener.beganLoading();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    public void setTailOnLoadingListener(LoadingListener loadingListener) {
        mTailLoadingListener = loadingListener;
    }

    public void setHeaderOnLoadingListener(LoadingListener loadingListener) {
        mHeaderLoadingListener = loadingListener;
    }

    public static abstract class LoadingListener {
        /**
         * isLoading blocks repeat calls from the many onPageScrolled callbacks until
         * loadingFinish.
         */
        boolean isLoading = false;
        boolean hasMore = true;

        /**
         * Fixed advance of 3 pages; a subclass can override this method to change it.
         */
        public int getLoadingAdvanceItem() {
            return 3;
        }

        public void hasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public final void loadingFinish() {
            isLoading = false;
        }

        public abstract void beganLoading();
    }
}
