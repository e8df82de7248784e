/*
 * Provides the "recent" tab to the emoji input: its name, its icon, its data and factories for its
 * fragment, page data and interceptor. The constructor registers this object as the change
 * listener of the shared RecentEmojicons. After that, the initial load and every added emoji call
 * onUpdate, which asks the input manager's emoji builder to refresh this style.
 */
package org.sydetix.foundation.emoji.recentEmoji;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.nicky.libeasyemoji.EasyInput.interfaces.EasyInputManager;
import org.nicky.libeasyemoji.emoji.EmojiFragment;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiInterceptor;
import org.nicky.libeasyemoji.emoji.interfaces.EmojiStyle;
import org.nicky.libeasyemoji.emoji.interfaces.PageEmojiStyle;
import org.sydetix.foundation.R;
import org.sydetix.foundation.emoji.peopleEmoji.PeopleEmojiInterceptor;
import org.sydetix.foundation.emoji.peopleEmoji.PeoplePageEmojiStyle;

/**
 * 最近使用的emoji表情
 */

public class RecentEmojiStyle implements EmojiStyle, RecentEmojicons.EmojiChangedListener {
    EasyInputManager manager;
    RecentEmojicons emojicons;

    public RecentEmojiStyle(Context context, EasyInputManager manager) {
        this.manager = manager;
        emojicons = RecentEmojicons.getInstance(context);
        // Setting the listener replaces any earlier one on the singleton, so only the most
        // recently constructed style gets updates.
        emojicons.setEmojiChangedListener(this);
    }

    @Override
    public String getStyleName() {
        return "recent";
    }

    @Override
    public int getStyleIcon() {
        return R.drawable.ic_emoji_recent_tab;
    }

    @Override
    public View getStyleIconView(Context context) {
        return null;
    }

    @Override
    public List getEmojiData() {
        // Returns the shared static list itself, so entries loaded or added later appear in it
        // without calling this again.
        return emojicons.recentEmojis;
    }

    @Override
    public EmojiFragment getCustomFragment(int page) {
        // A new fragment is made on each call and the page number is not used; getPagerData
        // supplies the PeoplePageEmojiStyle that the fragment's setData cast requires.
        return new RecentEmojiFragment();
    }

    @Override
    public PageEmojiStyle getPagerData(int page) {
        return new PeoplePageEmojiStyle();
    }

    @Override
    public EmojiInterceptor getEmojiInterceptor() {
        return new PeopleEmojiInterceptor();
    }

    @Override
    public void onUpdate() {
        manager.getEmojiBuilder().updateEmojiStyle(this);
    }
}
