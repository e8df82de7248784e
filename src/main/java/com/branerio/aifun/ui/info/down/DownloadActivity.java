/*
 * Shows a static screen from activity_download with no presenter, and its only behaviour is a back
 * image that closes the activity.
 */
package com.branerio.aifun.ui.info.down;

import android.os.Bundle;
import android.widget.ImageView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;

public class DownloadActivity extends BaseActivity {

    private ImageView imgBack;

    @Override
    protected int setContentView() {
        return R.layout.activity_download;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        // No presenter is bound, so this screen loads no data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
    }
}
