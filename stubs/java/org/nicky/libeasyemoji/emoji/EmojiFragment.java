// Stand-in for EasyEmoji (org.nicky.libeasyemoji), which the registry does not serve: a page of an emoji panel; the panel gives it its data and click listener.
package org.nicky.libeasyemoji.emoji;

import androidx.fragment.app.Fragment;

import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;

public abstract class EmojiFragment extends Fragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(String emoji);

        void onBackspaceClicked();
    }

    protected OnEmojiconClickedListener mOnEmojiconClickedListener;

    public abstract void setData(PageEmojiStyle data);
}
