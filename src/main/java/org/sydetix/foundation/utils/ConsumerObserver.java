/*
 * RxJava Observer that forwards each item to an optional onNext consumer and each error to an
 * optional onError consumer. If onNext throws, the upstream saved in onSubscribe is disposed and
 * the exception goes to onError. With no error consumer, or if that consumer throws too, the error
 * is only logged.
 */
package org.sydetix.foundation.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Observer that hands items and errors to optional consumers; errors are logged when no
 * error consumer is given.
 */
public class ConsumerObserver<T> implements Observer<T> {
    private static final String TAG = "ConsumerObserver";
    private Consumer<T> onNext;
    private Consumer<Throwable> onError;
    private Disposable upstream;

    public ConsumerObserver() {
    }

    public ConsumerObserver(Consumer<T> onNext) {
        this.onNext = onNext;
    }

    public ConsumerObserver(Consumer<T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void onNext(T t) {
        if (onNext == null) return;
        try {
            onNext.accept(t);
        } catch (Exception e) {
            // Disposing first stops further items from arriving after the failure has been
            // reported.
            if (upstream != null) upstream.dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (onError == null) {
            LogUtil.e(TAG, e);
            return;
        }
        try {
            onError.accept(e);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex);
        }
    }

    @Override
    public void onComplete() {
    }
}
