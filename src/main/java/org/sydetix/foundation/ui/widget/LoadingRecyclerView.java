/*
 * RecyclerView that asks for more data as the list nears either end. On each idle scroll state
 * with a LinearLayoutManager, a scroll listener compares the first and last visible positions
 * against each listener's advance count and calls beganLoading. Each listener's isLoading flag
 * blocks repeat calls until the owner calls loadingFinish, and hasMore(false) stops that end until
 * hasMore(true).
 */
package org.sydetix.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadingRecyclerView extends RecyclerView {
    private LayoutManager mLayoutManager;
    private LoadingListener mTailLoadingListener, mHeaderLoadingListener;

    public LoadingRecyclerView(Context context) {
        this(context, null);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new LoadingScrollListener());
    }

    private class LoadingScrollListener extends OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The manager is looked up lazily because it may be set after construction; the first
            // non-null one is cached and reused.
            getManager();
            // Each end is checked only when its own listener is set.
            if (mLayoutManager != null) {
                int scrollState = recyclerView.getScrollState();
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager instanceof LinearLayoutManager) {
                    if (mHeaderLoadingListener != null) {
                        int firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                        // Example: with an advance of 3, first visible position 2 triggers header
                        // loading, but position 4 does not.
                        if (!mHeaderLoadingListener.isLoading && mHeaderLoadingListener.hasMore && firstVisibleItem <= mHeaderLoadingListener.getLoadingAdvanceItem()) {
                            // Set before beganLoading so that later idle states do not call it
                            // again until loadingFinish.
                            mHeaderLoadingListener.isLoading = true;
                            mHeaderLoadingListener.beganLoading();
                        }
                    }
                    //末尾
                    if (mTailLoadingListener != null) {
                        int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                        // Example: 20 items with an advance of 3, so a last visible position of 17
                        // or more triggers tail loading.
                        if (!mTailLoadingListener.isLoading && mTailLoadingListener.hasMore && lastVisibleItem >= getAdapter().getItemCount() - mTailLoadingListener.getLoadingAdvanceItem()) {
                            mTailLoadingListener.isLoading = true;
                            mTailLoadingListener.beganLoading();
                        }
                    }
                }
            }
        }
    }

    private void getManager() {
        if (mLayoutManager == null) {
            mLayoutManager = getLayoutManager();
        }
    }

    public void setTailOnLoadingListener(LoadingListener loadingListener) {
        mTailLoadingListener = loadingListener;
    }

    public void setHeaderOnLoadingListener(LoadingListener loadingListener) {
        mHeaderLoadingListener = loadingListener;
    }

    /**
     * Per-end loading state that the scroll listener reads and writes; the owner must call
     * loadingFinish when a load ends, or that end never triggers again.
     */
    public static abstract class LoadingListener {
        boolean isLoading = false;
        boolean hasMore = true;
        /**
         * Number of items from an end at which loading starts; 3 unless setNumStartLoad changes
         * it.
         */
        int numStartLoad = 3;

        public void setNumStartLoad(int n) {
            numStartLoad = n;
        }

        public int getLoadingAdvanceItem() {
            return numStartLoad;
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
