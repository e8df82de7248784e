/*
 * Maps GroupInfo objects to rows of the SQLite table GROUP_INFO through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. Three orders must agree for reads and writes to line up: each
 * Property's ordinal, the column order in createTable, and the cursor offset used when reading.
 * Statement bind indexes are one more than these, so ordinal 1 (GroupId) binds at index 2. On the
 * write path bindValues fills an insert or update statement, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity. On the read path readEntity
 * builds a new entity or refills an existing one, and booleans are stored as 0 or 1.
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
 * DAO for table "GROUP_INFO".
*/
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    /**
     * Table name used in the SQL strings below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; it maps to the "_id" column, and its ordinal 0
         * is the first cursor column read by readKey and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property Notice = new Property(2, String.class, "notice", false, "NOTICE");
        public final static Property NoticePostTime = new Property(3, long.class, "noticePostTime", false, "NOTICE_POST_TIME");
        public final static Property NoticePostUin = new Property(4, long.class, "noticePostUin", false, "NOTICE_POST_UIN");
        public final static Property NoticePostUserAvatar = new Property(5, String.class, "noticePostUserAvatar", false, "NOTICE_POST_USER_AVATAR");
        public final static Property TotalMemberNumber = new Property(6, int.class, "totalMemberNumber", false, "TOTAL_MEMBER_NUMBER");
        public final static Property IsUntitled = new Property(7, boolean.class, "isUntitled", false, "IS_UNTITLED");
        public final static Property GroupContactFlag = new Property(8, boolean.class, "groupContactFlag", false, "GROUP_CONTACT_FLAG");
        public final static Property GroupAuthFlag = new Property(9, boolean.class, "groupAuthFlag", false, "GROUP_AUTH_FLAG");
        public final static Property AdminIdListJson = new Property(10, String.class, "adminIdListJson", false, "ADMIN_ID_LIST_JSON");
        public final static Property MembersJson = new Property(11, String.class, "membersJson", false, "MEMBERS_JSON");
        public final static Property IsRecordEncrypt = new Property(12, boolean.class, "isRecordEncrypt", false, "IS_RECORD_ENCRYPT");
        public final static Property MsgLifetimeFlag = new Property(13, boolean.class, "msgLifetimeFlag", false, "MSG_LIFETIME_FLAG");
        public final static Property MsgLifetime = new Property(14, long.class, "msgLifetime", false, "MSG_LIFETIME");
        public final static Property LastClearTime = new Property(15, long.class, "lastClearTime", false, "LAST_CLEAR_TIME");
        public final static Property MemberFlag = new Property(16, boolean.class, "memberFlag", false, "MEMBER_FLAG");
    }

    /**
     * Session handed to each attached entity. It stays null when the one-argument constructor is
     * used, so entities attached through such a DAO get a null session.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, which attachEntity then passes on to entities.
     */
    public GroupInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the unique index, so one flag guards both CREATE
        // statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns, while String fields and the id may hold NULL.
        // The unique index on GROUP_ID lets only one row exist per group id, so inserting a second
        // row with an existing GROUP_ID violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"NOTICE\" TEXT," + // 2: notice
                "\"NOTICE_POST_TIME\" INTEGER NOT NULL ," + // 3: noticePostTime
                "\"NOTICE_POST_UIN\" INTEGER NOT NULL ," + // 4: noticePostUin
                "\"NOTICE_POST_USER_AVATAR\" TEXT," + // 5: noticePostUserAvatar
                "\"TOTAL_MEMBER_NUMBER\" INTEGER NOT NULL ," + // 6: totalMemberNumber
                "\"IS_UNTITLED\" INTEGER NOT NULL ," + // 7: isUntitled
                "\"GROUP_CONTACT_FLAG\" INTEGER NOT NULL ," + // 8: groupContactFlag
                "\"GROUP_AUTH_FLAG\" INTEGER NOT NULL ," + // 9: groupAuthFlag
                "\"ADMIN_ID_LIST_JSON\" TEXT," + // 10: adminIdListJson
                "\"MEMBERS_JSON\" TEXT," + // 11: membersJson
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL ," + // 12: isRecordEncrypt
                "\"MSG_LIFETIME_FLAG\" INTEGER NOT NULL ," + // 13: msgLifetimeFlag
                "\"MSG_LIFETIME\" INTEGER NOT NULL ," + // 14: msgLifetime
                "\"LAST_CLEAR_TIME\" INTEGER NOT NULL ," + // 15: lastClearTime
                "\"MEMBER_FLAG\" INTEGER NOT NULL );"); // 16: memberFlag
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_INFO_GROUP_ID ON \"GROUP_INFO\"" +
                " (\"GROUP_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Statements are reused across entities, so clearing first matters: a skipped bind (a null
        // field) then leaves SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so SQLite assigns a new AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(3, notice);
        }
        stmt.bindLong(4, entity.getNoticePostTime());
        stmt.bindLong(5, entity.getNoticePostUin());
 
        String noticePostUserAvatar = entity.getNoticePostUserAvatar();
        if (noticePostUserAvatar != null) {
            stmt.bindString(6, noticePostUserAvatar);
        }
        stmt.bindLong(7, entity.getTotalMemberNumber());
        // Booleans are stored as integers: true binds 1L and false binds 0L, and readEntity maps
        // any nonzero value back to true.
        stmt.bindLong(8, entity.getIsUntitled() ? 1L: 0L);
        stmt.bindLong(9, entity.getGroupContactFlag() ? 1L: 0L);
        stmt.bindLong(10, entity.getGroupAuthFlag() ? 1L: 0L);
 
        String adminIdListJson = entity.getAdminIdListJson();
        if (adminIdListJson != null) {
            stmt.bindString(11, adminIdListJson);
        }
 
        String membersJson = entity.getMembersJson();
        if (membersJson != null) {
            stmt.bindString(12, membersJson);
        }
        stmt.bindLong(13, entity.getIsRecordEncrypt() ? 1L: 0L);
        stmt.bindLong(14, entity.getMsgLifetimeFlag() ? 1L: 0L);
        stmt.bindLong(15, entity.getMsgLifetime());
        stmt.bindLong(16, entity.getLastClearTime());
        stmt.bindLong(17, entity.getMemberFlag() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Any
     * change to the column list must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(3, notice);
        }
        stmt.bindLong(4, entity.getNoticePostTime());
        stmt.bindLong(5, entity.getNoticePostUin());
 
        String noticePostUserAvatar = entity.getNoticePostUserAvatar();
        if (noticePostUserAvatar != null) {
            stmt.bindString(6, noticePostUserAvatar);
        }
        stmt.bindLong(7, entity.getTotalMemberNumber());
        stmt.bindLong(8, entity.getIsUntitled() ? 1L: 0L);
        stmt.bindLong(9, entity.getGroupContactFlag() ? 1L: 0L);
        stmt.bindLong(10, entity.getGroupAuthFlag() ? 1L: 0L);
 
        String adminIdListJson = entity.getAdminIdListJson();
        if (adminIdListJson != null) {
            stmt.bindString(11, adminIdListJson);
        }
 
        String membersJson = entity.getMembersJson();
        if (membersJson != null) {
            stmt.bindString(12, membersJson);
        }
        stmt.bindLong(13, entity.getIsRecordEncrypt() ? 1L: 0L);
        stmt.bindLong(14, entity.getMsgLifetimeFlag() ? 1L: 0L);
        stmt.bindLong(15, entity.getMsgLifetime());
        stmt.bindLong(16, entity.getLastClearTime());
        stmt.bindLong(17, entity.getMemberFlag() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(GroupInfo entity) {
        super.attachEntity(entity);
        // Links the entity to the session after the base class registers it, so the entity can
        // reach the session later.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; a NULL column yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, read relative to offset so the columns can sit after
        // others in a wider query. For example, with offset 5, groupId comes from cursor column 6.
        // Nullable columns are checked with isNull first; primitive columns are read directly,
        // since the schema declares them NOT NULL.
        GroupInfo entity = new GroupInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // notice
            cursor.getLong(offset + 3), // noticePostTime
            cursor.getLong(offset + 4), // noticePostUin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noticePostUserAvatar
            cursor.getInt(offset + 6), // totalMemberNumber
            cursor.getShort(offset + 7) != 0, // isUntitled
            cursor.getShort(offset + 8) != 0, // groupContactFlag
            cursor.getShort(offset + 9) != 0, // groupAuthFlag
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // adminIdListJson
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // membersJson
            cursor.getShort(offset + 12) != 0, // isRecordEncrypt
            cursor.getShort(offset + 13) != 0, // msgLifetimeFlag
            cursor.getLong(offset + 14), // msgLifetime
            cursor.getLong(offset + 15), // lastClearTime
            cursor.getShort(offset + 16) != 0 // memberFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructing
        // readEntity; every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setNotice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoticePostTime(cursor.getLong(offset + 3));
        entity.setNoticePostUin(cursor.getLong(offset + 4));
        entity.setNoticePostUserAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalMemberNumber(cursor.getInt(offset + 6));
        entity.setIsUntitled(cursor.getShort(offset + 7) != 0);
        entity.setGroupContactFlag(cursor.getShort(offset + 8) != 0);
        entity.setGroupAuthFlag(cursor.getShort(offset + 9) != 0);
        entity.setAdminIdListJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMembersJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsRecordEncrypt(cursor.getShort(offset + 12) != 0);
        entity.setMsgLifetimeFlag(cursor.getShort(offset + 13) != 0);
        entity.setMsgLifetime(cursor.getLong(offset + 14));
        entity.setLastClearTime(cursor.getLong(offset + 15));
        entity.setMemberFlag(cursor.getShort(offset + 16) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it makes a later update or delete of
        // the same object hit the right row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupInfo entity) {
        // Tolerates a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GroupInfo entity) {
        // Calls entity.getId() directly, so the caller must pass a non-null entity; a fresh entity
        // whose id is still null reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO issue UPDATE statements for GroupInfo rows rather than treating them as
        // insert-only.
        return true;
    }

    
}
