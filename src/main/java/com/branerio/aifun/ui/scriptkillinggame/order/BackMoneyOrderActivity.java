/*
 * Shows a static screen from activity_my_back_money with a transparent status bar; its only
 * behaviour is that tapping the back image finishes the activity. initView must run before
 * addKeyListener, since the listener goes on the image that initView finds.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.branerio.aifun.R;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class BackMoneyOrderActivity extends BaseActivity {
    private Activity activity;
    private ImageView image_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_back_money);
        this.activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        initView();
        addKeyListener();
    }

    private void initView() {
        // This is the only view the code looks up, so the rest of the layout has no behaviour
        // attached.
        image_back = findViewById(R.id.img_back);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addKeyListener(){

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
