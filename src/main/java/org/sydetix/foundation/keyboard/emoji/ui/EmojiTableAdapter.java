/*
 * Supplies the column of group tabs: nine icons, with the recent tab at index 0 followed by one
 * tab per emoji group, in the order EmojiFragment uses to map tabs to grid positions. One tab at a
 * time is selected. setTablePosition stores that tab and rebinds all tabs, and binding shows the
 * background and selected state only at that index. Tab taps are reported by adapter position to
 * the listener handed to each holder.
 */
package org.sydetix.foundation.keyboard.emoji.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.keyboard.input.Utils;

public class EmojiTableAdapter extends RecyclerView.Adapter<EmojiTableAdapter.TableHolder> {
    private OnItemClickListener itemClickListener;
    private Drawable[] emojiIcons;
    /**
     * Index of the highlighted tab; it stays at 0, the recent tab, until the grid's scroll
     * listener changes it.
     */
    private int tablePosition = 0;

    public EmojiTableAdapter(Context context) {
        // Both colors are read once here and shared by every icon.
        int color = ContextCompat.getColor(context, R.color.key_chat_emojiPanelIcon);
        int selectedColor = ContextCompat.getColor(context, R.color.key_chat_emojiPanelIconSelected);
        this.emojiIcons = new Drawable[]{
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_recents, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_smiles, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_cat, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_food, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_activities, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_travel, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_objects, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_other, color, selectedColor),
                Utils.createEmojiIconSelectorDrawable(context, R.drawable.smiles_panel_flags, color, selectedColor)
        };
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // itemClickListener is handed over when each holder is created, so it must be set before
        // the list is first laid out.
        return new TableHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emoji_table, parent,
                false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(TableHolder holder, int position) {
        // Only the tab at tablePosition has its background shown and its icon marked selected.
        // INVISIBLE, unlike GONE, keeps the background's space, so the tabs don't shift when the
        // selection moves.
        holder.background.setVisibility(position == tablePosition ? View.VISIBLE : View.INVISIBLE);
        holder.tableView.setImageDrawable(emojiIcons[position]);
        holder.tableView.setSelected(position == tablePosition);
    }

    @Override
    public int getItemCount() {
        // Nine tabs, one more than EmojiGridAdapter.getTableCount().
        return emojiIcons.length;
    }

    /**
     * Called from the grid's scroll listener on each scroll callback; the whole list is rebound
     * every time, even when the index is unchanged.
     */
    public void setTablePosition(int tableIndex) {
        this.tablePosition = tableIndex;
        notifyDataSetChanged();
    }

    public static class TableHolder extends RecyclerView.ViewHolder {
        ImageView background;
        ImageView tableView;

        public TableHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.iv_background);
            tableView = itemView.findViewById(R.id.iv_table);
        }

        public TableHolder(final View itemView, final OnItemClickListener itemClickListener) {
            this(itemView);
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time and passed on; EmojiFragment
                        // turns it into a grid scroll target.
                        itemClickListener.onItemClick(itemView, getAdapterPosition());
                    }
                });
            }
        }
    }
}
