/*
 * ButterKnife binding that fills the cell's container and date stub from a source view and clears
 * them on unbind. The base cell binds with its inflated root as the source.
 */
package org.telegram.ui.Cells.chat;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.WidthLimitFrameLayout;

public class NotificationBaseCellImpl_ViewBinding implements Unbinder {
  private NotificationBaseCellImpl target;

  public NotificationBaseCellImpl_ViewBinding(NotificationBaseCellImpl target) {
    this(target, target);
  }

  public NotificationBaseCellImpl_ViewBinding(NotificationBaseCellImpl target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mContainer'", WidthLimitFrameLayout.class);
    target.dateStub = Utils.findRequiredViewAsType(source, R.id.stub_date, "field 'dateStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    NotificationBaseCellImpl target = this.target;
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.dateStub = null;
  }
}
