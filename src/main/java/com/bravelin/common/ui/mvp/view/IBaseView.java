package com.bravelin.common.ui.mvp.view;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * What a presenter may ask of any view: a loading popup, and a transformer that ends a stream with
 * the view's lifecycle.
 */
public interface IBaseView {
    void showLoading();

    void dismissLoading();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
