/*
 * Connects WebLoginActivity's fields and click methods to views in its layout by id. The
 * constructor looks up each required view, assigns the TextView fields, and attaches debouncing
 * click listeners that forward to login, toScanCodeActivity or close; tvClose and tv_cancel_login
 * both lead to close. Each clicked view is held in a viewSource field so unbind can detach its
 * listener later.
 */
package org.sydetix.dao.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WebLoginActivity_ViewBinding implements Unbinder {
    private WebLoginActivity target;

    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;

    public WebLoginActivity_ViewBinding(WebLoginActivity target) {
        // The one-argument form uses the activity window's decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public WebLoginActivity_ViewBinding(final WebLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the description string
        // names the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = Utils.castView(view, R.id.tv_login, "field 'btnLogin'", TextView.class);
        viewSource = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick burst of taps
        // reaches login only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restart_scan, "field 'btnScan' and method 'toScanCodeActivity'");
        target.btnScan = Utils.castView(view, R.id.tv_restart_scan, "field 'btnScan'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toScanCodeActivity();
            }
        });
        // tvErrorTip has no click handler, so it is found and cast in one call and no extra view
        // reference is kept.
        target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_login_time_out, "field 'tvErrorTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_login, "field 'cancelLogin' and method 'close'");
        target.cancelLogin = Utils.castView(view, R.id.tv_cancel_login, "field 'cancelLogin'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // tvClose is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tvClose, "method 'close'");
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        WebLoginActivity target = this.target;
        // A second unbind call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and detaching the listeners drops the references from the views back
        // to the activity.
        target.btnLogin = null;
        target.btnScan = null;
        target.tvErrorTip = null;
        target.cancelLogin = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
    }
}
