/*
 * Fills the fragment's list and swipe-layout fields by looking up their ids in the inflated view,
 * failing if a view is missing or has the wrong type. unbind sets the fields back to null.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
    private OrderPayFragment target;

    public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
        this.target = target;

        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_pay, "field 'mOrderList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_order_pay, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderPayFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderList = null;
        target.mSwipeRefreshLayout = null;
    }
}
