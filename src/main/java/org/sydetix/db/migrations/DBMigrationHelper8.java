/*
 * Adds one text column to LMESSAGE if it is missing; skipping an existing column lets the
 * migration run again without error.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.LMessageDao;

public class DBMigrationHelper8 extends AbstractGreenMigrationHelper {

    protected DBMigrationHelper8(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database db) {

        String sql;

        //群组消息的状态详情
        if (!checkColumnExist("LMESSAGE", LMessageDao.Properties.StatusDetailJson.columnName)) {
            // Existing messages get NULL in this column because no DEFAULT is set.
            sql = "ALTER TABLE LMESSAGE ADD COLUMN " + LMessageDao.Properties.StatusDetailJson.columnName + " TEXT;";
            db.execSQL(sql);
        }

    }
}
