/*
 * Adds two text columns to USER when they are missing and leaves a column that is already present
 * as it is.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.UserDao;

public class DBMigrationHelper5 extends AbstractGreenMigrationHelper {


    protected DBMigrationHelper5(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database db) {

        String sql;

        //增加备注描述字段
        if (!checkColumnExist("USER", UserDao.Properties.AliasDesp.columnName)) {
            // Since no DEFAULT is given, rows already in USER hold NULL in this column until they
            // are written, and the same goes for the second column.
            sql = "ALTER TABLE USER ADD COLUMN " + UserDao.Properties.AliasDesp.columnName + " TEXT;";
            db.execSQL(sql);
        }
        //增加备注电话字段
        if (!checkColumnExist("USER", UserDao.Properties.AliasMobile.columnName)) {
            sql = "ALTER TABLE USER ADD COLUMN " + UserDao.Properties.AliasMobile.columnName + " TEXT;";
            db.execSQL(sql);
        }

    }
}
