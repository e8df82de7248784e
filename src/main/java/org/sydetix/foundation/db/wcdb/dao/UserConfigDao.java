/*
 * Moves one per-user settings record between the WCDB SQLite table USER_CONFIG and the UserConfig
 * bean. createTable defines the schema, getContentValue flattens a bean into ContentValues for an
 * insert or update, and readEntityFromCursor rebuilds a bean from the cursor's current row. The
 * three methods share only the column-name constants in Properties, so adding a column means
 * changing all three and recreating or migrating the table. Boolean fields go out as Boolean
 * values and come back through an "== 1" test, and gender goes out as a byte and comes back
 * through a byte cast.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.UserConfig;

public class UserConfigDao {

    /**
     * createTable writes the quoted table name literally rather than using this constant, so
     * changing only this value does not rename the table.
     */
    public static final String TABLENAME = "USER_CONFIG";

    /**
     * Each constant must equal a column name in createTable, because both readers and writers look
     * columns up by name; column order in the table therefore does not matter to them.
     */
    public static class Properties {
        public final static String Id = "_id";
        public final static String Uin = "UIN";
        public final static String MsgLastOffset = "MSG_LAST_OFFSET";
        public final static String NickName = "NICK_NAME";
        public final static String LangCode = "LANG_CODE";
        public final static String Phone = "PHONE";
        public final static String SmallAvatarUrl = "SMALL_AVATAR_URL";
        public final static String OriginalAvatarUrl = "ORIGINAL_AVATAR_URL";
        public final static String Email = "EMAIL";
        public final static String QrCodeString = "QR_CODE_STRING";
        public final static String Gender = "GENDER";
        public final static String IsLogin = "IS_LOGIN";
        public final static String MEnableFindByPhone = "M_ENABLE_FIND_BY_PHONE";
        public final static String AddMeByGroupFlag = "ADD_ME_BY_GROUP_FLAG";
        public final static String AddMeByQrcodeFlag = "ADD_ME_BY_QRCODE_FLAG";
        public final static String AddMeByContactCardFlag = "ADD_ME_BY_CONTACT_CARD_FLAG";
        public final static String NoticeSwitch = "NOTICE_SWITCH";
        public final static String NoticeSound = "NOTICE_SOUND";
        public final static String NoticeVibrate = "NOTICE_VIBRATE";
        public final static String SenderName = "SENDER_NAME";
        public final static String LoginPwd = "LOGIN_PWD";
        public final static String Background = "BACKGROUND";
        public final static String TextSize = "TEXT_SIZE";
        public final static String VoiceChatNotice = "VOICE_CHAT_NOTICE";
        public final static String OnlineStatusState = "ONLINE_STATUS_STATE";
        public final static String UserReceiptState = "USER_RECEIPT_STATE";
        public final static String SafePassword = "SAFE_PASSWORD";
        public final static String SafeProtectState = "SAFE_PROTECT_STATE";
        public final static String Switch1 = "SWITCH1";
        public final static String Switch2 = "SWITCH2";
        public final static String Switch3 = "SWITCH3";
    }

    /**
     * With ifNotExists false, a second call on the same database fails because the table already
     * exists; with true it does nothing. UIN is declared NOT NULL UNIQUE, so at most one row per
     * uin can exist.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters: it separates IF NOT EXISTS from the quoted table name in the
        // concatenated SQL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint +
                "\"USER_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UIN\" INTEGER NOT NULL UNIQUE ," + // 1: uin
                "\"MSG_LAST_OFFSET\" INTEGER NOT NULL ," + // 2: msgLastOffset
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"LANG_CODE\" TEXT," + // 4: langCode
                "\"PHONE\" TEXT," + // 5: phone
                "\"SMALL_AVATAR_URL\" TEXT," + // 6: smallAvatarUrl
                "\"ORIGINAL_AVATAR_URL\" TEXT," + // 7: originalAvatarUrl
                "\"EMAIL\" TEXT," + // 8: email
                "\"QR_CODE_STRING\" TEXT," + // 9: qrCodeString
                "\"GENDER\" INTEGER NOT NULL ," + // 10: gender
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 11: isLogin
                "\"M_ENABLE_FIND_BY_PHONE\" INTEGER NOT NULL ," + // 12: mEnableFindByPhone
                "\"ADD_ME_BY_GROUP_FLAG\" INTEGER NOT NULL ," + // 13: addMeByGroupFlag
                "\"ADD_ME_BY_QRCODE_FLAG\" INTEGER NOT NULL ," + // 14: addMeByQrcodeFlag
                "\"ADD_ME_BY_CONTACT_CARD_FLAG\" INTEGER NOT NULL ," + // 15: addMeByContactCardFlag
                "\"NOTICE_SWITCH\" INTEGER NOT NULL ," + // 16: noticeSwitch
                "\"NOTICE_SOUND\" INTEGER NOT NULL ," + // 17: noticeSound
                "\"NOTICE_VIBRATE\" INTEGER NOT NULL ," + // 18: noticeVibrate
                "\"SENDER_NAME\" INTEGER NOT NULL ," + // 19: senderName
                "\"LOGIN_PWD\" INTEGER NOT NULL ," + // 20: loginPwd
                "\"BACKGROUND\" TEXT," + // 21: background
                "\"TEXT_SIZE\" INTEGER NOT NULL ," + // 22: textSize
                "\"VOICE_CHAT_NOTICE\" INTEGER NOT NULL ," + // 23: voiceChatNotice
                "\"ONLINE_STATUS_STATE\" INTEGER NOT NULL ," + // 24: onlineStatusState
                "\"USER_RECEIPT_STATE\" INTEGER NOT NULL ," + // 25: userReceiptState
                "\"SAFE_PASSWORD\" TEXT," + // 26: safePassword
                "\"SAFE_PROTECT_STATE\" INTEGER NOT NULL ," + // 27: safeProtectState
                "\"SWITCH1\" INTEGER NOT NULL ," + // 28: switch1
                "\"SWITCH2\" INTEGER NOT NULL ," + // 29: switch2
                "\"SWITCH3\" INTEGER NOT NULL );"); // 30: switch3
    }

    /**
     * The cursor must already be positioned on a row; this method does not move it. A null or
     * closed cursor gives null instead of an exception.
     */
    public static UserConfig readEntityFromCursor(Cursor cursor) {
        if (null == cursor || cursor.isClosed()) {
            return null;
        }
        UserConfig config = null;
        try {
            // The bean is created before any column is read, so a failure on a later column still
            // returns this partly filled object rather than null.
            config = new UserConfig();
            config.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
            config.setUin(cursor.getLong(cursor.getColumnIndex(Properties.Uin)));
            // MSG_LAST_OFFSET is NOT NULL in the schema, so a getLong on it never meets a SQL NULL
            // in rows written through this table definition.
            config.msgLastOffset = cursor.getLong(cursor.getColumnIndex(Properties.MsgLastOffset));
            config.nickName = cursor.getString(cursor.getColumnIndex(Properties.NickName));
            config.langCode = cursor.getString(cursor.getColumnIndex(Properties.LangCode));
            config.phone = cursor.getString(cursor.getColumnIndex(Properties.Phone));
            config.smallAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.SmallAvatarUrl));
            config.originalAvatarUrl = cursor.getString(cursor.getColumnIndex(Properties.OriginalAvatarUrl));
            config.email = cursor.getString(cursor.getColumnIndex(Properties.Email));
            config.qrCodeString = cursor.getString(cursor.getColumnIndex(Properties.QrCodeString));
            // The stored int is narrowed to a byte, so values outside -128..127 wrap; for example
            // 300 becomes 44.
            config.gender = (byte) (cursor.getInt(cursor.getColumnIndex(Properties.Gender)));
            // Only the stored value 1 reads as true; 0, 2 or any other integer reads as false.
            config.isLogin = cursor.getInt(cursor.getColumnIndex(Properties.IsLogin)) == 1;
            config.mEnableFindByPhone = (cursor.getInt(cursor.getColumnIndex(Properties.MEnableFindByPhone)) == 1);
            config.addMeByGroupFlag = (cursor.getInt(cursor.getColumnIndex(Properties.AddMeByGroupFlag)) == 1);
            config.addMeByQrcodeFlag = (cursor.getInt(cursor.getColumnIndex(Properties.AddMeByQrcodeFlag)) == 1);
            config.addMeByContactCardFlag = (cursor.getInt(cursor.getColumnIndex(Properties.AddMeByContactCardFlag)) == 1);
            config.noticeSwitch = (cursor.getInt(cursor.getColumnIndex(Properties.NoticeSwitch)) == 1);
            config.noticeSound = (cursor.getInt(cursor.getColumnIndex(Properties.NoticeSound)) == 1);
            config.noticeVibrate = (cursor.getInt(cursor.getColumnIndex(Properties.NoticeVibrate)) == 1);
            config.senderName = (cursor.getInt(cursor.getColumnIndex(Properties.SenderName)) == 1);
            config.loginPwd = (cursor.getInt(cursor.getColumnIndex(Properties.LoginPwd)) == 1);
            config.background = cursor.getString(cursor.getColumnIndex(Properties.Background));
            // Unlike the flag columns, TEXT_SIZE keeps its full int value with no conversion.
            config.textSize = cursor.getInt(cursor.getColumnIndex(Properties.TextSize));
            config.voiceChatNotice = (cursor.getInt(cursor.getColumnIndex(Properties.VoiceChatNotice)) == 1);
            config.onlineStatusState = (cursor.getInt(cursor.getColumnIndex(Properties.OnlineStatusState)) == 1);
            config.userReceiptState = (cursor.getInt(cursor.getColumnIndex(Properties.UserReceiptState)) == 1);
            config.safePassword = cursor.getString(cursor.getColumnIndex(Properties.SafePassword));
            config.safeProtectState = (cursor.getInt(cursor.getColumnIndex(Properties.SafeProtectState)) == 1);
            config.switch1 = (cursor.getInt(cursor.getColumnIndex(Properties.Switch1)) == 1);
            config.switch2 = (cursor.getInt(cursor.getColumnIndex(Properties.Switch2)) == 1);
            config.switch3 = (cursor.getInt(cursor.getColumnIndex(Properties.Switch3)) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Returns null for a null config; otherwise every column in Properties gets a value, so the
     * result can be used for a full-row insert or update.
     */
    public static ContentValues getContentValue(UserConfig config) {
        ContentValues values = null;
        if (config != null) {
            values = new ContentValues();
            // The row id is included, so inserting values taken from a bean that already has an id
            // reuses that id rather than letting AUTOINCREMENT assign a new one.
            values.put(Properties.Id, config.getId());
            values.put(Properties.Uin, config.getUin());
            values.put(Properties.MsgLastOffset, config.msgLastOffset);
            values.put(Properties.NickName, config.nickName);
            values.put(Properties.LangCode, config.langCode);
            values.put(Properties.Phone, config.phone);
            values.put(Properties.SmallAvatarUrl, config.smallAvatarUrl);
            values.put(Properties.OriginalAvatarUrl, config.originalAvatarUrl);
            values.put(Properties.Email, config.email);
            values.put(Properties.QrCodeString, config.qrCodeString);
            // gender is put as a Byte, which SQLite stores as an integer that the byte cast in
            // readEntityFromCursor turns back into the same value.
            values.put(Properties.Gender, config.gender);
            // Boolean values are bound as 1 or 0 on write, which matches the "== 1" test used when
            // reading the flags back.
            values.put(Properties.IsLogin, config.isLogin);
            values.put(Properties.MEnableFindByPhone, config.mEnableFindByPhone);
            values.put(Properties.AddMeByGroupFlag, config.addMeByGroupFlag);
            values.put(Properties.AddMeByQrcodeFlag, config.addMeByQrcodeFlag);
            values.put(Properties.AddMeByContactCardFlag, config.addMeByContactCardFlag);
            values.put(Properties.NoticeSwitch, config.noticeSwitch);
            values.put(Properties.NoticeSound, config.noticeSound);
            values.put(Properties.NoticeVibrate, config.noticeVibrate);
            values.put(Properties.SenderName, config.senderName);
            values.put(Properties.LoginPwd, config.loginPwd);
            values.put(Properties.Background, config.background);
            values.put(Properties.TextSize, config.textSize);
            values.put(Properties.VoiceChatNotice, config.voiceChatNotice);
            values.put(Properties.OnlineStatusState, config.onlineStatusState);
            values.put(Properties.UserReceiptState, config.userReceiptState);
            values.put(Properties.SafePassword, config.safePassword);
            values.put(Properties.SafeProtectState, config.safeProtectState);
            values.put(Properties.Switch1, config.switch1);
            values.put(Properties.Switch2, config.switch2);
            values.put(Properties.Switch3, config.switch3);
        }
        return values;
    }
}
