/*
 * Wires WebLogoutActivity's close and logOut methods to clicks on tvClose and tv_log_out. No
 * fields are assigned, because the activity declares none for these views. Both views are kept so
 * that unbind can remove their listeners.
 */
package org.sydetix.dao.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WebLogoutActivity_ViewBinding implements Unbinder {
    private WebLogoutActivity target;

    private View viewSource;
    private View viewSource1;

    public WebLogoutActivity_ViewBinding(WebLogoutActivity target) {
        // The lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WebLogoutActivity_ViewBinding(final WebLogoutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvClose, "method 'close'");
        viewSource = view;
        // The debouncing listener lets a quick burst of taps reach close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'logOut'");
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logOut();
            }
        });
    }

    @Override
    public void unbind() {
        WebLogoutActivity target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listeners releases the anonymous listener objects that hold the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
