/*
 * Lists String items as rows inflated from item_cacel_order. Binding writes nothing, so each row
 * shows the layout exactly as inflated whatever its item holds.
 */
package com.branerio.aifun.ui.scriptkillinggame.order.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemCacelOrderBinding;

public class MyOrderCacelAdapter extends BaseRecyclerViewAdapter<String> {
    private Context context;

    public MyOrderCacelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolderOne(parent, R.layout.item_cacel_order);
    }

    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemCacelOrderBinding> {

        MyHolderOne(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * With no view updates here, item values never reach the row, and recycled rows look the
         * same as fresh ones.
         */
        @Override
        public void onBindViewHolder(String positionData, int position) {
        }
    }
}
