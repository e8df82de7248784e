/*
 * Adds a TEXT column STATUS_DETAIL_JSON to LMESSAGE during a schema upgrade, only when
 * checkColumnExist reports it missing. Messages stored before the upgrade read NULL there, because
 * no DEFAULT is set.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper8 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper8(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("LMESSAGE", "STATUS_DETAIL_JSON");
        if (hasColumn == false) {
            String sql = "ALTER TABLE LMESSAGE ADD COLUMN STATUS_DETAIL_JSON TEXT;";
            db.execSQL(sql);
        }
    }
}
