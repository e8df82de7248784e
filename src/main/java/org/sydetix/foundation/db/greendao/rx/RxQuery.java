package org.sydetix.foundation.db.greendao.rx;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Runs a built query on the given scheduler, each time it is subscribed.
 */
public class RxQuery<T> extends RxBase {
    private final Query<T> query;

    public RxQuery(Query<T> query, Scheduler scheduler) {
        super(scheduler);
        this.query = query;
    }

    public Flowable<List<T>> list() {
        return wrap(() -> query.forCurrentThread().list());
    }

    /**
     * With no matching row the stream ends with an error, since a Flowable carries no null.
     */
    public Flowable<T> unique() {
        return wrap(() -> query.forCurrentThread().unique());
    }
}
