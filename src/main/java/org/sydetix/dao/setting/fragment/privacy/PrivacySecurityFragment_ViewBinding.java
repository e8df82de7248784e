/*
 * Connects PrivacySecurityFragment's annotated fields to views in its inflated layout and routes
 * each clickable row to the fragment's handler method. The constructor runs when ButterKnife.bind
 * is called with the fragment and its root view. It looks up every view, assigns the fields and
 * installs the click listeners, keeping each clicked view so its listener can be removed later.
 * unbind reverses this and may be called only once per binding.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Components.Switch;

public class PrivacySecurityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it and uses null to detect a second call.
   */
  private PrivacySecurityFragment target;

  /**
   * These clicked views are kept only so unbind can detach their listeners.
   */
  private View viewLvForbidSmsCode;

  private View viewTvBlackList;

  private View viewLvSetPsd;

  private View viewTvFriendVerify;

  private View viewLvSearchEnable;

  private View viewLvForgetPwd;

  private View viewLvReceipt;

  private View viewLvOnlineStatus;

  private View viewLvLockPsd;

  public PrivacySecurityFragment_ViewBinding(final PrivacySecurityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.searchSwitch = Utils.findRequiredViewAsType(source, R.id.switch_search, "field 'searchSwitch'", Switch.class);
    target.smsCodeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_sms_code, "field 'smsCodeSwitch'", Switch.class);
    target.imgNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'imgNotify'", ImageView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_psd, "field 'tvPassword'", TextView.class);
    // This row is both a bound field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.lv_forbid_sms_code, "field 'lvSmsSwitch' and method 'enableLoginBySms'");
    target.lvSmsSwitch = Utils.castView(view, R.id.lv_forbid_sms_code, "field 'lvSmsSwitch'", LinearLayout.class);
    viewLvForbidSmsCode = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on a toggle row runs
    // the handler once rather than sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableLoginBySms();
      }
    });
    target.tvSmsTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_tip, "field 'tvSmsTip'", TextView.class);
    target.mSwitchReceipt = Utils.findRequiredViewAsType(source, R.id.switch_receipt, "field 'mSwitchReceipt'", Switch.class);
    target.mSwitchOnlineStatus = Utils.findRequiredViewAsType(source, R.id.switch_onlinestatus, "field 'mSwitchOnlineStatus'", Switch.class);
    target.mTvSafePsd = Utils.findRequiredViewAsType(source, R.id.tv_safe_psd_state, "field 'mTvSafePsd'", TextView.class);
    // Three rows share the fragment's onClick, which branches on the view's id, so the clicked
    // view p0 is passed through.
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onClick'");
    viewTvBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_set_psd, "method 'onClick'");
    viewLvSetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_verify, "method 'onClick'");
    viewTvFriendVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows each call a no-argument handler on the fragment.
    view = Utils.findRequiredView(source, R.id.lv_search_enable, "method 'searchByPhoneEnable'");
    viewLvSearchEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchByPhoneEnable();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_forget_pwd, "method 'clickForgetPwd'");
    viewLvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_receipt, "method 'clickReadReceiptState'");
    viewLvReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReadReceiptState();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_onlinestatus, "method 'clickOnlineStatus'");
    viewLvOnlineStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnlineStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_lock_psd, "method 'onClickSafePsd'");
    viewLvLockPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafePsd();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySecurityFragment target = this.target;
    // A second unbind fails fast instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is discarded.
    target.searchSwitch = null;
    target.smsCodeSwitch = null;
    target.imgNotify = null;
    target.tvPassword = null;
    target.lvSmsSwitch = null;
    target.tvSmsTip = null;
    target.mSwitchReceipt = null;
    target.mSwitchOnlineStatus = null;
    target.mTvSafePsd = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener classes.
    viewLvForbidSmsCode.setOnClickListener(null);
    viewLvForbidSmsCode = null;
    viewTvBlackList.setOnClickListener(null);
    viewTvBlackList = null;
    viewLvSetPsd.setOnClickListener(null);
    viewLvSetPsd = null;
    viewTvFriendVerify.setOnClickListener(null);
    viewTvFriendVerify = null;
    viewLvSearchEnable.setOnClickListener(null);
    viewLvSearchEnable = null;
    viewLvForgetPwd.setOnClickListener(null);
    viewLvForgetPwd = null;
    viewLvReceipt.setOnClickListener(null);
    viewLvReceipt = null;
    viewLvOnlineStatus.setOnClickListener(null);
    viewLvOnlineStatus = null;
    viewLvLockPsd.setOnClickListener(null);
    viewLvLockPsd = null;
  }
}
