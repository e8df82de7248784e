/*
 * Shows a static charge-success screen that binds no presenter. Its only behaviour is a back
 * button that closes the activity.
 */
package com.branerio.aifun.ui.info.chargesuccess;

import android.os.Bundle;
import android.widget.ImageView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;

public class ChargeSuccessActivity extends BaseActivity {
    private ImageView imgBack;


    @Override
    protected int setContentView() {
        return R.layout.activity_charge_success;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack=findViewById(R.id.imgBack);

        imgBack.setOnClickListener(v -> finish());
    }
}
