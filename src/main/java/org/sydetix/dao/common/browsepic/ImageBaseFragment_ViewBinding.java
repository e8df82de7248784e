/*
 * Connects ImageBaseFragment's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails at bind time with a message naming the field.
 */
package org.sydetix.dao.common.browsepic;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ImageBaseFragment_ViewBinding implements Unbinder {
  private ImageBaseFragment target;

  public ImageBaseFragment_ViewBinding(ImageBaseFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, org.sydetix.R.id.pv_browse, "field 'photoView'", SmoothImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, org.sydetix.R.id.pb_browse, "field 'mProgressBar'", ProgressBar.class);
    target.mExpiredView = Utils.findRequiredView(source, org.sydetix.R.id.layout_chatfile_expired, "field 'mExpiredView'");
    target.mInvalidTipView = Utils.findRequiredViewAsType(source, org.sydetix.R.id.tv_chat_file_expired_tip, "field 'mInvalidTipView'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, org.sydetix.R.id.iv_save_img, "field 'mIvSave'", ImageView.class);
    target.mIvRotate = Utils.findRequiredViewAsType(source, org.sydetix.R.id.iv_rotate_img, "field 'mIvRotate'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, org.sydetix.R.id.root_browse, "field 'rootView'", InterceptView.class);
  }

  @Override
  public void unbind() {
    ImageBaseFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call fails.
    this.target = null;

    target.photoView = null;
    target.mProgressBar = null;
    target.mExpiredView = null;
    target.mInvalidTipView = null;
    target.mIvSave = null;
    target.mIvRotate = null;
    target.rootView = null;
  }
}
