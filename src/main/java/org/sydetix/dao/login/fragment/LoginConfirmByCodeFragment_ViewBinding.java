/*
 * Binds LoginConfirmByCodeFragment's view fields and click handlers to the views under a root
 * view, and reverses this in unbind. The constructor finds each required view by id, casts it to
 * the field's type, and gives the five clickable views DebouncingOnClickListeners that forward to
 * the fragment's handler methods. Those views are kept in fields so unbind can detach their
 * listeners. unbind clears every field and listener and may run only once; a second call throws.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class LoginConfirmByCodeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private LoginConfirmByCodeFragment target;

  /**
   * Kept only so unbind can remove the listeners; the sign and switch-account views have no field
   * on the fragment, so these are their only references here.
   */
  private View nextButtonView;
  private View loginByPasswordView;
  private View getCodeView;
  private View signView;
  private View switchAccountView;

  @UiThread
  public LoginConfirmByCodeFragment_ViewBinding(final LoginConfirmByCodeFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm_avatar, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm_name, "field 'mTvName'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_login_confirm_code_code, "field 'mEtCode'", EditText.class);
    View view;
    // For views that are both a field and a click target, one lookup serves both: the view is cast
    // into the field and then gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_confirm_next, "field 'mBtnNext' and method 'clickLogin'");
    target.mBtnNext = Utils.castView(view, R.id.btn_login_confirm_next, "field 'mBtnNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_confirm_loginpassword, "field 'mTvLoginByPassword' and method 'clickLoginByPassword'");
    target.mTvLoginByPassword = Utils.castView(view, R.id.tv_login_confirm_loginpassword, "field 'mTvLoginByPassword'", TextView.class);
    loginByPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_confirm_code_getcode, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_login_confirm_code_getcode, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.mTvRegetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm_code_regetcode, "field 'mTvRegetCode'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_login_confirm_error, "field 'mTvError'", TextView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_login_register_sms_country, "field 'mTvCountry'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_register_sms_phone, "field 'mEtPhone'", EditText.class);
    // These two views need only a click handler, so no cast or fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'clickSign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSign();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_account, "method 'switchAccount'");
    switchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmByCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later call fails the check above.
    this.target = null;

    // Nulling the fragment's fields stops it holding views that are gone; its null checks on
    // mTvCountry and mTvError rely on this.
    target.mIvIcon = null;
    target.mTvName = null;
    target.mEtCode = null;
    target.mBtnNext = null;
    target.mTvLoginByPassword = null;
    target.mTvGetCode = null;
    target.mTvRegetCode = null;
    target.mTvError = null;
    target.mTvCountry = null;
    target.mEtPhone = null;

    // Removing each listener drops the anonymous class that captures the fragment, so the views no
    // longer keep it reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    loginByPasswordView.setOnClickListener(null);
    loginByPasswordView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    signView.setOnClickListener(null);
    signView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
  }
}
