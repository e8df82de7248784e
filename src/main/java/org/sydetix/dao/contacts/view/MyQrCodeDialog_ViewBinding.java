/*
 * Binds MyQrCodeDialog's avatar, name, code image and disabled-tip views into the dialog's fields;
 * no click handlers are wired, so unbind only clears the fields and the target, and throws if
 * called twice.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MyQrCodeDialog_ViewBinding implements Unbinder {
  private MyQrCodeDialog target;

  public MyQrCodeDialog_ViewBinding(MyQrCodeDialog target) {
    // Looks up views under the dialog window's decor view, so its content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeDialog_ViewBinding(MyQrCodeDialog target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_avatar, "field 'imgIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_name, "field 'tvNick'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_qrcode, "field 'imgQrcode'", ImageView.class);
    // Kept as a plain View, so any view type at that id is accepted.
    target.mLayoutDisableTip = Utils.findRequiredView(source, R.id.layout_qrcode_info_disable, "field 'mLayoutDisableTip'");
  }

  @Override
  public void unbind() {
    MyQrCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvNick = null;
    target.imgQrcode = null;
    target.mLayoutDisableTip = null;
  }
}
