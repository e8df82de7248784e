package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.LMessageDao;

public class DBMigrationHelper1 extends AbstractGreenMigrationHelper {

    public DBMigrationHelper1(Database db) {
        super(db);
    }

    /**
     * Removes repeated rows for each local id, keeping one copy of each. Building the unique
     * index would fail while duplicates exist. Without IF NOT EXISTS, a second run fails because
     * the index already exists.
     */
    @Override
    public void onUpgrade(Database db) {

        //可能有重复数据，需要先删除
        db.execSQL("DELETE from LMESSAGE where " + LMessageDao.Properties.LocalId.columnName + " is not null and rowid not in ( select min(rowid) from LMESSAGE group by " + LMessageDao.Properties.LocalId.columnName + " )");
        //将原有的 localId 这一列加上索引
        db.execSQL("CREATE UNIQUE INDEX LOCAL_ID on LMESSAGE (" + LMessageDao.Properties.LocalId.columnName + ")");
    }
}
