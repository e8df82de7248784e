/*
 * Lists balance entries in a vertical RecyclerView through BalanceAdapter and opens MyTxActivity
 * when any entry is tapped. The list is filled in onCreate from a fixed set of four strings before
 * the adapter is attached. The back arrow finishes the screen.
 */
package com.branerio.aifun.ui.mylm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.base.core.BaseActivity;
import org.sydetix.foundation.utils.CommonUtil;

public class MyBalanceInfoActivity extends BaseActivity {


    private Activity activity;
    private BalanceAdapter balanceAdapter;
    private VerticalRecyclerView verticalRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balace_info);
        activity=this;
        CommonUtil.setWindowStatusBarColor(this, R.color.transparent);
        CommonUtil.setSystemStatusBarMode(this, true);

        // initView comes first so the list and adapter are set up; addKeyListener only needs the
        // back arrow from the layout.
        initView();

        addKeyListener();
    }


    private void initView(){

        verticalRecyclerView= findViewById(R.id.recycler);

        // activity was assigned just above, and it must stay before initView, or the adapter and
        // layout manager would receive null.
        balanceAdapter=new BalanceAdapter(activity);

        List<String> list=new ArrayList<>();
        list.add("11");
        list.add("22");
        list.add("22");
        list.add("22");
        // Items go into the adapter before it is attached, and the notifyDataSetChanged call below
        // makes the list draw them.
        balanceAdapter.addAll(list);



        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        verticalRecyclerView .setAdapter(balanceAdapter);
        balanceAdapter.notifyDataSetChanged();


        // The tapped string and position are not used, so every row leads to the same MyTxActivity
        // screen.
        balanceAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String s, int position) {


                Intent intent=new Intent();
                intent.setClass(MyBalanceInfoActivity.this,MyTxActivity.class);
                startActivity(intent);


            }
        });

    }

    private void addKeyListener(){

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
