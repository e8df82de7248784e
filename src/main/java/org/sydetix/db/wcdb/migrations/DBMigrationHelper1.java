package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper1 extends AbstractWCDBMigrationHelper {

    public DBMigrationHelper1(SQLiteDatabase database) {
        super(database);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // For each duplicated LOCAL_ID only the extras are deleted, keeping the first row, so the unique
        // index below can be built.
        db.execSQL("DELETE from LMESSAGE where LOCAL_ID in ( select LOCAL_ID from LMESSAGE group by LOCAL_ID HAVING count(*)>1 ) and rowid not in ( select min(rowid) from LMESSAGE group by LOCAL_ID )");
        db.execSQL("CREATE UNIQUE INDEX LOCAL_ID on LMESSAGE (LOCAL_ID)");
    }
}
