/*
 * Runs schema migrations by loading one step class per version through reflection. Each step is
 * constructed with the open Database, and its onUpgrade is called in ascending version order. A
 * step class that is missing or unusable stops the chain, so no later steps are applied.
 */
package org.sydetix.foundation.db.greendao;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.greenrobot.greendao.database.Database;
import org.sydetix.foundation.db.greendao.bean.DaoMaster;

/*
 * 作用：数据库升级帮助类，在onUpgrade方法中会按版本号逐个查找指定包名下的迁移类，
 * 并调用其onUpgrade方法，来处理更新数据库操作
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {

    private static final String TAG = GreenDaoUpgradeHelper.class.getSimpleName();

    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i(TAG, "oldVersion: " + oldVersion + " newVersion: " + newVersion);
        // Each i names the step from i to i+1. Upgrading from 3 to 5 loads DBMigrationHelper3,
        // then DBMigrationHelper4.
        for (long i = oldVersion; i < newVersion; i++) {
            try {
                Class cl = Class.forName("org.sydetix.db.migrations.DBMigrationHelper" + i);
                Constructor<GreenMigrationHelper> mConstructor = (Constructor<GreenMigrationHelper>) cl.getDeclaredConstructor(Database.class);
                // Lets a non-public constructor of the step class be used.
                mConstructor.setAccessible(true);
                GreenMigrationHelper migratorHelper = mConstructor.newInstance(db);
                migratorHelper.onUpgrade(db);
            } catch (ClassNotFoundException | ClassCastException | IllegalAccessException | InstantiationException | NoSuchMethodException me) {
                //Could not find the MigratorHelper or it is not an instance of MigratorHelper
                Log.e(TAG, "Could not migrate from schema from schema: " + i + " to " + (i + 1));
                return; // Exit.
            } catch (InvocationTargetException e) {
                // Only an exception thrown by the step's constructor arrives here. It is printed
                // and the loop moves on to the next version.
                e.printStackTrace();
            }
        }
    }
}
