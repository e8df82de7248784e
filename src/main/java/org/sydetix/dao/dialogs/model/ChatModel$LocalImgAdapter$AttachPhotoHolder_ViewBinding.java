/*
 * Connects the four ButterKnife-annotated views of an AttachPhotoHolder to its layout and later
 * releases them. The constructor finds each id in source as the required type, failing on a
 * missing or mismatched view, and unbind nulls the fields again.
 */
package org.sydetix.dao.dialogs.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChatModel$LocalImgAdapter$AttachPhotoHolder_ViewBinding implements Unbinder {
  private ChatModel.LocalImgAdapter.AttachPhotoHolder target;

  public ChatModel$LocalImgAdapter$AttachPhotoHolder_ViewBinding(ChatModel.LocalImgAdapter.AttachPhotoHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_local_img, "field 'imageView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'durationView'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'selectLayout'", RelativeLayout.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'selectView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatModel.LocalImgAdapter.AttachPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call reaches the
    // IllegalStateException above.
    this.target = null;

    target.imageView = null;
    target.durationView = null;
    target.selectLayout = null;
    target.selectView = null;
  }
}
