/*
 * Wires three rows of ActionMenuWindow (group chat, add friend, scan) to the window's single
 * onClick through ButterKnife debouncing listeners. The constructor looks up the views and keeps
 * them in fields. Calling unbind once clears the listeners and drops every reference, and a second
 * call fails.
 */
package org.sydetix.dao.common.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ActionMenuWindow_ViewBinding implements Unbinder {
    private ActionMenuWindow target;

    private View layoutGroupChatView;
    private View layoutAddFriendView;
    private View layoutScanView;

    public ActionMenuWindow_ViewBinding(final ActionMenuWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source tree; the quoted text only names
        // the target method in that error.
        view = Utils.findRequiredView(source, R.id.layout_group_chat, "method 'onClick'");
        layoutGroupChatView = view;
        // Each row gets its own listener, but all three forward to the same target.onClick, which
        // must tell the rows apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_add_friend, "method 'onClick'");
        layoutAddFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_scan, "method 'onClick'");
        layoutScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActionMenuWindow target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of touching views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the fields are nulled, so the views no longer hold the
        // window through their anonymous listeners.
        layoutGroupChatView.setOnClickListener(null);
        layoutGroupChatView = null;
        layoutAddFriendView.setOnClickListener(null);
        layoutAddFriendView = null;
        layoutScanView.setOnClickListener(null);
        layoutScanView = null;
    }
}
