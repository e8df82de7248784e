/*
 * Adds four integer columns to GROUP_INFO, checking each one separately. A column already present
 * is skipped, so a database that has some of them gains only the rest, and a repeat run is
 * harmless.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.GroupInfoDao;

public class DBMigrationHelper4 extends AbstractGreenMigrationHelper {


    protected DBMigrationHelper4(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database db) {

        String sql;

        //阅后即焚标志
        if (!checkColumnExist("GROUP_INFO", GroupInfoDao.Properties.MsgLifetimeFlag.columnName)) {
            // DEFAULT 0 gives every existing group row a 0 here instead of NULL, so code reading
            // this field from old rows gets 0. The three columns after this one use the same
            // default.
            sql = "ALTER TABLE GROUP_INFO ADD COLUMN " + GroupInfoDao.Properties.MsgLifetimeFlag.columnName + " INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        //阅后即焚生存周期
        if (!checkColumnExist("GROUP_INFO", GroupInfoDao.Properties.MsgLifetime.columnName)) {
            sql = "ALTER TABLE GROUP_INFO ADD COLUMN " + GroupInfoDao.Properties.MsgLifetime.columnName + " INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        //上次清理消息的时间点
        if (!checkColumnExist("GROUP_INFO", GroupInfoDao.Properties.LastClearTime.columnName)) {
            sql = "ALTER TABLE GROUP_INFO ADD COLUMN " + GroupInfoDao.Properties.LastClearTime.columnName + " INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }
        //是否群成员
        if (!checkColumnExist("GROUP_INFO", GroupInfoDao.Properties.MemberFlag.columnName)) {
            sql = "ALTER TABLE GROUP_INFO ADD COLUMN " + GroupInfoDao.Properties.MemberFlag.columnName + " INTEGER DEFAULT 0;";
            db.execSQL(sql);
        }

    }
}
