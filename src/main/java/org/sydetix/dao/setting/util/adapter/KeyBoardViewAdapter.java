/*
 * Drives a numeric keypad grid in which each position is a key labelled from the "name" entry of
 * the matching map, except position 11, which shows a delete icon instead of text. Position 9 is
 * enabled and labelled only when showDecimalPoint is set; otherwise it is disabled and blank. Taps
 * are reported to the optional ItemClickCallback with the bound position, and the caller decides
 * what each position means.
 */
package org.sydetix.dao.setting.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.sydetix.R;

public class KeyBoardViewAdapter extends RecyclerView.Adapter {

    private Context mContext ;
    /**
     * One map per key, read by the key "name"; the list's size sets the number of keys.
     */
    private ArrayList<java.util.Map<String,String>> valueList;
    private boolean showDecimalPoint;

    public interface ItemClickCallback {
        void onItemClick(View v, int pos);
    }

   public ItemClickCallback itemClickCallback;

    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public KeyBoardViewAdapter(Context context, ArrayList<java.util.Map<String,String>> valueList,boolean showDecimalPoint){
        this.mContext = context;
        this.valueList = valueList;
        this.showDecimalPoint = showDecimalPoint;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_keyboard, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder)holder;
        // The delete slot never reads valueList, so the map at position 11 needs no name.
        if (position == 11){
            myHolder.imgDelete.setVisibility(View.VISIBLE);
            myHolder.btnKey.setVisibility(View.GONE);
            // Positions 9 and 11 share the second background; every other key uses the default
            // one.
            myHolder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_key_board_two));
        }else {
            myHolder.imgDelete.setVisibility(View.GONE);
            myHolder.btnKey.setVisibility(View.VISIBLE);
            myHolder.btnKey.setText(valueList.get(position).get("name"));
            if (position == 9) {
                myHolder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_key_board_two));
            }else {
                myHolder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_key_board));
            }
        }

        // Every branch sets the enabled state, so a recycled holder does not keep the state of its
        // previous position. A disabled view delivers no clicks, so a blank position 9 cannot be
        // tapped.
        if (position != 9 || showDecimalPoint) {
            myHolder.itemView.setEnabled(true);
        }else {
            myHolder.itemView.setEnabled(false);
            myHolder.btnKey.setText("");
        }

        // The callback receives the position captured when this holder was bound.
        int index = position;
        ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(v, index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return valueList.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        TextView btnKey;
        ImageView imgDelete;

        MyHolder(View itemView) {
            super(itemView);
            btnKey = itemView.findViewById(R.id.btn_key);
            imgDelete = itemView.findViewById(R.id.img_delete);
        }
    }
}
