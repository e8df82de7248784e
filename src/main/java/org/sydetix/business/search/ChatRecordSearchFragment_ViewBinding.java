/*
 * Binds recyclerView from the id rv, unlike the other search bindings shown, which use
 * R.id.recyclerView, and nulls it on unbind. A missing view throws in the constructor, and a
 * second unbind throws.
 */
package org.sydetix.business.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatRecordSearchFragment_ViewBinding implements Unbinder {
    private ChatRecordSearchFragment target;

    public ChatRecordSearchFragment_ViewBinding(ChatRecordSearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatRecordSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
