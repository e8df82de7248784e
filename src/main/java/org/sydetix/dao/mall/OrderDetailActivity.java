/*
 * Shows one of two fragments in the order detail container, chosen by the intent's boolean
 * "paySuccess" extra, which defaults to false when absent. It also keeps the intent's "orderNo"
 * string so the fragments can read it through getOrderNo.
 */
package org.sydetix.dao.mall;

import android.os.Bundle;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.fragment.OrderDetailFragment;
import org.sydetix.dao.mall.fragment.PaySuccessFragment;

public class OrderDetailActivity extends BaseActivity{

    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        boolean paySuccess = getIntent().getBooleanExtra("paySuccess",false);
        orderNo = getIntent().getStringExtra("orderNo");
        if(paySuccess){
            initializeWithFragment(R.id.layout_order_detail,new PaySuccessFragment(), PaySuccessFragment.class.getSimpleName());
        }else {
            initializeWithFragment(R.id.layout_order_detail,new OrderDetailFragment(), OrderDetailFragment.class.getSimpleName());
        }
    }

    /**
     * Returns null when the intent carried no orderNo extra.
     */
    public String getOrderNo() {
        return orderNo;
    }
}
