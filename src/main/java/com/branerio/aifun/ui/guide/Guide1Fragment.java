/*
 * Supplies fragment_guide_1 as this fragment's layout. Nothing is set up in initView, and no
 * presenter is bound (onBindPresenter returns null). GuideActivity shows it as pager page 0.
 */
package com.branerio.aifun.ui.guide;

import android.view.View;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;

public class Guide1Fragment extends BaseFragment {
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_guide_1;
    }

    @Override
    protected void initView(View mView) {

    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }
}
