/*
 * Brings a database from an old schema version to a new one by running one migration class per
 * step, in order. For version v, the class DBMigrationHelper followed by v in the migrations
 * package is loaded by reflection and built with the database. Any failure stops the walk with a
 * RuntimeException that names the step.
 */
package org.sydetix.foundation.db.wcdb;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.lang.reflect.Constructor;

import org.sydetix.foundation.utils.LogUtil;

public class WCDBUpgradeHelper {

    private static final String TAG = WCDBUpgradeHelper.class.getSimpleName();
    private SQLiteDatabase mDB;

    public WCDBUpgradeHelper(SQLiteDatabase db) {
        mDB = db;
    }

    public void onUpgrade(final int oldVersion, final int newVersion) {
        LogUtil.i(TAG, "oldVersion: " + oldVersion + " newVersion: " + newVersion);
        // For example, old 8 and new 10 run the helpers for 8 and then 9; equal versions run none.
        long version = oldVersion;
        while (version < newVersion) {
            try {
                // Each step is handled by a migration class named after its source version
                Constructor constructor = Class.forName("org.sydetix.db.wcdb.migrations.DBMigrationHelper" + version).getDeclaredConstructor(SQLiteDatabase.class);
                // Allows constructors that are not public.
                constructor.setAccessible(true);
                WCDBMigrationHelper migratorHelper = (WCDBMigrationHelper) constructor.newInstance(mDB);
                migratorHelper.onUpgrade(mDB);
            } catch (ClassNotFoundException |
                    ClassCastException |
                    IllegalAccessException |
                    InstantiationException |
                    NoSuchMethodException e) {
                LogUtil.e(TAG, "Could not migrate from schema from schema: " + version + " to " + (version + 1));
                throw new RuntimeException("Could not migrate from schema: " + version + " to " + (version + 1), e);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Migration failed from schema: " + version + " to " + (version + 1), e);
            }
            version++;
        }
    }
}
