/*
 * Fragment showing a vertical list of script rows in the order_list_view of fragment_orderlist.
 * initView inflates the layout and keeps the RecyclerView; initData then fills a
 * ShopAllScriptAdapter with two fixed string items and attaches it with a linear layout manager
 * and spacing decoration. Instances are made through getScriptFragmentInstance, which stores an
 * int under "type" in the arguments.
 */
package com.branerio.aifun.ui.scriptkillinggame.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerio.aifun.R;
import com.branerio.aifun.baseadapter.OnItemClickListener;
import com.branerio.aifun.utils.SpacesItemDecoration;

import org.sydetix.base.core.BaseFragment;

public class ShopAllScriptFragment extends BaseFragment {

    private RecyclerView recyclerView;
    ShopAllScriptAdapter shopAllScriptAdapter;
    boolean isRepair = false;

    public void keyEvent() {

    }

    /**
     * The Integer is unboxed for Bundle.putInt, so passing null throws a NullPointerException.
     */
    public static ShopAllScriptFragment getScriptFragmentInstance(Integer type) {
        ShopAllScriptFragment orderFragment = new ShopAllScriptFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        setHideHeaderView(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.order_list_view);
        return view;
    }

    @Override
    public void initData() {
        // initAdapter must run first, because setAdapter calls methods on shopAllScriptAdapter and
        // would fail on null.
        initAdapter();
        setAdapter();
    }

    public void initAdapter() {
        // On a repeat call the existing adapter is cleared instead of replaced, so the list always
        // ends with exactly the two items below rather than piling up more.
        if (null == shopAllScriptAdapter) {
            shopAllScriptAdapter = new ShopAllScriptAdapter(getActivity());
        } else {
            shopAllScriptAdapter.clear();
        }
        shopAllScriptAdapter.add("12121212");
        shopAllScriptAdapter.add("12121212");
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager_second = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager_second);

        recyclerView.setAdapter(shopAllScriptAdapter);

        recyclerView.addItemDecoration(new SpacesItemDecoration(14));

        // Refreshes the rows after the items were added, which matters in the reuse path where the
        // same adapter was cleared and refilled.
        shopAllScriptAdapter.notifyDataSetChanged();

        shopAllScriptAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String topicBean, int position) {

            }
        });

    }

}
