/*
 * Recycler adapter over Bank items with two row layouts. getItemViewType marks the final position
 * as the no-discount row, and onCreateViewHolder picks the holder from that code. Discount rows
 * show a selected or unselected icon based on each Bank's choice flag.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemSelectDiscountBinding;
import com.branerio.aifun.databinding.ItemSelectNoDiscountBinding;
import com.branerio.aifun.ui.info.bank.Bank;

public class SelectDiscountAdapter extends BaseRecyclerViewAdapter<Bank> {

    private Context context;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; any code
     * other than 0 falls through to the discount layout.
     */
    private int NO_USER_DISCOUNT = 0;
    private int USER_DISCOUNT = 1;

    public SelectDiscountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only an exact match with NO_USER_DISCOUNT gets the no-discount holder.
        if (viewType == NO_USER_DISCOUNT) {
            return new MyNOHolder(parent, R.layout.item_select_no_discount);
        } else {
            return new MyHolder(parent, R.layout.item_select_discount);
        }
    }

    // The last row is the "no discount" entry
    @Override
    public int getItemViewType(int position) {
        // For example, with getItemCount() of 4, positions 0 to 2 give USER_DISCOUNT and position
        // 3 gives NO_USER_DISCOUNT; with a single item, position 0 is the no-discount row.
        if (getItemCount() - 1 == position) {
            return NO_USER_DISCOUNT;
        } else {
            return USER_DISCOUNT;
        }
    }

    private class MyHolder extends BaseRecyclerViewHolder<Bank, ItemSelectDiscountBinding> {
        MyHolder(ViewGroup p, int layoutId) {
            super(p, layoutId);
        }

        @Override
        public void onBindViewHolder(final Bank data, final int position) {
            // A null item leaves the icon as it is.
            if (data != null) {
                // The choice flag is set by the selection popup, which then refreshes the whole
                // adapter, so each bind redraws the icon from the current flag.
                if (data.getChoice()) {
                    binding.imageChoice.setImageResource(R.drawable.af_find_game_gift_3);
                } else {
                    binding.imageChoice.setImageResource(R.drawable.bt_select);
                }
            }
        }
    }


    private class MyNOHolder extends BaseRecyclerViewHolder<Bank, ItemSelectNoDiscountBinding> {
        MyNOHolder(ViewGroup p, int layoutId) {
            super(p, layoutId);
        }

        @Override
        public void onBindViewHolder(final Bank data, final int position) {

        }
    }


}
