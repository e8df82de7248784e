/*
 * Connects AddFriendActivity to its layout. The constructor finds each required view, stores it in
 * the activity's fields, and attaches debounced click listeners that call clickInvite, clickCode,
 * clickSearch and saveCode. The clicked views are also kept here so that unbind can detach their
 * listeners. unbind clears the activity's fields and these listeners, and it works only once.
 */
package org.sydetix.dao.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View layoutInviteView;

  private View layoutScanView;

  private View layoutSearchView;

  private View saveButtonView;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.searchHintView = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'searchHintView'", TextView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast to a
    // LinearLayout and given the listener.
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'mLayoutInvite' and method 'clickInvite'");
    target.mLayoutInvite = Utils.castView(view, R.id.layout_invite, "field 'mLayoutInvite'", LinearLayout.class);
    layoutInviteView = view;
    // Clicks are routed through ButterKnife's debouncing listener, which then calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scancode, "field 'mLayoutScan' and method 'clickCode'");
    target.mLayoutScan = Utils.castView(view, R.id.layout_scancode, "field 'mLayoutScan'", LinearLayout.class);
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCode();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_avatar, "field 'imgIcon'", ImageView.class);
    target.qrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcodeLayout, "field 'qrcodeLayout'", ConstraintLayout.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_info_name, "field 'tvNick'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_info_qrcode, "field 'imgQrcode'", ImageView.class);
    // The search and save views have no field on the activity; they are kept only here so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.layout_common_search, "method 'clickSearch'");
    layoutSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'saveCode'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCode();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHintView = null;
    target.img_share = null;
    target.mLayoutInvite = null;
    target.mLayoutScan = null;
    target.imgIcon = null;
    target.qrcodeLayout = null;
    target.tvNick = null;
    target.imgQrcode = null;

    // Removing the listeners stops the views from holding click callbacks that reference the
    // activity.
    layoutInviteView.setOnClickListener(null);
    layoutInviteView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
