/*
 * Binds an OrderDetailFragment to its inflated layout. The constructor finds each required view
 * under source by R.id, checks its type and writes it into the matching fragment field, then
 * attaches a click listener that calls clickCopy to the copy view. unbind clears those fields and
 * that listener, and may run only once.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  /**
   * Held only so unbind can detach the click listener, since the fragment keeps no field for this
   * view.
   */
  private View copyView;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // text names the field in that error.
    target.mState = Utils.findRequiredViewAsType(source, R.id.img_order_detail_state, "field 'mState'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'mTvState'", TextView.class);
    target.mLayoutExpress = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_express, "field 'mLayoutExpress'", RelativeLayout.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_address, "field 'mLayoutAddress'", LinearLayout.class);
    target.mExpTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_exp_time, "field 'mExpTime'", TextView.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address_name, "field 'mAddressName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'mAddress'", TextView.class);
    target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.img_order_detail_goods_icon, "field 'mGoodsIcon'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods_title, "field 'mGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods_num, "field 'mGoodsNum'", TextView.class);
    target.mGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_total, "field 'mGoodsTotal'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_no, "field 'mOrderNo'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_type, "field 'mPayType'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_time, "field 'mOrderTime'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_time, "field 'mPayTime'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_cancel, "field 'mCancel'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay, "field 'mPay'", TextView.class);
    target.mSell = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sell, "field 'mSell'", TextView.class);
    View view;
    // Fetched without a type check because only a listener is attached; the quoted text names the
    // method if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_copy, "method 'clickCopy'");
    copyView = view;
    // The debouncing listener keeps rapid repeated taps from calling clickCopy several times;
    // target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopy();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mState = null;
    target.mTvState = null;
    target.mLayoutExpress = null;
    target.mLayoutAddress = null;
    target.mExpTime = null;
    target.mAddressName = null;
    target.mAddress = null;
    target.mGoodsIcon = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mGoodsTotal = null;
    target.mOrderNo = null;
    target.mPayType = null;
    target.mOrderTime = null;
    target.mPayTime = null;
    target.mCancel = null;
    target.mPay = null;
    target.mSell = null;

    // Removing the listener before dropping the reference stops later taps on the view from
    // reaching the fragment.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
