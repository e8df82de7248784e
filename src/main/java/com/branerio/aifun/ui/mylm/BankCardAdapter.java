/*
 * Binds a list of Bank items into RecyclerView rows built from the bank card item layout. Each row
 * shows the bank's icon and name and marks whether that bank is the chosen one. The selection is
 * read from each item's own choice flag, so changing the chosen bank means updating those flags
 * and binding the rows again.
 */
package com.branerio.aifun.ui.mylm;

import android.content.Context;
import android.view.ViewGroup;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.BaseRecyclerViewAdapter;
import com.branerio.aifun.baseadapter.BaseRecyclerViewHolder;
import com.branerio.aifun.databinding.ItemBankCardBinding;
import com.branerio.aifun.ui.info.bank.Bank;

public class BankCardAdapter extends BaseRecyclerViewAdapter<Bank> {


    private Context context;

    public BankCardAdapter(Context context) {
        this.context = context;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent, R.layout.item_bank_card);
    }

    private class MyHolder extends BaseRecyclerViewHolder<Bank, ItemBankCardBinding> {

        MyHolder(ViewGroup context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindViewHolder(Bank positionData, int position) {

            // A null item is skipped and nothing in the row is set.
            if(positionData!=null){

                binding.imageBankHead.setImageResource(positionData.getIcon());
                binding.tvBankName.setText(positionData.getName());

                // Chosen items get the gift drawable as their mark, and all others get the plain
                // select drawable.
                if(positionData.getChoice()){

                    binding.imageChoice.setImageResource(R.drawable.af_find_game_gift_3);
                }else{
                    binding.imageChoice.setImageResource(R.drawable.bt_select);
                }

            }

        }
    }
}
