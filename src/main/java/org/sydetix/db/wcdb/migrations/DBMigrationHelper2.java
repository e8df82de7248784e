/*
 * Adds three INTEGER columns to USER_CONFIG during a schema upgrade, one at a time. Each ALTER
 * runs only when checkColumnExist reports that column absent, so a table that already has some of
 * the columns gets only the ones it lacks.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

/**
 * 数据库升级...
 */
public class DBMigrationHelper2 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper2(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("USER_CONFIG", "ADD_ME_BY_GROUP_FLAG");
        if (hasColumn == false)   {
            // DEFAULT 1 means rows already in USER_CONFIG read 1 for the new column, because
            // SQLite fills added columns from their default.
            String sql = "ALTER TABLE USER_CONFIG ADD COLUMN ADD_ME_BY_GROUP_FLAG INTEGER DEFAULT 1;" ;
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("USER_CONFIG", "ADD_ME_BY_QRCODE_FLAG");
        if (hasColumn == false)   {
            String sql = "ALTER TABLE USER_CONFIG ADD COLUMN ADD_ME_BY_QRCODE_FLAG INTEGER DEFAULT 1;" ;
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("USER_CONFIG", "ADD_ME_BY_CONTACT_CARD_FLAG");
        if (hasColumn == false)   {
            String sql = "ALTER TABLE USER_CONFIG ADD COLUMN ADD_ME_BY_CONTACT_CARD_FLAG INTEGER DEFAULT 1;" ;
            db.execSQL(sql);
        }
    }
}
