/*
 * Binds the order confirmation screen's views to fields of an OrderConfirmActivity and wires four
 * clickable views to that activity's single onClick handler. The constructor looks up each view by
 * id under a root view, casts it to the field's type, and keeps the clickable views in its own
 * fields. unbind reverses this: it clears every field it set and removes the listeners. A binding
 * can be unbound only once, and the activity must not use those fields afterwards.
 */
package org.sydetix.dao.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

/**
 * Holds the target activity and the four click-bound views from construction until unbind.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private OrderConfirmActivity target;

  /**
   * This field and the three below are kept so that unbind can detach the click listeners
   * installed here.
   */
  private View addressClickView;

  private View minusView;

  private View addView;

  private View buyView;

  /**
   * Searches from the window's decor view, so every id must already be in the activity's content;
   * call this after setContentView.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description if the id is absent, so a
    // layout without this view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_order_address, "field 'mLayoutAddress' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout, so the layout's widget type must
    // match the field.
    target.mLayoutAddress = Utils.castView(view, R.id.layout_order_address, "field 'mLayoutAddress'", RelativeLayout.class);
    addressClickView = view;
    // The debouncing listener blocks further clicks until a posted reset runs, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same onClick, so the activity has to branch on the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    // Each lookup from here on both finds and casts; a missing id or a mismatched widget type in
    // the layout throws during binding.
    target.mLayoutAddressView = Utils.findRequiredViewAsType(source, R.id.layout_address_view, "field 'mLayoutAddressView'", LinearLayout.class);
    target.mStripes = Utils.findRequiredViewAsType(source, R.id.img_address_stripes, "field 'mStripes'", ImageView.class);
    target.mTvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_order_con_add, "field 'mTvAddressAdd'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_con_name, "field 'mAddressName'", TextView.class);
    target.mAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_con_phone, "field 'mAddressPhone'", TextView.class);
    target.mAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_con_address, "field 'mAddressDetail'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_order_con_goods_icon, "field 'mIcon'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_con_goods_title, "field 'mGoodsName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_con_goods_price, "field 'mPrice'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_con_total, "field 'mTotal'", TextView.class);
    target.mLayoutTickets = Utils.findRequiredViewAsType(source, R.id.layout_order_con_tickets, "field 'mLayoutTickets'", RelativeLayout.class);
    target.mTicketsName = Utils.findRequiredViewAsType(source, R.id.tv_order_con_pay_tickets_name, "field 'mTicketsName'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_order_balance, "field 'mBalance'", TextView.class);
    target.mCbTickets = Utils.findRequiredViewAsType(source, R.id.cb_order_con_pay_tickets, "field 'mCbTickets'", CheckBox.class);
    target.mCbwxpay = Utils.findRequiredViewAsType(source, R.id.cb_order_con_pay_wx_choose, "field 'mCbwxpay'", CheckBox.class);
    target.mCbalipay = Utils.findRequiredViewAsType(source, R.id.cb_order_con_pay_alipay_choose, "field 'mCbalipay'", CheckBox.class);
    target.mLayoutwxpay = Utils.findRequiredViewAsType(source, R.id.layout_order_con_wx, "field 'mLayoutwxpay'", RelativeLayout.class);
    target.mTvwxpay = Utils.findRequiredViewAsType(source, R.id.tv_order_con_pay_wx_name, "field 'mTvwxpay'", TextView.class);
    target.mLayoutalipay = Utils.findRequiredViewAsType(source, R.id.layout_order_con_alipay, "field 'mLayoutalipay'", RelativeLayout.class);
    target.mTvalipay = Utils.findRequiredViewAsType(source, R.id.tv_order_con_pay_alipay_name, "field 'mTvalipay'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_order_con_amount, "field 'mEtAmount'", EditText.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_con_goods_num, "field 'mGoodsNum'", TextView.class);
    // The minus, add and buy views are bound only for clicks and are not stored on the activity,
    // so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.img_order_con_minus, "method 'onClick'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_order_con_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_con_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released as soon as unbind starts.
    this.target = null;

    target.mLayoutAddress = null;
    target.mLayoutAddressView = null;
    target.mStripes = null;
    target.mTvAddressAdd = null;
    target.mAddressName = null;
    target.mAddressPhone = null;
    target.mAddressDetail = null;
    target.mIcon = null;
    target.mGoodsName = null;
    target.mPrice = null;
    target.mTotal = null;
    target.mLayoutTickets = null;
    target.mTicketsName = null;
    target.mBalance = null;
    target.mCbTickets = null;
    target.mCbwxpay = null;
    target.mCbalipay = null;
    target.mLayoutwxpay = null;
    target.mTvwxpay = null;
    target.mLayoutalipay = null;
    target.mTvalipay = null;
    target.mEtAmount = null;
    target.mGoodsNum = null;

    // Removing the listeners drops the views' references to handlers that call back into the
    // released activity.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
