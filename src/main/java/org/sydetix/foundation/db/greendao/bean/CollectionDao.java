/*
 * Maps Collection objects to the COLLECTION table for greenDAO. Properties gives each column a
 * position. createTable creates columns in that order, bindValues binds them at position + 1, and
 * readEntity reads them at cursor offset + position, so all four must stay aligned. AbstractDao
 * calls bindValues for inserts and updates, readEntity for queries, and updateKeyAfterInsert once
 * SQLite has assigned a row id.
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
 * DAO for table "COLLECTION".
 */
public class CollectionDao extends AbstractDao<Collection, Long> {

    public static final String TABLENAME = "COLLECTION";

    public static class Properties {
        /**
         * The first argument is the column position. Id is the only primary key, and its column is
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property DialogId = new Property(3, long.class, "dialogId", false, "DIALOG_ID");
        public final static Property SrcId = new Property(4, long.class, "srcId", false, "SRC_ID");
        public final static Property SmallIcon = new Property(5, String.class, "smallIcon", false, "SMALL_ICON");
        public final static Property Nick = new Property(6, String.class, "nick", false, "NICK");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property MediaConstructor = new Property(8, int.class, "mediaConstructor", false, "MEDIA_CONSTRUCTOR");
        public final static Property MediaAttribute = new Property(9, String.class, "mediaAttribute", false, "MEDIA_ATTRIBUTE");
        public final static Property MediaFlag = new Property(10, boolean.class, "mediaFlag", false, "MEDIA_FLAG");
        public final static Property MsgContent = new Property(11, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property DisplayType = new Property(12, int.class, "displayType", false, "DISPLAY_TYPE");
    }

    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MSG_ID is UNIQUE, so a plain insert of the same message twice fails with a constraint
        // error. Primitive fields map to NOT NULL columns and String fields to nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL UNIQUE ," + // 1: msgId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"DIALOG_ID\" INTEGER NOT NULL ," + // 3: dialogId
                "\"SRC_ID\" INTEGER NOT NULL ," + // 4: srcId
                "\"SMALL_ICON\" TEXT ," + // 5: smallIcon
                "\"NICK\" TEXT ," + // 6: nick
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," + // 8: mediaConstructor
                "\"MEDIA_ATTRIBUTE\" TEXT ," + // 9: mediaAttribute
                "\"MEDIA_FLAG\" INTEGER NOT NULL ," + // 10: mediaFlag
                "\"MSG_CONTENT\" TEXT ," + // 11: msgContent
                "\"DISPLAY_TYPE\" INTEGER NOT NULL );"); // 12: displayType
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collection entity) {
        // Statements are reused from one entity to the next, and null fields are skipped below.
        // Clearing first makes an unbound parameter NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getDialogId());
        stmt.bindLong(5, entity.getSrcId());
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(6, smallIcon);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(7, nick);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getMediaConstructor());
        String mediaAttribute = entity.getMediaAttribute();
        if (mediaAttribute != null) {
            stmt.bindString(10, mediaAttribute);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(11, entity.getMediaFlag() ? 1L : 0L);
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(12, msgContent);
        }
        stmt.bindLong(13, entity.getDisplayType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Collection entity) {
        // These are the same bindings as the DatabaseStatement overload, and any change must be
        // made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getDialogId());
        stmt.bindLong(5, entity.getSrcId());
        String smallIcon = entity.getSmallIcon();
        if (smallIcon != null) {
            stmt.bindString(6, smallIcon);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(7, nick);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getMediaConstructor());
        String mediaAttribute = entity.getMediaAttribute();
        if (mediaAttribute != null) {
            stmt.bindString(10, mediaAttribute);
        }
        stmt.bindLong(11, entity.getMediaFlag() ? 1L : 0L);
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(12, msgContent);
        }
        stmt.bindLong(13, entity.getDisplayType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column of _id; the other columns follow in Properties order.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Collection readEntity(Cursor cursor, int offset) {
        Collection entity = new Collection();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Collection entity, int offset) {
        // Nullable columns are checked with isNull first. NOT NULL columns are read directly,
        // since getLong on a NULL would give 0 rather than null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setDialogId(cursor.getLong(offset + 3));
        entity.setSrcId(cursor.getLong(offset + 4));
        entity.setSmallIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNick(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setMediaConstructor(cursor.getInt(offset + 8));
        entity.setMediaAttribute(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 turns the stored 1 or 0 back into the boolean.
        entity.setMediaFlag(cursor.getShort(offset + 10) != 0);
        entity.setMsgContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDisplayType(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(Collection entity, long rowId) {
        // The new row id becomes the entity's id, so a later update or delete of the same object
        // finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Collection entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Collection entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
