/*
 * Binds GifLabelEmojiFragment's loading list, progress bar and loading text from the inflated
 * layout, and nulls all three on unbind.
 */
package org.sydetix.dao.expression.label;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.LoadingRecyclerView;

public class GifLabelEmojiFragment_ViewBinding implements Unbinder {
    private GifLabelEmojiFragment target;

    public GifLabelEmojiFragment_ViewBinding(GifLabelEmojiFragment target, View source) {
        this.target = target;

        // The list must be a LoadingRecyclerView; findRequiredViewAsType throws if any of the
        // three ids is missing or has the wrong type, naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LoadingRecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    }

    @Override
    public void unbind() {
        GifLabelEmojiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so a second unbind throws above instead
        // of running twice.
        this.target = null;

        target.mRecyclerView = null;
        target.progressBar = null;
        target.tvLoading = null;
    }
}
