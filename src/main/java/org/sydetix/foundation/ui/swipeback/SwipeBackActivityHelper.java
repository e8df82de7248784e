/*
 * Clears the window and decor backgrounds so another activity can show through. The window is
 * converted to translucent only when an edge drag begins.
 */
package org.sydetix.foundation.ui.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Puts an activity's content into a SwipeBackLayout; call onActivityCreate and onPostCreate from
 * the activity's callbacks of the same names.
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackground(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
        // Conversion waits until the edge is touched, so the activity stays opaque until then.
        mSwipeBackLayout.setEdgeTouchListener(() -> Utils.convertActivityToTranslucent(mActivity));
    }

    public void onPostCreate() {
        // attachToActivity moves the decor's current child, so this must run after the content
        // view has been set.
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
