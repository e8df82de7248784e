/*
 * Binds the fragment's RecyclerView and empty view from the inflated layout, throwing if either id
 * is missing. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatFileFileFragment_ViewBinding implements Unbinder {
  private ChatFileFileFragment target;

  @UiThread
  public ChatFileFileFragment_ViewBinding(ChatFileFileFragment target, View source) {
    this.target = target;

    target.mFileList = Utils.findRequiredViewAsType(source, R.id.rv_chat_files, "field 'mFileList'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.tv_chat_files_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileFileFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileList = null;
    target.mEmptyView = null;
  }
}
