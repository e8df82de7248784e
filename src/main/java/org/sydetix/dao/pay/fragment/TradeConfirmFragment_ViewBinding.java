/*
 * Binds TradeConfirmFragment's three views by id and wires the pay button to onPay through a
 * debouncing click listener. The findRequired calls fail in the constructor if any view is
 * missing. The pay view is kept in a field so that unbind can remove its listener after clearing
 * the fields.
 */
package org.sydetix.dao.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class TradeConfirmFragment_ViewBinding implements Unbinder {
  private TradeConfirmFragment target;

  private View view1901;

  public TradeConfirmFragment_ViewBinding(final TradeConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.order, "field 'orderNoText'", TextView.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay, "field 'payBtn' and method 'onPay'");
    target.payBtn = Utils.castView(view, R.id.pay, "field 'payBtn'", Button.class);
    view1901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    TradeConfirmFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNoText = null;
    target.couponText = null;
    target.payBtn = null;

    // The listener holds the fragment, so removing it keeps the view from reaching the fragment
    // after unbinding.
    view1901.setOnClickListener(null);
    view1901 = null;
  }
}
