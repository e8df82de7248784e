/*
 * Renders order rows from String items, with each row's status label chosen by the adapter-wide
 * type given at construction rather than by the item. Every view type inflates item_my_order into
 * a MyHolderOne. Binding shows exactly one of tvWaitPay, tvWaitComment or tvFinish, hides the
 * other two, and sets its text. The item string is only checked against null.
 */
package com.branerio.aifun.ui.scriptkillinggame.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemMyOrderBinding;

public class MyOrderAdapter extends BaseRecyclerViewAdapter<String> {
    private Context context;
    private int type;//selects which status label each item shows

    /**
     * type is left at 0 here, so rows bound by an adapter built this way take the tvWaitComment
     * branch with "查看评价".
     */
    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public MyOrderAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolderOne(parent, R.layout.item_my_order);
    }

    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemMyOrderBinding> {

        MyHolderOne(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(String positionData, int position) {
            // A null item skips all view updates, so a recycled row keeps the labels and
            // visibility from its previous binding.
            if (positionData != null) {

                // Types 2 and 5 share the tvWaitPay label and differ only in its text, so 2 gives
                // "待付款" and 5 gives "退款中".
                if (type == 2 || type == 5) {
                    binding.tvFinish.setVisibility(View.GONE);
                    binding.tvWaitPay.setVisibility(View.VISIBLE);
                    if (type == 2) {
                        binding.tvWaitPay.setText("待付款");
                    } else {
                        binding.tvWaitPay.setText("退款中");
                    }
                    binding.tvWaitComment.setVisibility(View.GONE);
                } else if (type == 4 || type == 0) {
                    binding.tvFinish.setVisibility(View.GONE);
                    binding.tvWaitPay.setVisibility(View.GONE);
                    binding.tvWaitComment.setVisibility(View.VISIBLE);
                    if (type == 4) {
                        binding.tvWaitComment.setText("待评价");
                    } else {
                        binding.tvWaitComment.setText("查看评价");
                    }
                } else {
                    // Every other type falls through to tvFinish, including 1, 3, values above 5
                    // and negatives. Only 3 gets app_color_FA4E39 text. For example, type 1 shows
                    // "已完成" in bg_color_999999.
                    binding.tvFinish.setVisibility(View.VISIBLE);
                    binding.tvWaitPay.setVisibility(View.GONE);
                    binding.tvWaitComment.setVisibility(View.GONE);
                    if (type == 3) {
                        binding.tvFinish.setText("待使用");
                        binding.tvFinish.setTextColor(context.getResources().getColor(R.color.app_color_FA4E39));
                    } else {
                        binding.tvFinish.setText("已完成");
                        binding.tvFinish.setTextColor(context.getResources().getColor(R.color.bg_color_999999));
                    }
                }
            }

        }
    }
}
