/*
 * Connects PaySuccessFragment's order-detail button to its clickBtn method through a debounced
 * click listener, keeping the view so unbind can remove the listener. unbind may be called once; a
 * second call throws because target is already null.
 */
package org.sydetix.dao.mall.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
    private PaySuccessFragment target;

    private View orderDetailBtnView;

    public PaySuccessFragment_ViewBinding(final PaySuccessFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_order_detail_btn, "method 'clickBtn'");
        orderDetailBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBtn();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        orderDetailBtnView.setOnClickListener(null);
        orderDetailBtnView = null;
    }
}
