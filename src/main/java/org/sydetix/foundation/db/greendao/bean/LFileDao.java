/*
 * Maps LFile objects to the LFILE table for greenDAO: createTable and dropTable manage the schema,
 * bindValues copies an entity's fields into a statement, and readEntity copies a cursor row back
 * into an entity. Both directions rely on one fixed column order, the ordinals in Properties, so a
 * statement's bind index is the ordinal plus one and a cursor column is offset plus the ordinal.
 * After an insert, updateKeyAfterInsert writes the new row id into the entity.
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
 * DAO for table "LFILE".
 */
public class LFileDao extends AbstractDao<LFile, Long> {

    public static final String TABLENAME = "LFILE";

    /**
     * The first Property argument is the column ordinal; it must agree with the column order in
     * createTable and the offsets read in readEntity, so a new column needs all three changed
     * together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgLocalId = new Property(1, long.class, "msgLocalId", false, "MSG_LOCAL_ID");
        public final static Property DialogId = new Property(2, long.class, "dialogId", false, "DIALOG_ID");
        public final static Property Category = new Property(3, byte.class, "category", false, "CATEGORY");
        public final static Property SmallKey = new Property(4, String.class, "smallKey", false, "SMALL_KEY");
        public final static Property OriginalKey = new Property(5, String.class, "originalKey", false, "ORIGINAL_KEY");
        public final static Property Extension = new Property(6, String.class, "extension", false, "EXTENSION");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EncryptKey = new Property(8, String.class, "encryptKey", false, "ENCRYPT_KEY");
        public final static Property BurnAfterReadingFlag = new Property(9, boolean.class, "burnAfterReadingFlag", false, "BURN_AFTER_READING_FLAG");
    }

    public LFileDao(DaoConfig config) {
        super(config);
    }

    public LFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so calling with ifNotExists true
        // on an existing schema runs without error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LFILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_LOCAL_ID\" INTEGER NOT NULL ," + // 1: msgLocalId
                "\"DIALOG_ID\" INTEGER NOT NULL ," + // 2: dialogId
                "\"CATEGORY\" INTEGER NOT NULL ," + // 3: category
                "\"SMALL_KEY\" TEXT ," + // 4: smallKey
                "\"ORIGINAL_KEY\" TEXT ," + // 5: originalKey
                "\"EXTENSION\" TEXT ," + // 6: extension
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"ENCRYPT_KEY\" TEXT ," + // 8: encryptKey
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL );"); // 9: burnAfterReadingFlag
        // The unique index allows one row per msgLocalId; a plain insert of a second row with the
        // same value fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LFILE_MSG_LOCAL_ID ON \"LFILE\" (\"MSG_LOCAL_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LFILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LFile entity) {
        // The statement may be reused, so earlier values are cleared first; fields skipped below
        // because they are null then bind as SQL NULL instead of keeping the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite's AUTOINCREMENT picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.msgLocalId);
        stmt.bindLong(3, entity.dialogId);
        // The byte is widened with its sign, so a category of -1 is stored as -1.
        stmt.bindLong(4, entity.category);
        String smallKey = entity.smallKey;
        if (smallKey != null) {
            stmt.bindString(5, smallKey);
        }
        String originalKey = entity.originalKey;
        if (originalKey != null) {
            stmt.bindString(6, originalKey);
        }
        String extension = entity.extension;
        if (extension != null) {
            stmt.bindString(7, extension);
        }
        stmt.bindLong(8, entity.createTime);
        String encryptKey = entity.encryptKey;
        if (encryptKey != null) {
            stmt.bindString(9, encryptKey);
        }
        stmt.bindLong(10, entity.burnAfterReadingFlag ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LFile entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.msgLocalId);
        stmt.bindLong(3, entity.dialogId);
        stmt.bindLong(4, entity.category);
        String smallKey = entity.smallKey;
        if (smallKey != null) {
            stmt.bindString(5, smallKey);
        }
        String originalKey = entity.originalKey;
        if (originalKey != null) {
            stmt.bindString(6, originalKey);
        }
        String extension = entity.extension;
        if (extension != null) {
            stmt.bindString(7, extension);
        }
        stmt.bindLong(8, entity.createTime);
        String encryptKey = entity.encryptKey;
        if (encryptKey != null) {
            stmt.bindString(9, encryptKey);
        }
        stmt.bindLong(10, entity.burnAfterReadingFlag ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query; the key
        // is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LFile readEntity(Cursor cursor, int offset) {
        LFile entity = new LFile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.msgLocalId = cursor.getLong(offset + 1);
        entity.dialogId = cursor.getLong(offset + 2);
        // Read as a short and narrowed, so a stored value outside -128..127 wraps; for example,
        // 300 becomes 44.
        entity.category = (byte) cursor.getShort(offset + 3);
        entity.smallKey = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.originalKey = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.extension = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.createTime = cursor.getLong(offset + 7);
        entity.encryptKey = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        // Any nonzero value reads as true.
        entity.burnAfterReadingFlag = cursor.getShort(offset + 9) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(LFile entity, long rowId) {
        // Writes the generated row id back so later update or delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LFile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into entity instances, as updateKeyAfterInsert does
        // with the row id.
        return true;
    }
}
