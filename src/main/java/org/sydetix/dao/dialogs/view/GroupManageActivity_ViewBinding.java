/*
 * Connects GroupManageActivity to its layout. The two-argument constructor looks up six views
 * under the given root and stores them in the activity's fields. It also attaches debouncing click
 * listeners to the admin row and the verification switch, which call clickSetAdmin and
 * clickGroupVerify. The one-argument constructor uses the window's decor view as the root. unbind
 * reverses all of this.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextItemCell;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * Kept so that unbind can remove the admin row's listener; view7f0a0701 does the same for the
   * verification switch.
   */
  private View view7f0a0709;

  private View view7f0a0701;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_groupmanage_admin, "field 'mSetAdmin' and method 'clickSetAdmin'");
    target.mSetAdmin = Utils.castView(view, R.id.layout_groupmanage_admin, "field 'mSetAdmin'", TextItemCell.class);
    view7f0a0709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetAdmin();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_groupmanage_groupverify, "field 'mGroupVerify' and method 'clickGroupVerify'");
    target.mGroupVerify = Utils.castView(view, R.id.layout_groupmanage_groupverify, "field 'mGroupVerify'", TextCheckCell.class);
    view7f0a0701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupVerify();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_groupmanage_tips, "field 'mTvTips'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_groupmanage_list, "field 'mRvList'", RecyclerView.class);
    target.mLineSeperator = Utils.findRequiredView(source, R.id.line_groupmanage_seperator, "field 'mLineSeperator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManageActivity target = this.target;
    // A second call finds target already cleared and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSetAdmin = null;
    target.mGroupVerify = null;
    target.mTvTips = null;
    target.mRvList = null;
    target.mLineSeperator = null;

    // Removing the listeners stops later clicks from calling into an activity whose fields are now
    // null.
    view7f0a0709.setOnClickListener(null);
    view7f0a0709 = null;
    view7f0a0701.setOnClickListener(null);
    view7f0a0701 = null;
  }
}
