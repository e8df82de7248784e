/*
 * Binds MineFragment's views when constructed and releases them on unbind, which may run only
 * once. The constructor stores five views into the fragment's fields and attaches a debouncing
 * listener to each of nine rows, and Utils throws if any id is absent. Every listener hands the
 * clicked view to the single onClick of the fragment. Each row is also kept in a field here so
 * unbind can detach its listener.
 */
package org.sydetix.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

/**
 * ButterKnife binding for MineFragment: fills the notify dots, nickname and avatar, and sends the
 * entry rows to onClick, which chooses by view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private MineFragment target;
  private View viewMineMacau;
  private View viewPersonalInfo;
  private View viewNotify;
  private View viewSecurity;
  private View viewPrivacy;
  private View viewCommon;
  private View viewCollection;
  private View viewAbout;
  private View viewShare;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and the
    // quoted field name goes into that message.
    target.ivGeneralNotify = Utils.findRequiredViewAsType(source, R.id.iv_general_notify, "field 'ivGeneralNotify'", ImageView.class);
    target.ivAboutNotify = Utils.findRequiredViewAsType(source, R.id.iv_about_notify, "field 'ivAboutNotify'", ImageView.class);
    target.ivSecurityNotify = Utils.findRequiredViewAsType(source, R.id.iv_security_notify, "field 'ivSecurityNotify'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The description string names the method in the error thrown when the row is missing.
    view = Utils.findRequiredView(source, R.id.layout_mine_macau, "method 'onClick'");
    viewMineMacau = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same steps repeat for each remaining row: find it, keep it, and attach a listener that
    // forwards to onClick.
    view = Utils.findRequiredView(source, R.id.lv_personal_info, "method 'onClick'");
    viewPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_notify, "method 'onClick'");
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_security, "method 'onClick'");
    viewSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_common, "method 'onClick'");
    viewCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_collection, "method 'onClick'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it keeps no views after unbind.
    target.ivGeneralNotify = null;
    target.ivAboutNotify = null;
    target.ivSecurityNotify = null;
    target.nick = null;
    target.icon = null;

    // Each listener is removed as well as the reference, since the row still holds the listener
    // and the listener holds the fragment.
    viewMineMacau.setOnClickListener(null);
    viewMineMacau = null;
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewCommon.setOnClickListener(null);
    viewCommon = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
