/*
 * Binds PlayVideoActivity's views and gestures for ButterKnife. The constructor looks up each
 * required view under the source view (the window's decor view by default), stores it in the
 * activity's fields and attaches listeners that forward to clickClose and longClickVideo. unbind
 * reverses this and may run only once.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

import videoPlayer.LocalMediaController;
import videoPlayer.LocalVideoView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private PlayVideoActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View layoutCloseView;
  private View videoLayoutView;

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_video_close, "field 'mLayoutClose' and method 'clickClose'");
    target.mLayoutClose = Utils.castView(view, R.id.layout_video_close, "field 'mLayoutClose'", LinearLayout.class);
    layoutCloseView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_probar, "field 'mProgressBar'", ProgressBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", LocalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", LocalMediaController.class);
    // video_layout gets only a long-press listener and no field.
    view = Utils.findRequiredView(source, R.id.video_layout, "method 'longClickVideo'");
    videoLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // longClickVideo's result decides whether the long press is consumed; it returns true on
        // each of its paths.
        return target.longClickVideo();
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutClose = null;
    target.mProgressBar = null;
    target.mVideoView = null;
    target.mMediaController = null;

    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    videoLayoutView.setOnLongClickListener(null);
    videoLayoutView = null;
  }
}
