/*
 * Maps group contact rows between a WCDB SQLite table and GroupContact beans, one row per group
 * id. createTable builds the table with a unique GROUP_ID index. readEntityFromCursor rebuilds a
 * bean from the current row and also decodes its avatar URL list from the stored JSON, and
 * getContentValue flattens a bean back into column values. The avatar list exists in the row only
 * as that JSON string.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.GroupContact;

public class GroupContactDao {
    public static final String TABLENAME = "GROUP_CONTACT";

    /**
     * With ifNotExists false, running this on an existing table or index makes execSQL throw. The
     * index is UNIQUE, so inserting a second row with a groupId already stored fails.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CONTACT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"GROUP_TITLE\" TEXT," + // 2: groupTitle
                "\"TOTAL_MEMBER_NUMBER\" INTEGER NOT NULL ," + // 3: totalMemberNumber
                "\"SMALL_AVATAR_URL\" TEXT," + // 4: smallAvatarUrl
                "\"SMALL_AVATAR_URL_LIST_JSON\" TEXT," + // 5: smallAvatarUrlListJson
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL );"); // 6: isRecordEncrypt

        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_CONTACT_GROUP_ID ON \"GROUP_CONTACT\""
                + " (\"GROUP_ID\" ASC);");
    }

    /**
     * Returns null for a null or closed cursor. Columns are copied first and the JSON list is
     * parsed last from the string just stored. Malformed JSON therefore leaves every column field
     * set but groupMemberSmallAvatarUrlList not assigned; the exception is printed and the bean is
     * still returned.
     */
    public static GroupContact readEntityFromCursor(Cursor cursor) {
        GroupContact entity = null;
        if (null != cursor && !cursor.isClosed()) {
            try {
                entity = new GroupContact();
                entity.setId(cursor.getLong(cursor.getColumnIndex(GroupContactDao.Properties.Id)));
                entity.groupId = cursor.getLong(cursor.getColumnIndex(GroupContactDao.Properties.GroupId));
                entity.groupTitle = cursor.getString(cursor.getColumnIndex(GroupContactDao.Properties.GroupTitle));
                entity.totalMemberNumber = cursor.getInt(cursor.getColumnIndex(GroupContactDao.Properties.TotalMemberNumber));
                entity.smallAvatarUrl = cursor.getString(cursor.getColumnIndex(GroupContactDao.Properties.SmallAvatarUrl));
                entity.setSmallAvatarUrlListJson(cursor.getString(cursor.getColumnIndex(GroupContactDao.Properties.SmallAvatarUrlListJson)));
                entity.isRecordEncrypt = ((cursor.getInt(cursor.getColumnIndex(GroupContactDao.Properties.IsRecordEncrypt))) == 1);
                // Parses SMALL_AVATAR_URL_LIST_JSON as an array of strings; for example a stored
                // ["a","b"] gives a two-element list.
                entity.groupMemberSmallAvatarUrlList = JSON.parseArray(entity.getSmallAvatarUrlListJson(), String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return entity;
    }

    /**
     * Null in, null out. Only the raw JSON string from getSmallAvatarUrlListJson is written;
     * groupMemberSmallAvatarUrlList is not serialized here, so changes made only to that list are
     * not saved by these values.
     */
    public static ContentValues getContentValue(GroupContact entity) {
        ContentValues contentValues = null;
        if (null != entity) {
            contentValues = new ContentValues();
            contentValues.put(GroupContactDao.Properties.Id, entity.getId());
            contentValues.put(GroupContactDao.Properties.GroupId, entity.groupId);
            contentValues.put(GroupContactDao.Properties.GroupTitle, entity.groupTitle);
            contentValues.put(GroupContactDao.Properties.TotalMemberNumber, entity.totalMemberNumber);
            contentValues.put(GroupContactDao.Properties.SmallAvatarUrl, entity.smallAvatarUrl);
            contentValues.put(GroupContactDao.Properties.SmallAvatarUrlListJson, entity.getSmallAvatarUrlListJson());
            contentValues.put(GroupContactDao.Properties.IsRecordEncrypt, entity.isRecordEncrypt);
        }
        return contentValues;
    }

    public static class Properties {
        public static final String Id = "_id";
        public static final String GroupId = "GROUP_ID";
        public static final String GroupTitle = "GROUP_TITLE";
        public static final String TotalMemberNumber = "TOTAL_MEMBER_NUMBER";
        public static final String SmallAvatarUrl = "SMALL_AVATAR_URL";
        public static final String SmallAvatarUrlListJson = "SMALL_AVATAR_URL_LIST_JSON";
        public static final String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
    }

}
