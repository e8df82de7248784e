package org.sydetix.foundation.db.greendao.rx;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.AbstractDao;
import org.sydetix.foundation.utils.ConsumerSubscriber;

/**
 * Runs DAO writes on the io scheduler. The *Do methods subscribe themselves and only log errors.
 */
public class RxDao<T, K> extends RxBase {
    private final AbstractDao<T, K> dao;

    public RxDao(AbstractDao<T, K> dao) {
        super(Schedulers.io());
        this.dao = dao;
    }

    public Flowable<T> insertOrReplace(final T entity) {
        return wrap(() -> {
            dao.insertOrReplace(entity);
            return entity;
        });
    }

    public void insertOrReplaceDo(T entity) {
        insertOrReplace(entity).subscribe(new ConsumerSubscriber<T>());
    }

    /**
     * Emits 0 once the statement has run.
     */
    public Flowable<Integer> execSQL(final String sql) {
        return wrap(() -> {
            dao.getDatabase().execSQL(sql);
            return 0;
        });
    }
}
