/*
 * Stores and reads a per-user list of recently used emoji in the RECENT_EXPRESSION table.
 * createTable defines the table, and getContentValue and readEntityFromCursor convert between
 * beans and rows. The insert, delete and query helpers build on those conversions. The query
 * returns a user's rows newest id first, and an insert replaces any existing row with the same
 * emoji text.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.foundation.db.greendao.bean.RecentExpression;
import org.sydetix.foundation.emoji.peopleEmoji.Emoji;

public class RecentExpressionDao {
    public static final String TABLENAME = "RECENT_EXPRESSION";

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EMOJI_TEXT is UNIQUE across the whole table, not per user. So the same emoji recorded
        // for a second user through insertRecentExpression replaces the first user's row.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + //  userId
                "\"EMOJI_TEXT\" TEXT UNIQUE );"); // emojiText
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_" + "USER_ID" + " ON " + TABLENAME
                + " (\"USER_ID\" ASC);");
    }

    /**
     * Returns null only for a null or closed cursor. If a getter throws, the trace is printed and
     * a partly filled bean is returned.
     */
    public static RecentExpression readEntityFromCursor(Cursor cursor) {
        RecentExpression bean = null;
        if (cursor != null && !cursor.isClosed()) {
            try {
                bean = new RecentExpression();
                bean.setId(cursor.getLong(cursor.getColumnIndex(RecentExpressionDao.Properties.Id)));
                bean.userId = cursor.getLong(cursor.getColumnIndex(RecentExpressionDao.Properties.UserId));
                bean.emojiText = cursor.getString(cursor.getColumnIndex(RecentExpressionDao.Properties.EmojiText));

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return bean;
    }

    public static ContentValues getContentValue(RecentExpression recentExpression) {
        ContentValues contentValue = null;
        if (recentExpression != null) {
            contentValue = new ContentValues();
            contentValue.put("_id", recentExpression.getId());
            contentValue.put("USER_ID", recentExpression.userId);
            contentValue.put("EMOJI_TEXT", recentExpression.emojiText);
        }
        return contentValue;
    }


    public static class Properties {
        public final static String Id = "_id";
        public final static String UserId = "USER_ID";
        public final static String EmojiText = "EMOJI_TEXT";
    }

    /**
     * emoji must not be null, because its emoji text is read to build the arguments. Both values
     * are bound through ? placeholders, and a user and emoji pair with no row simply deletes
     * nothing.
     */
    public static void deleteRecentExpression(SQLiteDatabase db, long uid, Emoji emoji) {
        String whereClause = Properties.UserId + "=? AND " + Properties.EmojiText + "=?";
        String[] whereArgs = new String[]{String.valueOf(uid), emoji.emoji};
        db.delete(TABLENAME, whereClause, whereArgs);

    }

    /**
     * CONFLICT_REPLACE turns a duplicate EMOJI_TEXT or _id into a delete followed by an insert.
     * When the bean's id is null, the new row gets a fresh, larger AUTOINCREMENT id, which moves
     * that emoji to the front of queryAllRecentExpressionById's order.
     */
    public static void insertRecentExpression(SQLiteDatabase db, RecentExpression bean) {
        if (bean == null) {
            return;
        }

        ContentValues values = getContentValue(bean);
        db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rows are ordered by _id descending, so the most recently inserted emoji comes first, and a
     * uid with no rows gives an empty list.
     */
    public static List<RecentExpression> queryAllRecentExpressionById(SQLiteDatabase db, long uid) {
        List<RecentExpression> list = new ArrayList<>();
        String sql = "SELECT * FROM " + TABLENAME + " WHERE " + Properties.UserId + "=" + uid + " ORDER BY " + Properties.Id + " DESC ";
        Cursor cursor = db.rawQuery(sql, null);
        // readEntityFromCursor returns null only for a closed cursor, so while this loop runs the
        // null check drops no rows.
        while (cursor.moveToNext()) {
            RecentExpression recentExpression = readEntityFromCursor(cursor);
            if (recentExpression != null) {
                list.add(recentExpression);
            }
        }
        cursor.close();
        return list;
    }

}
