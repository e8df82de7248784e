/*
 * Maps User objects to the USER table for greenDAO and also hands each attached entity the
 * DaoSession this DAO was built with. Writing goes through bindValues, which puts 18 fields into
 * statement parameters 1 to 18 in the order fixed by Properties. Reading goes through readEntity,
 * which takes them from cursor columns offset to offset plus 17 in that same order. createTable
 * makes uin unique twice over, with a column constraint and a unique index, so each uin appears in
 * one row at most. After an insert, the generated row id is written back through
 * updateKeyAfterInsert.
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
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * The ordinal of each Property is its column position; createTable, both bindValues overloads
     * and readEntity all depend on these numbers, so a column added or moved must be changed in
     * all of them.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uin = new Property(1, long.class, "uin", false, "UIN");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property LangCode = new Property(3, String.class, "langCode", false, "LANG_CODE");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property SmallAvatarUrl = new Property(5, String.class, "smallAvatarUrl", false, "SMALL_AVATAR_URL");
        public final static Property OriginalAvatarUrl = new Property(6, String.class, "originalAvatarUrl", false, "ORIGINAL_AVATAR_URL");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property QrcodeString = new Property(8, String.class, "qrcodeString", false, "QRCODE_STRING");
        public final static Property Gender = new Property(9, byte.class, "gender", false, "GENDER");
        public final static Property ContactStatus = new Property(10, byte.class, "contactStatus", false, "CONTACT_STATUS");
        public final static Property Alias = new Property(11, String.class, "alias", false, "ALIAS");
        public final static Property IsBlock = new Property(12, boolean.class, "isBlock", false, "IS_BLOCK");
        public final static Property IsMatch = new Property(13, boolean.class, "isMatch", false, "IS_MATCH");
        public final static Property NumberInPhoneBook = new Property(14, String.class, "numberInPhoneBook", false, "NUMBER_IN_PHONE_BOOK");
        public final static Property IsRecordEncrypt = new Property(15, boolean.class, "isRecordEncrypt", false, "IS_RECORD_ENCRYPT");
        public final static Property AliasMobile = new Property(16, String.class, "aliasMobile", false, "ALIAS_MOBILE");
        public final static Property AliasDesp = new Property(17, String.class, "aliasDesp", false, "ALIAS_DESP");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Used on both the table and its index, so with ifNotExists true the whole call can run
        // again on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns that hold Java primitives are NOT NULL and String columns allow NULL, matching
        // the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UIN\" INTEGER NOT NULL UNIQUE ," + // 1: uin
                "\"NICK_NAME\" TEXT ," + // 2: nickName
                "\"LANG_CODE\" TEXT ," + // 3: langCode
                "\"PHONE\" TEXT ," + // 4: phone
                "\"SMALL_AVATAR_URL\" TEXT ," + // 5: smallAvatarUrl
                "\"ORIGINAL_AVATAR_URL\" TEXT ," + // 6: originalAvatarUrl
                "\"EMAIL\" TEXT ," + // 7: email
                "\"QRCODE_STRING\" TEXT ," + // 8: qrcodeString
                "\"GENDER\" INTEGER NOT NULL ," + // 9: gender
                "\"CONTACT_STATUS\" INTEGER NOT NULL ," + // 10: contactStatus
                "\"ALIAS\" TEXT ," + // 11: alias
                "\"IS_BLOCK\" INTEGER NOT NULL ," + // 12: isBlock
                "\"IS_MATCH\" INTEGER NOT NULL ," + // 13: isMatch
                "\"NUMBER_IN_PHONE_BOOK\" TEXT ," + // 14: numberInPhoneBook
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," + // 15: isRecordEncrypt
                "\"ALIAS_MOBILE\" TEXT ," + // 16: aliasMobile
                "\"ALIAS_DESP\" TEXT );"); // 17: aliasDesp
        // Repeats the uniqueness of the UIN column's own constraint; a plain insert of a second
        // user with the same uin fails, while insertOrReplace replaces the existing row instead.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_UIN ON \"USER\" (\"UIN\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clears parameters left from an earlier entity, so any String field that is null, and so
        // skipped below, is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, and SQLite's AUTOINCREMENT assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uin);
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String langCode = entity.langCode;
        if (langCode != null) {
            stmt.bindString(4, langCode);
        }
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        String smallAvatarUrl = entity.smallAvatarUrl;
        if (smallAvatarUrl != null) {
            stmt.bindString(6, smallAvatarUrl);
        }
        String originalAvatarUrl = entity.originalAvatarUrl;
        if (originalAvatarUrl != null) {
            stmt.bindString(7, originalAvatarUrl);
        }
        String email = entity.email;
        if (email != null) {
            stmt.bindString(8, email);
        }
        String qrcodeString = entity.qrcodeString;
        if (qrcodeString != null) {
            stmt.bindString(9, qrcodeString);
        }
        // gender and contactStatus are bytes widened with their sign, so -1 is stored as -1.
        stmt.bindLong(10, entity.gender);
        stmt.bindLong(11, entity.contactStatus);
        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(12, alias);
        }
        // The three boolean columns hold 1 for true and 0 for false.
        stmt.bindLong(13, entity.isBlock ? 1L : 0L);
        stmt.bindLong(14, entity.isMatch ? 1L : 0L);
        String numberInPhoneBook = entity.numberInPhoneBook;
        if (numberInPhoneBook != null) {
            stmt.bindString(15, numberInPhoneBook);
        }
        stmt.bindLong(16, entity.isRecordEncrypt ? 1L : 0L);
        String aliasMobile = entity.aliasMobile;
        if (aliasMobile != null) {
            stmt.bindString(17, aliasMobile);
        }
        String aliasDesp = entity.aliasDesp;
        if (aliasDesp != null) {
            stmt.bindString(18, aliasDesp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Same mapping as the DatabaseStatement overload; each field binds to the same index in
        // both, so edits must be made to both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.uin);
        String nickName = entity.nickName;
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String langCode = entity.langCode;
        if (langCode != null) {
            stmt.bindString(4, langCode);
        }
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        String smallAvatarUrl = entity.smallAvatarUrl;
        if (smallAvatarUrl != null) {
            stmt.bindString(6, smallAvatarUrl);
        }
        String originalAvatarUrl = entity.originalAvatarUrl;
        if (originalAvatarUrl != null) {
            stmt.bindString(7, originalAvatarUrl);
        }
        String email = entity.email;
        if (email != null) {
            stmt.bindString(8, email);
        }
        String qrcodeString = entity.qrcodeString;
        if (qrcodeString != null) {
            stmt.bindString(9, qrcodeString);
        }
        stmt.bindLong(10, entity.gender);
        stmt.bindLong(11, entity.contactStatus);
        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(12, alias);
        }
        stmt.bindLong(13, entity.isBlock ? 1L : 0L);
        stmt.bindLong(14, entity.isMatch ? 1L : 0L);
        String numberInPhoneBook = entity.numberInPhoneBook;
        if (numberInPhoneBook != null) {
            stmt.bindString(15, numberInPhoneBook);
        }
        stmt.bindLong(16, entity.isRecordEncrypt ? 1L : 0L);
        String aliasMobile = entity.aliasMobile;
        if (aliasMobile != null) {
            stmt.bindString(17, aliasMobile);
        }
        String aliasDesp = entity.aliasDesp;
        if (aliasDesp != null) {
            stmt.bindString(18, aliasDesp);
        }
    }

    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        // Fills the new instance through the three-argument overload, so the column mapping lives
        // in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // There is no null check for uin or the other NOT NULL columns, since the schema never
        // stores NULL there.
        entity.uin = cursor.getLong(offset + 1);
        entity.nickName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.langCode = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.phone = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.smallAvatarUrl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.originalAvatarUrl = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.email = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.qrcodeString = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        // Narrowed from short to byte, so a stored 300 would read back as 44.
        entity.gender = (byte) cursor.getShort(offset + 9);
        entity.contactStatus = (byte) cursor.getShort(offset + 10);
        entity.alias = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        // Any nonzero stored value reads as true.
        entity.isBlock = cursor.getShort(offset + 12) != 0;
        entity.isMatch = cursor.getShort(offset + 13) != 0;
        entity.numberInPhoneBook = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.isRecordEncrypt = cursor.getShort(offset + 15) != 0;
        entity.aliasMobile = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.aliasDesp = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the new row id into the entity so later update and delete calls can find it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Returns null for a null entity, while hasKey below expects a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO write back into entity instances, as with the row id set after
        // insert.
        return true;
    }
}
