/*
 * Provides static factories that build FrameLayout and LinearLayout params for views made in code.
 * Every width and height goes through size, which converts dp to pixels but keeps the negative
 * MATCH_PARENT and WRAP_CONTENT constants as they are. Margins are always converted as dp.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

/**
 * Layout params for views built in code. Sizes and margins are in dp; MATCH_PARENT and
 * WRAP_CONTENT pass through.
 */
public class LayoutHelper {

    /**
     * These match the framework's MATCH_PARENT (-1) and WRAP_CONTENT (-2), which is why they can
     * be passed straight to the params constructors.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private static int size(float size) {
        // Any negative value is cast unchanged, so -1 and -2 survive as the framework constants.
        // Zero and positive values are dp, so 44 at density 2 becomes 88 px.
        return size < 0 ? (int) size : AndroidUtilities.dp(size);
    }

    /**
     * The height is a float so fractional dp sizes are allowed; -1f casts back to -1.
     */
    public static FrameLayout.LayoutParams createFrame(int width, float height) {
        return new FrameLayout.LayoutParams(size(width), size(height));
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity) {
        return new FrameLayout.LayoutParams(size(width), size(height), gravity);
    }

    public static FrameLayout.LayoutParams createFrame(int width, float height, int gravity,
                                                       float left, float top, float right, float bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(width), size(height), gravity);
        // Margins are left, top, right, bottom rather than start and end, so they do not flip for
        // right-to-left layouts.
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height) {
        return new LinearLayout.LayoutParams(size(width), size(height));
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight) {
        return new LinearLayout.LayoutParams(size(width), size(height), weight);
    }

    /**
     * Calls with float margins, such as 0f, 2f, 0f, 0f, resolve here and get no weight.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height,
                                                         float left, float top, float right, float bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height));
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }

    /**
     * Int margins together with a weight, for example weight 1 with a 10 dp left margin for a text
     * column beside an avatar.
     */
    public static LinearLayout.LayoutParams createLinear(int width, int height, float weight,
                                                         int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size(width), size(height), weight);
        params.setMargins(AndroidUtilities.dp(left), AndroidUtilities.dp(top), AndroidUtilities.dp(right), AndroidUtilities.dp(bottom));
        return params;
    }
}
