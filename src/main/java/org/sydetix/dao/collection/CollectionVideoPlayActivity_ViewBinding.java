/*
 * Wires a CollectionVideoPlayActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It attaches a debounced click handler to the close
 * layout and a long-click handler to the video layout. The two views that carry listeners are kept
 * so that unbind can detach them. unbind may run once: it clears the activity's fields and
 * listeners, and a second call throws.
 */
package org.sydetix.dao.collection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

import videoPlayer.LocalMediaController;
import videoPlayer.LocalVideoView;

public class CollectionVideoPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the flag that rejects a second unbind call.
     */
    private CollectionVideoPlayActivity target;

    /**
     * Kept only so unbind can remove the click listener from the close layout.
     */
    private View view1805;
    private View view1c64;

    public CollectionVideoPlayActivity_ViewBinding(CollectionVideoPlayActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionVideoPlayActivity_ViewBinding(final CollectionVideoPlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description string if the id is missing, so a layout
        // that drops this id breaks construction.
        view = Utils.findRequiredView(source, R.id.layout_video_close, "field 'mLayoutClose' and method 'clickClose'");
        target.mLayoutClose = Utils.castView(view, R.id.layout_video_close, "field 'mLayoutClose'", LinearLayout.class);
        view1805 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // clickClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_probar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvrate = Utils.findRequiredViewAsType(source, R.id.tv_prorate, "field 'mTvrate'", TextView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", LocalVideoView.class);
        target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", LocalMediaController.class);
        view = Utils.findRequiredView(source, R.id.video_layout, "method 'longClickVideo'");
        view1c64 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The activity's boolean result decides whether the long press is consumed.
                return target.longClickVideo();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionVideoPlayActivity target = this.target;
        // A second call finds target null and throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutClose = null;
        target.mProgressBar = null;
        target.mTvrate = null;
        target.mVideoView = null;
        target.mMediaController = null;

        // Removing the listeners releases the anonymous classes, and with them their captured
        // reference to the activity, from the views.
        view1805.setOnClickListener(null);
        view1805 = null;
        view1c64.setOnLongClickListener(null);
        view1c64 = null;
    }
}
