/*
 * Base activity whose onCreate runs in a fixed order: store the context, inflate the layout id
 * returned by setContentView(), style the status bar, then create the presenter. getPresenter
 * returns null until that last step has run. showLoading and dismissLoading share one popup field,
 * and toast shows a short message.
 */
package com.bravelin.common.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bravelin.common.ui.dialog.LoadingSimple;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Sets the layout from setContentView(), the status bar from initImmersionBar() and binds the
 * presenter from onBindPresenter(), all in onCreate.
 */
public abstract class BaseActivity<P extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {
    private P presenter;
    private BasePopupView loading;
    protected Context mContext;

    /**
     * This int overload only supplies a layout id; onCreate passes it to the framework's
     * setContentView(int).
     */
    protected abstract int setContentView();

    public abstract P onBindPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setContentView());
        initImmersionBar();
        // A subclass that reads getPresenter in its own onCreate must do so after calling
        // super.onCreate.
        presenter = onBindPresenter();
    }

    /**
     * Subclasses override this to style the status bar differently; it runs after the layout is
     * set.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        // Each call creates a new popup and keeps only the latest one, which is the one
        // dismissLoading closes.
        loading = new XPopup.Builder(this).asCustom(new LoadingSimple(this)).show();
    }

    @Override
    public void dismissLoading() {
        if (loading != null) loading.dismiss();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
