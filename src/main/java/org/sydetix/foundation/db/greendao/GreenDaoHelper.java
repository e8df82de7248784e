/*
 * Process-wide holder of the one open greenDAO session. init opens or switches the database file
 * under the write lock and bumps dbVer. LockQueryBuilder holds the read lock while querying, so a
 * query never overlaps a switch, and it compares its stamped dbVer with the current one to pick up
 * the new session's DAO. wrapRx and getRxQueryBuilder use whatever session is current when they
 * are called, with no lock and no version stamp.
 */
package org.sydetix.foundation.db.greendao;

import android.content.Context;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.sydetix.foundation.db.greendao.bean.DaoMaster;
import org.sydetix.foundation.db.greendao.bean.DaoSession;
import org.sydetix.foundation.db.greendao.rx.RxDao;

public class GreenDaoHelper {
    private static final boolean ENCRYPTED = true;

    private static final String ENCRYPTED_KEY = "<DB_ENCRYPTION_KEY>";

    public static ReadWriteLock readWriteLock = new ReentrantReadWriteLock(false);
    public static volatile int dbVer = 0;  // 每次切换数据库时递增，用于识别旧的查询

    private GreenDaoHelper() {
    }

    public static GreenDaoHelper getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final GreenDaoHelper INSTANCE = new GreenDaoHelper();
    }

    private DaoMaster.OpenHelper mDaoHelper;

    DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * 初始化并修改数据库名称
     */
    public void init(Context context, long uin) {
        String dbName;
        // Only a positive id gets its own file; zero and negative ids share defaultDao.db.
        if (uin > 0) {
            dbName = DBUtil.getDBName(uin);
        } else {
            dbName = "defaultDao.db";
        }
        // Nothing is reopened when the same file is already open with a session, so repeated calls
        // with the same id do no work.
        if (mDaoHelper == null || mDaoSession == null || !mDaoHelper.getDatabaseName().equals(dbName)) {
            readWriteLock.writeLock().lock();
            try {
            dbVer +=1;
            // The old file is closed only when the name changes. dbVer was already bumped, so
            // builders stamped before this point swap to the new DAO.
            if (mDaoHelper != null && !mDaoHelper.getDatabaseName().equals(dbName)) {
                mDaoHelper.getEncryptedWritableDb(ENCRYPTED_KEY).close();
                mDaoHelper.close();
            }
            mDaoHelper = new GreenDaoUpgradeHelper(context, dbName);
            mDaoMaster = new DaoMaster(ENCRYPTED ? mDaoHelper.getEncryptedWritableDb(ENCRYPTED_KEY) : mDaoHelper.getWritableDb());
            mDaoSession = mDaoMaster.newSession();
            } finally {
                readWriteLock.writeLock().unlock();
            }
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public <T> LockQueryBuilder<T> queryBuilder(Class<T> cls) {
        // Stamps the builder with the current dbVer, so list and unique can notice a later switch.
        LockQueryBuilder<T> queryBuilder = LockQueryBuilder.wrap(mDaoSession.getDao(cls));
        queryBuilder.setClass(cls, dbVer);
        return queryBuilder;
    }

    public <T> RxDao<T, ?> wrapRx(Class<T> cls) {
        RxDao<T, ?> rxDao = new RxDao(mDaoSession.getDao(cls));
        return rxDao;
    }

    public <T> GreenQueryBuilder<T> getRxQueryBuilder(Class<T> cls) {
        GreenQueryBuilder<T> queryBuilder = new GreenQueryBuilder(mDaoSession.getDao(cls));
        return queryBuilder;
    }
}
