/*
 * Connects the activity's annotated view fields to the views in its layout, and disconnects them
 * again. Each lookup uses the same id as the field's annotation and fails if the view is absent or
 * of another type. unbind clears every field and the stored target, so it can succeed only once.
 */
package org.sydetix.dao.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class QrCodeShowActivity_ViewBinding implements Unbinder {
  private QrCodeShowActivity target;

  public QrCodeShowActivity_ViewBinding(QrCodeShowActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeShowActivity_ViewBinding(QrCodeShowActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or of another
    // type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_name, "field 'tvName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_tips, "field 'tvTips'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.btn_qrcode_info_invite, "field 'tvInvite'", Button.class);
    target.mQrCodeRoot = Utils.findRequiredView(source, R.id.layout_root_qrcode, "field 'mQrCodeRoot'");
    target.tvDisableTips = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disabletips, "field 'tvDisableTips'", TextView.class);
    target.mLayoutDisable = Utils.findRequiredView(source, R.id.layout_qrcode_info_disable, "field 'mLayoutDisable'");
    target.tvDisableTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disable_title, "field 'tvDisableTitle'", TextView.class);
    target.tvDisableContent = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disable_tips, "field 'tvDisableContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QrCodeShowActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivQrcode = null;
    target.tvTips = null;
    target.tvInvite = null;
    target.mQrCodeRoot = null;
    target.tvDisableTips = null;
    target.mLayoutDisable = null;
    target.tvDisableTitle = null;
    target.tvDisableContent = null;
  }
}
