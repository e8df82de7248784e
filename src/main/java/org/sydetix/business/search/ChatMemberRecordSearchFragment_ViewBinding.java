/*
 * Binds the fragment's recyclerView and its empty container, which is accepted as any ViewGroup,
 * and clears both on unbind. A missing id makes the constructor throw. Unbind works once, because
 * it nulls the target first and throws when called again.
 */
package org.sydetix.business.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatMemberRecordSearchFragment_ViewBinding implements Unbinder {
    private ChatMemberRecordSearchFragment target;

    public ChatMemberRecordSearchFragment_ViewBinding(ChatMemberRecordSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ChatMemberRecordSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.empty = null;
    }
}
