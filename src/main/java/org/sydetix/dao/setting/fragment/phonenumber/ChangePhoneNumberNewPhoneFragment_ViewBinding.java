/*
 * Connects ChangePhoneNumberNewPhoneFragment to its layout by assigning five view fields: the
 * current-phone label, country label, error text, number InputCell and Next button. Two of these
 * views get click listeners: the country label calls clickTvCountry and the Next button calls
 * clickBtnNext, each through a DebouncingOnClickListener so rapid repeated taps are filtered.
 * unbind clears all fields, detaches both listeners and throws if called a second time.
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

public class ChangePhoneNumberNewPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private ChangePhoneNumberNewPhoneFragment target;

  /**
   * Keeps the country label so unbind can remove its click listener.
   */
  private View view2131297070;

  /**
   * Keeps the Next button so unbind can remove its click listener.
   */
  private View view2131297071;

  public ChangePhoneNumberNewPhoneFragment_ViewBinding(
      final ChangePhoneNumberNewPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.tvCurrentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_changephonenumber_newphone_currentphone, "field 'tvCurrentPhoneNumber'", TextView.class);
    // The country label is a required view that serves both as the tvCountry field and as the
    // trigger for the country picker.
    view = Utils.findRequiredView(source, R.id.tv_changephonenumber_newphone_country, "field 'tvCountry' and method 'clickTvCountry'");
    target.tvCountry = Utils.castView(view, R.id.tv_changephonenumber_newphone_country, "field 'tvCountry'", TextView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTvCountry();
      }
    });
    // Required lookups throw with the field name in the description if the id is missing from the
    // layout.
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_changephonenumber_newphone_error, "field 'tvError'", TextView.class);
    target.icInput = Utils.findRequiredViewAsType(source, R.id.ic_changephonenumber_newphone_input, "field 'icInput'", InputCell.class);
    // One lookup serves both btnNext and its click handler, which calls clickBtnNext.
    view = Utils.findRequiredView(source, R.id.btn_changephonenumber_newphone_next, "field 'btnNext' and method 'clickBtnNext'");
    target.btnNext = Utils.castView(view, R.id.btn_changephonenumber_newphone_next, "field 'btnNext'", Button.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnNext();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumberNewPhoneFragment target = this.target;
    // A second unbind call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPhoneNumber = null;
    target.tvCountry = null;
    target.tvError = null;
    target.icInput = null;
    target.btnNext = null;

    // Both stored views lose their listeners, so later taps no longer reach the fragment.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
