/*
 * Connects FileInfoActivity's ten view fields to views under a root view. It routes clicks on the
 * download, cancel and open views to clickDownload, clickCancelDownload and clickOpenFile. Each
 * clickable view is kept in its own field so that unbind can remove its listener. A missing or
 * wrongly typed view fails at bind time with an exception naming the field. unbind nulls the
 * fields and listeners once; a second call throws.
 */
package org.sydetix.dao.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class FileInfoActivity_ViewBinding implements Unbinder {
  private FileInfoActivity target;

  /**
   * Kept only so that unbind can clear the listener set on this view.
   */
  private View viewDownload;

  private View viewCancel;

  private View viewOpen;

  public FileInfoActivity_ViewBinding(FileInfoActivity target) {
    // Uses the window decor view as the root, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FileInfoActivity_ViewBinding(final FileInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_fileinfo_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_fileinfo_title, "field 'mTvTitle'", TextView.class);
    // The view is looked up as a plain View for the listener, then cast to Button for the field.
    // The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_fileinfo_download, "field 'mBtnDownload' and method 'clickDownload'");
    target.mBtnDownload = Utils.castView(view, R.id.btn_fileinfo_download, "field 'mBtnDownload'", Button.class);
    viewDownload = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // clickDownload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownload();
      }
    });
    target.mTvExpired = Utils.findRequiredViewAsType(source, R.id.tv_fileinfo_expired, "field 'mTvExpired'", TextView.class);
    // Bound without a type check because the field is a plain View.
    target.mLayoutDownloading = Utils.findRequiredView(source, R.id.layout_fileinfo_downloading, "field 'mLayoutDownloading'");
    target.mTvDownloadingText = Utils.findRequiredViewAsType(source, R.id.tv_fileinfo_downloadingtext, "field 'mTvDownloadingText'", TextView.class);
    target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_fileinfo_progress, "field 'mPbProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_fileinfo_cancel, "field 'mIvCancel' and method 'clickCancelDownload'");
    target.mIvCancel = Utils.castView(view, R.id.iv_fileinfo_cancel, "field 'mIvCancel'", ImageView.class);
    viewCancel = view;
    // The anonymous listener captures the final target parameter, which is why target is declared
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancelDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fileinfo_open, "field 'mBtnOpen' and method 'clickOpenFile'");
    target.mBtnOpen = Utils.castView(view, R.id.btn_fileinfo_open, "field 'mBtnOpen'", Button.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenFile();
      }
    });
    target.tvOpenFileTip = Utils.findRequiredViewAsType(source, R.id.tv_open_file_notify, "field 'tvOpenFileTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FileInfoActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mBtnDownload = null;
    target.mTvExpired = null;
    target.mLayoutDownloading = null;
    target.mTvDownloadingText = null;
    target.mPbProgress = null;
    target.mIvCancel = null;
    target.mBtnOpen = null;
    target.tvOpenFileTip = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
  }
}
