package com.bravelin.common.repository.remote.transformer;

import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers on the main thread; with a view, the stream also
 * ends with the view's lifecycle.
 */
public class RxTransformer {

    public static <T> ObservableTransformer<T, T> io2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io2Main(IBaseView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(view.<T>bindToLifecycle());
    }
}
