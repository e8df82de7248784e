/*
 * Binds the tbs_view layout to FilePreviewerActivity.mRelativeLayout and clears that field again
 * on unbind.
 */
package org.sydetix.tbs;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class FilePreviewerActivity_ViewBinding implements Unbinder {
  private FilePreviewerActivity target;

  public FilePreviewerActivity_ViewBinding(FilePreviewerActivity target) {
    // Searches the window's decor view, so it only finds tbs_view after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public FilePreviewerActivity_ViewBinding(FilePreviewerActivity target, View source) {
    this.target = target;

    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.tbs_view, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilePreviewerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
  }
}
