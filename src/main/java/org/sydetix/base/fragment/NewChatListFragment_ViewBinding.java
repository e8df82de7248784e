/*
 * Fills NewChatListFragment's list and empty-text fields from the inflated view by id, failing if
 * either view is missing or of another type, and clears both fields in unbind.
 */
package org.sydetix.base.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class NewChatListFragment_ViewBinding implements Unbinder {
    private NewChatListFragment target;

    public NewChatListFragment_ViewBinding(NewChatListFragment target, View source) {
        this.target = target;

        target.mLayoutDialogs = Utils.findRequiredViewAsType(source, R.id.dialogs_list_view, "field 'mLayoutDialogs'", RecyclerView.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.group_list_tips, "field 'mEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        NewChatListFragment target = this.target;
        // unbind may run only once per binding; a second call throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutDialogs = null;
        target.mEmptyText = null;
    }
}
