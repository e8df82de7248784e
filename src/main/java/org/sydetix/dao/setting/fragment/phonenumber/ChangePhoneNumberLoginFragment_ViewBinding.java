/*
 * Connects ChangePhoneNumberLoginFragment to its layout by looking up the error TextView, the Next
 * button and the password InputCell. Clicks on Next are routed through a DebouncingOnClickListener
 * to clickBtnNext. unbind clears the three fields and the listener and may be called only once.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;
import org.telegram.ui.Cells.InputCell;

public class ChangePhoneNumberLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private ChangePhoneNumberLoginFragment target;

  /**
   * Keeps the Next button so unbind can remove its listener.
   */
  private View view2131297069;

  public ChangePhoneNumberLoginFragment_ViewBinding(
      final ChangePhoneNumberLoginFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with this description if the layout lacks the id.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_changephonenumber_info_error, "field 'tvError'", TextView.class);
    // One lookup serves both btnNext and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_changephonenumber_loginpwd_next, "field 'btnNext' and method 'clickBtnNext'");
    target.btnNext = Utils.castView(view, R.id.btn_changephonenumber_loginpwd_next, "field 'btnNext'", Button.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNext();
      }
    });
    // All three fields are set before the constructor returns, so the fragment's initData can use
    // them.
    target.icInput = Utils.findRequiredViewAsType(source, R.id.ic_changephonenumber_loginpwd_input, "field 'icInput'", InputCell.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNumberLoginFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.btnNext = null;
    target.icInput = null;

    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
