package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Test helper: the texts a view tree shows, and the view showing a given text (to click it). */
public final class Screen {
    public static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The visible TextView (or button) whose text equals the given one, or null. */
    public static View withText(View v, CharSequence text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contentEquals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static View withText(Dialog dialog, CharSequence text) {
        return withText(dialog.getWindow().getDecorView(), text);
    }

    /** Taps a list's row showing the text as a finger would (RecyclerListView takes taps only by touch): a down and an up on it. */
    public static void tap(Dialog dialog, CharSequence text) {
        shadowOf(Looper.getMainLooper()).idle(); // the sheet's list lays its rows out
        View list = withText(dialog, text);
        while (!(list.getParent() instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        View rv = (View) list.getParent();
        float x = list.getLeft() + list.getWidth() / 2f, y = list.getTop() + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
