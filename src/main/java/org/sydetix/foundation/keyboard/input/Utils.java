/*
 * Static helpers for the input panel, built around one application context. init must store that
 * context before any other method here runs, since every size and preference method reads it.
 * Keyboard height and recent emoji persist in the "keyboard" shared preferences file. The status
 * and navigation bar heights come from the platform's own dimension resources, and the selector
 * drawable tints two copies of one icon.
 */
package org.sydetix.foundation.keyboard.input;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

/**
 * Application context, sizes and the stored keyboard height and recent emoji for the input panel.
 */
public class Utils {
    private static final String PREFS = "keyboard";
    private static Context context;

    public static void init(Context ctx) {
        // Keeping only the application context means no activity is held by this static field.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 194 dp at density 2.75 is
        // 533.5, which gives 534.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The last measured soft keyboard height; the 194 dp panel height until one was measured.
     */
    public static int getKeyboardHeight() {
        return prefs().getInt("keyboardHeight", dip2px(194));
    }

    public static void setKeyboardHeight(int height) {
        // apply writes to disk in the background; getKeyboardHeight sees the new value at once.
        prefs().edit().putInt("keyboardHeight", height).apply();
    }

    public static String getEmojiRecent() {
        // Returns "" when no recent emoji have been saved.
        return prefs().getString("emojiRecent", "");
    }

    public static void setEmojiRecent(String recent) {
        prefs().edit().putString("emojiRecent", recent).apply();
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    private static int getSystemDimen(String name) {
        // Looks up the framework's own dimen by name; when it is not defined the id is 0 and the
        // height returned is 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The icon tinted with color, and with selectedColor while selected.
     */
    public static Drawable createEmojiIconSelectorDrawable(Context context, int resource, int color, int selectedColor) {
        // mutate gives each copy its own state, so the two colour filters do not overwrite each
        // other or other users of the same resource.
        Drawable normal = ContextCompat.getDrawable(context, resource).mutate();
        normal.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Drawable selected = ContextCompat.getDrawable(context, resource).mutate();
        selected.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        // States are matched in the order added, so the selected entry must come first; the empty
        // state set matches any state.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
