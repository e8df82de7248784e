/*
 * Defines the greenDAO schema. createAllTables creates the ten entity tables, and the constructor
 * registers the same ten DAO classes so each gets a DaoConfig. newSession hands those configs to a
 * DaoSession over the same database. OpenHelper passes SCHEMA_VERSION to Android's open helper, so
 * raising the number makes it call the upgrade callback that a subclass supplies.
 */
package org.sydetix.foundation.db.greendao.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema: registers every DAO and creates the sessions. Schema version 9
 * follows migrations DBMigrationHelper1..8.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 9;

    /**
     * With ifNotExists true, existing tables are left as they are and only missing ones are
     * created.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CollectionDao.createTable(db, ifNotExists);
        ExpressionDao.createTable(db, ifNotExists);
        GroupContactDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        LDialogDao.createTable(db, ifNotExists);
        LFileDao.createTable(db, ifNotExists);
        LMessageDao.createTable(db, ifNotExists);
        RecentExpressionDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        UserConfigDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        // The version is recorded with the master and must match the one OpenHelper opens the
        // database with.
        super(db, SCHEMA_VERSION);
        registerDaoClass(CollectionDao.class);
        registerDaoClass(ExpressionDao.class);
        registerDaoClass(GroupContactDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(LDialogDao.class);
        registerDaoClass(LFileDao.class);
        registerDaoClass(LMessageDao.class);
        registerDaoClass(RecentExpressionDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(UserConfigDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row in one session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open; subclasses handle upgrades.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs for a new database, so the tables are created without IF NOT EXISTS.
            createAllTables(db, false);
        }
    }
}
