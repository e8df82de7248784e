/*
 * Maps chat message beans to and from rows of the LMESSAGE table in a WCDB database. createTable
 * builds the table and an index on the dialog column. getContentValue turns a bean into column
 * values for a write, and readEntityFromCursor turns the current cursor row back into a bean. The
 * four free-text columns are encrypted on write and decrypted on read, using the dialog id as key
 * text. Between those two steps, the bean's isRecordEncrypt flag records whether its text fields
 * hold plaintext.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage;
import org.sydetix.foundation.db.wcdb.WCDBUtils;

/**
 * Holds only static helpers and keeps no state, so each call works only on the database, cursor or
 * bean passed in.
 */
public class LMessageDao {
    public static final String TABLENAME = "LMESSAGE";


    /**
     * With ifNotExists false, execSQL fails if the table or index already exists; with true, both
     * statements are skipped when present. LOCAL_ID is UNIQUE, so a second row with the same local
     * id conflicts on insert, while every other column may repeat.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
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
                "\"IS_OUT\" INTEGER NOT NULL ," + //  isOut
                "\"SENDER_CATEGORY\" INTEGER NOT NULL ," + //  senderCategory
                "\"MSG_CATEGORY\" INTEGER NOT NULL ," + //  msgCategory
                "\"MSG_PRE_CONTENT\" TEXT," + //  msgPreContent
                "\"MSG_POST_CONTENT\" TEXT," + //  msgPostContent
                "\"MEDIA_FLAG\" INTEGER NOT NULL ," + //  mediaFlag
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + //  uploadFlag
                "\"MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," + //  mediaConstructor
                "\"MEDIA_ATTRIBUTE\" TEXT," + //  mediaAttribute
                "\"MSG_SEND_TIME\" INTEGER NOT NULL ," + //  msgSendTime
                "\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL ," + //  burnAfterReadingFlag
                "\"AT_FLAG\" INTEGER NOT NULL ," + //  atFlag
                "\"REPLY_FLAG\" INTEGER NOT NULL ," + //  replyFlag
                "\"REFERENCE_FLAG\" INTEGER NOT NULL ," + //  referenceFlag
                "\"MSG_ID_REFERENCED\" INTEGER NOT NULL ," + //  msgIdReferenced
                "\"OTHER_READ_FLAG\" INTEGER NOT NULL ," +  // otherReadFlag
                "\"OTHER_RECEIVE_FLAG\" INTEGER NOT NULL ," +  // otherReceiveFlag
                "\"STATUS_DETAIL_JSON\" TEXT," +  // StatusDetailJson
                "\"REFERENCE_MSG_JSON\" TEXT," +  // referenceMsgJson
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," +  // isRecordEncrypt
                "\"BURN_AFTER_READING_TIME\" INTEGER NOT NULL ," +  // burnAfterReadingTime
                "\"MSG_READING_TIME\" INTEGER NOT NULL );");
        // The same constraint text is placed before the index name, so IF NOT EXISTS covers the
        // DIALOG_ID index as well as the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_" + TABLENAME + "_" + "DIALOG_ID" + " ON " + TABLENAME
                + " (\"DIALOG_ID\" ASC);");
    }

    /**
     * Reads the row the cursor is currently on, so the caller must position the cursor first, for
     * example with moveToNext. Returns null only for a null or closed cursor. If any getter
     * throws, the stack trace is printed and the bean is still returned: fields set before the
     * failure keep their values and the rest stay at their defaults.
     */
    public static LMessage readEntityFromCursor(Cursor cursor) {
        LMessage bean = null;
        if (cursor != null && !cursor.isClosed()) {
            try {
                bean = new LMessage();
                // Each column is looked up by name, so the query may select the columns in any
                // order.
                bean.setId(cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.Id)));
                bean.dialogId = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.DialogId));
                bean.associateId = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.AssociateId));
                bean.readState = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.ReadState));
                bean.sendState = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.SendState));
                bean.receiveState = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.ReceiveState));
                // A flag reads as true only when the column holds exactly 1; a stored 0, 2 or -1
                // all read as false.
                bean.undisposedFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.UndisposedFlag)) == 1;
                bean.decryptFailFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.DecryptFailFlag)) == 1;
                bean.msgId = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.MsgId));
                bean.localId = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.LocalId));
                // The int is narrowed to a byte, keeping the low 8 bits: a stored 300 reads as 44
                // and a stored 255 reads as -1.
                bean.msgStatus = (byte) cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.MsgStatus));
                bean.srcUin = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.SrcUin));
                bean.destUin = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.DestUin));
                bean.isOut = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.IsOut)) == 1;
                bean.senderCategory = (byte) cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.SenderCategory));
                bean.msgCategory = (byte) cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.MsgCategory));
                bean.msgPreContent = cursor.getString(cursor.getColumnIndex(LMessageDao.Properties.MsgPreContent));
                bean.msgPostContent = cursor.getString(cursor.getColumnIndex(LMessageDao.Properties.MsgPostContent));
                bean.mediaFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.MediaFlag)) == 1;
                bean.uploadFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.UploadFlag)) == 1;
                bean.mediaConstructor = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.MediaConstructor));
                bean.mediaAttribute = cursor.getString(cursor.getColumnIndex(LMessageDao.Properties.MediaAttribute));
                bean.msgSendTime = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.MsgSendTime));
                bean.burnAfterReadingFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.BurnAfterReadingFlag)) == 1;
                bean.atFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.AtFlag)) == 1;
                bean.replyFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.ReplyFlag)) == 1;
                bean.referenceFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.ReferenceFlag)) == 1;
                bean.msgIdReferenced = cursor.getLong(cursor.getColumnIndex(LMessageDao.Properties.MsgIdReferenced));
                bean.setReferenceMsgJson(cursor.getString(cursor.getColumnIndex(LMessageDao.Properties.ReferenceMsgJson)));

                bean.isRecordEncrypt = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.IsRecordEncrypt)) == 1;

                bean.otherReadFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.OtherReadFlag)) == 1;
                bean.otherReceiveFlag = cursor.getInt(cursor.getColumnIndex(LMessageDao.Properties.OtherReceiveFlag)) == 1;
                bean.statusDetailJson = cursor.getString(cursor.getColumnIndex(LMessageDao.Properties.StatusDetailJson));

                // Rows written by getContentValue carry IS_RECORD_ENCRYPT 1, so their four text
                // columns are decrypted here with the dialog id in decimal as key text; dialogId
                // 42 gives the key "42". This must run after DIALOG_ID has been read above. A row
                // whose dialog id changed after it was written would be decrypted with a different
                // key from the one used to encrypt it.
                if (bean.isRecordEncrypt) {
                    bean.msgPreContent = WCDBUtils.decryptString(bean.msgPreContent, bean.dialogId + "");
                    bean.msgPostContent = WCDBUtils.decryptString(bean.msgPostContent, bean.dialogId + "");
                    bean.mediaAttribute = WCDBUtils.decryptString(bean.mediaAttribute, bean.dialogId + "");
                    bean.setReferenceMsgJson(WCDBUtils.decryptString(bean.getReferenceMsgJson(), bean.dialogId + ""));
                    // Clearing the flag marks the bean's text as plaintext, so passing this bean
                    // back to getContentValue encrypts it again rather than storing the text
                    // unchanged.
                    bean.isRecordEncrypt = false;
                }

                // Parsing must come after the decryption step, because it reads the reference JSON
                // held in the bean. The two time columns below are read only after this parse.
                bean.referenceMsg = ReferenceDialogMessage.parse(bean.getReferenceMsgJson());
                bean.burnAfterReadingTime = cursor.getLong(cursor.getColumnIndex(Properties.BurnAfterReadingTime));
                bean.msgReadingTime = cursor.getLong(cursor.getColumnIndex(Properties.MsgReadingTime));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Returns null for a null message. The passed bean is not changed, so the same bean can be
     * written again and is encrypted the same way.
     */
    public static ContentValues getContentValue(LMessage lMessage) {
        ContentValues contentValue = null;
        if (lMessage != null) {
            // needEncrypt is the inverse of isRecordEncrypt. A bean flagged as encrypted has its
            // four text fields copied unchanged; any other bean has them encrypted with the same
            // dialog-id key text that readEntityFromCursor decrypts with.
            boolean needEncrypt = false;
            if (!lMessage.isRecordEncrypt) {
                needEncrypt = true;
            }
            contentValue = new ContentValues();
            // The bean's id is written as _id, so whenever the id is set the row key comes from
            // the bean rather than from AUTOINCREMENT.
            contentValue.put("_id", lMessage.getId());
            contentValue.put("DIALOG_ID", lMessage.dialogId);
            contentValue.put("ASSOCIATE_ID", lMessage.associateId);
            contentValue.put("READ_STATE", lMessage.readState);
            contentValue.put("SEND_STATE", lMessage.sendState);
            contentValue.put("RECEIVE_STATE", lMessage.receiveState);
            // Boolean fields go in as Boolean values, and readEntityFromCursor treats the stored
            // column as true only when it equals 1.
            contentValue.put("UNDISPOSED_FLAG", lMessage.undisposedFlag);
            contentValue.put("DECRYPT_FAIL_FLAG", lMessage.decryptFailFlag);
            contentValue.put("MSG_ID", lMessage.msgId);
            contentValue.put("LOCAL_ID", lMessage.localId);
            // msgStatus, senderCategory and msgCategory are widened from byte when stored and
            // narrowed back to byte on read, so their values come back unchanged after a round
            // trip.
            contentValue.put("MSG_STATUS", lMessage.msgStatus);
            contentValue.put("SRC_UIN", lMessage.srcUin);
            contentValue.put("DEST_UIN", lMessage.destUin);
            contentValue.put("IS_OUT", lMessage.isOut);
            contentValue.put("SENDER_CATEGORY", lMessage.senderCategory);
            contentValue.put("MSG_CATEGORY", lMessage.msgCategory);
            contentValue.put("MEDIA_FLAG", lMessage.mediaFlag);
            contentValue.put("UPLOAD_FLAG", lMessage.uploadFlag);
            contentValue.put("MEDIA_CONSTRUCTOR", lMessage.mediaConstructor);
            contentValue.put("MSG_SEND_TIME", lMessage.msgSendTime);
            contentValue.put("BURN_AFTER_READING_FLAG", lMessage.burnAfterReadingFlag);
            contentValue.put("AT_FLAG", lMessage.atFlag);
            contentValue.put("REPLY_FLAG", lMessage.replyFlag);
            contentValue.put("REFERENCE_FLAG", lMessage.referenceFlag);
            contentValue.put("MSG_ID_REFERENCED", lMessage.msgIdReferenced);
            // The row always stores 1 here, as the text columns below always hold ciphertext.
            contentValue.put("IS_RECORD_ENCRYPT", true);
            contentValue.put("OTHER_READ_FLAG", lMessage.otherReadFlag);
            contentValue.put("OTHER_RECEIVE_FLAG", lMessage.otherReceiveFlag);
            // STATUS_DETAIL_JSON is stored as it is, both here and on read; it is not among the
            // encrypted columns below.
            contentValue.put("STATUS_DETAIL_JSON", lMessage.statusDetailJson);
            // All four columns use key text built from dialogId, matching the four decrypt calls
            // in readEntityFromCursor. A text column added to one list must also be added to the
            // other, or it is read back without being decrypted.
            if (needEncrypt) {
                contentValue.put("MSG_PRE_CONTENT", WCDBUtils.encryptString(lMessage.msgPreContent, lMessage.dialogId + ""));
                contentValue.put("MSG_POST_CONTENT", WCDBUtils.encryptString(lMessage.msgPostContent, lMessage.dialogId + ""));
                contentValue.put("MEDIA_ATTRIBUTE", WCDBUtils.encryptString(lMessage.mediaAttribute, lMessage.dialogId + ""));
                contentValue.put("REFERENCE_MSG_JSON", WCDBUtils.encryptString(lMessage.getReferenceMsgJson(), lMessage.dialogId + ""));
            } else {
                contentValue.put("MSG_PRE_CONTENT", lMessage.msgPreContent);
                contentValue.put("MSG_POST_CONTENT", lMessage.msgPostContent);
                contentValue.put("MEDIA_ATTRIBUTE", lMessage.mediaAttribute);
                contentValue.put("REFERENCE_MSG_JSON", lMessage.getReferenceMsgJson());
            }
            contentValue.put("BURN_AFTER_READING_TIME", lMessage.burnAfterReadingTime);
            contentValue.put("MSG_READING_TIME", lMessage.msgReadingTime);
        }
        return contentValue;
    }

    /**
     * These are the column names readEntityFromCursor looks up. getContentValue spells the same
     * names as literals, so renaming a column means editing createTable, these constants and
     * getContentValue together.
     */
    public static class Properties {
        public final static String Id = "_id";
        public final static String DialogId = "DIALOG_ID";
        public final static String AssociateId = "ASSOCIATE_ID";
        public final static String ReadState = "READ_STATE";
        public final static String SendState = "SEND_STATE";
        public final static String ReceiveState = "RECEIVE_STATE";
        public final static String UndisposedFlag = "UNDISPOSED_FLAG";
        public final static String DecryptFailFlag = "DECRYPT_FAIL_FLAG";
        public final static String MsgId = "MSG_ID";
        public final static String LocalId = "LOCAL_ID";
        public final static String MsgStatus = "MSG_STATUS";
        public final static String SrcUin = "SRC_UIN";
        public final static String DestUin = "DEST_UIN";
        public final static String IsOut = "IS_OUT";
        public final static String SenderCategory = "SENDER_CATEGORY";
        public final static String MsgCategory = "MSG_CATEGORY";
        public final static String MsgPreContent = "MSG_PRE_CONTENT";
        public final static String MsgPostContent = "MSG_POST_CONTENT";
        public final static String MediaFlag = "MEDIA_FLAG";
        public final static String UploadFlag = "UPLOAD_FLAG";
        public final static String MediaConstructor = "MEDIA_CONSTRUCTOR";
        public final static String MediaAttribute = "MEDIA_ATTRIBUTE";
        public final static String MsgSendTime = "MSG_SEND_TIME";
        public final static String BurnAfterReadingFlag = "BURN_AFTER_READING_FLAG";
        public final static String AtFlag = "AT_FLAG";
        public final static String ReplyFlag = "REPLY_FLAG";
        public final static String ReferenceFlag = "REFERENCE_FLAG";
        public final static String MsgIdReferenced = "MSG_ID_REFERENCED";
        public final static String OtherReadFlag = "OTHER_READ_FLAG";
        public final static String OtherReceiveFlag = "OTHER_RECEIVE_FLAG";
        public final static String StatusDetailJson = "STATUS_DETAIL_JSON";
        public final static String ReferenceMsgJson = "REFERENCE_MSG_JSON";
        public final static String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
        public final static String BurnAfterReadingTime = "BURN_AFTER_READING_TIME";
        public final static String MsgReadingTime = "MSG_READING_TIME";
    }
}
