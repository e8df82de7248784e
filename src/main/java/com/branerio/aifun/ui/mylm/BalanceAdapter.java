/*
 * Supplies RecyclerView rows for a list of strings. The base adapter holds the items, and for each
 * row this class creates a holder that inflates the balance info item layout and is handed that
 * row's string and position.
 */
package com.branerio.aifun.ui.mylm;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemBankCardBinding;

public class BalanceAdapter extends BaseRecyclerViewAdapter<String> {


    private Context context;

    public BalanceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new MyHolder(parent, R.layout.item_balance_info);
    }

    private class MyHolder extends BaseRecyclerViewHolder<String, ItemBankCardBinding> {

        MyHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(String positionData, int position) {
        }
    }
}
