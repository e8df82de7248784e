// Stand-in for XToast: shows a layout as a toast in the middle of the screen.
package com.hjq.xtoast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Activity activity;
    private View view;
    private int duration;

    public XToast(Activity activity) {
        this.activity = activity;
    }

    public X setDuration(int duration) {
        this.duration = duration;
        return (X) this;
    }

    public X setView(int layoutId) {
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        return (X) this;
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) view.findViewById(viewId)).setText(text);
        return (X) this;
    }

    /** A system toast lasts about 2 s (short) or 3.5 s (long); the nearer one is taken. */
    public void show() {
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration > 2750 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
