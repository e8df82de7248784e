/*
 * Shows one tab's order list. A fragment made through getOrderFragmentInstance carries a type in
 * its arguments, and initData reads it to build a MyOrderAdapter with two fixed rows in a vertical
 * RecyclerView. initView only inflates the layout and finds the list, so it must run before
 * initData, which uses recyclerView. Tapping any row opens MyOrderInfoActivity with no extras.
 */
package com.branerio.aifun.ui.scriptkillinggame.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.ui.scriptkillinggame.order.adapter.MyOrderAdapter;
import com.branerio.aifun.utils.SpacesItemDecoration;

import org.sydetix.base.core.BaseFragment;

public class OrderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    MyOrderAdapter myOrderAdapter;
    boolean isRepair=false;
    private int type=0;

    public static OrderFragment getOrderFragmentInstance(Integer type){
        OrderFragment orderFragment=new OrderFragment();
        Bundle bundle=new Bundle();
        // The Integer is unboxed here, so passing null throws; the value is stored under the
        // "type" key that initAdapter reads back.
        bundle.putInt("type",type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }
    public void initAdapter(){
        // Arguments are set only by getOrderFragmentInstance, so a fragment built any other way
        // has none to read here.
        type=getArguments().getInt("type");
        // Reusing the adapter and clearing it means a repeated call still ends with exactly the
        // two rows below, not four.
        if (myOrderAdapter==null){
            myOrderAdapter = new MyOrderAdapter(getActivity(),type);
        }else{
            myOrderAdapter.clear();
        }
        myOrderAdapter.add("12121212");
        myOrderAdapter.add("12121212");
    }
    private void setAdapter() {
        LinearLayoutManager linearLayoutManager_second = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager_second);
        recyclerView.setAdapter(myOrderAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(14));
        myOrderAdapter.notifyDataSetChanged();
        myOrderAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String o, int pos) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),MyOrderInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    public void keyEvent(){}

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_orderlist, container, false);
        setHideHeaderView(false);
        recyclerView=rootView.findViewById(R.id.order_list_view);
        return rootView;
    }

    @Override
    public void initData() {
        initAdapter();
        setAdapter();
    }

}
