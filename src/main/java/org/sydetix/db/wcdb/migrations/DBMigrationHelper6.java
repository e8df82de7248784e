/*
 * Adds BURN_AFTER_READING_TIME to both LDIALOG and LMESSAGE, and MSG_READING_TIME to LMESSAGE,
 * during a schema upgrade. Each ALTER is guarded by checkColumnExist for its own table and column,
 * so the LDIALOG check does not stand in for the LMESSAGE one.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

/**
 * 数据库升级...
 */
public class DBMigrationHelper6 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper6(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("LDIALOG", "BURN_AFTER_READING_TIME");
        if (hasColumn == false) {
            // The column is declared INTEGER with no DEFAULT, so rows stored before the upgrade
            // hold NULL rather than 0, and readers must handle that.
            String sql = "ALTER TABLE LDIALOG ADD COLUMN BURN_AFTER_READING_TIME INTEGER;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("LMESSAGE", "BURN_AFTER_READING_TIME");
        if (hasColumn == false) {
            String sql = "ALTER TABLE LMESSAGE ADD COLUMN BURN_AFTER_READING_TIME INTEGER;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("LMESSAGE", "MSG_READING_TIME");
        if (hasColumn == false) {
            String sql = "ALTER TABLE LMESSAGE ADD COLUMN MSG_READING_TIME INTEGER;";
            db.execSQL(sql);
        }
    }
}
