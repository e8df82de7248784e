/*
 * Base for schema migration steps: it keeps the database given to its constructor and offers a
 * column probe that subclasses can use before altering a table.
 */
package org.sydetix.foundation.db.wcdb;

import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.utils.LogUtil;

public abstract class AbstractWCDBMigrationHelper implements WCDBMigrationHelper {
    protected SQLiteDatabase db;

    protected AbstractWCDBMigrationHelper(SQLiteDatabase database) {
        this.db = database;
    }

    protected boolean checkColumnExist(String tableName, String columnName) {
        Cursor cursor = null;
        boolean result;
        try {
            // LIMIT 0 returns no rows but still yields the column names, so the cursor shows the
            // table's columns without reading data.
            String SQL = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(SQL, null);
            if (cursor != null && (cursor.getColumnIndex(columnName) != -1)) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            // A missing table or any other query error counts as the column not existing.
            LogUtil.e("checkColumnExists1..." + e.getMessage());
            result = false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
