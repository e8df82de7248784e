/*
 * Adds one integer column to LDIALOG and two to LMESSAGE, each only if its table lacks it. A
 * database that already has some of them gains only the rest, with no duplicate-column failure.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.LDialogDao;
import org.sydetix.foundation.db.greendao.bean.LMessageDao;

public class DBMigrationHelper6 extends AbstractGreenMigrationHelper {

    protected DBMigrationHelper6(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database db) {

        String sql;

        if (!checkColumnExist("LDIALOG", LDialogDao.Properties.BurnAfterReadingTime.columnName)) {
            //会话阅后即焚时间
            sql = "ALTER TABLE LDIALOG ADD COLUMN " + LDialogDao.Properties.BurnAfterReadingTime.columnName + " INTEGER;";
            db.execSQL(sql);
        }

        if (!checkColumnExist("LMESSAGE", LMessageDao.Properties.BurnAfterReadingTime.columnName)) {
            //消息阅后即焚时间
            sql = "ALTER TABLE LMESSAGE ADD COLUMN " + LMessageDao.Properties.BurnAfterReadingTime.columnName + " INTEGER;";
            db.execSQL(sql);
        }

        if (!checkColumnExist("LMESSAGE", LMessageDao.Properties.MsgReadingTime.columnName)) {
            //消息阅后即焚阅读时间
            sql = "ALTER TABLE LMESSAGE ADD COLUMN " + LMessageDao.Properties.MsgReadingTime.columnName + " INTEGER;";
            db.execSQL(sql);
        }

    }
}
