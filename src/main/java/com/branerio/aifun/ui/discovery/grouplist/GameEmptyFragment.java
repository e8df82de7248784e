/*
 * A placeholder page for the game tab that only inflates the empty_discovery_game layout and binds
 * no presenter.
 */
package com.branerio.aifun.ui.discovery.grouplist;

import android.view.View;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;

public class GameEmptyFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.empty_discovery_game;
    }

    @Override
    protected void initView(View mView) {

    }

    @Override
    public IBasePresenter onBindPresenter() {
        // No presenter is created, and nothing in this fragment uses one.
        return null;
    }
}
