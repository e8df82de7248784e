/*
 * Base for schema migration steps: it keeps the database passed to the constructor for subclasses
 * and offers a column check, so a step can test a table's layout before altering it.
 */
package org.sydetix.foundation.db.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.utils.LogUtil;

/*
 * 作用：Migration Helper抽象类
 */
public abstract class AbstractGreenMigrationHelper implements GreenMigrationHelper {

    protected Database db;

    protected AbstractGreenMigrationHelper(Database sqLiteDatabase) {
        this.db = sqLiteDatabase;
    }

    protected boolean checkColumnExist(String table, String field) {
        boolean result;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still exposes the table's column names. A missing table
            // makes the query throw, which is logged in the catch and reported as false.
            cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(field) != -1) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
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
