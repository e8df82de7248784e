/*
 * Maps LMessage objects to rows of the LMESSAGE SQLite table, and back, through greenDAO's
 * AbstractDao, keyed by a Long id. The ordinal of each Property is the column's position in
 * createTable. Its bind position in both bindValues methods is that ordinal plus one, and its
 * cursor index in readKey and both readEntity methods is offset plus that ordinal, so all these
 * lists must be kept in the same order. Booleans are stored as INTEGER 0 or 1. Byte fields are
 * stored as INTEGER and read back through getShort with a cast. The String fields are the only
 * nullable columns besides the key.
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
 * DAO for table "LMESSAGE".
*/
public class LMessageDao extends AbstractDao<LMessage, Long> {

    /**
     * Unquoted table name; it must match the quoted name written into the SQL of createTable and
     * dropTable, or queries will target a different table.
     */
    public static final String TABLENAME = "LMESSAGE";

    /**
     * Properties of entity LMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, mapped to column "_id". The boxed Long lets a
         * null id stand for a row SQLite has not yet numbered. For every property, the ordinal is
         * also its cursor offset and its bind position minus one: DialogId, with ordinal 1, is
         * bound at 2 and read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive long.class here, unlike Long.class for Id, matches the NOT NULL column in
         * createTable, so this value can never be read back as null.
         */
        public final static Property DialogId = new Property(1, long.class, "dialogId", false, "DIALOG_ID");
        public final static Property AssociateId = new Property(2, long.class, "associateId", false, "ASSOCIATE_ID");
        /**
         * int properties are stored as INTEGER and read with cursor.getInt, so values outside the
         * int range in the column would be truncated on read.
         */
        public final static Property ReadState = new Property(3, int.class, "readState", false, "READ_STATE");
        public final static Property SendState = new Property(4, int.class, "sendState", false, "SEND_STATE");
        public final static Property ReceiveState = new Property(5, int.class, "receiveState", false, "RECEIVE_STATE");
        /**
         * Boolean properties are stored as INTEGER: bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true.
         */
        public final static Property UndisposedFlag = new Property(6, boolean.class, "undisposedFlag", false, "UNDISPOSED_FLAG");
        public final static Property DecryptFailFlag = new Property(7, boolean.class, "decryptFailFlag", false, "DECRYPT_FAIL_FLAG");
        public final static Property MsgId = new Property(8, long.class, "msgId", false, "MSG_ID");
        /**
         * LocalId is the one column created UNIQUE, so two rows can never share a localId; a plain
         * insert of a duplicate violates the constraint.
         */
        public final static Property LocalId = new Property(9, long.class, "localId", false, "LOCAL_ID");
        /**
         * Byte properties are stored as INTEGER, but readEntity reads them with getShort and casts
         * to byte. A stored 200 therefore comes back as -56, while any value written from a byte
         * survives unchanged.
         */
        public final static Property MsgStatus = new Property(10, byte.class, "msgStatus", false, "MSG_STATUS");
        public final static Property SrcUin = new Property(11, long.class, "srcUin", false, "SRC_UIN");
        public final static Property DestUin = new Property(12, long.class, "destUin", false, "DEST_UIN");
        public final static Property IsOut = new Property(13, boolean.class, "isOut", false, "IS_OUT");
        public final static Property SenderCategory = new Property(14, byte.class, "senderCategory", false, "SENDER_CATEGORY");
        public final static Property MsgCategory = new Property(15, byte.class, "msgCategory", false, "MSG_CATEGORY");
        /**
         * String properties map to TEXT columns without NOT NULL. A null value is left unbound in
         * bindValues, so it is stored as NULL and read back as null.
         */
        public final static Property MsgPreContent = new Property(16, String.class, "msgPreContent", false, "MSG_PRE_CONTENT");
        public final static Property MsgPostContent = new Property(17, String.class, "msgPostContent", false, "MSG_POST_CONTENT");
        public final static Property MediaFlag = new Property(18, boolean.class, "mediaFlag", false, "MEDIA_FLAG");
        public final static Property UploadFlag = new Property(19, boolean.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static Property MediaConstructor = new Property(20, int.class, "mediaConstructor", false, "MEDIA_CONSTRUCTOR");
        public final static Property MediaAttribute = new Property(21, String.class, "mediaAttribute", false, "MEDIA_ATTRIBUTE");
        public final static Property MsgSendTime = new Property(22, long.class, "msgSendTime", false, "MSG_SEND_TIME");
        public final static Property BurnAfterReadingFlag = new Property(23, boolean.class, "burnAfterReadingFlag", false, "BURN_AFTER_READING_FLAG");
        public final static Property AtFlag = new Property(24, boolean.class, "atFlag", false, "AT_FLAG");
        public final static Property ReplyFlag = new Property(25, boolean.class, "replyFlag", false, "REPLY_FLAG");
        public final static Property ReferenceFlag = new Property(26, boolean.class, "referenceFlag", false, "REFERENCE_FLAG");
        public final static Property MsgIdReferenced = new Property(27, long.class, "msgIdReferenced", false, "MSG_ID_REFERENCED");
        public final static Property OtherReadFlag = new Property(28, boolean.class, "otherReadFlag", false, "OTHER_READ_FLAG");
        public final static Property OtherReceiveFlag = new Property(29, boolean.class, "otherReceiveFlag", false, "OTHER_RECEIVE_FLAG");
        public final static Property StatusDetailJson = new Property(30, String.class, "statusDetailJson", false, "STATUS_DETAIL_JSON");
        public final static Property ReferenceMsgJson = new Property(31, String.class, "referenceMsgJson", false, "REFERENCE_MSG_JSON");
        public final static Property IsRecordEncrypt = new Property(32, boolean.class, "isRecordEncrypt", false, "IS_RECORD_ENCRYPT");
        public final static Property BurnAfterReadingTime = new Property(33, long.class, "burnAfterReadingTime", false, "BURN_AFTER_READING_TIME");
        /**
         * Last ordinal is 34, so the table has 35 columns and both bindValues methods use
         * positions 1 through 35.
         */
        public final static Property MsgReadingTime = new Property(34, long.class, "msgReadingTime", false, "MSG_READING_TIME");
    }

    /**
     * Only set by the two-argument constructor; otherwise it stays null, and attachEntity passes
     * that null on to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public LMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session so attachEntity can hand it to each entity.
     */
    public LMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional prefix guards both the table and the DIALOG_ID index, so calling with
        // true when both already exist runs without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in Properties ordinal order because the bind and cursor positions
        // depend on it. AUTOINCREMENT on _id means SQLite does not reuse the ids of deleted rows
        // for new ones.
        db.execSQL("CREATE TABLE " + constraint + "\"LMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIALOG_ID\" INTEGER NOT NULL ," + // 1: dialogId
                "\"ASSOCIATE_ID\" INTEGER NOT NULL ," + // 2: associateId
                "\"READ_STATE\" INTEGER NOT NULL ," + // 3: readState
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 4: sendState
                "\"RECEIVE_STATE\" INTEGER NOT NULL ," + // 5: receiveState
                "\"UNDISPOSED_FLAG\" INTEGER NOT NULL ," + // 6: undisposedFlag
                "\"DECRYPT_FAIL_FLAG\" INTEGER NOT NULL ," + // 7: decryptFailFlag
                "\"MSG_ID\" INTEGER NOT NULL ," + // 8: msgId
                "\"LOCAL_ID\" INTEGER NOT NULL UNIQUE ," + // 9: localId
                "\"MSG_STATUS\" INTEGER NOT NULL ," + // 10: msgStatus
                "\"SRC_UIN\" INTEGER NOT NULL ," + // 11: srcUin
                "\"DEST_UIN\" INTEGER NOT NULL ," + // 12: destUin
                "\"IS_OUT\" INTEGER NOT NULL ," + // 13: isOut
                "\"SENDER_CATEGORY\" INTEGER NOT NULL ," + // 14: senderCategory
                "\"MSG_CATEGORY\" INTEGER NOT NULL ," + // 15: msgCategory
                "\"MSG_PRE_CONTENT\" TEXT," + // 16: msgPreContent
                "\"MSG_POST_CONTENT\" TEXT," + // 17: msgPostContent
                "\"MEDIA_FLAG\" INTEGER NOT NULL ," + // 18: mediaFlag
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 19: uploadFlag
                "\"MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," + // 20: mediaConstructor
                "\"MEDIA_ATTRIBUTE\" TEXT," + // 21: mediaAttribute
                "\"MSG_SEND_TIME\" INTEGER NOT NULL ," + // 22: msgSendTime
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ," + // 23: burnAfterReadingFlag
                "\"AT_FLAG\" INTEGER NOT NULL ," + // 24: atFlag
                "\"REPLY_FLAG\" INTEGER NOT NULL ," + // 25: replyFlag
                "\"REFERENCE_FLAG\" INTEGER NOT NULL ," + // 26: referenceFlag
                "\"MSG_ID_REFERENCED\" INTEGER NOT NULL ," + // 27: msgIdReferenced
                "\"OTHER_READ_FLAG\" INTEGER NOT NULL ," + // 28: otherReadFlag
                "\"OTHER_RECEIVE_FLAG\" INTEGER NOT NULL ," + // 29: otherReceiveFlag
                "\"STATUS_DETAIL_JSON\" TEXT," + // 30: statusDetailJson
                "\"REFERENCE_MSG_JSON\" TEXT," + // 31: referenceMsgJson
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," + // 32: isRecordEncrypt
                "\"BURN_AFTER_READING_TIME\" INTEGER NOT NULL ," + // 33: burnAfterReadingTime
                "\"MSG_READING_TIME\" INTEGER NOT NULL );"); // 34: msgReadingTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LMESSAGE_DIALOG_ID ON \"LMESSAGE\"" +
                " (\"DIALOG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also drops its IDX_LMESSAGE_DIALOG_ID index. With ifExists
        // false, the call fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LMESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LMessage entity) {
        // The statement is reused across entities. Without clearing, a parameter skipped for a
        // null field, such as position 17 for msgPreContent, would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so an insert stores NULL into the INTEGER PRIMARY KEY and
        // SQLite assigns the rowid; updateKeyAfterInsert then copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are ordinal + 1 because SQLite parameters are 1-based: dialogId has
        // ordinal 1 and is bound at 2.
        stmt.bindLong(2, entity.getDialogId());
        stmt.bindLong(3, entity.getAssociateId());
        stmt.bindLong(4, entity.getReadState());
        stmt.bindLong(5, entity.getSendState());
        stmt.bindLong(6, entity.getReceiveState());
        // A boolean becomes 1L or 0L, since the column is declared INTEGER.
        stmt.bindLong(7, entity.getUndisposedFlag() ? 1L: 0L);
        stmt.bindLong(8, entity.getDecryptFailFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getMsgId());
        stmt.bindLong(10, entity.getLocalId());
        // The byte is widened to long with its sign kept, so a status of -1 is stored as -1 and
        // read back as -1.
        stmt.bindLong(11, entity.getMsgStatus());
        stmt.bindLong(12, entity.getSrcUin());
        stmt.bindLong(13, entity.getDestUin());
        stmt.bindLong(14, entity.getIsOut() ? 1L: 0L);
        stmt.bindLong(15, entity.getSenderCategory());
        stmt.bindLong(16, entity.getMsgCategory());
 
        // Skipping the bind for null relies on the earlier clearBindings; the unbound parameter
        // then writes NULL into this TEXT column.
        String msgPreContent = entity.getMsgPreContent();
        if (msgPreContent != null) {
            stmt.bindString(17, msgPreContent);
        }
 
        String msgPostContent = entity.getMsgPostContent();
        if (msgPostContent != null) {
            stmt.bindString(18, msgPostContent);
        }
        // Positions continue at 19 after the two text columns; each position must match the
        // ordinal of its Property.
        stmt.bindLong(19, entity.getMediaFlag() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFlag() ? 1L: 0L);
        stmt.bindLong(21, entity.getMediaConstructor());
 
        String mediaAttribute = entity.getMediaAttribute();
        if (mediaAttribute != null) {
            stmt.bindString(22, mediaAttribute);
        }
        // msgSendTime is copied as a raw long, with no conversion of units.
        stmt.bindLong(23, entity.getMsgSendTime());
        stmt.bindLong(24, entity.getBurnAfterReadingFlag() ? 1L: 0L);
        stmt.bindLong(25, entity.getAtFlag() ? 1L: 0L);
        stmt.bindLong(26, entity.getReplyFlag() ? 1L: 0L);
        stmt.bindLong(27, entity.getReferenceFlag() ? 1L: 0L);
        stmt.bindLong(28, entity.getMsgIdReferenced());
        stmt.bindLong(29, entity.getOtherReadFlag() ? 1L: 0L);
        stmt.bindLong(30, entity.getOtherReceiveFlag() ? 1L: 0L);
 
        // Same null handling as the other text columns: a null JSON string stays unbound and is
        // stored as NULL.
        String statusDetailJson = entity.getStatusDetailJson();
        if (statusDetailJson != null) {
            stmt.bindString(31, statusDetailJson);
        }
 
        String referenceMsgJson = entity.getReferenceMsgJson();
        if (referenceMsgJson != null) {
            stmt.bindString(32, referenceMsgJson);
        }
        stmt.bindLong(33, entity.getIsRecordEncrypt() ? 1L: 0L);
        stmt.bindLong(34, entity.getBurnAfterReadingTime());
        // Position 35 is the last parameter, matching ordinal 34, the final column in createTable.
        stmt.bindLong(35, entity.getMsgReadingTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LMessage entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must list identical positions, or rows written through one would differ from rows
        // written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDialogId());
        stmt.bindLong(3, entity.getAssociateId());
        stmt.bindLong(4, entity.getReadState());
        stmt.bindLong(5, entity.getSendState());
        stmt.bindLong(6, entity.getReceiveState());
        stmt.bindLong(7, entity.getUndisposedFlag() ? 1L: 0L);
        stmt.bindLong(8, entity.getDecryptFailFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getMsgId());
        stmt.bindLong(10, entity.getLocalId());
        stmt.bindLong(11, entity.getMsgStatus());
        stmt.bindLong(12, entity.getSrcUin());
        stmt.bindLong(13, entity.getDestUin());
        stmt.bindLong(14, entity.getIsOut() ? 1L: 0L);
        stmt.bindLong(15, entity.getSenderCategory());
        stmt.bindLong(16, entity.getMsgCategory());
 
        String msgPreContent = entity.getMsgPreContent();
        if (msgPreContent != null) {
            stmt.bindString(17, msgPreContent);
        }
 
        String msgPostContent = entity.getMsgPostContent();
        if (msgPostContent != null) {
            stmt.bindString(18, msgPostContent);
        }
        stmt.bindLong(19, entity.getMediaFlag() ? 1L: 0L);
        stmt.bindLong(20, entity.getUploadFlag() ? 1L: 0L);
        stmt.bindLong(21, entity.getMediaConstructor());
 
        String mediaAttribute = entity.getMediaAttribute();
        if (mediaAttribute != null) {
            stmt.bindString(22, mediaAttribute);
        }
        stmt.bindLong(23, entity.getMsgSendTime());
        stmt.bindLong(24, entity.getBurnAfterReadingFlag() ? 1L: 0L);
        stmt.bindLong(25, entity.getAtFlag() ? 1L: 0L);
        stmt.bindLong(26, entity.getReplyFlag() ? 1L: 0L);
        stmt.bindLong(27, entity.getReferenceFlag() ? 1L: 0L);
        stmt.bindLong(28, entity.getMsgIdReferenced());
        stmt.bindLong(29, entity.getOtherReadFlag() ? 1L: 0L);
        stmt.bindLong(30, entity.getOtherReceiveFlag() ? 1L: 0L);
 
        String statusDetailJson = entity.getStatusDetailJson();
        if (statusDetailJson != null) {
            stmt.bindString(31, statusDetailJson);
        }
 
        String referenceMsgJson = entity.getReferenceMsgJson();
        if (referenceMsgJson != null) {
            stmt.bindString(32, referenceMsgJson);
        }
        stmt.bindLong(33, entity.getIsRecordEncrypt() ? 1L: 0L);
        stmt.bindLong(34, entity.getBurnAfterReadingTime());
        stmt.bindLong(35, entity.getMsgReadingTime());
    }

    @Override
    protected final void attachEntity(LMessage entity) {
        super.attachEntity(entity);
        // Hands the DAO's session to every entity the base class attaches. With the one-argument
        // constructor, this is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A NULL there yields null rather than 0, because
        // cursor.getLong would return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row, passing constructor arguments in ordinal order.
        // The offset allows the same layout to be read when these columns start partway through a
        // wider row; with offset 5, dialogId comes from column 6.
        LMessage entity = new LMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // dialogId
            cursor.getLong(offset + 2), // associateId
            cursor.getInt(offset + 3), // readState
            cursor.getInt(offset + 4), // sendState
            cursor.getInt(offset + 5), // receiveState
            cursor.getShort(offset + 6) != 0, // undisposedFlag
            cursor.getShort(offset + 7) != 0, // decryptFailFlag
            cursor.getLong(offset + 8), // msgId
            cursor.getLong(offset + 9), // localId
            (byte) cursor.getShort(offset + 10), // msgStatus
            cursor.getLong(offset + 11), // srcUin
            cursor.getLong(offset + 12), // destUin
            cursor.getShort(offset + 13) != 0, // isOut
            (byte) cursor.getShort(offset + 14), // senderCategory
            (byte) cursor.getShort(offset + 15), // msgCategory
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // msgPreContent
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // msgPostContent
            cursor.getShort(offset + 18) != 0, // mediaFlag
            cursor.getShort(offset + 19) != 0, // uploadFlag
            cursor.getInt(offset + 20), // mediaConstructor
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mediaAttribute
            cursor.getLong(offset + 22), // msgSendTime
            cursor.getShort(offset + 23) != 0, // burnAfterReadingFlag
            cursor.getShort(offset + 24) != 0, // atFlag
            cursor.getShort(offset + 25) != 0, // replyFlag
            cursor.getShort(offset + 26) != 0, // referenceFlag
            cursor.getLong(offset + 27), // msgIdReferenced
            cursor.getShort(offset + 28) != 0, // otherReadFlag
            cursor.getShort(offset + 29) != 0, // otherReceiveFlag
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // statusDetailJson
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // referenceMsgJson
            cursor.getShort(offset + 32) != 0, // isRecordEncrypt
            cursor.getLong(offset + 33), // burnAfterReadingTime
            cursor.getLong(offset + 34) // msgReadingTime
        );
        // The returned entity's text fields are null wherever the row held NULL; every other field
        // is taken directly from its NOT NULL column.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LMessage entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // conversions as the constructor-based overload. The two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialogId(cursor.getLong(offset + 1));
        entity.setAssociateId(cursor.getLong(offset + 2));
        entity.setReadState(cursor.getInt(offset + 3));
        entity.setSendState(cursor.getInt(offset + 4));
        entity.setReceiveState(cursor.getInt(offset + 5));
        entity.setUndisposedFlag(cursor.getShort(offset + 6) != 0);
        entity.setDecryptFailFlag(cursor.getShort(offset + 7) != 0);
        entity.setMsgId(cursor.getLong(offset + 8));
        entity.setLocalId(cursor.getLong(offset + 9));
        // Reads via getShort and narrows to byte, the same as in the constructor-based readEntity.
        entity.setMsgStatus((byte) cursor.getShort(offset + 10));
        entity.setSrcUin(cursor.getLong(offset + 11));
        entity.setDestUin(cursor.getLong(offset + 12));
        entity.setIsOut(cursor.getShort(offset + 13) != 0);
        entity.setSenderCategory((byte) cursor.getShort(offset + 14));
        entity.setMsgCategory((byte) cursor.getShort(offset + 15));
        // The isNull check keeps NULL text as null; without it, the result would depend on what
        // cursor.getString returns for NULL.
        entity.setMsgPreContent(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMsgPostContent(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMediaFlag(cursor.getShort(offset + 18) != 0);
        entity.setUploadFlag(cursor.getShort(offset + 19) != 0);
        entity.setMediaConstructor(cursor.getInt(offset + 20));
        entity.setMediaAttribute(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMsgSendTime(cursor.getLong(offset + 22));
        entity.setBurnAfterReadingFlag(cursor.getShort(offset + 23) != 0);
        entity.setAtFlag(cursor.getShort(offset + 24) != 0);
        entity.setReplyFlag(cursor.getShort(offset + 25) != 0);
        entity.setReferenceFlag(cursor.getShort(offset + 26) != 0);
        entity.setMsgIdReferenced(cursor.getLong(offset + 27));
        entity.setOtherReadFlag(cursor.getShort(offset + 28) != 0);
        entity.setOtherReceiveFlag(cursor.getShort(offset + 29) != 0);
        entity.setStatusDetailJson(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReferenceMsgJson(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // Any non-zero stored value reads as true, so a 2 written by other SQL would still give
        // true.
        entity.setIsRecordEncrypt(cursor.getShort(offset + 32) != 0);
        entity.setBurnAfterReadingTime(cursor.getLong(offset + 33));
        entity.setMsgReadingTime(cursor.getLong(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LMessage entity, long rowId) {
        // The rowid SQLite returns becomes the entity's id. Because _id is INTEGER PRIMARY KEY,
        // the rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LMessage entity) {
        if(entity != null) {
            // Returns the boxed id as stored, so an entity whose id was never assigned yields
            // null.
            return entity.getId();
        } else {
            // A null entity yields a null key instead of throwing.
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LMessage entity) {
        // True once an id is set, such as after updateKeyAfterInsert. Unlike getKey, it
        // dereferences the entity directly.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the generated rowId back into the entity
        // through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
