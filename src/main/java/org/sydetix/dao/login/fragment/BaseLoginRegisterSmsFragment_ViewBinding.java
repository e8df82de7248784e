/*
 * Connects the SMS login fragment to its inflated layout: the constructor looks up each required
 * view, stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's get-code, password-login and next handlers. unbind undoes all of this once, clearing
 * the fields and listeners so the views no longer point back at the fragment.
 */
package org.sydetix.dao.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class BaseLoginRegisterSmsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BaseLoginRegisterSmsFragment target;

  private View getCodeView;

  private View loginByPwdView;

  private View nextView;

  public BaseLoginRegisterSmsFragment_ViewBinding(final BaseLoginRegisterSmsFragment target,
      View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_login_confirm_avatar, "field 'avatarView'", ImageView.class);
    View view;
    // The description string is used in the error raised when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_login_register_sms_getcode, "field 'mTvGetCode' and method 'clickGetCode'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_login_register_sms_getcode, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap triggers one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.mTvRegetCode = Utils.findRequiredViewAsType(source, R.id.tv_login_register_sms_regetcode, "field 'mTvRegetCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register_sms_loginpwd, "field 'mTvLoginByPwd' and method 'clickLoginByPassword'");
    target.mTvLoginByPwd = Utils.castView(view, R.id.tv_login_register_sms_loginpwd, "field 'mTvLoginByPwd'", TextView.class);
    loginByPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginByPassword();
      }
    });
    target.mTvLoginRegisterHint = Utils.findRequiredViewAsType(source, R.id.tv_login_register_hint, "field 'mTvLoginRegisterHint'", TextView.class);
    // The next button gets a listener but no fragment field, so only the view reference kept here
    // allows its listener to be removed later.
    view = Utils.findRequiredView(source, R.id.btn_login_register_sms_next, "method 'clickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    BaseLoginRegisterSmsFragment target = this.target;
    // Fails on a second call because the fragment's fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.mTvGetCode = null;
    target.mTvRegetCode = null;
    target.mTvLoginByPwd = null;
    target.mTvLoginRegisterHint = null;

    // Listeners are removed so the views stop holding references to the fragment.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginByPwdView.setOnClickListener(null);
    loginByPwdView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
