package org.sydetix.foundation.db.wcdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.wcdb.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** F23: a user's database left at schema 9 is upgraded to 10 when the user's database opens, keeping its rows. */
@RunWith(RobolectricTestRunner.class)
public class WCDBUpgradeHelperTest {
    /**
     * These are the columns that version 10 has in EXPRESSION. They are removed to fake version 9
     * and must be present again after the upgrade.
     */
    private static final List<String> NEW_IN_10 = Arrays.asList("WIDTH", "HEIGHT", "FILE_SUFFIX");

    private static List<String> columns(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(EXPRESSION)", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex("name")));
            }
        }
        return names;
    }

    @Test
    public void upgradesAnOldUsersDatabaseOnOpen() {
        WCDBDaoHelper helper = WCDBDaoHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), 9001L);
        SQLiteDatabase db = helper.getDatabase();
        // turn it into what schema 9 left: stickers without their size and suffix
        List<String> old = columns(db);
        old.removeAll(NEW_IN_10);
        // The table is rebuilt without the three columns: renamed aside, recreated from a SELECT
        // of the remaining columns, then dropped.
        db.execSQL("ALTER TABLE EXPRESSION RENAME TO EXPRESSION_10");
        // The columns are joined into a comma list, so the copy keeps every column except the
        // three new ones.
        db.execSQL("CREATE TABLE EXPRESSION AS SELECT " + String.join(",", old) + " FROM EXPRESSION_10");
        db.execSQL("DROP TABLE EXPRESSION_10");
        ContentValues row = new ContentValues();
        row.put("USER_ID", 9001L);
        row.put("URL", "e1");
        // This single old row is what the upgrade must keep, and it must fill the new columns for
        // it.
        db.insertWithOnConflict("EXPRESSION", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        // The schema version is read from user_version, so setting it to 9 makes this database
        // look old to the next open.
        db.execSQL("PRAGMA user_version = 9");

        // Another user is made current first, so the following init for 9001 is not a call for the
        // user already current.
        helper.init(RuntimeEnvironment.getApplication(), 9002L);
        // the caller that waits on the migration hears that it succeeded
        boolean[] migrated = new boolean[1];
        helper.init(RuntimeEnvironment.getApplication(), 9001L, new WCDBOpenHelper.MigrationCallback() {
            @Override
            public void migrateSuccess() {
                migrated[0] = true;
            }

            @Override
            public void migrateFailed(Exception e) {
            }
        });
        // The flag is read right after init returns, so the migration is expected to have finished
        // and called back by then.
        assertTrue(migrated[0]);
        db = helper.getDatabase();
        try (Cursor c = db.rawQuery("PRAGMA user_version", null)) {
            assertTrue(c.moveToNext());
            assertEquals(10, c.getInt(0));
        }
        assertTrue(columns(db).containsAll(NEW_IN_10));
        try (Cursor c = db.rawQuery("SELECT WIDTH, FILE_SUFFIX FROM EXPRESSION WHERE URL=?", new String[]{"e1"})) {
            assertTrue(c.moveToNext());
            assertEquals(0, c.getInt(0));
            assertTrue(c.isNull(1));
        }
    }

    /** F23: a database left at schema 1 with a message stored twice under one local id keeps one copy after the upgrade. */
    @Test
    public void upgradeFromSchema1KeepsOneCopyOfARepeatedMessage() {
        WCDBDaoHelper helper = WCDBDaoHelper.getInstance();
        helper.init(RuntimeEnvironment.getApplication(), 9011L);
        SQLiteDatabase db = helper.getDatabase();
        // before schema 2 the local id was not unique
        db.execSQL("CREATE TABLE LMESSAGE_1 AS SELECT * FROM LMESSAGE");
        db.execSQL("DROP TABLE LMESSAGE");
        db.execSQL("ALTER TABLE LMESSAGE_1 RENAME TO LMESSAGE");
        // Both rows have dialog 5, local id 77 and the same text, so they form the duplicate that
        // the upgrade from version 1 must reduce.
        db.execSQL("INSERT INTO LMESSAGE (DIALOG_ID, LOCAL_ID, MSG_POST_CONTENT) VALUES (5, 77, 'hi'), (5, 77, 'hi')");
        db.execSQL("PRAGMA user_version = 1");

        // As in the first test, switching to another user and back makes the next init for 9011
        // open the database at version 1.
        helper.init(RuntimeEnvironment.getApplication(), 9012L);
        helper.init(RuntimeEnvironment.getApplication(), 9011L);
        try (Cursor c = helper.getDatabase().rawQuery("SELECT MSG_POST_CONTENT FROM LMESSAGE WHERE LOCAL_ID=?", new String[]{"77"})) {
            // One row for local id 77, not two.
            assertEquals(1, c.getCount());
        }
    }
}
