/*
 * Turns a Callable into a deferred one-item Flowable or Observable. The callable runs again on
 * each subscription; an exception it throws is logged with its stack trace and emitted as an error
 * signal, and otherwise its result is emitted as a single item followed by completion.
 */
package org.sydetix.foundation.db.greendao.rx;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.sydetix.foundation.utils.LogUtil;

public class RxUtils {

    private static final String TAG = RxUtils.class.getSimpleName();

    static <T> Flowable<T> fromCallable(final Callable<T> callable) {
        // Deferring until subscription lets the subscribeOn added in RxBase.wrap move the callable
        // onto its scheduler; without defer the callable would run when the stream is built.
        return Flowable.defer(new Callable<Publisher<T>>() {
            @Override
            public Publisher<T> call() throws Exception {
                T result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    LogUtil.e(" RxUtils ----------->" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                    return Flowable.error(e);
                }
                return Flowable.just(result);
            }
        });
    }

    /**
     * Observable counterpart of fromCallable, used by RxBase.wrap2.
     */
    static <T> Observable<T> fromCallable2(final Callable<T> callable) {
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public Observable<T> call() {
                T result;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    LogUtil.e(" RxUtils ----------->" + e.getMessage() + "\n" + Log.getStackTraceString(e));
                    return Observable.error(e);
                }
                return Observable.just(result);
            }
        });
    }
}
