/*
 * Maps group detail rows between a WCDB SQLite table and GroupInfo beans, with a unique index
 * enforcing one row per group id. createTable builds the schema. readEntityFromCursor copies the
 * current row into a bean and then lets the bean parse its member and admin lists from two JSON
 * columns, and getContentValue writes the bean's scalar fields and those JSON strings back out.
 * Six boolean fields are stored as integers and read back as true only when the value is 1, and
 * every column is found by the names in Properties.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.GroupInfo;

public class GroupInfoDao {
    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Builds the 17-column table and its index. Because both statements share the constraint
     * fragment, ifNotExists true skips both if present, and false makes execSQL throw when either
     * exists. GROUP_ID is uniquely indexed, so inserting a row for a groupId already stored fails.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" +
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

        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_INFO_GROUP_ID ON \"GROUP_INFO\""
                + " (\"GROUP_ID\" ASC);");
    }

    /**
     * Returns null for a null or closed cursor; otherwise reads the row the cursor points at. Any
     * exception is printed and swallowed, and the bean comes back holding whatever was assigned
     * before it, so the return value alone does not show whether the read was partial or complete.
     */
    public static GroupInfo readEntityFromCursor(Cursor cursor) {
        GroupInfo entity = null;
        if (null != cursor && !cursor.isClosed()) {
            try {
                entity = new GroupInfo();
                entity.setId(cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.Id)));
                entity.groupId = cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.GroupId));
                entity.notice = cursor.getString(cursor.getColumnIndex(GroupInfoDao.Properties.Notice));
                entity.noticePostTime = cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.NoticePostTime));
                entity.noticePostUin = cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.NoticePostUin));
                entity.noticePostUserAvatar = cursor.getString(cursor.getColumnIndex(GroupInfoDao.Properties.NoticePostUserAvatar));
                entity.totalMemberNumber = cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.TotalMemberNumber));
                // Each integer flag here and below is true only for a stored 1; a stored 0 or 2
                // reads as false.
                entity.isUntitled = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.IsUntitled)) == 1);
                entity.groupContactFlag = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.GroupContactFlag)) == 1);
                entity.groupAuthFlag = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.GroupAuthFlag)) == 1);
                // The raw JSON strings are stored on the bean before the parse calls below, which
                // read them back through the getters.
                entity.setAdminIdListJson(cursor.getString(cursor.getColumnIndex(GroupInfoDao.Properties.AdminIdListJson)));
                entity.setMembersJson(cursor.getString(cursor.getColumnIndex(GroupInfoDao.Properties.MembersJson)));
                entity.isRecordEncrypt = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.IsRecordEncrypt)) == 1);
                entity.msgLifetimeFlag = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.MsgLifetimeFlag)) == 1);
                entity.msgLifetime = cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.MsgLifetime));
                entity.lastClearTime = cursor.getLong(cursor.getColumnIndex(GroupInfoDao.Properties.LastClearTime));
                entity.memberFlag = (cursor.getInt(cursor.getColumnIndex(GroupInfoDao.Properties.MemberFlag)) == 1);
                // Runs only after every column is read, so a parse failure still leaves all column
                // fields filled. Members are parsed before admin ids, so an exception in the first
                // call skips the second.
                entity.parseMemberInfoFromDBJson(entity.getMembersJson());
                entity.parseAdminIdListFromDBJson(entity.getAdminIdListJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Null in, null out. The lists parsed on read are not turned back into JSON here; only the
     * strings from getAdminIdListJson and getMembersJson are written. A change to member or admin
     * data is therefore saved only if those strings already reflect it.
     */
    public static ContentValues getContentValue(GroupInfo entity) {
        ContentValues contentValues = null;
        if (null != entity) {
            contentValues = new ContentValues();
            contentValues.put(GroupInfoDao.Properties.Id, entity.getId());
            contentValues.put(GroupInfoDao.Properties.GroupId, entity.groupId);
            contentValues.put(GroupInfoDao.Properties.Notice, entity.notice);
            contentValues.put(GroupInfoDao.Properties.NoticePostTime, entity.noticePostTime);
            contentValues.put(GroupInfoDao.Properties.NoticePostUin, entity.noticePostUin);
            contentValues.put(GroupInfoDao.Properties.NoticePostUserAvatar, entity.noticePostUserAvatar);
            contentValues.put(GroupInfoDao.Properties.TotalMemberNumber, entity.totalMemberNumber);
            contentValues.put(GroupInfoDao.Properties.IsUntitled, entity.isUntitled);
            contentValues.put(GroupInfoDao.Properties.GroupContactFlag, entity.groupContactFlag);
            contentValues.put(GroupInfoDao.Properties.GroupAuthFlag, entity.groupAuthFlag);
            contentValues.put(GroupInfoDao.Properties.AdminIdListJson, entity.getAdminIdListJson());
            contentValues.put(GroupInfoDao.Properties.MembersJson, entity.getMembersJson());
            contentValues.put(GroupInfoDao.Properties.IsRecordEncrypt, entity.isRecordEncrypt);
            contentValues.put(GroupInfoDao.Properties.MsgLifetimeFlag, entity.msgLifetimeFlag);
            contentValues.put(GroupInfoDao.Properties.MsgLifetime, entity.msgLifetime);
            contentValues.put(GroupInfoDao.Properties.LastClearTime, entity.lastClearTime);
            contentValues.put(GroupInfoDao.Properties.MemberFlag, entity.memberFlag);
        }
        return contentValues;
    }

    /**
     * Column names for every field of the schema; the two converters and the CREATE statement must
     * all use the same names.
     */
    public static class Properties {
        public static final String Id = "_id";
        public static final String GroupId = "GROUP_ID";
        public static final String Notice = "NOTICE";
        public static final String NoticePostTime = "NOTICE_POST_TIME";
        public static final String NoticePostUin = "NOTICE_POST_UIN";
        public static final String NoticePostUserAvatar = "NOTICE_POST_USER_AVATAR";
        public static final String TotalMemberNumber = "TOTAL_MEMBER_NUMBER";
        public static final String IsUntitled = "IS_UNTITLED";
        public static final String GroupContactFlag = "GROUP_CONTACT_FLAG";
        public static final String GroupAuthFlag = "GROUP_AUTH_FLAG";
        public static final String AdminIdListJson = "ADMIN_ID_LIST_JSON";
        public static final String MembersJson = "MEMBERS_JSON";
        public static final String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
        public static final String MsgLifetimeFlag = "MSG_LIFETIME_FLAG";
        public static final String MsgLifetime = "MSG_LIFETIME";
        public static final String LastClearTime = "LAST_CLEAR_TIME";
        public static final String MemberFlag = "MEMBER_FLAG";
    }

}
