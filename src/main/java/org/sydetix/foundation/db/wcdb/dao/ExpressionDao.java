/*
 * Maps expression rows between a WCDB SQLite table and Expression beans. createTable builds the
 * table and an index on USER_ID, readEntityFromCursor copies the current cursor row into a bean,
 * and getContentValue produces the reverse mapping for writes. Apart from the id, the bean's
 * fields are read and written directly rather than through setters, and every column is located by
 * the names in Properties.
 */
package org.sydetix.foundation.db.wcdb.dao;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.greendao.bean.Expression;

public class ExpressionDao {

    public static final String TABLENAME = "EXPRESSION";

    /**
     * The same IF NOT EXISTS fragment is applied to both statements. With ifNotExists true neither
     * the table nor the index is recreated, and with false either one already existing makes
     * execSQL throw. The USER_ID index is not unique, so one user id can appear on many rows.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CATEGORY\" TEXT," + // 2: category
                "\"URL\" TEXT," + // 3: url
                "\"LOCAL_PATH\" TEXT," + // 4: localPath
                "\"THUMBNAIL_URL\" TEXT," + // 5: thumbnailUrl
                "\"THUMBNAIL_PATH\" TEXT," + // 6: thumbnailPath
                "\"MD5\" TEXT," + // 7: md5
                "\"ENCRYPT_KEY\" TEXT," + // 8: encryptKey
                "\"WIDTH\" INTEGER NOT NULL ," + // 9: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 10: height
                "\"FILE_SUFFIX\" TEXT," + // 11: fileSuffix
                "\"IS_RECORD_ENCRYPT\" INTEGER NOT NULL );"); // 12: isRecordEncrypt
        // Runs after the table is created because the index refers to it; putting this statement
        // first would fail.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXPRESSION_USER_ID ON \"EXPRESSION\""
                + " (\"USER_ID\" ASC);");
    }

    /**
     * Returns null for a null or closed cursor, otherwise a bean built from the current row. A
     * failure mid-read, for example a column missing from the query's projection, is printed, and
     * the partly filled bean is still returned.
     */
    public static Expression readEntityFromCursor(Cursor cursor) {
        Expression expression = null;
        if (null != cursor && !cursor.isClosed()) {
            try {
                expression = new Expression();
                expression.setId(cursor.getLong(cursor.getColumnIndex(Properties.Id)));
                expression.userId = cursor.getLong(cursor.getColumnIndex(Properties.UserId));
                expression.category = cursor.getString(cursor.getColumnIndex(Properties.Category));
                expression.url = cursor.getString(cursor.getColumnIndex(Properties.Url));
                expression.localPath = cursor.getString(cursor.getColumnIndex(Properties.LocalPath));
                expression.thumbnailUrl = cursor.getString(cursor.getColumnIndex(Properties.ThumbnailUrl));
                expression.thumbnailPath = cursor.getString(cursor.getColumnIndex(Properties.ThumbnailPath));
                expression.md5 = cursor.getString(cursor.getColumnIndex(Properties.Md5));
                expression.encryptKey = cursor.getString(cursor.getColumnIndex(Properties.EncryptKey));
                // Only a stored 1 counts as encrypted; 0, 2 or any other value gives false.
                expression.isRecordEncrypt = cursor.getInt(cursor.getColumnIndex(Properties.IsRecordEncrypt)) == 1;
                expression.width = cursor.getInt(cursor.getColumnIndex(Properties.Width));
                expression.height = cursor.getInt(cursor.getColumnIndex(Properties.Height));
                expression.fileSuffix = cursor.getString(cursor.getColumnIndex(Properties.FileSuffix));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return expression;
    }

    /**
     * Null in, null out. isRecordEncrypt goes in as a Boolean, and the read side treats only 1 as
     * true. _id is included, so a non-null id is written as given rather than assigned by
     * AUTOINCREMENT.
     */
    public static ContentValues getContentValue(Expression expression) {
        ContentValues contentValues = null;
        if (null != expression) {
            contentValues = new ContentValues();
            contentValues.put(Properties.Id, expression.getId());
            contentValues.put(Properties.UserId, expression.userId);
            contentValues.put(Properties.Category, expression.category);
            contentValues.put(Properties.Url, expression.url);
            contentValues.put(Properties.LocalPath, expression.localPath);
            contentValues.put(Properties.ThumbnailUrl, expression.thumbnailUrl);
            contentValues.put(Properties.ThumbnailPath, expression.thumbnailPath);
            contentValues.put(Properties.Md5, expression.md5);
            contentValues.put(Properties.EncryptKey, expression.encryptKey);
            contentValues.put(Properties.IsRecordEncrypt, expression.isRecordEncrypt);
            contentValues.put(Properties.Width, expression.width);
            contentValues.put(Properties.Height, expression.height);
            contentValues.put(Properties.FileSuffix, expression.fileSuffix);
        }
        return contentValues;
    }

    /**
     * Column names shared by the converters and matching the CREATE statement; renaming one here
     * without changing the schema breaks both reads and writes.
     */
    public static class Properties {
        public static final String Id = "_id";
        public static final String UserId = "USER_ID";
        public static final String Category = "CATEGORY";
        public static final String Url = "URL";
        public static final String LocalPath = "LOCAL_PATH";
        public static final String ThumbnailUrl = "THUMBNAIL_URL";
        public static final String ThumbnailPath = "THUMBNAIL_PATH";
        public static final String Md5 = "MD5";
        public static final String EncryptKey = "ENCRYPT_KEY";
        public static final String IsRecordEncrypt = "IS_RECORD_ENCRYPT";
        public static final String Width = "WIDTH";
        public static final String Height = "HEIGHT";
        public static final String FileSuffix = "FILE_SUFFIX";
    }
}
