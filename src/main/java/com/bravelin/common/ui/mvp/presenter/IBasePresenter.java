package com.bravelin.common.ui.mvp.presenter;

/**
 * Marker for every presenter a view binds.
 */
public interface IBasePresenter {
}
