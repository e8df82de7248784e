/*
 * Query builder that keeps working across a database switch. It records the entity class and the
 * dbVer current at creation. list and unique hold the shared read lock, so they cannot overlap
 * GreenDaoHelper.init. When the global dbVer has moved on, they first swap in the current
 * session's DAO.
 */
package org.sydetix.foundation.db.greendao;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class LockQueryBuilder<T> extends QueryBuilder<T> {

    private Class<T> entityClass;
    private int dbVer;

    private LockQueryBuilder(AbstractDao<T, ?> dao) {
        super(dao);
    }

    // 数据库已切换时，通过反射把父类中的dao替换为当前会话的dao
    private void replaceNewDao() {
        if (entityClass != null) {
            AbstractDao dao = GreenDaoHelper.getInstance().getDaoSession().getDao(entityClass);
            try {
                // getSuperclass is QueryBuilder here, so this overwrites the library's private dao
                // field. If the field cannot be found or set, the error is printed and the query
                // runs against the DAO it already had.
                Field queryBuilderField = getClass().getSuperclass().getDeclaredField("dao");
                queryBuilderField.setAccessible(true);
                queryBuilderField.set(this, dao);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<T> list() {
        GreenDaoHelper.readWriteLock.readLock().lock();
        List<T> list;
        try {
            // Example: a builder stamped at version 1 runs after a switch to version 2, so its DAO
            // is replaced before the query runs.
            if (GreenDaoHelper.dbVer != dbVer) {
                replaceNewDao();
                list = super.list();
            } else {
                list = super.list();
            }
        } finally {
            GreenDaoHelper.readWriteLock.readLock().unlock();
        }
        return list;
    }

    @Override
    public T unique() {
        GreenDaoHelper.readWriteLock.readLock().lock();
        T t;
        try {
            if (GreenDaoHelper.dbVer != dbVer) {
                replaceNewDao();
                t = super.unique();
            } else {
                t = super.unique();
            }
        } finally {
            GreenDaoHelper.readWriteLock.readLock().unlock();
        }
        return t;
    }

    static <T> LockQueryBuilder<T> wrap(AbstractDao<?, ?> dao) {
        return new LockQueryBuilder<T>((AbstractDao<T, ?>) dao);
    }

    /**
     * Without this call entityClass stays null, and replaceNewDao does nothing.
     */
    public void setClass(Class<T> cls, int dbVer) {
        entityClass = cls;
        this.dbVer = dbVer;
    }
}
