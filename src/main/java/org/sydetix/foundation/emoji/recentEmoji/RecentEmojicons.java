/*
 * Keeps a process-wide list of recently used emojis, stored in RecentEmojiTable under id 0. The
 * singleton's constructor loads the saved entries after a 500 ms delay on the main thread and
 * appends them. addRecentEmoji moves or inserts an emoji at the front, writes it to the table and
 * trims the list to 27 entries. Both the load and addRecentEmoji notify the single registered
 * listener.
 */
package org.sydetix.foundation.emoji.recentEmoji;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.db.table.RecentEmojiTable;
import org.sydetix.foundation.emoji.peopleEmoji.Emoji;

/**
 * 最近使用的表情
 */

public final class RecentEmojicons {
    private static volatile RecentEmojicons sInstance;
    /**
     * A static list shared by every caller; index 0 is the most recently used emoji.
     */
    public static final List<Emoji> recentEmojis = new LinkedList<>();
    private EmojiChangedListener mEmojiChangedListener;

    private RecentEmojicons(Context context) {
        // The load is asynchronous: getInstance returns before the list is filled, and the result
        // is delivered on the main thread.
        RecentEmojiTable.getInstance(context)
                .queryAllRecentExpressionById(0L)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Emoji>>() {
            @Override
            public void accept(List<Emoji> emojis) throws Exception {
                // Saved entries are appended after anything already in the list, and the listener
                // is notified only if one has been set by then.
                recentEmojis.addAll(emojis);
                if (mEmojiChangedListener != null) {
                    mEmojiChangedListener.onUpdate();
                }
            }
        });
    }

    /**
     * Double-checked locking on a volatile field; the context is used only when the instance is
     * first created, and later calls return that same instance.
     */
    public static RecentEmojicons getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RecentEmojicons.class) {
                if (sInstance == null) {
                    sInstance = new RecentEmojicons(context);
                }
            }
        }
        return sInstance;
    }

    public void addRecentEmoji(Context context, Emoji emoji) {
        List<Emoji> linkedList = recentEmojis;

        // contains and remove depend on Emoji.equals; a repeated emoji is moved to the front
        // instead of being duplicated.
        if (linkedList.contains(emoji)) {
            linkedList.remove(emoji);
            RecentEmojiTable.getInstance(context).deleteRecentExpression(0L, emoji);
        }
        linkedList.add(0, emoji);
        RecentEmojiTable.getInstance(context).insertRecentExpression(0L, emoji).subscribe();

        // Example: adding a new emoji to 27 entries gives 28, so the oldest entry at index 27 is
        // deleted from the table and from the list, leaving 27.
        if (linkedList.size() > 27) {
            RecentEmojiTable.getInstance(context).deleteRecentExpression(0L, linkedList.get(linkedList.size() - 1));
            linkedList.remove(linkedList.size() - 1);
        }

        if (mEmojiChangedListener != null) {
            mEmojiChangedListener.onUpdate();
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setEmojiChangedListener(EmojiChangedListener emojiChangedListener) {
        this.mEmojiChangedListener = emojiChangedListener;
    }

    public interface EmojiChangedListener {
        void onUpdate();
    }
}
