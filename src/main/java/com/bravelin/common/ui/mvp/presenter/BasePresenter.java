package com.bravelin.common.ui.mvp.presenter;

import com.bravelin.common.ui.mvp.view.IBaseView;

/**
 * Holds the view the presenter reports to.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter {
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
