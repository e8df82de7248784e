/*
 * Adds three INTEGER columns to LDIALOG during a schema upgrade: SHARING_GROUP_FLAG,
 * GROUP_MSG_SEQ_OFFSET and GETTING_GROUP_MSG_SEQ_OFFSET. Each column is added only when
 * checkColumnExist reports it missing, so the three steps are independent and a rerun skips
 * columns already present.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

/**
 * 数据库升级...
 */
public class DBMigrationHelper7 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper7(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("LDIALOG", "SHARING_GROUP_FLAG");
        if (hasColumn == false) {
            // None of these three columns declares a DEFAULT, so dialogs stored before the upgrade
            // read NULL in all three.
            String sql = "ALTER TABLE LDIALOG ADD COLUMN SHARING_GROUP_FLAG INTEGER;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("LDIALOG", "GROUP_MSG_SEQ_OFFSET");
        if (hasColumn == false) {
            String sql = "ALTER TABLE LDIALOG ADD COLUMN GROUP_MSG_SEQ_OFFSET INTEGER;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("LDIALOG", "GETTING_GROUP_MSG_SEQ_OFFSET");
        if (hasColumn == false) {
            String sql = "ALTER TABLE LDIALOG ADD COLUMN GETTING_GROUP_MSG_SEQ_OFFSET INTEGER;";
            db.execSQL(sql);
        }
    }
}
