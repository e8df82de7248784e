/*
 * Assigns the video view and the progress layout and text of a CollectionVideoFragment from the
 * given source view, and unbind clears them. Each lookup is required, so a layout lacking any of
 * the three ids throws at construction.
 */
package org.sydetix.dao.collection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class CollectionVideoFragment_ViewBinding implements Unbinder {
    private CollectionVideoFragment target;

    public CollectionVideoFragment_ViewBinding(CollectionVideoFragment target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoView'", VideoView.class);
        target.lvProgress = Utils.findRequiredViewAsType(source, R.id.lv_progress, "field 'lvProgress'", LinearLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectionVideoFragment target = this.target;
        // Unbind works once per binding, and the null target marks it as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.lvProgress = null;
        target.tvProgress = null;
    }
}
