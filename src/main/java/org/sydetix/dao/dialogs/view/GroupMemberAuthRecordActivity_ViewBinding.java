/*
 * Binds the activity's mRvList field to the R.id.rv_list view and clears it again on unbind. The
 * one-argument constructor searches the window's decor view. unbind() may run only once; a second
 * call throws IllegalStateException.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.foundation.ui.widget.LoadingRecyclerView;

public class GroupMemberAuthRecordActivity_ViewBinding implements Unbinder {
  private GroupMemberAuthRecordActivity target;

  public GroupMemberAuthRecordActivity_ViewBinding(GroupMemberAuthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberAuthRecordActivity_ViewBinding(GroupMemberAuthRecordActivity target,
      View source) {
    this.target = target;

    // Fails when the view is missing or is not a LoadingRecyclerView.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", LoadingRecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupMemberAuthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
