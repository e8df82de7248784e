/*
 * Wraps work as RxJava Flowable or Observable streams and applies subscribeOn with one optional
 * Scheduler chosen at construction. The Callable overloads first build a deferred stream through
 * RxUtils and then pass it to the stream overloads.
 */
package org.sydetix.foundation.db.greendao.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public class RxBase {

    /**
     * Null when built with the no-argument constructor; wrap and wrap2 then return streams
     * unchanged, so the work runs on the subscriber's thread.
     */
    protected final Scheduler scheduler;

    RxBase() {
        scheduler = null;
    }

    RxBase(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    protected <R> Flowable<R> wrap(Callable<R> callable) {
        return wrap(RxUtils.fromCallable(callable));
    }

    protected <R> Flowable<R> wrap(Flowable<R> flowable) {
        if (scheduler != null) {
            return flowable.subscribeOn(scheduler);
        } else {
            return flowable;
        }
    }

    protected <R> Observable<R> wrap2(Callable<R> callable) {
        return wrap2(RxUtils.fromCallable2(callable));
    }

    protected <R> Observable<R> wrap2(Observable<R> observable) {
        if (scheduler != null) {
            return observable.subscribeOn(scheduler);
        } else {
            return observable;
        }
    }
}
