/*
 * Feeds the emoji grid from a single position space: positions below Emoji.getEmojiRecentCount()
 * come from the recent list, and the rest come from the full emoji list, offset by that count. A
 * null entry at a position marks a group title row (TYPE_EMOJI_TABLE), and any other entry is an
 * emoji cell (type 0). Emoji cells report taps by adapter position through the listener, which
 * holders receive when they are created.
 */
package org.sydetix.foundation.keyboard.emoji.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.sydetix.foundation.R;
import org.sydetix.foundation.keyboard.emoji.Emoji;
import org.sydetix.foundation.keyboard.emoji.EmojiInfo;
import org.sydetix.foundation.keyboard.emoji.OnItemClickListener;
import org.sydetix.foundation.keyboard.emoji.view.EmojiImageView;

public class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for title rows; emoji cells use 0.
     */
    public static final int TYPE_EMOJI_TABLE = 1;

    private OnItemClickListener itemClickListener;
    private Context mContext;
    /**
     * Title strings indexed by EmojiInfo.getGroupId(), one for each group after the recent
     * section.
     */
    private int[] emojiTitles = {
            R.string.Emoji1,
            R.string.Emoji2,
            R.string.Emoji3,
            R.string.Emoji4,
            R.string.Emoji5,
            R.string.Emoji6,
            R.string.Emoji7,
            R.string.Emoji8
    };

    /**
     * Eight groups. EmojiFragment loops from 0 to this count inclusive, using 0 for the recent
     * tab.
     */
    public int getTableCount() {
        return emojiTitles.length;
    }

    public EmojiGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMOJI_TABLE) {
            return new EmojiTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .layout_emoji_title, null));
        }
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_emoji, null),
                itemClickListener);
    }

    public EmojiInfo getItem(int position) {
        // Past the end, null is returned, which the look-ahead in onBindViewHolder relies on at
        // the last position. Inside the range, a null entry means a title row.
        if (position >= getItemCount()) {
            return null;
        }
        EmojiInfo item;
        if (position < Emoji.getEmojiRecentCount()) {
            item = Emoji.getEmojiRecentInfo(position);
        } else {
            item = Emoji.getEmojiInfo(position - Emoji.getEmojiRecentCount());
        }
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
            EmojiInfo emojiInfo = getItem(position);
            String code = emojiInfo.getCode();
            emojiViewHolder.emojiView.setEmojiCode(Emoji.fixEmoji(code));
            emojiViewHolder.emojiView.setImageDrawable(Emoji.getEmojiBigDrawable(code));
            // The next item's image is preloaded so forward scrolling finds it ready; null here
            // means the end of the list or a title row.
            emojiInfo = getItem(position + 1);
            if (emojiInfo != null) {
                Emoji.preload(emojiInfo.getCode());
            }
        } else {
            EmojiTitleViewHolder titleViewHolder = (EmojiTitleViewHolder) holder;
            String title = null;
            // Position 0 is the recent title only when recents exist. Any other title row takes
            // its text from the group of the emoji right after it, so every such title must be
            // followed by an emoji cell.
            if (position == 0 && Emoji.getEmojiRecentCount() > 0) {
                title = "Recent";
            } else {
                title = mContext.getResources().getString(emojiTitles[getItem(position + 1)
                        .getGroupId()]);
            }
            titleViewHolder.emojiTitleView.setText(title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < Emoji.getEmojiRecentCount()) {
            return Emoji.getEmojiRecentInfo(position) == null ? TYPE_EMOJI_TABLE : 0;
        } else {
            return Emoji.getEmojiInfo(position - Emoji.getEmojiRecentCount()) == null ?
                    TYPE_EMOJI_TABLE : 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Recent and full lists together; title rows are included because they occupy positions.
        return Emoji.getEmojiRecentCount() + Emoji.getEmojiCount();
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        EmojiImageView emojiView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            this.emojiView = itemView.findViewById(R.id.iv_emoji);
        }

        /**
         * The listener is fixed at construction, so setOnItemClickListener must be called before
         * cells are created; a null listener leaves the cell without a click handler.
         */
        public EmojiViewHolder(final View itemView, final OnItemClickListener itemClickListener) {
            this(itemView);
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects the current data
                        // rather than the position at bind.
                        itemClickListener.onItemClick(itemView, getAdapterPosition());
                    }
                });
            }
        }
    }

    public static class EmojiTitleViewHolder extends RecyclerView.ViewHolder {
        TextView emojiTitleView;

        public EmojiTitleViewHolder(View itemView) {
            super(itemView);
            this.emojiTitleView = itemView.findViewById(R.id.tv_emoji_title);
        }
    }
}
