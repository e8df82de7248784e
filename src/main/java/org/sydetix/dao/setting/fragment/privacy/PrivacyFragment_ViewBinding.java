/*
 * Binds PrivacyFragment to its layout. The constructor finds the two switches and the four
 * clickable rows by id, stores the switches in the fragment, and puts a debouncing click listener
 * on each row. The add-me-way and block-list rows both call onClick with the clicked view, which
 * the fragment uses to tell them apart; the receipt and online-status rows each call their own
 * method. unbind clears the switch fields and all four listeners, and a second call throws.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.Switch;

public class PrivacyFragment_ViewBinding implements Unbinder {
  private PrivacyFragment target;

  /**
   * Each row view is kept only so unbind can detach its listener.
   */
  private View viewAddMeWay;

  private View viewBlackList;

  private View viewReceipt;

  private View viewOnlineStatus;

  public PrivacyFragment_ViewBinding(final PrivacyFragment target, View source) {
    this.target = target;

    View view;
    target.mSwitchReceipt = Utils.findRequiredViewAsType(source, R.id.switch_receipt, "field 'mSwitchReceipt'", Switch.class);
    target.mSwitchOnlineStatus = Utils.findRequiredViewAsType(source, R.id.switch_onlinestatus, "field 'mSwitchOnlineStatus'", Switch.class);
    // Rows bound only to a click method have no field in the fragment, so the required view is
    // found and held here instead.
    view = Utils.findRequiredView(source, R.id.tv_privacy_addmeway, "method 'onClick'");
    viewAddMeWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, passed through so onClick can dispatch by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onClick'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_receipt, "method 'clickReadReceiptState'");
    viewReceipt = view;
    // Debouncing ignores a repeat tap that arrives before the first is processed, so one quick
    // double tap sends one setting change and shows one loading dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReadReceiptState();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_onlinestatus, "method 'clickOnlineStatus'");
    viewOnlineStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnlineStatus();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these switch fields are null, so the fragment must not touch them.
    target.mSwitchReceipt = null;
    target.mSwitchOnlineStatus = null;

    viewAddMeWay.setOnClickListener(null);
    viewAddMeWay = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewReceipt.setOnClickListener(null);
    viewReceipt = null;
    viewOnlineStatus.setOnClickListener(null);
    viewOnlineStatus = null;
  }
}
