package org.sydetix.foundation.ui.swipeback;

/**
 * Contract for activities hosting a SwipeBackLayout with swipe-to-finish.
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contents and finish the activity
     */
    void scrollToFinishActivity();

}
