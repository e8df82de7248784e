// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which the registry does not serve: a SwipeListener with empty callbacks.
package com.daimajia.swipe;

public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
