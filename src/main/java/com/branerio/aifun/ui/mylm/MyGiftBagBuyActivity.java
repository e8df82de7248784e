/*
 * Shows the gift bag purchase screen from the gift card layout, with a back arrow that finishes
 * the activity and a check-money button that has a click listener.
 */
package com.branerio.aifun.ui.mylm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.branerio.aifun.R;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class MyGiftBagBuyActivity extends BaseActivity {


    private Activity activity;
    private ImageView image_back;
    private Button bt_check_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift_card);
        activity=this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        // initView must run before addKeyListener, since both listeners go onto the views it
        // finds; swapping the calls would leave image_back null.
        initView();
        addKeyListener();
    }


    private void initView(){
        image_back=findViewById(R.id.img_back);
        bt_check_money=findViewById(R.id.bt_check_money);
    }


    private void addKeyListener(){
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes the activity; unlike the bind success screen, it raises no
                // refresh flag for the card screen.
                finish();
            }
        });

        bt_check_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
