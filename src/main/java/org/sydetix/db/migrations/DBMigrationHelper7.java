/*
 * Adds three integer columns to LDIALOG, checking for each one first, so a column already present
 * is skipped and running this twice is harmless.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.LDialogDao;

public class DBMigrationHelper7 extends AbstractGreenMigrationHelper {

    protected DBMigrationHelper7(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database db) {

        String sql;

        if (!checkColumnExist("LDIALOG", LDialogDao.Properties.SharingGroupFlag.columnName)) {
            //群组分享标志
            sql = "ALTER TABLE LDIALOG ADD COLUMN " + LDialogDao.Properties.SharingGroupFlag.columnName + " INTEGER;";
            db.execSQL(sql);
        }

        if (!checkColumnExist("LDIALOG", LDialogDao.Properties.GroupMsgSeqOffset.columnName)) {
            //群组消息主动拉取的偏移量
            sql = "ALTER TABLE LDIALOG ADD COLUMN " + LDialogDao.Properties.GroupMsgSeqOffset.columnName + " INTEGER;";
            db.execSQL(sql);
        }

        if (!checkColumnExist("LDIALOG", LDialogDao.Properties.GettingGroupMsgSeqOffset.columnName)) {
            //群组消息正在拉取的偏移量
            sql = "ALTER TABLE LDIALOG ADD COLUMN " + LDialogDao.Properties.GettingGroupMsgSeqOffset.columnName + " INTEGER;";
            db.execSQL(sql);
        }

    }
}
