/*
 * Adds four INTEGER columns, each defaulting to 0, to GROUP_INFO during a schema upgrade. Each
 * column is checked with checkColumnExist first and added only if reported missing, so a partly
 * upgraded table gets just the columns it lacks.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper4 extends AbstractWCDBMigrationHelper {
    /**
     * The constructor is protected, so only classes in this package or subclasses can create this
     * helper.
     */
    protected DBMigrationHelper4(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        boolean hasColumn = checkColumnExist("GROUP_INFO", "MSG_LIFETIME_FLAG");
        if (hasColumn == false) {
            // SQLite gives existing GROUP_INFO rows the column default, so each group stored
            // before the upgrade reads 0 here until a value is written.
            String sql = "ALTER TABLE GROUP_INFO ADD COLUMN MSG_LIFETIME_FLAG INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("GROUP_INFO", "MSG_LIFETIME");
        if (hasColumn == false) {
            String sql = "ALTER TABLE GROUP_INFO ADD COLUMN MSG_LIFETIME INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("GROUP_INFO", "LAST_CLEAR_TIME");
        if (hasColumn == false) {
            String sql = "ALTER TABLE GROUP_INFO ADD COLUMN LAST_CLEAR_TIME INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        hasColumn = checkColumnExist("GROUP_INFO", "MEMBER_FLAG");
        if (hasColumn == false) {
            String sql = "ALTER TABLE GROUP_INFO ADD COLUMN MEMBER_FLAG INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }

    }
}
