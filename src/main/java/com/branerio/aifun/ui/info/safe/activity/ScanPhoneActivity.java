package com.branerio.aifun.ui.info.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.UserConfigCenter;

/**
 * Shows the user's phone with its middle digits masked and opens ChangePhoneActivity to change it.
 */
public class ScanPhoneActivity extends BaseActivity {

    private ImageView img_back;
    /**
     * Static reference set in onCreate so other screens can reach this one while it is open.
     * Cleared in onDestroy while it still points at this screen.
     */
    public static Activity in_stance;
    private String phone;
    private TextView tv_phone;
    private RelativeLayout rela_change_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_phone);
        in_stance = this;
        findViewById();
        addKeyListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (in_stance == this) {
            in_stance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        phone = UserConfigCenter.getInstance().getUser().phone;
        // Keeps characters 0-2 and 7-10 and masks the four between them. For example,
        // "13812345678" becomes "138****5678". A missing phone or one shorter than 11 characters
        // is shown as it is; anything past the 11th is dropped.
        if (phone != null && phone.length() >= 11) {
            phone = phone.substring(0,3)+ "****" + phone.substring(7,11);
        }
        tv_phone.setText(phone);

    }

    private void addKeyListener() {
        img_back.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rela_change_phone.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ScanPhoneActivity.this,ChangePhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findViewById() {
        img_back = findViewById(R.id.img_back);
        rela_change_phone = findViewById(R.id.rela_change_phone);
        tv_phone = findViewById(R.id.tv_phone);
    }
}
