/*
 * Binds the lock activity's views from a root view into its package-private fields and forwards
 * each edit of the password field to passwordFinish. unbind undoes both.
 */
package org.sydetix.base.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.sydetix.dao.setting.util.NumKeyBoardView;
import org.telegram.ui.Components.PasswordInputView;

public class LockScreenBySafePsdActivity_ViewBinding implements Unbinder {
  private LockScreenBySafePsdActivity target;

  private View etPsdView;
  private TextWatcher etPsdTextWatcher;

  public LockScreenBySafePsdActivity_ViewBinding(LockScreenBySafePsdActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LockScreenBySafePsdActivity_ViewBinding(final LockScreenBySafePsdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.edit_safe_psd, "field 'etPsd' and method 'passwordFinish'");
    target.etPsd = Utils.castView(view, R.id.edit_safe_psd, "field 'etPsd'", PasswordInputView.class);
    etPsdView = view;
    // Only afterTextChanged forwards, so passwordFinish runs after every edit, including the
    // setText("") calls the activity makes itself.
    etPsdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
        target.passwordFinish(p1);
      }
    };
    ((TextView) view).addTextChangedListener(etPsdTextWatcher);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", NumKeyBoardView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.lv_input, "field 'layoutInput'", LinearLayout.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_not_net, "field 'tvNetwork'", TextView.class);
  }

  @Override
  public void unbind() {
    LockScreenBySafePsdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsd = null;
    target.keyboardView = null;
    target.imgBg = null;
    target.tvError = null;
    target.tvDes = null;
    target.layoutInput = null;
    target.tvNetwork = null;

    ((TextView) etPsdView).removeTextChangedListener(etPsdTextWatcher);
    // The watcher was removed from the saved view just above, so both references can now be
    // dropped.
    etPsdTextWatcher = null;
    etPsdView = null;
  }
}
