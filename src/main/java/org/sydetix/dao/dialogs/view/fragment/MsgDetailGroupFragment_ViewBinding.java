/*
 * Connects MsgDetailGroupFragment to its inflated layout. The constructor finds each view by id,
 * casts it, stores it in the fragment's field, and hooks the two more bars to the fragment's click
 * methods. unbind undoes all of this and may be called only once.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MsgDetailGroupFragment_ViewBinding implements Unbinder {
  private MsgDetailGroupFragment target;

  /**
   * The two more-bar views are kept here so that unbind can remove their click listeners.
   */
  private View view17dc;

  private View view17db;

  public MsgDetailGroupFragment_ViewBinding(final MsgDetailGroupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, so the
    // layout must contain every bound view.
    target.mTvReadEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_group_read_empty, "field 'mTvReadEmpty'", TextView.class);
    target.mRvReadList = Utils.findRequiredViewAsType(source, R.id.rv_msg_detail_group_read_list, "field 'mRvReadList'", RecyclerView.class);
    // This view is both stored in mLayoutReadMore and given the listener for clickLayoutReadMore.
    view = Utils.findRequiredView(source, R.id.layout_msg_detail_group_read_more, "field 'mLayoutReadMore' and method 'clickLayoutReadMore'");
    target.mLayoutReadMore = view;
    view17dc = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding a click to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutReadMore();
      }
    });
    target.mTvReadMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_group_read_more, "field 'mTvReadMoreTip'", TextView.class);
    target.mIvReadMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_msg_detail_group_read_more, "field 'mIvReadMoreArrow'", ImageView.class);
    target.mTvArriveEmpty = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_group_arrive_empty, "field 'mTvArriveEmpty'", TextView.class);
    target.mRvArriveList = Utils.findRequiredViewAsType(source, R.id.rv_msg_detail_group_arrive_list, "field 'mRvArriveList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_msg_detail_group_arrive_more, "field 'mLayoutArriveMore' and method 'clickLayoutArriveMore'");
    target.mLayoutArriveMore = view;
    view17db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutArriveMore();
      }
    });
    target.mTvArriveMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_group_arrive_more, "field 'mTvArriveMoreTip'", TextView.class);
    target.mIvArriveMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_msg_detail_group_arrive_more, "field 'mIvArriveMoreArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    MsgDetailGroupFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReadEmpty = null;
    target.mRvReadList = null;
    target.mLayoutReadMore = null;
    target.mTvReadMoreTip = null;
    target.mIvReadMoreArrow = null;
    target.mTvArriveEmpty = null;
    target.mRvArriveList = null;
    target.mLayoutArriveMore = null;
    target.mTvArriveMoreTip = null;
    target.mIvArriveMoreArrow = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    view17dc.setOnClickListener(null);
    view17dc = null;
    view17db.setOnClickListener(null);
    view17db = null;
  }
}
