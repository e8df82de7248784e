/*
 * Hides or shows one view by setting it to GONE or VISIBLE, optionally with an alpha fade that
 * uses MaterialInterpolator. The shorter overloads forward with animated and slow both true, so a
 * plain goneView(view) or showView(view) fades over 300 ms.
 */
package org.sydetix.dao.dialogs.location.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewUtils {
    public static void goneView(View view) {
        goneView(view, true);
    }

    public static void goneView(View view, boolean animated) {
        goneView(view, animated, true);
    }

    /**
     * A null view is ignored. When animated, nothing happens if the view is already GONE, so
     * repeated calls don't restart the fade; slow picks 300 ms, otherwise 150 ms.
     */
    public static void goneView(View view, boolean animated, boolean slow) {
        if (view == null) {
            return;
        }
        if (animated) {
            if (view.getVisibility() != View.GONE) {
                AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(slow ? 300 : 150);
                anim.setInterpolator(MaterialInterpolator.getInstance());
                // Clearing first drops any fade still running from an earlier show or hide before
                // the new one starts.
                view.clearAnimation();
                view.startAnimation(anim);
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        showView(view, true);
    }

    public static void showView(View view, boolean animated) {
        showView(view, animated, true);
    }

    /**
     * Mirror of goneView: the fade runs from 0 to 1, and only when the view isn't already VISIBLE.
     */
    public static void showView(View view, boolean animated, boolean slow) {
        if (view == null) {
            return;
        }
        if (animated) {
            if (view.getVisibility() != View.VISIBLE) {
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(slow ? 300 : 150);
                anim.setInterpolator(MaterialInterpolator.getInstance());
                view.clearAnimation();
                view.startAnimation(anim);
                view.setVisibility(View.VISIBLE);
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
