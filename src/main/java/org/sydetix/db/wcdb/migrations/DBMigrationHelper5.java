/*
 * Adds two TEXT columns, ALIAS_DESP and ALIAS_MOBILE, to the USER table during a schema upgrade,
 * each only when checkColumnExist reports it missing.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper5 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper5(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("USER", "ALIAS_DESP");
        if (hasColumn == false) {
            // No DEFAULT is given, so rows already in USER read NULL for this column.
            String sql = "ALTER TABLE USER ADD COLUMN ALIAS_DESP TEXT;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("USER", "ALIAS_MOBILE");
        if (hasColumn == false) {
            String sql = "ALTER TABLE USER ADD COLUMN ALIAS_MOBILE TEXT;";
            db.execSQL(sql);
        }
    }
}
