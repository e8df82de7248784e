/*
 * Maps Expression objects to the EXPRESSION table for greenDAO and indexes the rows by USER_ID.
 * Properties fixes each column's position. createTable creates columns in that order, bindValues
 * binds them at position + 1, and readEntity reads cursor offset + position, so all four must
 * change together. Unlike CollectionDao, this class reads and writes the entity's public fields
 * directly, with only id going through getId and setId. AbstractDao uses bindValues on insert and
 * update, readEntity on query, and updateKeyAfterInsert to copy the new row id back.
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
 * DAO for table "EXPRESSION".
 */
public class ExpressionDao extends AbstractDao<Expression, Long> {

    public static final String TABLENAME = "EXPRESSION";

    public static class Properties {
        /**
         * Id is position 0 and the only primary key. flag and resouceId have no Property, so they
         * are never stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property LocalPath = new Property(4, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property ThumbnailUrl = new Property(5, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ThumbnailPath = new Property(6, String.class, "thumbnailPath", false, "THUMBNAIL_PATH");
        public final static Property Md5 = new Property(7, String.class, "md5", false, "MD5");
        public final static Property EncryptKey = new Property(8, String.class, "encryptKey", false, "ENCRYPT_KEY");
        public final static Property Width = new Property(9, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(10, int.class, "height", false, "HEIGHT");
        public final static Property FileSuffix = new Property(11, String.class, "fileSuffix", false, "FILE_SUFFIX");
        public final static Property IsRecordEncrypt = new Property(12, boolean.class, "isRecordEncrypt", false, "IS_RECORD_ENCRYPT");
    }

    public ExpressionDao(DaoConfig config) {
        super(config);
    }

    public ExpressionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to NOT NULL columns and String fields to nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CATEGORY\" TEXT ," + // 2: category
                "\"URL\" TEXT ," + // 3: url
                "\"LOCAL_PATH\" TEXT ," + // 4: localPath
                "\"THUMBNAIL_URL\" TEXT ," + // 5: thumbnailUrl
                "\"THUMBNAIL_PATH\" TEXT ," + // 6: thumbnailPath
                "\"MD5\" TEXT ," + // 7: md5
                "\"ENCRYPT_KEY\" TEXT ," + // 8: encryptKey
                "\"WIDTH\" INTEGER NOT NULL ," + // 9: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 10: height
                "\"FILE_SUFFIX\" TEXT ," + // 11: fileSuffix
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL );"); // 12: isRecordEncrypt
        // The same prefix makes index creation skip an existing index when ifNotExists is true;
        // queries that filter on USER_ID can use this index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXPRESSION_USER_ID ON \"EXPRESSION\" (\"USER_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so IDX_EXPRESSION_USER_ID needs no
        // separate drop.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESSION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Expression entity) {
        // Statements are reused, and null Strings are skipped below, so clearing first keeps a
        // skipped parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.userId);
        String category = entity.category;
        if (category != null) {
            stmt.bindString(3, category);
        }
        String url = entity.url;
        if (url != null) {
            stmt.bindString(4, url);
        }
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        String thumbnailUrl = entity.thumbnailUrl;
        if (thumbnailUrl != null) {
            stmt.bindString(6, thumbnailUrl);
        }
        String thumbnailPath = entity.thumbnailPath;
        if (thumbnailPath != null) {
            stmt.bindString(7, thumbnailPath);
        }
        String md5 = entity.md5;
        if (md5 != null) {
            stmt.bindString(8, md5);
        }
        String encryptKey = entity.encryptKey;
        if (encryptKey != null) {
            stmt.bindString(9, encryptKey);
        }
        // width and height are ints widened by bindLong; readEntity narrows them back with getInt.
        stmt.bindLong(10, entity.width);
        stmt.bindLong(11, entity.height);
        String fileSuffix = entity.fileSuffix;
        if (fileSuffix != null) {
            stmt.bindString(12, fileSuffix);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(13, entity.isRecordEncrypt ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Expression entity) {
        // These are the same bindings as the DatabaseStatement overload, and any change must be
        // made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.userId);
        String category = entity.category;
        if (category != null) {
            stmt.bindString(3, category);
        }
        String url = entity.url;
        if (url != null) {
            stmt.bindString(4, url);
        }
        String localPath = entity.localPath;
        if (localPath != null) {
            stmt.bindString(5, localPath);
        }
        String thumbnailUrl = entity.thumbnailUrl;
        if (thumbnailUrl != null) {
            stmt.bindString(6, thumbnailUrl);
        }
        String thumbnailPath = entity.thumbnailPath;
        if (thumbnailPath != null) {
            stmt.bindString(7, thumbnailPath);
        }
        String md5 = entity.md5;
        if (md5 != null) {
            stmt.bindString(8, md5);
        }
        String encryptKey = entity.encryptKey;
        if (encryptKey != null) {
            stmt.bindString(9, encryptKey);
        }
        stmt.bindLong(10, entity.width);
        stmt.bindLong(11, entity.height);
        String fileSuffix = entity.fileSuffix;
        if (fileSuffix != null) {
            stmt.bindString(12, fileSuffix);
        }
        stmt.bindLong(13, entity.isRecordEncrypt ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of _id; the other columns follow in Properties order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Expression readEntity(Cursor cursor, int offset) {
        Expression entity = new Expression();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Expression entity, int offset) {
        // Nullable columns are checked with isNull first; NOT NULL columns are read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.userId = cursor.getLong(offset + 1);
        entity.category = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.localPath = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.thumbnailUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.thumbnailPath = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.md5 = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.encryptKey = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.width = cursor.getInt(offset + 9);
        entity.height = cursor.getInt(offset + 10);
        entity.fileSuffix = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        // getShort(...) != 0 turns the stored 1 or 0 back into the boolean.
        entity.isRecordEncrypt = cursor.getShort(offset + 12) != 0;
    }

    @Override
    protected final Long updateKeyAfterInsert(Expression entity, long rowId) {
        // The new row id becomes the entity's id, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Expression entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Expression entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
