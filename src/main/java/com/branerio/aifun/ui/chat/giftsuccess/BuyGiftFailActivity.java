/*
 * Shows the screen for a failed gift purchase. The back icon closes it, and the check button opens
 * GroupGiftDetailActivity in its pay-page mode, passing only that mode flag.
 */
package com.branerio.aifun.ui.chat.giftsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;

public class BuyGiftFailActivity extends BaseActivity {
    private ImageView imgBack;
    private Button btnCheckGift;

    @Override
    protected int setContentView() {
        return R.layout.activity_buy_gift_fail;
    }

    @Override
    public IBasePresenter onBindPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener((v) -> this.finish());
        btnCheckGift = findViewById(R.id.btnCheckGift);
        // None of this screen's own intent extras are forwarded here, so the detail page receives
        // the mode value under GroupGift and nothing else.
        btnCheckGift.setOnClickListener((v) -> {
            Intent intent = new Intent(this, GroupGiftDetailActivity.class);
            intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_PAY);
            startActivity(intent);
        });
    }
}
