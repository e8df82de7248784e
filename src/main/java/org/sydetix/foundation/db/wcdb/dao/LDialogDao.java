/*
 * Maps LDialog entities to and from rows of the LDIALOG table in a WCDB database, using the column
 * names held in Properties. createTable issues the table DDL and a unique index on DIALOG_ID, and
 * it must run before any row is read or written. readEntityFromCursor turns the cursor's current
 * row into an LDialog. getContentValue turns an LDialog into ContentValues keyed by the same
 * column names. Both go field by field over one shared column list, so a column added to one of
 * them must be added to the other and to createTable.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.LDialog;

/**
 * Has no instance fields; each static method works only on the database, cursor or entity passed
 * to it.
 */
public class LDialogDao {
    /**
     * Interpolated, inside double quotes, into both the CREATE TABLE and CREATE INDEX statements,
     * so the table and its index target always name the same table.
     */
    public static final String TABLENAME = "LDIALOG";

    /**
     * Column names used as cursor lookup keys and ContentValues keys. createTable spells the same
     * names as literals rather than using these constants, so a rename here must be repeated
     * there, or reads will find no such column.
     */
    public static class Properties {
        public static final String Id = "_id";
        public static final String DialogId = "DIALOG_ID";
        public static final String DialogTitle = "DIALOG_TITLE";
        public static final String SmallAvatarUrl = "SMALL_AVATAR_URL";
        public static final String BackgroundImage = "BACKGROUND_IMAGE";
        public static final String StickyFlag = "STICKY_FLAG";
        public static final String MuteFlag = "MUTE_FLAG";
        public static final String BlockFlag = "BLOCK_FLAG";
        public static final String BurnAfterReadingFlag = "BURN_AFTER_READING_FLAG";
        public static final String TakeScreenshotFlag = "TAKE_SCREENSHOT_FLAG";
        public static final String GroupFlag = "GROUP_FLAG";
        public static final String TotalMemberNumber = "TOTAL_MEMBER_NUMBER";
        public static final String UnreadCount = "UNREAD_COUNT";
        public static final String TopMessageSrcUin = "TOP_MESSAGE_SRC_UIN";
        public static final String TopMessageSrcName = "TOP_MESSAGE_SRC_NAME";
        public static final String TopMessageIsOut = "TOP_MESSAGE_IS_OUT";
        public static final String TopMessagePreContent = "TOP_MESSAGE_PRE_CONTENT";
        public static final String TopMessagePostContent = "TOP_MESSAGE_POST_CONTENT";
        public static final String TopMessageMediaFlag = "TOP_MESSAGE_MEDIA_FLAG";
        public static final String TopMessageMediaConstructor = "TOP_MESSAGE_MEDIA_CONSTRUCTOR";
        public static final String TopMessageSendTime = "TOP_MESSAGE_SEND_TIME";
        public static final String ReferenceFlag = "REFERENCE_FLAG";
        public static final String DraftText = "DRAFT_TEXT";
        public static final String TopMsgLocalId = "TOP_MSG_LOCAL_ID";
        public static final String TopMsgStatus = "TOP_MSG_STATUS";
        public static final String ChatFlag = "CHAT_FLAG";
        public static final String KickFlag = "KICK_FLAG";
        public static final String DialogKeyVersion = "DIALOG_KEY_VERSION";
        public static final String AesKey = "AES_KEY";
        public static final String AesIV = "AES_IV";
        public static final String DeleteFlag = "DELETE_FLAG";
        public static final String QrCodeUrl = "QR_CODE_URL";
        public static final String OriginalAvatarUrl = "ORIGINAL_AVATAR_URL";
        public static final String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
        public static final String BurnAfterReadingTime = "BURN_AFTER_READING_TIME";
        public static final String SharingGroupFlag = "SHARING_GROUP_FLAG";
        public static final String GroupMsgSeqOffset = "GROUP_MSG_SEQ_OFFSET";
        public static final String GettingGroupMsgSeqOffset = "GETTING_GROUP_MSG_SEQ_OFFSET";
    }

    /**
     * Creates the table and its unique DIALOG_ID index. With ifNotExists false, execSQL throws
     * when the table already exists. With true, both statements do nothing for objects that
     * already exist, so columns added here later do not reach an existing table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        StringBuilder constraint = new StringBuilder();
        // The same builder is spliced into both statements, so the table and index get the same IF
        // NOT EXISTS choice.
        if (ifNotExists) {
            constraint.append("IF NOT EXISTS ");
        }
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (");
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted. A row
        // written with no _id, or with a NULL one, gets the next such id.
        sql.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        // DIALOG_ID must be present on insert. Through the unique index built below, each value
        // appears at most once, so a second row with the same dialog id fails under the default
        // conflict handling.
        sql.append("\"DIALOG_ID\" INTEGER NOT NULL ,");
        sql.append("\"DIALOG_TITLE\" TEXT,");
        sql.append("\"SMALL_AVATAR_URL\" TEXT,");
        sql.append("\"BACKGROUND_IMAGE\" TEXT,");
        // Every flag column is INTEGER NOT NULL, and readEntityFromCursor treats only the value 1
        // as true.
        sql.append("\"STICKY_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"MUTE_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"BLOCK_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"TAKE_SCREENSHOT_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"GROUP_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"TOTAL_MEMBER_NUMBER\" INTEGER NOT NULL ,");
        sql.append("\"UNREAD_COUNT\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MESSAGE_SRC_UIN\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MESSAGE_SRC_NAME\" TEXT,");
        sql.append("\"TOP_MESSAGE_IS_OUT\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MESSAGE_PRE_CONTENT\" TEXT,");
        sql.append("\"TOP_MESSAGE_POST_CONTENT\" TEXT,");
        sql.append("\"TOP_MESSAGE_MEDIA_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MESSAGE_MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MESSAGE_SEND_TIME\" INTEGER NOT NULL ,");
        sql.append("\"REFERENCE_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"DRAFT_TEXT\" TEXT,");
        sql.append("\"TOP_MSG_LOCAL_ID\" INTEGER NOT NULL ,");
        sql.append("\"TOP_MSG_STATUS\" INTEGER NOT NULL ,");
        sql.append("\"CHAT_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"KICK_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"DIALOG_KEY_VERSION\" INTEGER NOT NULL ,");
        sql.append("\"AES_KEY\" TEXT,");
        sql.append("\"AES_IV\" TEXT,");
        sql.append("\"DELETE_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"QR_CODE_URL\" TEXT,");
        sql.append("\"ORIGINAL_AVATAR_URL\" TEXT,");
        sql.append("\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ,");
        sql.append("\"BURN_AFTER_READING_TIME\" INTEGER NOT NULL ,");
        sql.append("\"SHARING_GROUP_FLAG\" INTEGER NOT NULL ,");
        sql.append("\"GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL ,");
        sql.append("\"GETTING_GROUP_MSG_SEQ_OFFSET\" INTEGER NOT NULL );");

        // The table statement runs first because the index refers to it; if it throws, the index
        // statement is never reached.
        db.execSQL(sql.toString());
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LDIALOG_DIALOG_ID" + " ON \"" + TABLENAME + "\" (\"DIALOG_ID\" ASC);");
    }

    /**
     * Builds one LDialog from the row the cursor is currently on. It does not move the cursor, so
     * the caller must position it first, for example with moveToFirst or moveToNext. Columns are
     * found by name, so the query must select all of them, though in any order.
     */
    public static LDialog readEntityFromCursor(Cursor cursor) {
        LDialog ldialog = null;
        // A null or closed cursor yields null rather than an exception.
        if (cursor != null && !cursor.isClosed()) {
            try {
                ldialog = new LDialog();
                // getColumnIndex gives -1 for a column the cursor lacks. Reading that index
                // throws, and control jumps to the catch below.
                ldialog.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
                ldialog.dialogId = cursor.getLong(cursor.getColumnIndex(Properties.DialogId));
                ldialog.dialogTitle = cursor.getString(cursor.getColumnIndex(Properties.DialogTitle));
                ldialog.smallAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.SmallAvatarUrl));
                ldialog.backgroundImage = cursor.getString(cursor.getColumnIndex(Properties.BackgroundImage));
                // Only a stored 1 maps to true, so 0, 2 and -1 all read as false. getContentValue
                // stores these flags as Boolean values.
                ldialog.stickyFlag = (cursor.getInt(cursor.getColumnIndex(Properties.StickyFlag)) == 1);
                ldialog.muteFlag = (cursor.getInt(cursor.getColumnIndex(Properties.MuteFlag)) == 1);
                ldialog.blockFlag = (cursor.getInt(cursor.getColumnIndex(Properties.BlockFlag)) == 1);
                ldialog.burnAfterReadingFlag = (cursor.getInt(cursor.getColumnIndex(Properties.BurnAfterReadingFlag)) == 1);
                ldialog.takeScreenshotFlag = (cursor.getInt(cursor.getColumnIndex(Properties.TakeScreenshotFlag)) == 1);
                ldialog.groupFlag = (cursor.getInt(cursor.getColumnIndex(Properties.GroupFlag)) == 1);
                ldialog.totalMemberNumber = cursor.getInt(cursor.getColumnIndex(Properties.TotalMemberNumber));
                ldialog.unreadCount = cursor.getInt(cursor.getColumnIndex(Properties.UnreadCount));
                ldialog.topMessageSrcUin = cursor.getLong(cursor.getColumnIndex(Properties.TopMessageSrcUin));
                ldialog.topMessageSrcName = cursor.getString(cursor.getColumnIndex(Properties.TopMessageSrcName));
                ldialog.topMessageIsOut = (cursor.getInt(cursor.getColumnIndex(Properties.TopMessageIsOut)) == 1);
                ldialog.topMessagePreContent = cursor.getString(cursor.getColumnIndex(Properties.TopMessagePreContent));
                ldialog.topMessagePostContent = cursor.getString(cursor.getColumnIndex(Properties.TopMessagePostContent));
                ldialog.topMessageMediaFlag = (cursor.getInt(cursor.getColumnIndex(Properties.TopMessageMediaFlag)) == 1);
                ldialog.topMessageMediaConstructor = cursor.getInt(cursor.getColumnIndex(Properties.TopMessageMediaConstructor));
                ldialog.topMessageSendTime = cursor.getLong(cursor.getColumnIndex(Properties.TopMessageSendTime));
                // The int is narrowed to a byte, which keeps only its low 8 bits: 5 reads back as
                // 5, but 200 reads as -56.
                ldialog.referenceFlag = (byte) cursor.getInt(cursor.getColumnIndex(Properties.ReferenceFlag));
                ldialog.draftText = cursor.getString(cursor.getColumnIndex(Properties.DraftText));

                ldialog.topMsgLocalId = cursor.getLong(cursor.getColumnIndex(Properties.TopMsgLocalId));
                ldialog.topMsgStatus = cursor.getInt(cursor.getColumnIndex(Properties.TopMsgStatus));

                ldialog.chatFlag = (cursor.getInt(cursor.getColumnIndex(Properties.ChatFlag)) == 1);
                ldialog.kickFlag = (cursor.getInt(cursor.getColumnIndex(Properties.KickFlag)) == 1);

                ldialog.dialogKeyVersion = cursor.getLong(cursor.getColumnIndex(Properties.DialogKeyVersion));
                ldialog.aesKey = cursor.getString(cursor.getColumnIndex(Properties.AesKey));
                ldialog.aesIV = cursor.getString(cursor.getColumnIndex(Properties.AesIV));

                // Unlike the other flag-named columns, DELETE_FLAG is kept as an int, so values
                // other than 0 and 1 survive a read.
                ldialog.deleteFlag = cursor.getInt(cursor.getColumnIndex(Properties.DeleteFlag));
                ldialog.qrCodeUrl = cursor.getString(cursor.getColumnIndex(Properties.QrCodeUrl));
                ldialog.originalAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.OriginalAvatarUrl));
                ldialog.isRecordEncrypt = (cursor.getInt(cursor.getColumnIndex(Properties.IsRecordEncrypt)) == 1);
                ldialog.burnAfterReadingTime = cursor.getLong(cursor.getColumnIndex(Properties.BurnAfterReadingTime));
                ldialog.sharingGroupFlag = (cursor.getInt(cursor.getColumnIndex(Properties.SharingGroupFlag)) == 1);
                /*群消息seq*/
                ldialog.setGroupMsgSeqOffset(cursor.getLong(cursor.getColumnIndex(Properties.GroupMsgSeqOffset)));
                ldialog.setGettingGroupMsgSeqOffset(cursor.getLong(cursor.getColumnIndex(Properties.GettingGroupMsgSeqOffset)));
            } catch (Exception e) {
                // A failure is only printed, and the entity is still returned. Fields read before
                // the failing column are filled, and the rest stay as the LDialog constructor left
                // them, so callers cannot tell a complete row from a partial one.
                e.printStackTrace();
            }
        }
        // Null only when the cursor was null or closed.
        return ldialog;
    }

    /**
     * Converts an LDialog into ContentValues with one entry per table column, keyed by the
     * Properties names. A null entity gives null.
     */
    public static ContentValues getContentValue(LDialog ldialog) {
        ContentValues contentValues = null;
        if (ldialog != null) {
            contentValues = new ContentValues();
            // The _id entry is included too, so a write with these values puts whatever getId
            // returns into _id instead of leaving the choice to AUTOINCREMENT.
            contentValues.put(Properties.Id, ldialog.getId());
            contentValues.put(Properties.DialogId, ldialog.dialogId);
            contentValues.put(Properties.DialogTitle, ldialog.dialogTitle);
            contentValues.put(Properties.SmallAvatarUrl, ldialog.smallAvatarUrl);
            contentValues.put(Properties.BackgroundImage, ldialog.backgroundImage);
            // Boolean fields are put as Boolean objects. readEntityFromCursor reads them back by
            // comparing the stored integer with 1.
            contentValues.put(Properties.StickyFlag, ldialog.stickyFlag);
            contentValues.put(Properties.MuteFlag, ldialog.muteFlag);
            contentValues.put(Properties.BlockFlag, ldialog.blockFlag);
            contentValues.put(Properties.BurnAfterReadingFlag, ldialog.burnAfterReadingFlag);
            contentValues.put(Properties.TakeScreenshotFlag, ldialog.takeScreenshotFlag);
            contentValues.put(Properties.GroupFlag, ldialog.groupFlag);
            contentValues.put(Properties.TotalMemberNumber, ldialog.totalMemberNumber);
            contentValues.put(Properties.UnreadCount, ldialog.unreadCount);
            contentValues.put(Properties.TopMessageSrcUin, ldialog.topMessageSrcUin);
            contentValues.put(Properties.TopMessageSrcName, ldialog.topMessageSrcName);
            contentValues.put(Properties.TopMessageIsOut, ldialog.topMessageIsOut);
            contentValues.put(Properties.TopMessagePreContent, ldialog.topMessagePreContent);
            contentValues.put(Properties.TopMessagePostContent, ldialog.topMessagePostContent);
            contentValues.put(Properties.TopMessageMediaFlag, ldialog.topMessageMediaFlag);
            contentValues.put(Properties.TopMessageMediaConstructor, ldialog.topMessageMediaConstructor);
            contentValues.put(Properties.TopMessageSendTime, ldialog.topMessageSendTime);
            contentValues.put(Properties.ReferenceFlag, ldialog.referenceFlag);
            contentValues.put(Properties.DraftText, ldialog.draftText);

            contentValues.put(Properties.TopMsgLocalId, ldialog.topMsgLocalId);
            contentValues.put(Properties.TopMsgStatus, ldialog.topMsgStatus);

            contentValues.put(Properties.ChatFlag, ldialog.chatFlag);
            contentValues.put(Properties.KickFlag, ldialog.kickFlag);

            contentValues.put(Properties.DialogKeyVersion, ldialog.dialogKeyVersion);
            contentValues.put(Properties.AesKey, ldialog.aesKey);
            contentValues.put(Properties.AesIV, ldialog.aesIV);
            contentValues.put(Properties.DeleteFlag, ldialog.deleteFlag);
            contentValues.put(Properties.QrCodeUrl, ldialog.qrCodeUrl);
            contentValues.put(Properties.OriginalAvatarUrl, ldialog.originalAvatarUrl);
            contentValues.put(Properties.IsRecordEncrypt, ldialog.isRecordEncrypt);
            contentValues.put(Properties.BurnAfterReadingTime, ldialog.burnAfterReadingTime);
            contentValues.put(Properties.SharingGroupFlag, ldialog.sharingGroupFlag);
            /*群消息seq*/
            contentValues.put(Properties.GroupMsgSeqOffset, ldialog.getGroupMsgSeqOffset());
            contentValues.put(Properties.GettingGroupMsgSeqOffset, ldialog.getGettingGroupMsgSeqOffset());
        }
        // Null only when the entity passed in was null.
        return contentValues;
    }


}
