/*
 * Creates the collection table when an older database lacks it.
 */
package org.sydetix.db.migrations;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.AbstractGreenMigrationHelper;
import org.sydetix.foundation.db.greendao.bean.CollectionDao;

public class DBMigrationHelper3 extends AbstractGreenMigrationHelper {

    protected DBMigrationHelper3(Database db) {
        super(db);
    }

    @Override
    public void onUpgrade(Database database) {
        //补齐表
        CollectionDao.createTable(database, true);
    }
}
