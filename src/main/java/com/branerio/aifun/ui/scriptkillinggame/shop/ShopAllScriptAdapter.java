/*
 * Lists String items as rows inflated from item_shop_allscript. Binding writes nothing to the
 * view, so every row shows the inflated layout unchanged whatever its item holds.
 */
package com.branerio.aifun.ui.scriptkillinggame.shop;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemShopAllscriptBinding;

public class ShopAllScriptAdapter extends BaseRecyclerViewAdapter<String> {
    private Context context;

    public ShopAllScriptAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolderOne(parent, R.layout.item_shop_allscript);
    }

    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemShopAllscriptBinding> {

        MyHolderOne(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * No view is updated here, so item values never appear and recycled rows keep the layout's
         * defaults.
         */
        @Override
        public void onBindViewHolder(String positionData, int position) {
        }
    }

}
