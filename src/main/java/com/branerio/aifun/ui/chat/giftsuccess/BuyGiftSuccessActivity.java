/*
 * Shows the screen for a successful gift purchase. The back icon closes it, and the check button
 * opens GroupGiftDetailActivity in its pay-success mode together with the data this screen was
 * started with.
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

public class BuyGiftSuccessActivity extends BaseActivity {
    private ImageView imgBack;
    private Button btnCheckGift;
    @Override
    protected int setContentView() {
        return R.layout.activity_buy_gift_success;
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
        btnCheckGift.setOnClickListener((v) -> {
            Intent intent = new Intent(this, GroupGiftDetailActivity.class);
            // The mode flag is put first and putExtras then copies every extra of the incoming
            // intent onto the new one, so an incoming extra under the key GroupGift would
            // overwrite this flag.
            intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_PAYSUCCESS);
            // the group, the bought code and the pack, as GroupGiftDetailActivity handed them here
            intent.putExtras(getIntent());
            startActivity(intent);
        });
    }
}
