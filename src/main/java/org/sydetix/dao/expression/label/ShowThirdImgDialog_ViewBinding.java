/*
 * Generated ButterKnife binding that fills the dialog's imageView from the view with id img and
 * clears it again on unbind.
 */
package org.sydetix.dao.expression.label;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ShowThirdImgDialog_ViewBinding implements Unbinder {
  private ShowThirdImgDialog target;

  public ShowThirdImgDialog_ViewBinding(ShowThirdImgDialog target) {
    // Looks up views under the window's decor view, so the dialog must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShowThirdImgDialog_ViewBinding(ShowThirdImgDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowThirdImgDialog target = this.target;
    // Nulling target first means a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
