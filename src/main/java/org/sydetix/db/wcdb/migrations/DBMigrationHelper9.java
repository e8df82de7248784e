/*
 * Adds WIDTH, HEIGHT and FILE_SUFFIX columns to the EXPRESSION table during a schema upgrade, each
 * only when checkColumnExist reports it missing.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper9 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper9(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("EXPRESSION", "WIDTH");
        if (hasColumn == false) {
            // WIDTH and HEIGHT default to 0, so rows stored before the upgrade read 0 for both,
            // while FILE_SUFFIX has no default and reads NULL.
            String sql = "ALTER TABLE EXPRESSION ADD COLUMN WIDTH INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("EXPRESSION", "HEIGHT");
        if (hasColumn == false) {
            String sql = "ALTER TABLE EXPRESSION ADD COLUMN HEIGHT INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("EXPRESSION", "FILE_SUFFIX");
        if (hasColumn == false) {
            String sql = "ALTER TABLE EXPRESSION ADD COLUMN FILE_SUFFIX TEXT;";
            db.execSQL(sql);
        }
    }
}
