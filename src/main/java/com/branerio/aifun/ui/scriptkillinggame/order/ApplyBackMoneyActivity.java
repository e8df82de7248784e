/*
 * Shows a screen listing three identical rows in a vertical RecyclerView through
 * MyOrderCacelAdapter, and closes when the back image is tapped. onCreate sets the layout and a
 * transparent status bar, then runs initView before addKeyListener, because the click listener is
 * set on the image that initView looks up.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.scriptkillinggame.order.adapter.MyOrderCacelAdapter;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class ApplyBackMoneyActivity extends BaseActivity {
    private Activity activity;
    private ImageView image_back;
    private RelativeLayout rel;
    private MyOrderCacelAdapter myOrderCacelAdapter;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_back_money);
        this.activity = this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);
        initView();
        addKeyListener();
    }

    private void initView() {
        image_back = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler);
        // The adapter gets three fixed "1111" entries before it is attached, so the list always
        // shows exactly three rows.
        myOrderCacelAdapter = new MyOrderCacelAdapter(this);
        myOrderCacelAdapter.add("1111");
        myOrderCacelAdapter.add("1111");
        myOrderCacelAdapter.add("1111");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(myOrderCacelAdapter);
        myOrderCacelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void addKeyListener(){

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity, the same result as a system back press through
                // onBackPressed.
                finish();
            }
        });

    }

}
