/*
 * Base fragment whose onCreateView inflates setLayoutId() without attaching it, creates the
 * presenter, then calls initView with the new view, so initView can already use getPresenter. It
 * also provides a loading popup kept in one field, a short toast, and debug logging tagged with
 * the subclass's name.
 */
package com.bravelin.common.ui.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bravelin.common.ui.dialog.LoadingSimple;
import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * Inflates setLayoutId(), binds the presenter from onBindPresenter() and then hands the view to
 * initView().
 */
public abstract class BaseFragment<P extends IBasePresenter> extends RxFragment implements IBaseView {
    private P presenter;
    private BasePopupView loading;
    protected Context mContext;

    protected abstract int setLayoutId();

    protected abstract void initView(View mView);

    public abstract P onBindPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Refreshed each time the view is created, from the host the fragment is attached to at
        // that point.
        mContext = getContext();
        // Passing false leaves attaching to the framework, which adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        // The presenter is created before initView so that initView can use it.
        presenter = onBindPresenter();
        initView(view);
        return view;
    }

    public FragmentManager getParentFragmentManager() {
        // requireFragmentManager throws IllegalStateException when the fragment is not associated
        // with a fragment manager.
        return requireFragmentManager();
    }

    protected void log(String msg) {
        // The tag is the concrete subclass's simple name, so each fragment's logs can be filtered
        // separately.
        Log.d(getClass().getSimpleName(), msg);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading() {
        // As in the activity, only the latest popup is kept, and dismissLoading closes that one.
        loading = new XPopup.Builder(getContext()).asCustom(new LoadingSimple(getContext())).show();
    }

    @Override
    public void dismissLoading() {
        if (loading != null) loading.dismiss();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
