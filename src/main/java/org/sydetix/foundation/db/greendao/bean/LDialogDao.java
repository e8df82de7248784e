/*
 * Maps LDialog objects to rows of the LDIALOG SQLite table for greenDAO's AbstractDao, keyed by a
 * nullable Long row id. createTable and dropTable manage the schema, the two bindValues methods
 * copy an entity's fields into statement parameters for writes, and readKey and the readEntity
 * methods turn a cursor row back into a key or an entity. Column positions tie all of these
 * together: table column n, Properties ordinal n, cursor column offset + n and statement parameter
 * n + 1 all refer to the same field, so adding or moving a column means editing each of these
 * places in step. Booleans are stored as the integers 1 and 0, text columns may be NULL, and the
 * numeric columns may not.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LDialogDao extends AbstractDao<LDialog, Long> {

    /**
     * Must match the quoted table name in the SQL built by createTable and dropTable; keep them in
     * step.
     */
    public static final String TABLENAME = "LDIALOG";
    /**
     * Session handed to every entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Builds a DAO without a session, so attachEntity passes null to each entity it attaches.
     */
    public LDialogDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session as well as passing it up, because attachEntity needs
     * it later.
     */
    public LDialogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so calling with true on an existing
        // schema changes nothing, while calling with false then fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite picks a new id when a row is inserted
        // with NULL there; every non-text column is NOT NULL, matching the primitive fields that
        // readEntity reads back without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"LDIALOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIALOG_ID\" INTEGER NOT NULL ," + // 1: dialogId
                "\"DIALOG_TITLE\" TEXT," + // 2: dialogTitle
                "\"SMALL_AVATAR_URL\" TEXT," + // 3: smallAvatarUrl
                "\"BACKGROUND_IMAGE\" TEXT," + // 4: backgroundImage
                "\"STICKY_FLAG\" INTEGER NOT NULL ," + // 5: stickyFlag
                "\"MUTE_FLAG\" INTEGER NOT NULL ," + // 6: muteFlag
                "\"BLOCK_FLAG\" INTEGER NOT NULL ," + // 7: blockFlag
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ," + // 8: burnAfterReadingFlag
                "\"TAKE_SCREENSHOT_FLAG\" INTEGER NOT NULL ," + // 9: takeScreenshotFlag
                "\"GROUP_FLAG\" INTEGER NOT NULL ," + // 10: groupFlag
                "\"TOTAL_MEMBER_NUMBER\" INTEGER NOT NULL ," + // 11: totalMemberNumber
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," + // 12: unreadCount
                "\"TOP_MESSAGE_SRC_UIN\" INTEGER NOT NULL ," + // 13: topMessageSrcUin
                "\"TOP_MESSAGE_SRC_NAME\" TEXT," + // 14: topMessageSrcName
                "\"TOP_MESSAGE_IS_OUT\" INTEGER NOT NULL ," + // 15: topMessageIsOut
                "\"TOP_MESSAGE_PRE_CONTENT\" TEXT," + // 16: topMessagePreContent
                "\"TOP_MESSAGE_POST_CONTENT\" TEXT," + // 17: topMessagePostContent
                "\"TOP_MESSAGE_MEDIA_FLAG\" INTEGER NOT NULL ," + // 18: topMessageMediaFlag
                "\"TOP_MESSAGE_MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," + // 19: topMessageMediaConstructor
                "\"TOP_MESSAGE_SEND_TIME\" INTEGER NOT NULL ," + // 20: topMessageSendTime
                "\"REFERENCE_FLAG\" INTEGER NOT NULL ," + // 21: referenceFlag
                "\"DRAFT_TEXT\" TEXT," + // 22: draftText
                "\"TOP_MSG_LOCAL_ID\" INTEGER NOT NULL ," + // 23: topMsgLocalId
                "\"TOP_MSG_STATUS\" INTEGER NOT NULL ," + // 24: topMsgStatus
                "\"CHAT_FLAG\" INTEGER NOT NULL ," + // 25: chatFlag
                "\"KICK_FLAG\" INTEGER NOT NULL ," + // 26: kickFlag
                "\"DIALOG_KEY_VERSION\" INTEGER NOT NULL ," + // 27: dialogKeyVersion
                "\"AES_KEY\" TEXT," + // 28: aesKey
                "\"AES_IV\" TEXT," + // 29: aesIV
                "\"DELETE_FLAG\" INTEGER NOT NULL ," + // 30: deleteFlag
                "\"QR_CODE_URL\" TEXT," + // 31: qrCodeUrl
                "\"ORIGINAL_AVATAR_URL\" TEXT," + // 32: originalAvatarUrl
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," + // 33: isRecordEncrypt
                "\"BURN_AFTER_READING_TIME\" INTEGER NOT NULL ," + // 34: burnAfterReadingTime
                "\"SHARING_GROUP_FLAG\" INTEGER NOT NULL ," + // 35: sharingGroupFlag
                "\"GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL ," + // 36: groupMsgSeqOffset
                "\"GETTING_GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL );"); // 37: gettingGroupMsgSeqOffset
        // Makes DIALOG_ID unique: a plain insert of a second row with an existing dialogId fails
        // with a constraint error instead of adding a duplicate.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LDIALOG_DIALOG_ID ON \"LDIALOG\"" +
                " (\"DIALOG_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table in SQLite also removes its index IDX_LDIALOG_DIALOG_ID, so no separate
        // DROP INDEX is needed; with ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LDIALOG\"";
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a greenDAO statement from the entity, putting column n into slot n +
     * 1 because statement parameters count from 1; for example dialogId, column 1, goes to slot 2,
     * and aesKey, column 28, goes to slot 29.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LDialog entity) {
        // Statements are reused across entities, and a slot whose value is null is skipped below;
        // clearing first makes such a slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign the id on insert;
        // updateKeyAfterInsert then copies that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // dialogId is a primitive and is always bound; it feeds the unique index, so two rows may
        // not share a value.
        stmt.bindLong(2, entity.getDialogId());

        String dialogTitle = entity.getDialogTitle();
        // Text fields are bound only when present, so a null string is stored as SQL NULL, which
        // the TEXT columns allow.
        if (dialogTitle != null) {
            stmt.bindString(3, dialogTitle);
        }

        String smallAvatarUrl = entity.getSmallAvatarUrl();
        if (smallAvatarUrl != null) {
            stmt.bindString(4, smallAvatarUrl);
        }

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(5, backgroundImage);
        }
        // Booleans are stored as 1 for true and 0 for false; readEntity maps any nonzero value
        // back to true.
        stmt.bindLong(6, entity.getStickyFlag() ? 1L : 0L);
        stmt.bindLong(7, entity.getMuteFlag() ? 1L : 0L);
        stmt.bindLong(8, entity.getBlockFlag() ? 1L : 0L);
        stmt.bindLong(9, entity.getBurnAfterReadingFlag() ? 1L : 0L);
        stmt.bindLong(10, entity.getTakeScreenshotFlag() ? 1L : 0L);
        stmt.bindLong(11, entity.getGroupFlag() ? 1L : 0L);
        // An int widens to long without loss, so a member count of 7 is stored as 7.
        stmt.bindLong(12, entity.getTotalMemberNumber());
        stmt.bindLong(13, entity.getUnreadCount());
        stmt.bindLong(14, entity.getTopMessageSrcUin());

        String topMessageSrcName = entity.getTopMessageSrcName();
        if (topMessageSrcName != null) {
            stmt.bindString(15, topMessageSrcName);
        }
        stmt.bindLong(16, entity.getTopMessageIsOut() ? 1L : 0L);

        String topMessagePreContent = entity.getTopMessagePreContent();
        if (topMessagePreContent != null) {
            stmt.bindString(17, topMessagePreContent);
        }

        String topMessagePostContent = entity.getTopMessagePostContent();
        if (topMessagePostContent != null) {
            stmt.bindString(18, topMessagePostContent);
        }
        stmt.bindLong(19, entity.getTopMessageMediaFlag() ? 1L : 0L);
        stmt.bindLong(20, entity.getTopMessageMediaConstructor());
        stmt.bindLong(21, entity.getTopMessageSendTime());
        // referenceFlag is a byte widened to long, so stored values stay within -128 to 127 and
        // survive the byte cast in readEntity; for example, -3 is stored as -3 and read back as
        // -3.
        stmt.bindLong(22, entity.getReferenceFlag());

        String draftText = entity.getDraftText();
        if (draftText != null) {
            stmt.bindString(23, draftText);
        }
        stmt.bindLong(24, entity.getTopMsgLocalId());
        stmt.bindLong(25, entity.getTopMsgStatus());
        stmt.bindLong(26, entity.getChatFlag() ? 1L : 0L);
        stmt.bindLong(27, entity.getKickFlag() ? 1L : 0L);
        stmt.bindLong(28, entity.getDialogKeyVersion());

        // aesKey and aesIV are TEXT columns and, like the other strings, are bound only when
        // non-null.
        String aesKey = entity.getAesKey();
        if (aesKey != null) {
            stmt.bindString(29, aesKey);
        }

        String aesIV = entity.getAesIV();
        if (aesIV != null) {
            stmt.bindString(30, aesIV);
        }
        // deleteFlag is bound as a plain number, not as a 1/0 boolean, so values other than 0 and
        // 1 are kept as they are.
        stmt.bindLong(31, entity.getDeleteFlag());

        String qrCodeUrl = entity.getQrCodeUrl();
        if (qrCodeUrl != null) {
            stmt.bindString(32, qrCodeUrl);
        }

        String originalAvatarUrl = entity.getOriginalAvatarUrl();
        if (originalAvatarUrl != null) {
            stmt.bindString(33, originalAvatarUrl);
        }
        stmt.bindLong(34, entity.getIsRecordEncrypt() ? 1L : 0L);
        stmt.bindLong(35, entity.getBurnAfterReadingTime());
        stmt.bindLong(36, entity.getSharingGroupFlag() ? 1L : 0L);
        stmt.bindLong(37, entity.getGroupMsgSeqOffset());
        // Slot 38 holds the last column, number 37, so the statement must have 38 parameters.
        stmt.bindLong(38, entity.getGettingGroupMsgSeqOffset());
    }

    /**
     * Performs the same binding as the DatabaseStatement version, but for an Android
     * SQLiteStatement; both must keep identical slot numbers, and both must change whenever a
     * column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LDialog entity) {
        // Cleared for the same reason as in the other overload: skipped null slots must not keep
        // values from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unset id leaves the slot NULL, so the database assigns one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDialogId());

        String dialogTitle = entity.getDialogTitle();
        if (dialogTitle != null) {
            stmt.bindString(3, dialogTitle);
        }

        String smallAvatarUrl = entity.getSmallAvatarUrl();
        if (smallAvatarUrl != null) {
            stmt.bindString(4, smallAvatarUrl);
        }

        String backgroundImage = entity.getBackgroundImage();
        if (backgroundImage != null) {
            stmt.bindString(5, backgroundImage);
        }
        stmt.bindLong(6, entity.getStickyFlag() ? 1L : 0L);
        stmt.bindLong(7, entity.getMuteFlag() ? 1L : 0L);
        stmt.bindLong(8, entity.getBlockFlag() ? 1L : 0L);
        stmt.bindLong(9, entity.getBurnAfterReadingFlag() ? 1L : 0L);
        stmt.bindLong(10, entity.getTakeScreenshotFlag() ? 1L : 0L);
        stmt.bindLong(11, entity.getGroupFlag() ? 1L : 0L);
        stmt.bindLong(12, entity.getTotalMemberNumber());
        stmt.bindLong(13, entity.getUnreadCount());
        stmt.bindLong(14, entity.getTopMessageSrcUin());

        String topMessageSrcName = entity.getTopMessageSrcName();
        if (topMessageSrcName != null) {
            stmt.bindString(15, topMessageSrcName);
        }
        stmt.bindLong(16, entity.getTopMessageIsOut() ? 1L : 0L);

        String topMessagePreContent = entity.getTopMessagePreContent();
        if (topMessagePreContent != null) {
            stmt.bindString(17, topMessagePreContent);
        }

        String topMessagePostContent = entity.getTopMessagePostContent();
        if (topMessagePostContent != null) {
            stmt.bindString(18, topMessagePostContent);
        }
        stmt.bindLong(19, entity.getTopMessageMediaFlag() ? 1L : 0L);
        stmt.bindLong(20, entity.getTopMessageMediaConstructor());
        stmt.bindLong(21, entity.getTopMessageSendTime());
        stmt.bindLong(22, entity.getReferenceFlag());

        String draftText = entity.getDraftText();
        if (draftText != null) {
            stmt.bindString(23, draftText);
        }
        stmt.bindLong(24, entity.getTopMsgLocalId());
        stmt.bindLong(25, entity.getTopMsgStatus());
        stmt.bindLong(26, entity.getChatFlag() ? 1L : 0L);
        stmt.bindLong(27, entity.getKickFlag() ? 1L : 0L);
        stmt.bindLong(28, entity.getDialogKeyVersion());

        String aesKey = entity.getAesKey();
        if (aesKey != null) {
            stmt.bindString(29, aesKey);
        }

        String aesIV = entity.getAesIV();
        if (aesIV != null) {
            stmt.bindString(30, aesIV);
        }
        stmt.bindLong(31, entity.getDeleteFlag());

        String qrCodeUrl = entity.getQrCodeUrl();
        if (qrCodeUrl != null) {
            stmt.bindString(32, qrCodeUrl);
        }

        String originalAvatarUrl = entity.getOriginalAvatarUrl();
        if (originalAvatarUrl != null) {
            stmt.bindString(33, originalAvatarUrl);
        }
        stmt.bindLong(34, entity.getIsRecordEncrypt() ? 1L : 0L);
        stmt.bindLong(35, entity.getBurnAfterReadingTime());
        stmt.bindLong(36, entity.getSharingGroupFlag() ? 1L : 0L);
        stmt.bindLong(37, entity.getGroupMsgSeqOffset());
        stmt.bindLong(38, entity.getGettingGroupMsgSeqOffset());
    }

    /**
     * Lets the base class attach the entity first, then gives the entity this DAO's session
     * through __setDaoSession; that session is null if this DAO was built with the one-argument
     * constructor.
     */
    @Override
    protected final void attachEntity(LDialog entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset + 0, which is _id; checking isNull first turns a NULL id
        // into a null key and keeps it apart from a stored 0.
        return cursor.isNull(offset + 0) ?
                null :
                cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LDialog readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset, so with offset 5, dialogId
        // comes from cursor column 6; the arguments go to the LDialog constructor by position, in
        // table column order. Only _id and the TEXT columns are null-checked. Booleans are read as
        // getShort(...) != 0, so a stored 2 also reads as true, and referenceFlag is narrowed from
        // short to byte.
        LDialog entity = new LDialog(
                cursor.isNull(offset + 0) ?
                        null :
                        cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dialogId
                cursor.isNull(offset + 2) ?
                        null :
                        cursor.getString(offset + 2), // dialogTitle
                cursor.isNull(offset + 3) ?
                        null :
                        cursor.getString(offset + 3), // smallAvatarUrl
                cursor.isNull(offset + 4) ?
                        null :
                        cursor.getString(offset + 4), // backgroundImage
                cursor.getShort(offset + 5) != 0, // stickyFlag
                cursor.getShort(offset + 6) != 0, // muteFlag
                cursor.getShort(offset + 7) != 0, // blockFlag
                cursor.getShort(offset + 8) != 0, // burnAfterReadingFlag
                cursor.getShort(offset + 9) != 0, // takeScreenshotFlag
                cursor.getShort(offset + 10) != 0, // groupFlag
                cursor.getInt(offset + 11), // totalMemberNumber
                cursor.getInt(offset + 12), // unreadCount
                cursor.getLong(offset + 13), // topMessageSrcUin
                cursor.isNull(offset + 14) ?
                        null :
                        cursor.getString(offset + 14), // topMessageSrcName
                cursor.getShort(offset + 15) != 0, // topMessageIsOut
                cursor.isNull(offset + 16) ?
                        null :
                        cursor.getString(offset + 16), // topMessagePreContent
                cursor.isNull(offset + 17) ?
                        null :
                        cursor.getString(offset + 17), // topMessagePostContent
                cursor.getShort(offset + 18) != 0, // topMessageMediaFlag
                cursor.getInt(offset + 19), // topMessageMediaConstructor
                cursor.getLong(offset + 20), // topMessageSendTime
                (byte) cursor.getShort(offset + 21), // referenceFlag
                cursor.isNull(offset + 22) ?
                        null :
                        cursor.getString(offset + 22), // draftText
                cursor.getLong(offset + 23), // topMsgLocalId
                cursor.getInt(offset + 24), // topMsgStatus
                cursor.getShort(offset + 25) != 0, // chatFlag
                cursor.getShort(offset + 26) != 0, // kickFlag
                cursor.getLong(offset + 27), // dialogKeyVersion
                cursor.isNull(offset + 28) ?
                        null :
                        cursor.getString(offset + 28), // aesKey
                cursor.isNull(offset + 29) ?
                        null :
                        cursor.getString(offset + 29), // aesIV
                cursor.getInt(offset + 30), // deleteFlag
                cursor.isNull(offset + 31) ?
                        null :
                        cursor.getString(offset + 31), // qrCodeUrl
                cursor.isNull(offset + 32) ?
                        null :
                        cursor.getString(offset + 32), // originalAvatarUrl
                cursor.getShort(offset + 33) != 0, // isRecordEncrypt
                cursor.getLong(offset + 34), // burnAfterReadingTime
                cursor.getShort(offset + 35) != 0, // sharingGroupFlag
                cursor.getLong(offset + 36), // groupMsgSeqOffset
                cursor.getLong(offset + 37) // gettingGroupMsgSeqOffset
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LDialog entity, int offset) {
        // Refreshes an existing entity in place, using the same layout as the constructor-based
        // readEntity, with offset + n for column n; every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ?
                null :
                cursor.getLong(offset + 0));
        entity.setDialogId(cursor.getLong(offset + 1));
        // A NULL text column is set as null rather than read as a string.
        entity.setDialogTitle(cursor.isNull(offset + 2) ?
                null :
                cursor.getString(offset + 2));
        entity.setSmallAvatarUrl(cursor.isNull(offset + 3) ?
                null :
                cursor.getString(offset + 3));
        entity.setBackgroundImage(cursor.isNull(offset + 4) ?
                null :
                cursor.getString(offset + 4));
        // Any nonzero value means true, the inverse of the 1/0 binding.
        entity.setStickyFlag(cursor.getShort(offset + 5) != 0);
        entity.setMuteFlag(cursor.getShort(offset + 6) != 0);
        entity.setBlockFlag(cursor.getShort(offset + 7) != 0);
        entity.setBurnAfterReadingFlag(cursor.getShort(offset + 8) != 0);
        entity.setTakeScreenshotFlag(cursor.getShort(offset + 9) != 0);
        entity.setGroupFlag(cursor.getShort(offset + 10) != 0);
        entity.setTotalMemberNumber(cursor.getInt(offset + 11));
        entity.setUnreadCount(cursor.getInt(offset + 12));
        entity.setTopMessageSrcUin(cursor.getLong(offset + 13));
        entity.setTopMessageSrcName(cursor.isNull(offset + 14) ?
                null :
                cursor.getString(offset + 14));
        entity.setTopMessageIsOut(cursor.getShort(offset + 15) != 0);
        entity.setTopMessagePreContent(cursor.isNull(offset + 16) ?
                null :
                cursor.getString(offset + 16));
        entity.setTopMessagePostContent(cursor.isNull(offset + 17) ?
                null :
                cursor.getString(offset + 17));
        entity.setTopMessageMediaFlag(cursor.getShort(offset + 18) != 0);
        entity.setTopMessageMediaConstructor(cursor.getInt(offset + 19));
        entity.setTopMessageSendTime(cursor.getLong(offset + 20));
        // Read as a short and narrowed to byte, matching the byte that bindValues stores.
        entity.setReferenceFlag((byte) cursor.getShort(offset + 21));
        entity.setDraftText(cursor.isNull(offset + 22) ?
                null :
                cursor.getString(offset + 22));
        entity.setTopMsgLocalId(cursor.getLong(offset + 23));
        entity.setTopMsgStatus(cursor.getInt(offset + 24));
        entity.setChatFlag(cursor.getShort(offset + 25) != 0);
        entity.setKickFlag(cursor.getShort(offset + 26) != 0);
        entity.setDialogKeyVersion(cursor.getLong(offset + 27));
        entity.setAesKey(cursor.isNull(offset + 28) ?
                null :
                cursor.getString(offset + 28));
        entity.setAesIV(cursor.isNull(offset + 29) ?
                null :
                cursor.getString(offset + 29));
        // Read as a plain int, not a boolean, matching how it is bound.
        entity.setDeleteFlag(cursor.getInt(offset + 30));
        entity.setQrCodeUrl(cursor.isNull(offset + 31) ?
                null :
                cursor.getString(offset + 31));
        entity.setOriginalAvatarUrl(cursor.isNull(offset + 32) ?
                null :
                cursor.getString(offset + 32));
        entity.setIsRecordEncrypt(cursor.getShort(offset + 33) != 0);
        entity.setBurnAfterReadingTime(cursor.getLong(offset + 34));
        entity.setSharingGroupFlag(cursor.getShort(offset + 35) != 0);
        entity.setGroupMsgSeqOffset(cursor.getLong(offset + 36));
        // This is the last column, at offset + 37, so the cursor row must hold at least offset +
        // 38 columns.
        entity.setGettingGroupMsgSeqOffset(cursor.getLong(offset + 37));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(LDialog entity, long rowId) {
        // rowId is the row's SQLite rowid, which equals _id for an INTEGER PRIMARY KEY column; for
        // example, an entity inserted with a null id that lands in row 42 gets id 42 and key 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LDialog entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(LDialog entity) {
        // Unlike getKey, this dereferences entity without a check, so it needs a non-null
        // argument; it returns true once the entity has an id, as it does after
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that LDialog objects may be changed in place, which both
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

    /**
     * Column metadata for queries: each Property gives the ordinal, Java type, field name,
     * primary-key flag and column name, and each ordinal must equal the column index used by
     * createTable and readEntity.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; it maps to _id and is typed Long so that it can
         * be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DialogId = new Property(1, long.class, "dialogId", false, "DIALOG_ID");
        public final static Property DialogTitle = new Property(2, String.class, "dialogTitle", false, "DIALOG_TITLE");
        public final static Property SmallAvatarUrl = new Property(3, String.class, "smallAvatarUrl", false, "SMALL_AVATAR_URL");
        public final static Property BackgroundImage = new Property(4, String.class, "backgroundImage", false, "BACKGROUND_IMAGE");
        /**
         * Typed boolean here, while the column is an INTEGER holding 1 or 0.
         */
        public final static Property StickyFlag = new Property(5, boolean.class, "stickyFlag", false, "STICKY_FLAG");
        public final static Property MuteFlag = new Property(6, boolean.class, "muteFlag", false, "MUTE_FLAG");
        public final static Property BlockFlag = new Property(7, boolean.class, "blockFlag", false, "BLOCK_FLAG");
        public final static Property BurnAfterReadingFlag = new Property(8, boolean.class, "burnAfterReadingFlag", false, "BURN_AFTER_READING_FLAG");
        public final static Property TakeScreenshotFlag = new Property(9, boolean.class, "takeScreenshotFlag", false, "TAKE_SCREENSHOT_FLAG");
        public final static Property GroupFlag = new Property(10, boolean.class, "groupFlag", false, "GROUP_FLAG");
        public final static Property TotalMemberNumber = new Property(11, int.class, "totalMemberNumber", false, "TOTAL_MEMBER_NUMBER");
        public final static Property UnreadCount = new Property(12, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property TopMessageSrcUin = new Property(13, long.class, "topMessageSrcUin", false, "TOP_MESSAGE_SRC_UIN");
        public final static Property TopMessageSrcName = new Property(14, String.class, "topMessageSrcName", false, "TOP_MESSAGE_SRC_NAME");
        public final static Property TopMessageIsOut = new Property(15, boolean.class, "topMessageIsOut", false, "TOP_MESSAGE_IS_OUT");
        public final static Property TopMessagePreContent = new Property(16, String.class, "topMessagePreContent", false, "TOP_MESSAGE_PRE_CONTENT");
        public final static Property TopMessagePostContent = new Property(17, String.class, "topMessagePostContent", false, "TOP_MESSAGE_POST_CONTENT");
        public final static Property TopMessageMediaFlag = new Property(18, boolean.class, "topMessageMediaFlag", false, "TOP_MESSAGE_MEDIA_FLAG");
        public final static Property TopMessageMediaConstructor = new Property(19, int.class, "topMessageMediaConstructor", false, "TOP_MESSAGE_MEDIA_CONSTRUCTOR");
        public final static Property TopMessageSendTime = new Property(20, long.class, "topMessageSendTime", false, "TOP_MESSAGE_SEND_TIME");
        /**
         * The byte type matches the byte that bindValues widens and readEntity narrows back.
         */
        public final static Property ReferenceFlag = new Property(21, byte.class, "referenceFlag", false, "REFERENCE_FLAG");
        public final static Property DraftText = new Property(22, String.class, "draftText", false, "DRAFT_TEXT");
        public final static Property TopMsgLocalId = new Property(23, long.class, "topMsgLocalId", false, "TOP_MSG_LOCAL_ID");
        public final static Property TopMsgStatus = new Property(24, int.class, "topMsgStatus", false, "TOP_MSG_STATUS");
        public final static Property ChatFlag = new Property(25, boolean.class, "chatFlag", false, "CHAT_FLAG");
        public final static Property KickFlag = new Property(26, boolean.class, "kickFlag", false, "KICK_FLAG");
        public final static Property DialogKeyVersion = new Property(27, long.class, "dialogKeyVersion", false, "DIALOG_KEY_VERSION");
        public final static Property AesKey = new Property(28, String.class, "aesKey", false, "AES_KEY");
        public final static Property AesIV = new Property(29, String.class, "aesIV", false, "AES_IV");
        /**
         * Typed int rather than boolean, unlike every other *_FLAG column except REFERENCE_FLAG,
         * which is a byte.
         */
        public final static Property DeleteFlag = new Property(30, int.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property QrCodeUrl = new Property(31, String.class, "qrCodeUrl", false, "QR_CODE_URL");
        public final static Property OriginalAvatarUrl = new Property(32, String.class, "originalAvatarUrl", false, "ORIGINAL_AVATAR_URL");
        public final static Property IsRecordEncrypt = new Property(33, boolean.class, "isRecordEncrypt", false, "IS_RECORD_ENCRYPT");
        public final static Property BurnAfterReadingTime = new Property(34, long.class, "burnAfterReadingTime", false, "BURN_AFTER_READING_TIME");
        public final static Property SharingGroupFlag = new Property(35, boolean.class, "sharingGroupFlag", false, "SHARING_GROUP_FLAG");
        public final static Property GroupMsgSeqOffset = new Property(36, long.class, "groupMsgSeqOffset", false, "GROUP_MSG_SEQ_OFFSET");
        /**
         * Ordinal 37 is the highest, so a new column would take ordinal 38 and statement slot 39.
         */
        public final static Property GettingGroupMsgSeqOffset = new Property(37, long.class, "gettingGroupMsgSeqOffset", false, "GETTING_GROUP_MSG_SEQ_OFFSET");
    }

}
