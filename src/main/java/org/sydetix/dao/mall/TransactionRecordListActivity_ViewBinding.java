/*
 * Binds the toolbar, the sticky-header list and the empty-state text view of a
 * TransactionRecordListActivity by id; unbind clears those three fields again.
 */
package org.sydetix.dao.mall;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TransactionRecordListActivity_ViewBinding implements Unbinder {
  private TransactionRecordListActivity target;

  public TransactionRecordListActivity_ViewBinding(TransactionRecordListActivity target) {
    // Searches from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TransactionRecordListActivity_ViewBinding(TransactionRecordListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    target.mLvRecord = Utils.findRequiredViewAsType(source, R.id.money_detail_list, "field 'mLvRecord'", StickyListHeadersListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordListActivity target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLvRecord = null;
    target.empty = null;
  }
}
