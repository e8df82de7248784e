package org.sydetix.dao.dialogs.location.util;

import android.view.animation.Interpolator;

/**
 * The material "standard" easing curve, cubic bezier (0.4, 0, 0.2, 1), shared as one instance.
 */
public class MaterialInterpolator implements Interpolator {
    private static final MaterialInterpolator INSTANCE = new MaterialInterpolator();

    public static MaterialInterpolator getInstance() {
        return INSTANCE;
    }

    @Override
    public float getInterpolation(float input) {
        // Solve x(t) = input by bisection, then return y(t).
        float lo = 0f, hi = 1f, t = input;
        for (int i = 0; i < 20; i++) {
            t = (lo + hi) / 2;
            if (bezier(t, 0.4f, 0.2f) < input) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return bezier(t, 0f, 1f);
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
