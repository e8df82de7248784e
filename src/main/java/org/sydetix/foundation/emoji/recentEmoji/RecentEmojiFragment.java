/*
 * A fragment that shows the recent-emoji page as a grid built from the page data given to setData.
 * It can add one backspace cell at the end. setData must run before onCreateView, because initView
 * reads the column count from that data. The adapter reads the emoji list from emojiconData on
 * every call, so the grid shows the list's current contents. Taps go to the
 * mOnEmojiconClickedListener inherited from EmojiFragment: either as a backspace event or as the
 * tapped emoji's string.
 */
package org.sydetix.foundation.emoji.recentEmoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.foundation.R;
import org.sydetix.foundation.emoji.peopleEmoji.Emoji;
import org.sydetix.foundation.emoji.peopleEmoji.PeoplePageEmojiStyle;
import org.sydetix.foundation.keyboard.emoji.view.EmojiTextView;

public class RecentEmojiFragment<T extends Emoji> extends EmojiFragment {
    /**
     * Page data from setData, giving the column count, the emoji list and whether a backspace cell
     * is shown; it stays null until setData is called.
     */
    private PeoplePageEmojiStyle<T> emojiconData;

    private RecyclerView mRecyclerView;
    private EmojiAdapter mEmojiAdapter;


    public RecentEmojiFragment() {

    }

    @Override
    public void setData(PageEmojiStyle emojiData) {
        // Unchecked cast: the argument must be a PeoplePageEmojiStyle, otherwise a
        // ClassCastException is thrown here.
        this.emojiconData = (PeoplePageEmojiStyle<T>) emojiData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_emoji, container, false);
        mRecyclerView = view.findViewById(R.id.recycler);
        initView();
        return view;
    }

    private void initView() {
        // The column count comes from the page data, so this throws a NullPointerException if
        // setData has not been called before the view is created.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), emojiconData.getColumn()));
        mEmojiAdapter = new EmojiAdapter();
        mRecyclerView.setAdapter(mEmojiAdapter);


    }


    /**
     * The adapter has two cell kinds: one EMOJI cell per list entry, plus one DELETE cell at the
     * end when hasBackspace is true.
     */
    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int EMOJI = 0;
        public static final int DELETE = 1;

        @NonNull

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Holder h;
            if (viewType == EMOJI) {
                View v = View.inflate(RecentEmojiFragment.this.getContext(), R.layout.emojicon_item, null);
                h = new Holder(v);
                h.icon = v.findViewById(R.id.emojicon_icon);
            } else {
                View v = View.inflate(RecentEmojiFragment.this.getContext(), R.layout.item_emoji_delete, null);
                h = new Holder(v);
            }
            // The view type is stored on the holder so that binding can branch on it without
            // working it out again from the position.
            h.type = viewType;
            return h;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            Holder holder = (Holder) viewHolder;
            if (holder.type == EMOJI) {
                @SuppressWarnings("unchecked")
                Emoji emojicon = (Emoji) emojiconData.getData().get(position);
                holder.icon.setText(emojicon.getEmoji());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnEmojiconClickedListener != null) {
                        // The click is routed by position: the backspace cell calls
                        // onBackspaceClicked, and any other cell passes that entry's emoji string
                        // to onEmojiconClicked.
                        if (getItemViewType(position) == DELETE) {
                            mOnEmojiconClickedListener.onBackspaceClicked();
                        } else {
                            mOnEmojiconClickedListener.onEmojiconClicked(((Emoji) RecentEmojiFragment.this.emojiconData.getData().get(position)).emoji);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Example: with 5 emojis and a backspace, the count is 6; positions 0 to 4 are emojis
            // and position 5 is the delete cell.
            if (emojiconData.hasBackspace()) {
                return emojiconData.getData().size() + 1;
            } else {
                return emojiconData.getData().size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (emojiconData.hasBackspace()) {
                // With a backspace, only the final position is DELETE; every other position maps
                // to a list entry.
                if (position == getItemCount() - 1) {
                    return DELETE;
                } else {
                    return EMOJI;
                }
            } else {
                return EMOJI;
            }
        }

        class Holder extends RecyclerView.ViewHolder {
            EmojiTextView icon;
            int type;

            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

}
