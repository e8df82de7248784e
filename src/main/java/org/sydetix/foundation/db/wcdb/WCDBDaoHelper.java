/*
 * Holds one process-wide WCDB database for the current user. init opens the database for a user id
 * and closes any database open for a different id. getDatabase hands out the handle and reopens it
 * through the same open helper if it was closed. init must run first so the context and user id
 * are set.
 */
package org.sydetix.foundation.db.wcdb;

import android.content.Context;

import com.tencent.wcdb.database.SQLiteDatabase;

public class WCDBDaoHelper {
    /**
     * Starts at a sentinel, so the first init with any id other than this value opens a database.
     */
    private long currentUserId = Integer.MIN_VALUE;

    private Context mContext;
    private SQLiteDatabase mDatabase;
    private WCDBOpenHelper mDBHelper;

    private WCDBDaoHelper() {
    }

    public static WCDBDaoHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context, long uin) {
        init(context, uin, null);
    }

    public void init(Context context, long uin, WCDBOpenHelper.MigrationCallback callback) {
        if (currentUserId != uin) {
            currentUserId = uin;
            mContext = context;
            if (mDatabase != null && mDatabase.isOpen()) {
                mDatabase.close();
            }
            if (mDBHelper != null) {
                mDBHelper = null;
            }
            mDBHelper = new WCDBOpenHelper(context, uin, callback);
            mDBHelper.setWriteAheadLoggingEnabled(true);
            mDatabase = mDBHelper.getWritableDatabase();
        } else {
            // The same user's database is already open and no migration runs, so the callback is
            // told of success directly.
            if (null != callback) {
                callback.migrateSuccess();
            }
        }
    }

    public boolean isWcdbDB() {
        return true;
    }

    public synchronized SQLiteDatabase getDatabase() {
        try {
            if (mDatabase == null || !mDatabase.isOpen()) {
                if (null != mDBHelper) {
                    mDatabase = mDBHelper.getWritableDatabase();
                } else {
                    // With no helper, the database is opened with no migration callback.
                    mDBHelper = new WCDBOpenHelper(mContext, currentUserId);
                    mDatabase = mDBHelper.getWritableDatabase();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to open database", e);
        }
        return mDatabase;
    }

    static class Holder {
        static final WCDBDaoHelper INSTANCE = new WCDBDaoHelper();
    }

}
