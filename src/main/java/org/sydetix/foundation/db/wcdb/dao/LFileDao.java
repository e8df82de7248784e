/*
 * Maps LFile entities to and from rows of the LFILE table, following the same pattern as the
 * dialog mapper. createTable builds the table with a unique index on MSG_LOCAL_ID.
 * readEntityFromCursor reads the cursor's current row by column name, and getContentValue writes
 * each field under the same names.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.LFile;

/**
 * Has no instance fields; each static method works only on its arguments.
 */
public class LFileDao {
    public static final String TABLENAME = "LFILE";

    public static class Properties {
        public static final String Id = "_id";
        public static final String MsgLocalId = "MSG_LOCAL_ID";
        public static final String DialogId = "DIALOG_ID";
        public static final String Category = "CATEGORY";
        public static final String SmallKey = "SMALL_KEY";
        public static final String OriginalKey = "ORIGINAL_KEY";
        public static final String Extension = "EXTENSION";
        public static final String CreateTime = "CREATE_TIME";
        public static final String EncryptKey = "ENCRYPT_KEY";
        public static final String BurnAfterReadingFlag = "BURN_AFTER_READING_FLAG";
    }


    /**
     * The unique index allows at most one row per MSG_LOCAL_ID, so a second entry for the same
     * message fails under the default conflict handling. The shared constraint builder gives the
     * table and the index the same IF NOT EXISTS choice.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        StringBuilder constraint = new StringBuilder();
        if (ifNotExists) {
            constraint.append("IF NOT EXISTS ");
        }
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (");
        sql.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sql.append("\"MSG_LOCAL_ID\" INTEGER NOT NULL ,");
        sql.append("\"DIALOG_ID\" INTEGER NOT NULL ,");
        sql.append("\"CATEGORY\" INTEGER NOT NULL ,");
        sql.append("\"SMALL_KEY\" TEXT,");
        sql.append("\"ORIGINAL_KEY\" TEXT,");
        sql.append("\"EXTENSION\" TEXT,");
        sql.append("\"CREATE_TIME\" INTEGER NOT NULL ,");
        sql.append("\"ENCRYPT_KEY\" TEXT,");
        sql.append("\"BURN_AFTER_READING_FLAG\" INTEGER NOT NULL );");

        db.execSQL(sql.toString());
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_LFILE_MSG_LOCAL_ID" + " ON \"" + TABLENAME + "\" (\"MSG_LOCAL_ID\" ASC);");
    }


    /**
     * Returns null for a null or closed cursor. Otherwise it reads the current row without moving
     * the cursor, so the caller must position it first.
     */
    public static LFile readEntityFromCursor(Cursor cursor) {
        LFile lfile = null;
        if (cursor != null && !cursor.isClosed()) {
            try {
                lfile = new LFile();
                lfile.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
                lfile.msgLocalId =cursor.getLong(cursor.getColumnIndex(Properties.MsgLocalId));
                lfile.dialogId = cursor.getLong(cursor.getColumnIndex(Properties.DialogId));
                // CATEGORY is narrowed to a byte: 3 stays 3, but 300 becomes 44.
                lfile.category = (byte) cursor.getInt(cursor.getColumnIndex(Properties.Category));
                lfile.smallKey = cursor.getString(cursor.getColumnIndex(Properties.SmallKey));
                lfile.originalKey = cursor.getString(cursor.getColumnIndex(Properties.OriginalKey));
                lfile.extension = cursor.getString(cursor.getColumnIndex(Properties.Extension));
                lfile.createTime = cursor.getLong(cursor.getColumnIndex(Properties.CreateTime));
                lfile.encryptKey = cursor.getString(cursor.getColumnIndex(Properties.EncryptKey));
                // Only a stored 1 reads as true.
                lfile.burnAfterReadingFlag = cursor.getInt(cursor.getColumnIndex(Properties.BurnAfterReadingFlag)) == 1;
            } catch (Exception e) {
                // A failure is only printed, and the partly filled LFile is still returned; fields
                // after the failing column keep whatever the constructor set.
                e.printStackTrace();
            }
        }
        return lfile;
    }

    /**
     * A null entity gives null. Otherwise every column, _id included, is put, so the row receives
     * whatever getId returns rather than an id chosen by AUTOINCREMENT.
     */
    public static ContentValues getContentValue(LFile lfile) {
        ContentValues contentValues = null;
        if (lfile != null) {
            contentValues = new ContentValues();
            contentValues.put(Properties.Id, lfile.getId());
            contentValues.put(Properties.MsgLocalId, lfile.msgLocalId);
            contentValues.put(Properties.DialogId, lfile.dialogId);
            contentValues.put(Properties.Category, lfile.category);
            contentValues.put(Properties.SmallKey, lfile.smallKey);
            contentValues.put(Properties.OriginalKey, lfile.originalKey);
            contentValues.put(Properties.Extension, lfile.extension);
            contentValues.put(Properties.CreateTime, lfile.createTime);
            contentValues.put(Properties.EncryptKey, lfile.encryptKey);
            contentValues.put(Properties.BurnAfterReadingFlag, lfile.burnAfterReadingFlag);
        }
        return contentValues;
    }


}
