/*
 * Binds the member list screen's views to its fields by id and wires the clear button's click to
 * clickBtnClear, and unbind reverses both. Each required lookup throws if the view is missing or
 * has the wrong type, using the quoted description in its message.
 */
package org.sydetix.dao.dialogs.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AllMemberListActivity_ViewBinding implements Unbinder {
  private AllMemberListActivity target;

  private View ivClearView;

  public AllMemberListActivity_ViewBinding(AllMemberListActivity target) {
    // Given only the activity, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllMemberListActivity_ViewBinding(final AllMemberListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_allmember_search, "field 'mEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_allmember_clear, "field 'mIvClear' and method 'clickBtnClear'");
    target.mIvClear = Utils.castView(view, R.id.iv_allmember_clear, "field 'mIvClear'", ImageView.class);
    // The clear view is kept so unbind can detach its click listener.
    ivClearView = view;
    // The debouncing listener ignores a click that follows another before it resets, so a quick
    // double tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnClear();
      }
    });
    target.mAvatarRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_allmember_list, "field 'mAvatarRecyclerView'", RecyclerView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_allmember_noresult, "field 'mTvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    AllMemberListActivity target = this.target;
    // A second unbind fails at once instead of clearing fields of a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mAvatarRecyclerView = null;
    target.mTvNoResult = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
