/*
 * Binds GifEmojiFragment's recycler view field from the inflated layout and clears it again on
 * unbind.
 */
package org.sydetix.dao.expression;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GifEmojiFragment_ViewBinding implements Unbinder {
    private GifEmojiFragment target;

    public GifEmojiFragment_ViewBinding(GifEmojiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when R.id.recycler_view is missing or isn't a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GifEmojiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the field, so a repeat call hits the check above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
