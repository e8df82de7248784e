/*
 * Fills AuthLoginActivity's annotated view fields from views found under a root view, and routes
 * taps on the login text to clickAuthLogin. Each lookup throws if the id is missing or has the
 * wrong type, and the message names the field. The login view is kept so that unbind can remove
 * its listener. unbind clears every field and may run only once.
 */
package org.sydetix.dao.shareauth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class AuthLoginActivity_ViewBinding implements Unbinder {
  private AuthLoginActivity target;

  private View view7f08036a;

  @UiThread
  public AuthLoginActivity_ViewBinding(AuthLoginActivity target) {
    // Uses the activity's decor view as the root, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthLoginActivity_ViewBinding(final AuthLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.header_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_authlogin_login, "field 'tvAuthLogin' and method 'clickAuthLogin'");
    target.tvAuthLogin = Utils.castView(view, R.id.tv_authlogin_login, "field 'tvAuthLogin'", TextView.class);
    view7f08036a = view;
    // A debouncing listener filters rapid repeat taps before clickAuthLogin runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthLogin();
      }
    });
    target.tvThirdAppName = Utils.findRequiredViewAsType(source, R.id.tv_authlogin_appname, "field 'tvThirdAppName'", TextView.class);
    target.ivThirdAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_authlogin_appicon, "field 'ivThirdAppIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthLoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvAuthLogin = null;
    target.tvThirdAppName = null;
    target.ivThirdAppIcon = null;

    view7f08036a.setOnClickListener(null);
    view7f08036a = null;
  }
}
