/*
 * greenDAO query builder whose chaining methods return this subtype, so a chain built with where,
 * order and limit can end in asRx. The library's own rx() is blocked and throws, which steers
 * callers to the project's RxQuery.
 */
package org.sydetix.foundation.db.greendao;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.rx.RxQuery;

public class GreenQueryBuilder<T> extends QueryBuilder {
    public GreenQueryBuilder(AbstractDao dao) {
        super(dao);
    }

    @Override
    public GreenQueryBuilder<T> where(WhereCondition cond, WhereCondition... condMore) {
        super.where(cond, condMore);
        return this;
    }

    @Override
    public GreenQueryBuilder<T> orderAsc(Property... properties) {
        super.orderAsc(properties);
        return this;
    }

    @Override
    public GreenQueryBuilder<T> orderDesc(Property... properties) {
        super.orderDesc(properties);
        return this;
    }

    @Override
    public GreenQueryBuilder<T> limit(int limit) {
        super.limit(limit);
        return this;
    }

    @Override
    @Deprecated
    public RxQuery rx() {
        throw new RuntimeException("error !!!, call asRx instead");
    }

    public org.sydetix.foundation.db.greendao.rx.RxQuery<T> asRx() {
        // build() fixes the conditions set so far, so later changes to this builder do not reach
        // the returned RxQuery. That RxQuery is given the io scheduler.
        return new org.sydetix.foundation.db.greendao.rx.RxQuery<T>(this.build(), Schedulers.io());
    }
}
