/*
 * Adds three flag columns to USER_CONFIG, each only when it is missing, so running the migration
 * again changes nothing.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.UserConfigDao;

public class DBMigrationHelper2 extends AbstractGreenMigrationHelper {

    /**
     * Protected, so only classes in this package or subclasses can build it.
     */
    protected DBMigrationHelper2(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database database) {
        String sql;

        if (!checkColumnExist("USER_CONFIG", UserConfigDao.Properties.AddMeByGroupFlag.columnName)) {
            // DEFAULT 1 fills the new column with 1 for every existing row, so settings already
            // stored read as 1 for this flag. The next two columns do the same.
            sql = "ALTER TABLE USER_CONFIG ADD COLUMN " + UserConfigDao.Properties.AddMeByGroupFlag.columnName + " INTEGER DEFAULT 1;";
            database.execSQL(sql);
        }

        if (!checkColumnExist("USER_CONFIG", UserConfigDao.Properties.AddMeByQrcodeFlag.columnName)) {
            sql = "ALTER TABLE USER_CONFIG ADD COLUMN " + UserConfigDao.Properties.AddMeByQrcodeFlag.columnName + " INTEGER DEFAULT 1;";
            database.execSQL(sql);
        }

        if (!checkColumnExist("USER_CONFIG", UserConfigDao.Properties.AddMeByContactCardFlag.columnName)) {
            sql = "ALTER TABLE USER_CONFIG ADD COLUMN " + UserConfigDao.Properties.AddMeByContactCardFlag.columnName + " INTEGER DEFAULT 1;";
            database.execSQL(sql);
        }
    }
}
