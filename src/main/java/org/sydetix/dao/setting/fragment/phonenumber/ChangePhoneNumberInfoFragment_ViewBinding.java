/*
 * Connects ChangePhoneNumberInfoFragment to its inflated layout by looking up the phone TextView
 * and change Button and storing them in the fragment's fields. Clicks on the button pass through a
 * DebouncingOnClickListener to clickBtnChange. unbind undoes this once by clearing the fields and
 * the listener.
 */
package org.sydetix.dao.setting.fragment.phonenumber;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class ChangePhoneNumberInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private ChangePhoneNumberInfoFragment target;

  /**
   * Keeps the button so unbind can detach its click listener.
   */
  private View view2131297068;

  public ChangePhoneNumberInfoFragment_ViewBinding(final ChangePhoneNumberInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_changephonenumber_info_mobile, "field 'tvPhoneNumber'", TextView.class);
    // A single lookup serves the field and the click handler; a missing view throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.btn_changephonenumber_info_change, "field 'mBtnChange' and method 'clickBtnChange'");
    target.mBtnChange = Utils.castView(view, R.id.btn_changephonenumber_info_change, "field 'mBtnChange'", Button.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnChange();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumberInfoFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.mBtnChange = null;

    view2131297068.setOnClickListener(null);
    view2131297068 = null;
  }
}
