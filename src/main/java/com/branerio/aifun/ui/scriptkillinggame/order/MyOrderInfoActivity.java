/*
 * Sets up an order page with a transparent status bar, a horizontal list fed by
 * MyOrderGroupAdapter and four buttons. Back finishes the page. The cancel button opens a
 * ScriptOrderInfoPayPopup through XPopup, where confirming finishes the page and declining does
 * nothing. The two refund buttons start ApplyBackMoneyActivity and BackMoneyOrderActivity.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.dialog.ScriptOrderInfoPayPopup;
import com.branerio.aifun.ui.scriptkillinggame.order.adapter.MyOrderGroupAdapter;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

/**
 * One order: its group-up, cancelling it (asked in a bottom sheet), applying for a refund and
 * seeing the refund.
 */
public class MyOrderInfoActivity extends BaseActivity {
    private MyOrderGroupAdapter myOrderGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        RecyclerView recyclerView = findViewById(R.id.relcyer);
        myOrderGroupAdapter = new MyOrderGroupAdapter(this);
        // One constant entry is added before the adapter is attached, so the list holds one row.
        myOrderGroupAdapter.add("1111");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(myOrderGroupAdapter);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.bt_cacel).setOnClickListener(v -> {
            ScriptOrderInfoPayPopup popup = new ScriptOrderInfoPayPopup(this);
            popup.setClickLisetenr(new ScriptOrderInfoPayPopup.ClickLisetenr() {
                // Declining keeps the page open.
                @Override
                public void noCacel() {
                }

                // Confirming only closes this page; no order call is made here.
                @Override
                public void cacel() {
                    finish();
                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        });
        // Neither refund page is told which order is meant, because both intents carry no extras.
        findViewById(R.id.bt_apply_back_money).setOnClickListener(v ->
                startActivity(new Intent(this, ApplyBackMoneyActivity.class)));
        findViewById(R.id.bt_check_money).setOnClickListener(v ->
                startActivity(new Intent(this, BackMoneyOrderActivity.class)));
    }
}
