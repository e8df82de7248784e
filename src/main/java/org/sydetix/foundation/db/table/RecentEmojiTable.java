/*
 * Stores and reads a user's recently used emoji. Each operation checks WCDBDaoHelper.isWcdbDB at
 * call time and goes either to a WCDB database or to a greenDAO session. Query and insert return
 * Observables that are created lazily and subscribed on the io scheduler, so database work starts
 * only on subscription. Delete runs at once on the calling thread. One shared instance holds the
 * application context.
 */
package org.sydetix.foundation.db.table;

import android.content.Context;
import android.util.AndroidException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.db.greendao.GreenDaoHelper;
import org.sydetix.foundation.db.greendao.bean.RecentExpression;
import org.sydetix.foundation.db.wcdb.WCDBDaoHelper;
import org.sydetix.foundation.db.wcdb.dao.RecentExpressionDao;
import org.sydetix.foundation.emoji.peopleEmoji.Emoji;
import org.sydetix.foundation.emoji.peopleEmoji.PeopleEmojicons;

public class RecentEmojiTable {
    Context mContext;

    private RecentEmojiTable(Context context) {
        // Keeping the application context rather than the passed one stops the long-lived
        // singleton from holding a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    private static volatile RecentEmojiTable sInstance;

    /**
     * Double-checked locking with the volatile field creates a single instance; only the first
     * caller's context is kept, and later arguments are ignored.
     */
    public static RecentEmojiTable getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RecentEmojiTable.class) {
                if (sInstance == null) {
                    sInstance = new RecentEmojiTable(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Emits one list and then completes; a user with no rows yields an empty list.
     */
    public Observable<List<Emoji>> queryAllRecentExpressionById(final long userId) {
        Observable<List<Emoji>> observable = Observable.create(new ObservableOnSubscribe<List<Emoji>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Emoji>> e) throws Exception {
                List<RecentExpression> recentExpressionList;
                List<Emoji> emojiList = new ArrayList<>();
                if (WCDBDaoHelper.getInstance().isWcdbDB()) {
                    recentExpressionList = RecentExpressionDao.queryAllRecentExpressionById(WCDBDaoHelper.getInstance().getDatabase(), userId);
                } else {
                    // The greenDAO path filters by user id and sorts by Id descending, so higher
                    // ids come first.
                    recentExpressionList = GreenDaoHelper.getInstance().getDaoSession().getRecentExpressionDao().queryBuilder().where(org.sydetix.foundation.db.greendao.bean.RecentExpressionDao.Properties.UserId.eq(userId)).orderDesc(org.sydetix.foundation.db.greendao.bean.RecentExpressionDao.Properties.Id).list();
                }
                for (RecentExpression recentExpression : recentExpressionList) {
                    Emoji emoji = new Emoji();
                    emoji.emoji = recentExpression.emojiText;
                    emoji.icon = PeopleEmojicons.emojiconMap.get(emoji.emoji);
                    // contains relies on Emoji.equals, so a repeated text keeps only its first
                    // occurrence and the list keeps query order; each check scans the whole list.
                    if (!emojiList.contains(emoji)) {
                        emojiList.add(emoji);
                    }
                }
                e.onNext(emojiList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Builds a row holding only the user id and emoji text, writes it on the io scheduler when
     * subscribed, and emits the given emoji back.
     */
    public Observable<Emoji> insertRecentExpression(final long userId, final Emoji emoji) {
        Observable<Emoji> observable = Observable.create(new ObservableOnSubscribe<Emoji>() {
            @Override
            public void subscribe(ObservableEmitter<Emoji> e) throws Exception {
                try {
                    RecentExpression recentExpression = new RecentExpression();
                    recentExpression.userId = userId;
                    recentExpression.emojiText = emoji.emoji;
                    if (WCDBDaoHelper.getInstance().isWcdbDB()) {
                        RecentExpressionDao.insertRecentExpression(WCDBDaoHelper.getInstance().getDatabase(), recentExpression);
                    } else {
                        // insertOrReplace overwrites a row whose key matches instead of failing on
                        // it.
                        GreenDaoHelper.getInstance().getDaoSession().getRecentExpressionDao().insertOrReplace(recentExpression);
                    }
                } catch (Exception e1) {
                    e.onError(new AndroidException("数据库插入错误", e1));
                }
                e.onNext(emoji);
                e.onComplete();

            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Removes every row for this user whose text equals emoji.emoji; unlike the other methods it
     * returns no Observable and runs on the caller's thread.
     */
    public void deleteRecentExpression(final long userId, final Emoji emoji) {
        if (WCDBDaoHelper.getInstance().isWcdbDB()) {
            RecentExpressionDao.deleteRecentExpression(WCDBDaoHelper.getInstance().getDatabase(), userId, emoji);
        } else {
            // executeDeleteWithoutDetachingEntities deletes in SQL without clearing the session's
            // cached entities, so RecentExpression objects loaded earlier stay in memory.
            GreenDaoHelper.getInstance().getDaoSession().getRecentExpressionDao().queryBuilder().where(org.sydetix.foundation.db.greendao.bean.RecentExpressionDao.Properties.UserId.eq(userId)).
                    where(org.sydetix.foundation.db.greendao.bean.RecentExpressionDao.Properties.EmojiText.eq(emoji.emoji)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Table and column names as plain strings.
     */
    public static final class Table {
        public static final String TABLE = "RecentExpression";
        public static final String ID = "id";
        public static final String UserID = "userId";
        public static final String Text = "text";
    }
}
