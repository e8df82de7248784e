/*
 * Opens a user's encrypted WCDB database, deriving its file name and key from the user id, and
 * keeps its schema at version 10. A new file gets every table created, and an older file is
 * stepped forward by WCDBUpgradeHelper. The optional callback hears of success from onOpen and of
 * failure from onUpgrade. The error is still rethrown there, so opening fails.
 */
package org.sydetix.foundation.db.wcdb;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

import org.sydetix.foundation.db.wcdb.dao.AbnormalMonitorDao;
import org.sydetix.foundation.db.wcdb.dao.CollectionDao;
import org.sydetix.foundation.db.wcdb.dao.ExpressionDao;
import org.sydetix.foundation.db.wcdb.dao.GroupContactDao;
import org.sydetix.foundation.db.wcdb.dao.GroupInfoDao;
import org.sydetix.foundation.db.wcdb.dao.LDialogDao;
import org.sydetix.foundation.db.wcdb.dao.LFileDao;
import org.sydetix.foundation.db.wcdb.dao.LMessageDao;
import org.sydetix.foundation.db.wcdb.dao.RecentExpressionDao;
import org.sydetix.foundation.db.wcdb.dao.UserConfigDao;
import org.sydetix.foundation.db.wcdb.dao.UserDao;

public class WCDBOpenHelper extends SQLiteOpenHelper {
    public static final String TAG_MIGRATION = "MigrationDB";
    /**
     * Raising this makes opening an older file run onUpgrade, which needs one migration class for
     * each version step.
     */
    private static final int DATABASE_VERSION = 10;
    private MigrationCallback mCallback;

    public WCDBOpenHelper(Context context, long uin) {
        this(context, uin, null);
    }

    public WCDBOpenHelper(Context context, long uin, MigrationCallback callback) {
        // The key string's bytes, in the platform default charset, become the cipher passphrase.
        super(context,
                WCDBUtils.getWcdbDbName(uin),
                WCDBUtils.getWcdbDbEncryptKey(uin).getBytes(),
                null,
                null,
                DATABASE_VERSION, null);
        mCallback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table is created with IF NOT EXISTS, so a table already present is left as it is.
        UserDao.createTable(db, true);
        UserConfigDao.createTable(db, true);
        ExpressionDao.createTable(db, true);
        GroupContactDao.createTable(db, true);
        GroupInfoDao.createTable(db, true);
        LDialogDao.createTable(db, true);
        LFileDao.createTable(db, true);
        LMessageDao.createTable(db, true);
        RecentExpressionDao.createTable(db, true);
        AbnormalMonitorDao.createTable(db, true);
        CollectionDao.createTable(db, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        WCDBUpgradeHelper dbUpdateHelper = new WCDBUpgradeHelper(db);
        try {
            dbUpdateHelper.onUpgrade(oldVersion, newVersion);
        } catch (RuntimeException e) {
            if (mCallback != null) {
                mCallback.migrateFailed(e);
            }
            // Rethrowing makes the open call fail instead of handing out a partly migrated
            // database.
            throw e;
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Reached only after onCreate or onUpgrade has succeeded, so the user's database is ready.
        if (mCallback != null) {
            mCallback.migrateSuccess();
        }
    }

    public interface MigrationCallback {
        void migrateSuccess();

        void migrateFailed(Exception e);
    }
}
