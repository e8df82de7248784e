/*
 * Recycler adapter over plain strings that gives every row the item_script_for_shop layout through
 * a single holder type.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemScriptForShopBinding;

public class ScriptForAllShopAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public ScriptForAllShopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The viewType argument is ignored, so every position gets the same holder class and
        // layout.
        return new MyHolderOne(parent, R.layout.item_script_for_shop);
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter, and its binding type
     * matches item_script_for_shop.
     */
    private class MyHolderOne extends BaseRecyclerViewHolder<String, ItemScriptForShopBinding> {
        MyHolderOne(ViewGroup p, int layoutId) {
            super(p, layoutId);
        }

        @Override
        public void onBindViewHolder(final String data, final int position) {
        }
    }

}
