/*
 * Hands every easing request to one FastOutSlowInInterpolator, so callers can share the instance
 * from getInstance() instead of building their own.
 */
package org.sydetix.dao.dialogs.location.util;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Shared Material "fast out, slow in" easing.
 */
public class MaterialInterpolator implements Interpolator {
    /**
     * One shared instance; it keeps no per-call state, so sharing it is fine.
     */
    private static final MaterialInterpolator INSTANCE = new MaterialInterpolator();
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    public static MaterialInterpolator getInstance() {
        return INSTANCE;
    }

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
