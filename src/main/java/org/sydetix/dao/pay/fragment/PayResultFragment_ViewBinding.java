/*
 * Connects PayResultFragment to its layout. An image, the result text, the shop name and the
 * coupon count become fields, and the pay button becomes a field too and calls goBack on the
 * fragment when clicked. unbind clears those fields and the click listener, and it refuses to run
 * twice.
 */
package org.sydetix.dao.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sydetix.R;

public class PayResultFragment_ViewBinding implements Unbinder {
    private PayResultFragment target;

    private View payView;

    public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.resultTxt = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'resultTxt'", TextView.class);
        target.shopText = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopText'", TextView.class);
        target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponText'", TextView.class);
        // One lookup serves both the payBtn field and the click method, and the cast that follows
        // fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.pay, "field 'payBtn' and method 'goBack'");
        target.payBtn = Utils.castView(view, R.id.pay, "field 'payBtn'", Button.class);
        payView = view;
        // goBack takes no argument, so the clicked view p0 is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        PayResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.resultTxt = null;
        target.shopText = null;
        target.couponText = null;
        target.payBtn = null;

        payView.setOnClickListener(null);
        payView = null;
    }
}
