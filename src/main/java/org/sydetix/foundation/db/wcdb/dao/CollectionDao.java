/*
 * Maps message-collection rows between a WCDB SQLite table and Collection beans, using only static
 * helpers. createTable defines the schema, readEntityFromCursor turns the cursor's current row
 * into a bean, and getContentValue turns a bean into column/value pairs for an insert or update.
 * Both converters find columns by the names in Properties, so those constants, the CREATE
 * statement and the bean's accessors must change together.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.Collection;

public class CollectionDao {

    public static final String TABLENAME = "COLLECTION";

    /**
     * Creates the table. With ifNotExists true the statement gains IF NOT EXISTS and does nothing
     * on an existing table, while false makes a second call throw from execSQL. MSG_ID is UNIQUE,
     * so inserting a second row with the same msgId violates the constraint.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL UNIQUE ," + // 1: msgId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"DIALOG_ID\" INTEGER NOT NULL ," + // 3: dialogId
                "\"SRC_ID\" INTEGER NOT NULL ," + // 4: srcId
                "\"SMALL_ICON\" TEXT," + // 5: smallIcon
                "\"NICK\" TEXT," + // 6: nick
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"MEDIA_CONSTRUCTOR\" INTEGER NOT NULL ," + // 8: mediaConstructor
                "\"MEDIA_ATTRIBUTE\" TEXT," + // 9: mediaAttribute
                "\"MEDIA_FLAG\" INTEGER NOT NULL ," + // 10: mediaFlag
                "\"MSG_CONTENT\" TEXT," + // 11: msgContent
                "\"DISPLAY_TYPE\" INTEGER NOT NULL );"); // 12: displayType
    }

    /**
     * Returns null when the cursor is null or closed; otherwise reads the row the cursor is
     * positioned on, so the caller must move it to a row first. Any exception, such as a column
     * absent from the query, is printed and swallowed, and the bean is returned holding only the
     * fields set before the failure.
     */
    public static Collection readEntityFromCursor(Cursor cursor) {
        Collection collection = null;
        if (null != cursor && !cursor.isClosed()) {
            try {
                collection = new Collection();
                collection.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
                collection.setMsgId(cursor.getLong(cursor.getColumnIndex(Properties.MsgId)));
                collection.setUserId(cursor.getLong(cursor.getColumnIndex(Properties.UserId)));
                collection.setDialogId(cursor.getLong(cursor.getColumnIndex(Properties.DialogId)));
                collection.setSrcId(cursor.getLong(cursor.getColumnIndex(Properties.SrcId)));
                collection.setNick(cursor.getString(cursor.getColumnIndex(Properties.Nick)));
                collection.setSmallIcon(cursor.getString(cursor.getColumnIndex(Properties.SmallIcon)));
                collection.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime)));
                collection.setMediaConstructor(cursor.getInt(cursor.getColumnIndex(Properties.MediaConstructor)));
                collection.setMediaAttribute(cursor.getString(cursor.getColumnIndex(Properties.MediaAttribute)));
                // MEDIA_FLAG is read as a number and any nonzero value counts as true, so a stored
                // 2 yields true and 0 yields false; the flags in the other tables are instead
                // tested with == 1.
                int mediaFlag = cursor.getShort(cursor.getColumnIndex(Properties.MediaFlag));
                collection.setMediaFlag(0 != mediaFlag);
                collection.setMsgContent(cursor.getString(cursor.getColumnIndex(Properties.MsgContent)));
                collection.setDisplayType(cursor.getInt(cursor.getColumnIndex(Properties.DisplayType)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return collection;
    }

    /**
     * Returns null for a null entity. The _id column is included, so an insert with these values
     * keeps the entity's id instead of letting AUTOINCREMENT pick one, unless that value is null.
     */
    public static ContentValues getContentValue(Collection entity) {
        if (null == entity) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(Properties.Id, entity.getId());
        contentValues.put(Properties.MsgId, entity.getMsgId());
        contentValues.put(Properties.UserId, entity.getUserId());
        contentValues.put(Properties.DialogId, entity.getDialogId());
        contentValues.put(Properties.SrcId, entity.getSrcId());
        contentValues.put(Properties.Nick, entity.getNick());
        contentValues.put(Properties.SmallIcon, entity.getSmallIcon());
        contentValues.put(Properties.CreateTime, entity.getCreateTime());
        contentValues.put(Properties.MediaConstructor, entity.getMediaConstructor());
        contentValues.put(Properties.MediaAttribute, entity.getMediaAttribute());
        contentValues.put(Properties.MediaFlag, entity.getMediaFlag());
        contentValues.put(Properties.MsgContent, entity.getMsgContent());
        contentValues.put(Properties.DisplayType, entity.getDisplayType());
        return contentValues;
    }

    /**
     * Column names used by both converters; each must match a column in the CREATE statement
     * above.
     */
    public static class Properties {
        public static final String Id = "_id";
        public static final String MsgId = "MSG_ID";
        public static final String UserId = "USER_ID";
        public static final String DialogId = "DIALOG_ID";
        public static final String SrcId = "SRC_ID";
        public static final String SmallIcon = "SMALL_ICON";
        public static final String Nick = "NICK";
        public static final String CreateTime = "CREATE_TIME";
        public static final String MediaConstructor = "MEDIA_CONSTRUCTOR";
        public static final String MediaAttribute = "MEDIA_ATTRIBUTE";
        public static final String MediaFlag = "MEDIA_FLAG";
        public static final String MsgContent = "MSG_CONTENT";
        public static final String DisplayType = "DISPLAY_TYPE";
    }
}
