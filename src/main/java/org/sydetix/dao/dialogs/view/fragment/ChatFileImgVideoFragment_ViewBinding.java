/*
 * Binds four views of ChatFileImgVideoFragment: its list, empty view, root FrameLayout and option
 * panel. It also wires the forward and delete icons to the fragment's clickForwardBtn and
 * clickDeleteBtn. unbind undoes this by nulling the fields and detaching both listeners. A second
 * call throws because target is already cleared.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatFileImgVideoFragment_ViewBinding implements Unbinder {
  private ChatFileImgVideoFragment target;

  /**
   * These references are kept only so that unbind can remove the click listeners set on these
   * views.
   */
  private View forwardView;
  private View deleteView;

  @UiThread
  public ChatFileImgVideoFragment_ViewBinding(final ChatFileImgVideoFragment target, View source) {
    this.target = target;

    target.mFileList = Utils.findRequiredViewAsType(source, R.id.rv_chat_files, "field 'mFileList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_chat_files_empty, "field 'mEmptyView'");
    target.mRootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootview'", FrameLayout.class);
    target.mOptionPanel = Utils.findRequiredView(source, R.id.layout_chatfile_imgvideo_option, "field 'mOptionPanel'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_chatfile_imgvideo_forward, "method 'clickForwardBtn'");
    forwardView = view;
    // The debouncing listener ignores taps that come in quick succession, so one burst of taps
    // runs clickForwardBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForwardBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatfile_imgvideo_delete, "method 'clickDeleteBtn'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileImgVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileList = null;
    target.mEmptyView = null;
    target.mRootview = null;
    target.mOptionPanel = null;

    // Removing the listeners breaks the views' reference to the anonymous listeners, which hold
    // the fragment as target.
    forwardView.setOnClickListener(null);
    forwardView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
