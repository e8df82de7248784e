/*
 * Connects an UpgradeDialog's four view fields to views found by id, and routes clicks on the
 * update and cancel buttons to the dialog's onClick. unbind() undoes this once by nulling the
 * fields and removing both click listeners.
 */
package org.sydetix.dao.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class UpgradeDialog_ViewBinding implements Unbinder {
  private UpgradeDialog target;

  private View updateButtonView;
  private View cancelButtonView;

  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    // The default source is the dialog's decor view, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeDialog_ViewBinding(final UpgradeDialog target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted description when the id is missing from the source,
    // so a layout lacking any of these ids fails at bind time.
    target.updateListText = Utils.findRequiredViewAsType(source, R.id.tv_update_list, "field 'updateListText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'updateButton' and method 'onClick'");
    target.updateButton = Utils.castView(view, R.id.btn_update, "field 'updateButton'", Button.class);
    // The view is kept so that unbind can clear its listener later.
    updateButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // processed, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forceLayout = Utils.findRequiredViewAsType(source, R.id.layout_force, "field 'forceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_cancel, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.ib_cancel, "field 'cancelButton'", ImageButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateListText = null;
    target.updateButton = null;
    target.forceLayout = null;
    target.cancelButton = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
