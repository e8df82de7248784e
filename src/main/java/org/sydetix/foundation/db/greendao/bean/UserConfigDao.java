/*
 * Maps the UserConfig entity to and from rows of one SQLite table through greenDAO's AbstractDao.
 * The static createTable and dropTable methods manage the schema. The Properties ordinals, the
 * 1-based bind indices in bindValues and the 0-based cursor offsets in readEntity all follow the
 * same 31-column order, so adding or moving a column means changing all of them together. On
 * insert the base class fills a statement through bindValues, and a null id lets SQLite assign
 * one, which updateKeyAfterInsert writes back into the entity. On load, readEntity builds or
 * refills entities from cursor rows, and attachEntity hands the DaoSession to each one.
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
 * DAO for table "USER_CONFIG".
 */
public class UserConfigDao extends AbstractDao<UserConfig, Long> {

    /**
     * Table name used by greenDAO; the SQL in createTable and dropTable spells the same name
     * literally, so a rename has to change all three places.
     */
    public static final String TABLENAME = "USER_CONFIG";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity UserConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity and is one less than the bind
         * index in bindValues, so Id at ordinal 0 binds at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uin is a primitive long, so it cannot be null, and createTable marks its column NOT NULL
         * UNIQUE, so two rows can never share a uin.
         */
        public final static Property Uin = new Property(1, long.class, "uin", false, "UIN");
        public final static Property MsgLastOffset = new Property(2, long.class, "msgLastOffset", false, "MSG_LAST_OFFSET");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property LangCode = new Property(4, String.class, "langCode", false, "LANG_CODE");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property SmallAvatarUrl = new Property(6, String.class, "smallAvatarUrl", false, "SMALL_AVATAR_URL");
        public final static Property OriginalAvatarUrl = new Property(7, String.class, "originalAvatarUrl", false, "ORIGINAL_AVATAR_URL");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property QrCodeString = new Property(9, String.class, "qrCodeString", false, "QR_CODE_STRING");
        /**
         * Gender is a byte in Java but an INTEGER column; it is read back as a short and cast to
         * byte.
         */
        public final static Property Gender = new Property(10, byte.class, "gender", false, "GENDER");
        /**
         * From here most columns are Java booleans stored as INTEGER 1 or 0; Background, TextSize
         * and SafePassword, at ordinals 21, 22 and 26, break the run.
         */
        public final static Property IsLogin = new Property(11, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property MEnableFindByPhone = new Property(12, boolean.class, "mEnableFindByPhone", false, "M_ENABLE_FIND_BY_PHONE");
        public final static Property AddMeByGroupFlag = new Property(13, boolean.class, "addMeByGroupFlag", false, "ADD_ME_BY_GROUP_FLAG");
        public final static Property AddMeByQrcodeFlag = new Property(14, boolean.class, "addMeByQrcodeFlag", false, "ADD_ME_BY_QRCODE_FLAG");
        public final static Property AddMeByContactCardFlag = new Property(15, boolean.class, "addMeByContactCardFlag", false, "ADD_ME_BY_CONTACT_CARD_FLAG");
        public final static Property NoticeSwitch = new Property(16, boolean.class, "noticeSwitch", false, "NOTICE_SWITCH");
        public final static Property NoticeSound = new Property(17, boolean.class, "noticeSound", false, "NOTICE_SOUND");
        public final static Property NoticeVibrate = new Property(18, boolean.class, "noticeVibrate", false, "NOTICE_VIBRATE");
        public final static Property SenderName = new Property(19, boolean.class, "senderName", false, "SENDER_NAME");
        public final static Property LoginPwd = new Property(20, boolean.class, "loginPwd", false, "LOGIN_PWD");
        public final static Property Background = new Property(21, String.class, "background", false, "BACKGROUND");
        public final static Property TextSize = new Property(22, int.class, "textSize", false, "TEXT_SIZE");
        public final static Property VoiceChatNotice = new Property(23, boolean.class, "voiceChatNotice", false, "VOICE_CHAT_NOTICE");
        public final static Property OnlineStatusState = new Property(24, boolean.class, "onlineStatusState", false, "ONLINE_STATUS_STATE");
        public final static Property UserReceiptState = new Property(25, boolean.class, "userReceiptState", false, "USER_RECEIPT_STATE");
        public final static Property SafePassword = new Property(26, String.class, "safePassword", false, "SAFE_PASSWORD");
        public final static Property SafeProtectState = new Property(27, boolean.class, "safeProtectState", false, "SAFE_PROTECT_STATE");
        public final static Property Switch1 = new Property(28, boolean.class, "switch1", false, "SWITCH1");
        public final static Property Switch2 = new Property(29, boolean.class, "switch2", false, "SWITCH2");
        /**
         * Switch3 has the last ordinal, 30, so the table has 31 columns and the bind indices run
         * from 1 to 31.
         */
        public final static Property Switch3 = new Property(30, boolean.class, "switch3", false, "SWITCH3");
    }


    /**
     * Builds a DAO with no session, which leaves daoSession null.
     */
    public UserConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can give it to each entity this DAO attaches.
     */
    public UserConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. Only _id and the TEXT columns accept
        // NULL, and because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite gives it a new value
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONFIG\" (" + //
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

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error from
        // execSQL; with true the drop is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONFIG\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity, binding each field at its
     * Property ordinal plus one; for example nickName, at ordinal 3, goes to index 4. It must stay
     * in step with the SQLiteStatement overload below, which binds the same values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserConfig entity) {
        // A statement can be reused across entities, so clearing first makes every skipped null
        // field bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so an insert lets SQLite pick the next
        // AUTOINCREMENT id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uin and msgLastOffset are primitives and are always bound; a uin already held by another
        // row makes a plain insert fail on the UNIQUE constraint.
        stmt.bindLong(2, entity.getUin());
        stmt.bindLong(3, entity.getMsgLastOffset());
 
        // Each String field is bound only when it is non-null; the cleared binding then leaves a
        // null as NULL, which the TEXT columns accept.
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String langCode = entity.getLangCode();
        if (langCode != null) {
            stmt.bindString(5, langCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String smallAvatarUrl = entity.getSmallAvatarUrl();
        if (smallAvatarUrl != null) {
            stmt.bindString(7, smallAvatarUrl);
        }
 
        String originalAvatarUrl = entity.getOriginalAvatarUrl();
        if (originalAvatarUrl != null) {
            stmt.bindString(8, originalAvatarUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qrCodeString = entity.getQrCodeString();
        if (qrCodeString != null) {
            stmt.bindString(10, qrCodeString);
        }
        // The byte gender widens to long with its sign kept, so -1 is stored as -1.
        stmt.bindLong(11, entity.getGender());
        // Each boolean is stored as 1 or 0, which matches the != 0 test used when it is read back.
        stmt.bindLong(12, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(13, entity.getMEnableFindByPhone() ? 1L: 0L);
        stmt.bindLong(14, entity.getAddMeByGroupFlag() ? 1L: 0L);
        stmt.bindLong(15, entity.getAddMeByQrcodeFlag() ? 1L: 0L);
        stmt.bindLong(16, entity.getAddMeByContactCardFlag() ? 1L: 0L);
        stmt.bindLong(17, entity.getNoticeSwitch() ? 1L: 0L);
        stmt.bindLong(18, entity.getNoticeSound() ? 1L: 0L);
        stmt.bindLong(19, entity.getNoticeVibrate() ? 1L: 0L);
        stmt.bindLong(20, entity.getSenderName() ? 1L: 0L);
        stmt.bindLong(21, entity.getLoginPwd() ? 1L: 0L);
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }
        stmt.bindLong(23, entity.getTextSize());
        stmt.bindLong(24, entity.getVoiceChatNotice() ? 1L: 0L);
        stmt.bindLong(25, entity.getOnlineStatusState() ? 1L: 0L);
        stmt.bindLong(26, entity.getUserReceiptState() ? 1L: 0L);
 
        String safePassword = entity.getSafePassword();
        if (safePassword != null) {
            stmt.bindString(27, safePassword);
        }
        stmt.bindLong(28, entity.getSafeProtectState() ? 1L: 0L);
        stmt.bindLong(29, entity.getSwitch1() ? 1L: 0L);
        stmt.bindLong(30, entity.getSwitch2() ? 1L: 0L);
        stmt.bindLong(31, entity.getSwitch3() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for the Android SQLiteStatement
     * type. A change to one overload has to be copied to the other, or the two statement paths
     * will write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserConfig entity) {
        // Clearing matters here for the same reason as above: skipped nulls must not pick up an
        // earlier entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUin());
        stmt.bindLong(3, entity.getMsgLastOffset());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String langCode = entity.getLangCode();
        if (langCode != null) {
            stmt.bindString(5, langCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String smallAvatarUrl = entity.getSmallAvatarUrl();
        if (smallAvatarUrl != null) {
            stmt.bindString(7, smallAvatarUrl);
        }
 
        String originalAvatarUrl = entity.getOriginalAvatarUrl();
        if (originalAvatarUrl != null) {
            stmt.bindString(8, originalAvatarUrl);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qrCodeString = entity.getQrCodeString();
        if (qrCodeString != null) {
            stmt.bindString(10, qrCodeString);
        }
        stmt.bindLong(11, entity.getGender());
        stmt.bindLong(12, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(13, entity.getMEnableFindByPhone() ? 1L: 0L);
        stmt.bindLong(14, entity.getAddMeByGroupFlag() ? 1L: 0L);
        stmt.bindLong(15, entity.getAddMeByQrcodeFlag() ? 1L: 0L);
        stmt.bindLong(16, entity.getAddMeByContactCardFlag() ? 1L: 0L);
        stmt.bindLong(17, entity.getNoticeSwitch() ? 1L: 0L);
        stmt.bindLong(18, entity.getNoticeSound() ? 1L: 0L);
        stmt.bindLong(19, entity.getNoticeVibrate() ? 1L: 0L);
        stmt.bindLong(20, entity.getSenderName() ? 1L: 0L);
        stmt.bindLong(21, entity.getLoginPwd() ? 1L: 0L);
 
        String background = entity.getBackground();
        if (background != null) {
            stmt.bindString(22, background);
        }
        stmt.bindLong(23, entity.getTextSize());
        stmt.bindLong(24, entity.getVoiceChatNotice() ? 1L: 0L);
        stmt.bindLong(25, entity.getOnlineStatusState() ? 1L: 0L);
        stmt.bindLong(26, entity.getUserReceiptState() ? 1L: 0L);
 
        String safePassword = entity.getSafePassword();
        if (safePassword != null) {
            stmt.bindString(27, safePassword);
        }
        stmt.bindLong(28, entity.getSafeProtectState() ? 1L: 0L);
        stmt.bindLong(29, entity.getSwitch1() ? 1L: 0L);
        stmt.bindLong(30, entity.getSwitch2() ? 1L: 0L);
        stmt.bindLong(31, entity.getSwitch3() ? 1L: 0L);
    }

    /**
     * Runs the base-class attach step first, then gives the entity this DAO's session, which is
     * null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(UserConfig entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key, from the column at offset; the isNull check turns a NULL column
     * into a null key rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row whose id column is at offset, reading each field
     * from offset plus its Property ordinal; with offset 5, for example, uin comes from column 6.
     */
    @Override
    public UserConfig readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in Property order, so its parameters must follow that
        // order. NULL text columns become null, and boolean columns become true for any nonzero
        // value. Gender is read as a short and cast to byte, so values from -128 to 127 come back
        // exactly, while a stored 300 would come back as 44.
        UserConfig entity = new UserConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uin
            cursor.getLong(offset + 2), // msgLastOffset
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // langCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // smallAvatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // originalAvatarUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qrCodeString
            (byte) cursor.getShort(offset + 10), // gender
            cursor.getShort(offset + 11) != 0, // isLogin
            cursor.getShort(offset + 12) != 0, // mEnableFindByPhone
            cursor.getShort(offset + 13) != 0, // addMeByGroupFlag
            cursor.getShort(offset + 14) != 0, // addMeByQrcodeFlag
            cursor.getShort(offset + 15) != 0, // addMeByContactCardFlag
            cursor.getShort(offset + 16) != 0, // noticeSwitch
            cursor.getShort(offset + 17) != 0, // noticeSound
            cursor.getShort(offset + 18) != 0, // noticeVibrate
            cursor.getShort(offset + 19) != 0, // senderName
            cursor.getShort(offset + 20) != 0, // loginPwd
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // background
            cursor.getInt(offset + 22), // textSize
            cursor.getShort(offset + 23) != 0, // voiceChatNotice
            cursor.getShort(offset + 24) != 0, // onlineStatusState
            cursor.getShort(offset + 25) != 0, // userReceiptState
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // safePassword
            cursor.getShort(offset + 27) != 0, // safeProtectState
            cursor.getShort(offset + 28) != 0, // switch1
            cursor.getShort(offset + 29) != 0, // switch2
            cursor.getShort(offset + 30) != 0 // switch3
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one,
     * using the same offset rules as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, UserConfig entity, int offset) {
        // The id is replaced too, so the entity takes the identity of whatever row the cursor is
        // on.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUin(cursor.getLong(offset + 1));
        entity.setMsgLastOffset(cursor.getLong(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLangCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSmallAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOriginalAvatarUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQrCodeString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Same narrowing as in the constructor path: the short is cast to byte.
        entity.setGender((byte) cursor.getShort(offset + 10));
        // Any nonzero stored value reads as true, so a row holding 2 still gives true.
        entity.setIsLogin(cursor.getShort(offset + 11) != 0);
        entity.setMEnableFindByPhone(cursor.getShort(offset + 12) != 0);
        entity.setAddMeByGroupFlag(cursor.getShort(offset + 13) != 0);
        entity.setAddMeByQrcodeFlag(cursor.getShort(offset + 14) != 0);
        entity.setAddMeByContactCardFlag(cursor.getShort(offset + 15) != 0);
        entity.setNoticeSwitch(cursor.getShort(offset + 16) != 0);
        entity.setNoticeSound(cursor.getShort(offset + 17) != 0);
        entity.setNoticeVibrate(cursor.getShort(offset + 18) != 0);
        entity.setSenderName(cursor.getShort(offset + 19) != 0);
        entity.setLoginPwd(cursor.getShort(offset + 20) != 0);
        entity.setBackground(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // textSize comes back through getInt, matching the int it was stored from.
        entity.setTextSize(cursor.getInt(offset + 22));
        entity.setVoiceChatNotice(cursor.getShort(offset + 23) != 0);
        entity.setOnlineStatusState(cursor.getShort(offset + 24) != 0);
        entity.setUserReceiptState(cursor.getShort(offset + 25) != 0);
        entity.setSafePassword(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSafeProtectState(cursor.getShort(offset + 27) != 0);
        entity.setSwitch1(cursor.getShort(offset + 28) != 0);
        entity.setSwitch2(cursor.getShort(offset + 29) != 0);
        entity.setSwitch3(cursor.getShort(offset + 30) != 0);
     }
    
    /**
     * Receives the row id that SQLite returned for an insert. Because _id is the INTEGER PRIMARY
     * KEY, that row id is the new _id, and storing it lets later updates and deletes find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserConfig entity, long rowId) {
        // The new key is both stored in the entity and returned to the base class as the entity's
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Unlike hasKey, this accepts a null entity and returns null for it.
     */
    @Override
    public Long getKey(UserConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so the entity must be non-null; an entity that has neither been
     * inserted nor given an id returns false.
     */
    @Override
    public boolean hasKey(UserConfig entity) {
        return entity.getId() != null;
    }

    /**
     * True for this DAO: UserConfig has a setter for every column, and readEntity and
     * updateKeyAfterInsert rely on those setters to change an existing entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
