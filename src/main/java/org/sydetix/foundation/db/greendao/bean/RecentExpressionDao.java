/*
 * Maps RecentExpression objects to the RECENT_EXPRESSION table for greenDAO: bindValues writes id,
 * userId and emojiText as statement parameters 1 to 3, readEntity reads them back from cursor
 * columns offset to offset plus 2, and updateKeyAfterInsert stores the row id assigned on insert.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECENT_EXPRESSION".
 */
public class RecentExpressionDao extends AbstractDao<RecentExpression, Long> {

    public static final String TABLENAME = "RECENT_EXPRESSION";

    /**
     * Ordinals 0 to 2 fix the column order that createTable, bindValues and readEntity all assume.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property EmojiText = new Property(2, String.class, "emojiText", false, "EMOJI_TEXT");
    }

    public RecentExpressionDao(DaoConfig config) {
        super(config);
    }

    public RecentExpressionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on EMOJI_TEXT applies to the whole table, not per userId, so one emoji text can
        // be stored only once whichever user it belongs to; SQLite still allows several rows whose
        // EMOJI_TEXT is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_EXPRESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"EMOJI_TEXT\" TEXT UNIQUE );"); // 2: emojiText
        // This index is not unique, so a user may have many rows; it serves lookups filtered by
        // USER_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RECENT_EXPRESSION_USER_ID ON \"RECENT_EXPRESSION\" (\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_EXPRESSION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentExpression entity) {
        // Cleared first so a null emojiText, left unbound below, is stored as NULL rather than as
        // a value from an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // With no id, SQLite assigns one through AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.userId);
        String emojiText = entity.emojiText;
        if (emojiText != null) {
            stmt.bindString(3, emojiText);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentExpression entity) {
        // Must stay in step with the overload above.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.userId);
        String emojiText = entity.emojiText;
        if (emojiText != null) {
            stmt.bindString(3, emojiText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentExpression readEntity(Cursor cursor, int offset) {
        RecentExpression entity = new RecentExpression();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentExpression entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.userId = cursor.getLong(offset + 1);
        // A NULL column gives a null emojiText.
        entity.emojiText = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentExpression entity, long rowId) {
        // Keeps the new row id on the entity so it can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentExpression entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecentExpression entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
