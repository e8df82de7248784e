/*
 * Contract for one schema migration step applied to an open database.
 */
package org.sydetix.foundation.db.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

public interface WCDBMigrationHelper {

    void onUpgrade(SQLiteDatabase db);
}
