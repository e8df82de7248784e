package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helper: what a user cannot see or touch on a shown screen (run with native graphics on a small phone), and taps by touch. */
public final class Layout {

    /** The shown controls and texts of the tree that are 0 px, off the window, without a word or image, or under another view. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        check(root.getRootView(), root, false, out);
        return out;
    }

    private static void check(View window, View v, boolean scrolled, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean used = v.getId() != View.NO_ID && v.getId() != 0 && (v.isClickable() || v instanceof TextView
                && ((TextView) v).getText().length() > 0 || v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        if (used) {
            String name = name(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!scrolled && (at[0] + v.getWidth() <= 0 || at[1] + v.getHeight() <= 0
                    || at[0] >= window.getWidth() || at[1] >= window.getHeight())) {
                out.add(name + " is off the window at " + at[0] + "," + at[1]);
            } else if (v instanceof Button && ((Button) v).getText().length() == 0 && v.getBackground() == null) {
                out.add(name + " has no word or shape");
            } else if (v.isClickable() && !scrolled && !reaches(window, v, at)) {
                out.add(name + " is covered by " + name(hit(window, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f)));
            }
        }
        if (v instanceof ViewGroup) {
            boolean scrolls = scrolled || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                    || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (!(v instanceof ViewPager) || child.getLeft() == v.getScrollX()) { // a pager's other pages are off to the side
                    check(window, child, scrolls, out);
                }
            }
        }
    }

    /** Whether a finger on the view's middle lands on it (or on a view inside it, or on a parent that takes its taps). */
    private static boolean reaches(View window, View v, int[] at) {
        View hit = hit(window, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) {
                return true;
            }
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == hit) {
                return true;
            }
        }
        return false;
    }

    /** The deepest shown view under the point, drawn last, that takes touches (or the deepest at all). */
    private static View hit(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                Rect r = new Rect();
                int[] at = new int[2];
                c.getLocationInWindow(at);
                r.set(at[0], at[1], at[0] + c.getWidth(), at[1] + c.getHeight());
                if (c.getVisibility() == View.VISIBLE && r.contains((int) x, (int) y)) {
                    View h = hit(c, x, y);
                    if (h.isClickable() || c.isClickable() || h != c) {
                        return h.isClickable() || !c.isClickable() ? h : c;
                    }
                }
            }
        }
        return v;
    }

    private static String name(View v) {
        String id;
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = ""; // no id, or one made at run time
        }
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id)
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "");
    }

    /** A finger's tap on the view's middle, sent through its window as a user's would be. */
    public static void tap(View v) {
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a pager's scroll to the tapped tab ends
    }

    /** Saves a picture of the window as name.png in the folder the environment variable SCREENS names, when it is set. */
    public static void picture(View v, String name) throws Exception {
        String dir = System.getenv("SCREENS");
        if (dir == null) {
            return;
        }
        View window = v.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
