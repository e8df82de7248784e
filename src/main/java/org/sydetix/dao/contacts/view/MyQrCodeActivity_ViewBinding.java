/*
 * Binds MyQrCodeActivity's views from a root view into the activity's fields and routes clicks on
 * four of them to the activity's handlers. The constructor looks up each id, checks the view's
 * type and stores it, keeping the clickable views in their own fields; unbind nulls all fields and
 * detaches those listeners, and may only run once.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can detach it
   * later.
   */
  private View view2131494047;

  private View view2131494048;

  private View view2131494060;

  private View view2131494067;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // Searches the window's decor view, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws an IllegalStateException that names the field if the id is missing from
    // the layout.
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'mLayoutInvite' and method 'clickInvite'");
    target.mLayoutInvite = Utils.castView(view, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
    view2131494047 = view;
    // The debouncing listener ignores another click that arrives before the current one has been
    // handled, so a double tap opens the invite flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scancode, "field 'mLayoutScan' and method 'clickCode'");
    target.mLayoutScan = Utils.castView(view, R.id.layout_scancode, "field 'mLayoutScan'", LinearLayout.class);
    view2131494048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_match, "field 'mLayoutContactMatch' and method 'clickMatch'");
    target.mLayoutContactMatch = Utils.castView(view, R.id.layout_invite_match, "field 'mLayoutContactMatch'", LinearLayout.class);
    view2131494060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMatch();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_avatar, "field 'imgIcon'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_name, "field 'tvNick'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_qrcode, "field 'imgQrcode'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_save, "field 'line_save' and method 'saveCode'");
    target.line_save = Utils.castView(view, R.id.line_save, "field 'line_save'", LinearLayout.class);
    view2131494067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCode();
      }
    });
    // Bound as a plain View with no cast, because the activity only needs its drawing cache.
    target.mQrCodeRoot = Utils.findRequiredView(source, R.id.layout_root_qrcode, "field 'mQrCodeRoot'");
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_share = null;
    target.mLayoutInvite = null;
    target.mLayoutScan = null;
    target.mLayoutContactMatch = null;
    target.imgIcon = null;
    target.tvNick = null;
    target.imgQrcode = null;
    target.tv_num = null;
    target.line_save = null;
    target.mQrCodeRoot = null;

    // Detaching the listeners drops their references to the activity held through the views.
    view2131494047.setOnClickListener(null);
    view2131494047 = null;
    view2131494048.setOnClickListener(null);
    view2131494048 = null;
    view2131494060.setOnClickListener(null);
    view2131494060 = null;
    view2131494067.setOnClickListener(null);
    view2131494067 = null;
  }
}
