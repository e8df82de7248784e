/*
 * A plain screen with a back button that finishes it and a balance-check button whose click
 * handler does nothing. initView must run before addKeyListener, because the listeners attach to
 * the two views it binds.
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

public class MyTxActivity extends BaseActivity {
    private Activity activity;
    private ImageView image_back;
    private Button bt_check_money; //check

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        activity = this;

        //设置状态栏为透明
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        //绑定view
        initView();


        //设置按键监听
        addKeyListener();


    }

    private void initView() {
        image_back = findViewById(R.id.img_back);

        //余额
        bt_check_money = findViewById(R.id.bt_check_money);
    }

    private void addKeyListener() {

        //返回
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();

            }
        });

        //点击左侧菜单的余额查看
        bt_check_money.setOnClickListener(new View.OnClickListener() {
            // The listener is registered but its body is empty, so a tap has no effect.
            @Override
            public void onClick(View v) {

            }
        });




    }



}
