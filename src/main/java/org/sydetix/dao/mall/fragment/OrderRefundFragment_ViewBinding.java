/*
 * Fills the fragment's list and swipe-layout fields from the inflated view by id, failing if a
 * view is absent or of the wrong type. unbind releases them by setting both fields to null.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sydetix.R;

public class OrderRefundFragment_ViewBinding implements Unbinder {
    private OrderRefundFragment target;

    public OrderRefundFragment_ViewBinding(OrderRefundFragment target, View source) {
        this.target = target;

        target.mOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_refund, "field 'mOrderList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_order_refund, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderRefundFragment target = this.target;
        // The first unbind clears target, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderList = null;
        target.mSwipeRefreshLayout = null;
    }
}
