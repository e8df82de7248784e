/*
 * Adapts an RxJava Observer so subclasses only implement onSuccess and onFailure. onSubscribe
 * records the subscription and then calls the onRequestStart hook. Each item goes to onSuccess,
 * and an error goes to onFailure with a flag marking connection, timeout, network and unknown-host
 * failures. Exceptions thrown by either callback are printed and swallowed, while Errors still
 * propagate.
 */
package org.sydetix.foundation.net.http.base;

import android.accounts.NetworkErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before onRequestStart runs, so onError can tell whether there is a subscription
        // yet.
        this.disposable = d;
        onRequestStart();
    }

    protected void onRequestStart() {
    }

    @Override
    public void onNext(T response) {
        // An Exception from onSuccess is only printed; the observer is not disposed and no onError
        // follows, so later items still arrive.
        try {
            onSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // If there is no subscription yet, the error is dropped and onFailure is not called.
        if (disposable == null) {
            return;
        }
        boolean isNetWorkError = false;
        try {
            // The checks use instanceof, so subclasses count as network errors;
            // java.net.SocketTimeoutException is not a TimeoutException, so it arrives with the
            // flag false.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                isNetWorkError = true;

            }
            onFailure(e, isNetWorkError);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    protected abstract void onSuccess(T response) throws Exception;

    protected abstract void onFailure(Throwable t, boolean isNetWorkError) throws Exception;

    @Override
    public void onComplete() {

    }

}
