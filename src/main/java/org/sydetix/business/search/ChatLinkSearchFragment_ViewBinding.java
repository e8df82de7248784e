/*
 * Binds ChatLinkSearchFragment's recyclerView from R.id.recyclerView when constructed and nulls it
 * on unbind. A missing view makes the constructor throw, and a second unbind throws because the
 * target is already cleared.
 */
package org.sydetix.business.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatLinkSearchFragment_ViewBinding implements Unbinder {
    private ChatLinkSearchFragment target;

    public ChatLinkSearchFragment_ViewBinding(ChatLinkSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatLinkSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
