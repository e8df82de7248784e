/*
 * Moves contact or user records between the WCDB SQLite table USER and the User bean, using the
 * same pattern as the settings table. createTable builds the table and a unique index on UIN,
 * getContentValue turns a bean into ContentValues for writing, and readEntityFromCursor fills a
 * bean from the cursor's current row. All three depend on the column names in Properties matching
 * the CREATE TABLE text.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.User;

public class UserDao {

    /**
     * createTable and the index statement spell out "USER" themselves, so this constant alone does
     * not control the table name.
     */
    public static final String TABLENAME = "USER";

    /**
     * Names here must match the schema exactly; QRCODE_STRING is spelled without the underscore
     * that the settings table uses for its QR_CODE_STRING column.
     */
    public static class Properties {
        public final static String Id = "_id";
        public final static String Uin = "UIN";
        public final static String NickName = "NICK_NAME";
        public final static String LangCode = "LANG_CODE";
        public final static String Phone = "PHONE";
        public final static String SmallAvatarUrl = "SMALL_AVATAR_URL";
        public final static String OriginalAvatarUrl = "ORIGINAL_AVATAR_URL";
        public final static String Email = "EMAIL";
        public final static String QrcodeString = "QRCODE_STRING";
        public final static String Gender = "GENDER";
        public final static String ContactStatus = "CONTACT_STATUS";
        public final static String Alias = "ALIAS";
        public final static String IsBlock = "IS_BLOCK";
        public final static String IsMatch = "IS_MATCH";
        public final static String NumberInPhoneBook = "NUMBER_IN_PHONE_BOOK";
        public final static String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
        public final static String AliasMobile = "ALIAS_MOBILE";
        public final static String AliasDesp = "ALIAS_DESP";
    }

    /**
     * The same constraint prefix is used for both statements, so with ifNotExists true a repeat
     * call skips both the table and the index.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UIN\" INTEGER NOT NULL UNIQUE ," + // 1: uin
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"LANG_CODE\" TEXT," + // 3: langCode
                "\"PHONE\" TEXT," + // 4: phone
                "\"SMALL_AVATAR_URL\" TEXT," + // 5: smallAvatarUrl
                "\"ORIGINAL_AVATAR_URL\" TEXT," + // 6: originalAvatarUrl
                "\"EMAIL\" TEXT," + // 7: email
                "\"QRCODE_STRING\" TEXT," + // 8: qrcodeString
                "\"GENDER\" INTEGER NOT NULL ," + // 9: gender
                "\"CONTACT_STATUS\" INTEGER NOT NULL ," + // 10: contactStatus
                "\"ALIAS\" TEXT," + // 11: alias
                "\"IS_BLOCK\" INTEGER NOT NULL ," + // 12: isBlock
                "\"IS_MATCH\" INTEGER NOT NULL ," + // 13: isMatch
                "\"NUMBER_IN_PHONE_BOOK\" TEXT," + // 14: numberInPhoneBook
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," + // 15: isRecordEncrypt
                "\"ALIAS_MOBILE\" TEXT," + // 16: aliasMobile
                "\"ALIAS_DESP\" TEXT);"); // 17: aliasDesp
        // The index is created after the table because it refers to USER; run before the table
        // exists, this statement would fail.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_UIN" +
                " ON \"USER\"" +
                " (\"UIN\" ASC);");
    }

    /**
     * The cursor must point at a row already; a null or closed cursor returns null, and a read
     * failure returns a partly filled User.
     */
    public static User readEntityFromCursor(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return null;
        }
        User user = null;
        try {
            user = new User();
            user.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
            user.uin = cursor.getLong(cursor.getColumnIndex(Properties.Uin));
            user.nickName = cursor.getString(cursor.getColumnIndex(Properties.NickName));
            user.langCode = cursor.getString(cursor.getColumnIndex(Properties.LangCode));
            user.phone = cursor.getString(cursor.getColumnIndex(Properties.Phone));
            user.smallAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.SmallAvatarUrl));
            user.originalAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.OriginalAvatarUrl));
            user.email = cursor.getString(cursor.getColumnIndex(Properties.Email));
            user.qrcodeString = cursor.getString(cursor.getColumnIndex(Properties.QrcodeString));
            // gender and contactStatus are both narrowed to bytes, so a stored 256 would read back
            // as 0.
            user.gender = (byte) (cursor.getInt(cursor.getColumnIndex(Properties.Gender)));
            user.contactStatus = (byte) (cursor.getInt(cursor.getColumnIndex(Properties.ContactStatus)));
            user.alias = cursor.getString(cursor.getColumnIndex(Properties.Alias));
            // Only 1 counts as true for isBlock, isMatch and isRecordEncrypt; every other stored
            // integer reads as false.
            user.isBlock = cursor.getInt(cursor.getColumnIndex(Properties.IsBlock)) == 1;
            user.isMatch = cursor.getInt(cursor.getColumnIndex(Properties.IsMatch)) == 1;
            user.numberInPhoneBook = cursor.getString(cursor.getColumnIndex(Properties.NumberInPhoneBook));
            user.isRecordEncrypt = (cursor.getInt(cursor.getColumnIndex(Properties.IsRecordEncrypt)) == 1);
            user.aliasMobile = cursor.getString(cursor.getColumnIndex(Properties.AliasMobile));
            user.aliasDesp = cursor.getString(cursor.getColumnIndex(Properties.AliasDesp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * A null user gives null; otherwise every column is filled, including the row id, so writing
     * these values keeps the bean's id.
     */
    public static ContentValues getContentValue(User user) {
        ContentValues values = null;
        if (user != null) {
            values = new ContentValues();
            values.put(Properties.Id, user.getId());
            values.put(Properties.Uin, user.uin);
            values.put(Properties.NickName, user.nickName);
            values.put(Properties.LangCode, user.langCode);
            values.put(Properties.Phone, user.phone);
            values.put(Properties.SmallAvatarUrl, user.smallAvatarUrl);
            values.put(Properties.OriginalAvatarUrl, user.originalAvatarUrl);
            values.put(Properties.Email, user.email);
            values.put(Properties.QrcodeString, user.qrcodeString);
            values.put(Properties.Gender, user.gender);
            values.put(Properties.ContactStatus, user.contactStatus);
            values.put(Properties.Alias, user.alias);
            values.put(Properties.IsBlock, user.isBlock);
            values.put(Properties.IsMatch, user.isMatch);
            values.put(Properties.NumberInPhoneBook, user.numberInPhoneBook);
            values.put(Properties.IsRecordEncrypt, user.isRecordEncrypt);
            values.put(Properties.AliasMobile, user.aliasMobile);
            values.put(Properties.AliasDesp, user.aliasDesp);
        }
        return values;
    }
}
