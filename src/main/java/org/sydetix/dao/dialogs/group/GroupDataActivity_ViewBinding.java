/*
 * Binds GroupDataActivity's view fields and click handlers to views found by resource id, and
 * releases them again. The constructor looks up each required view under a root view and casts it
 * to the field's type. For the save, share and edit rows it also installs a Butter Knife
 * debouncing click listener that calls the matching method on the activity. Those three views are
 * kept in fields so unbind() can remove their listeners. unbind() then nulls every bound field and
 * can run only once per binding.
 */
package org.sydetix.dao.dialogs.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class GroupDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private GroupDataActivity target;

  private View view2131297091;

  private View view2131297100;

  private View view2131297088;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public GroupDataActivity_ViewBinding(GroupDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupDataActivity_ViewBinding(final GroupDataActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_name, "field 'tvName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_tips, "field 'tvTips'", TextView.class);
    target.mQrCodeRoot = Utils.findRequiredView(source, R.id.layout_root_qrcode, "field 'mQrCodeRoot'");
    target.tvDisableTips = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disabletips, "field 'tvDisableTips'", TextView.class);
    target.mLayoutDisable = Utils.findRequiredView(source, R.id.layout_qrcode_info_disable, "field 'mLayoutDisable'");
    target.tvDisableTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disable_title, "field 'tvDisableTitle'", TextView.class);
    target.tvDisableContent = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_disable_tips, "field 'tvDisableContent'", TextView.class);
    // One lookup serves both the field and the click handler, so the description string names both
    // and a missing id reports each of them.
    View view = Utils.findRequiredView(source, R.id.line_save, "field 'lineSave' and method 'clickSaveCode'");
    target.lineSave = Utils.castView(view, R.id.line_save, "field 'lineSave'", LinearLayout.class);
    // Kept so unbind() can detach this listener later; the same pattern repeats for the share and
    // edit rows.
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_share, "field 'lineShare' and method 'clickShareCode'");
    target.lineShare = Utils.castView(view, R.id.line_share, "field 'lineShare'", LinearLayout.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShareCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_edit, "field 'line_edit' and method 'clickEditGroup'");
    target.line_edit = Utils.castView(view, R.id.line_edit, "field 'line_edit'", LinearLayout.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDataActivity target = this.target;
    // Guards against unbinding twice: target is nulled just below, so a repeat call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.ivQrcode = null;
    target.tvTips = null;
    target.mQrCodeRoot = null;
    target.tvDisableTips = null;
    target.mLayoutDisable = null;
    target.tvDisableTitle = null;
    target.tvDisableContent = null;
    target.lineSave = null;
    target.lineShare = null;
    target.line_edit = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // bound views would otherwise keep reachable.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
  }
}
