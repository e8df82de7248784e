/*
 * Creates the collection table during a schema upgrade by calling CollectionDao.createTable with
 * the upgrade's database handle and true as the flag.
 */
package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;
import org.sydetix.foundation.db.wcdb.dao.CollectionDao;

public class DBMigrationHelper3 extends AbstractWCDBMigrationHelper {
    protected DBMigrationHelper3(SQLiteDatabase database) {
        super(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        CollectionDao.createTable(db, true);
    }
}
