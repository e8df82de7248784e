/*
 * Per-database greenDAO session that builds one DAO per entity type and registers each under its
 * entity class. The constructor clones each DaoConfig from the map, which is keyed by DAO class,
 * so this session gets its own copy and identity scope. It then creates the DAOs over those
 * configs and registers them; that registration is how getDao(entityClass) calls from
 * GreenDaoHelper and LockQueryBuilder find them. clear empties the entity caches without touching
 * database rows. The typed getters return the same DAO instances, and an entity attached to this
 * session fetches its DAO through them.
 */
package org.sydetix.foundation.db.greendao.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectionDaoConfig;
    private final DaoConfig expressionDaoConfig;
    private final DaoConfig groupContactDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig lDialogDaoConfig;
    private final DaoConfig lFileDaoConfig;
    private final DaoConfig lMessageDaoConfig;
    private final DaoConfig recentExpressionDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userConfigDaoConfig;

    private final CollectionDao collectionDao;
    private final ExpressionDao expressionDao;
    private final GroupContactDao groupContactDao;
    private final GroupInfoDao groupInfoDao;
    private final LDialogDao lDialogDao;
    private final LFileDao lFileDao;
    private final LMessageDao lMessageDao;
    private final RecentExpressionDao recentExpressionDao;
    private final UserDao userDao;
    private final UserConfigDao userConfigDao;

    /**
     * daoConfigMap needs an entry for each of these DAO classes. A missing one makes get return
     * null, and the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared template untouched, so two sessions on the same database do
        // not share an identity scope.
        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        // The type decides whether this DAO caches loaded entities. IdentityScopeType.None leaves
        // no scope, while Session creates one for this session.
        collectionDaoConfig.initIdentityScope(type);

        expressionDaoConfig = daoConfigMap.get(ExpressionDao.class).clone();
        expressionDaoConfig.initIdentityScope(type);

        groupContactDaoConfig = daoConfigMap.get(GroupContactDao.class).clone();
        groupContactDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        lDialogDaoConfig = daoConfigMap.get(LDialogDao.class).clone();
        lDialogDaoConfig.initIdentityScope(type);

        lFileDaoConfig = daoConfigMap.get(LFileDao.class).clone();
        lFileDaoConfig.initIdentityScope(type);

        lMessageDaoConfig = daoConfigMap.get(LMessageDao.class).clone();
        lMessageDaoConfig.initIdentityScope(type);

        recentExpressionDaoConfig = daoConfigMap.get(RecentExpressionDao.class).clone();
        recentExpressionDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userConfigDaoConfig = daoConfigMap.get(UserConfigDao.class).clone();
        userConfigDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope set, because each DAO reads its
        // scope from its config when constructed.
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        expressionDao = new ExpressionDao(expressionDaoConfig, this);
        groupContactDao = new GroupContactDao(groupContactDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        lDialogDao = new LDialogDao(lDialogDaoConfig, this);
        lFileDao = new LFileDao(lFileDaoConfig, this);
        lMessageDao = new LMessageDao(lMessageDaoConfig, this);
        recentExpressionDao = new RecentExpressionDao(recentExpressionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userConfigDao = new UserConfigDao(userConfigDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. Without it,
        // getDao(SomeEntity.class) and the generic insert, load and query calls of
        // AbstractDaoSession could not find the DAO.
        registerDao(Collection.class, collectionDao);
        registerDao(Expression.class, expressionDao);
        registerDao(GroupContact.class, groupContactDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(LDialog.class, lDialogDao);
        registerDao(LFile.class, lFileDao);
        registerDao(LMessage.class, lMessageDao);
        registerDao(RecentExpression.class, recentExpressionDao);
        registerDao(User.class, userDao);
        registerDao(UserConfig.class, userConfigDao);
    }
    
    /**
     * Only the caches of already loaded entities are emptied, so later loads read rows from the
     * database again. A config created with IdentityScopeType.None has no scope, and clearing it
     * does nothing.
     */
    public void clear() {
        collectionDaoConfig.clearIdentityScope();
        expressionDaoConfig.clearIdentityScope();
        groupContactDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        lDialogDaoConfig.clearIdentityScope();
        lFileDaoConfig.clearIdentityScope();
        lMessageDaoConfig.clearIdentityScope();
        recentExpressionDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userConfigDaoConfig.clearIdentityScope();
    }

    /**
     * These getters return the instances registered above, so getCollectionDao() and
     * getDao(Collection.class) give the same object.
     */
    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    public ExpressionDao getExpressionDao() {
        return expressionDao;
    }

    public GroupContactDao getGroupContactDao() {
        return groupContactDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public LDialogDao getLDialogDao() {
        return lDialogDao;
    }

    public LFileDao getLFileDao() {
        return lFileDao;
    }

    public LMessageDao getLMessageDao() {
        return lMessageDao;
    }

    public RecentExpressionDao getRecentExpressionDao() {
        return recentExpressionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserConfigDao getUserConfigDao() {
        return userConfigDao;
    }

}
