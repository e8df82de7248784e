package org.sydetix.db.wcdb.migrations;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.sydetix.foundation.db.wcdb.AbstractWCDBMigrationHelper;

public class DBMigrationHelper1 extends AbstractWCDBMigrationHelper {

    public DBMigrationHelper1(SQLiteDatabase database) {
        super(database);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // Every row sharing a duplicated LOCAL_ID is deleted, not only the extras, so the unique
        // index below can be built.
        db.execSQL("DELETE from LMESSAGE where LOCAL_ID in ( select LOCAL_ID from LMESSAGE group by LOCAL_ID HAVING count(*)>1 )");
        db.execSQL("CREATE UNIQUE INDEX LOCAL_ID on LMESSAGE (LOCAL_ID)");
    }
}
