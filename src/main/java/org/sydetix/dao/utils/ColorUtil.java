/*
 * Resolves colours from the current theme and linearly blends two ARGB colours channel by channel.
 */
package org.sydetix.dao.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme attribute colours and colour blending.
 */
public class ColorUtil {

    public static int getAttrColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a reference to a colour resource is followed to the colour
        // itself; the boolean result is not checked.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * Blends ARGB colours: fraction 0 gives startValue, 1 gives endValue.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // Each channel is shifted down and masked to 0..255 before blending, so the sign bit of
        // alpha does not leak into it.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        // Example: fraction 0.5, from 0xFF000000 to 0xFFFFFFFF. Alpha stays 255, and each of R, G
        // and B becomes 0 + (int)(0.5 * 255) = 127, giving 0xFF7F7F7F.
        return ((startA + (int) (fraction * (((endValue >> 24) & 0xff) - startA))) << 24)
                | ((startR + (int) (fraction * (((endValue >> 16) & 0xff) - startR))) << 16)
                | ((startG + (int) (fraction * (((endValue >> 8) & 0xff) - startG))) << 8)
                | (startB + (int) (fraction * ((endValue & 0xff) - startB)));
    }
}
