/*
 * Connects the five tappable items of a WebViewSelectDialog to its click methods, in ButterKnife's
 * generated-binding form. The constructor finds each view by id, keeps it in a field and installs
 * a debouncing listener that calls the matching dialog method. unbind removes those listeners and
 * drops the views and the target. The views must exist when the binding is built, and unbind works
 * only once.
 */
package org.sydetix.dao.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class WebViewSelectDialog_ViewBinding implements Unbinder {
    private WebViewSelectDialog target;

    /**
     * Kept only so that unbind can detach the listeners it installed.
     */
    private View viewCancel, viewShare, viewCopyLink, viewOpenBrowser, viewCollect;
    /**
     * With no source, lookup runs under the dialog window's decor view, so the dialog's content
     * view must be set first.
     */
    public WebViewSelectDialog_ViewBinding(WebViewSelectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewSelectDialog_ViewBinding(WebViewSelectDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string is what that error
        // names.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        viewCancel = view;
        // DebouncingOnClickListener drops any click that arrives before its re-enable task has run
        // on the main thread, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This uses the constructor parameter captured by the listener, not the field.
                // Nulling the field in unbind therefore does not stop it; only detaching the
                // listener does.
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_share, "method 'shareToSydetix'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToSydetix();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_copy_link, "method 'copyLink'");
        viewCopyLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_open_browser, "method 'openInBrowser'");
        viewOpenBrowser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openInBrowser();
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_collect, "method 'openCollect'");
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCollect();
            }
        });
    }

    @Override
    public void unbind() {
        // A repeated call throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener holds the dialog through the captured parameter, so clearing it frees the
        // dialog from that view.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewCopyLink.setOnClickListener(null);
        viewCopyLink = null;
        viewOpenBrowser.setOnClickListener(null);
        viewOpenBrowser = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
    }
}
