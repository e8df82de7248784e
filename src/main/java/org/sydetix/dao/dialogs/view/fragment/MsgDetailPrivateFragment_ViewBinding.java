/*
 * Fills the four date and time text views of MsgDetailPrivateFragment from the inflated layout by
 * id, throwing if any view is missing. unbind clears them again, and a second call throws because
 * target is already null.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MsgDetailPrivateFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MsgDetailPrivateFragment target;

  public MsgDetailPrivateFragment_ViewBinding(MsgDetailPrivateFragment target, View source) {
    this.target = target;

    target.mTvReadDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_private_read_date, "field 'mTvReadDate'", TextView.class);
    target.mTvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_private_read_time, "field 'mTvReadTime'", TextView.class);
    target.mTvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_private_arrive_date, "field 'mTvArriveDate'", TextView.class);
    target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_detail_private_arrive_time, "field 'mTvArriveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgDetailPrivateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReadDate = null;
    target.mTvReadTime = null;
    target.mTvArriveDate = null;
    target.mTvArriveTime = null;
  }
}
