/*
 * Reactive Streams Subscriber that requests an unbounded amount at subscribe time and hands each
 * item to an optional consumer. A throw from the consumer is only logged. The subscription is not
 * kept, so it is never cancelled from here.
 */
package org.sydetix.foundation.utils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.functions.Consumer;

/**
 * Subscriber that requests every item and hands each to an optional consumer; errors are logged.
 */
public class ConsumerSubscriber<T> implements Subscriber<T> {
    private static final String TAG = "ConsumerSubscriber";
    private Consumer<T> onNext;

    public ConsumerSubscriber() {
    }

    public ConsumerSubscriber(Consumer<T> onNext) {
        this.onNext = onNext;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE means no backpressure limit.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (onNext == null) return;
        try {
            onNext.accept(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        LogUtil.e(TAG, t);
    }

    @Override
    public void onComplete() {
    }
}
