/*
 * Recycler adapter over plain strings that gives every row the item_shop_allscript layout through
 * one holder type, whatever viewType is passed in.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemShopAllscriptBinding;

public class AllScriptAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public AllScriptAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is built for each call, and the layout id is handed to the base holder
        // together with the parent ViewGroup.
        return new MyHolderOne(parent, R.layout.item_shop_allscript);
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter instance that created it.
     */
    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemShopAllscriptBinding> {
        MyHolderOne(ViewGroup p, int layoutId) {
            super(p, layoutId);
        }

        @Override
        public void onBindViewHolder(final String data, final int position) {
        }
    }

}
