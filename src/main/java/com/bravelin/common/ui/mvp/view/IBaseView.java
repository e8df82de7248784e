package com.bravelin.common.ui.mvp.view;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * What a presenter may ask of any view: a loading popup, a toast, and a transformer that ends a stream with
 * the view's lifecycle.
 */
public interface IBaseView {
    void showLoading();

    void dismissLoading();

    void toast(String msg);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
