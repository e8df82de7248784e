/*
 * Shows a paged, pull-to-refresh list of the orders requested with orderStatus 10, fifteen per
 * page. initData sets up the list and swipe layout, then loads the first page through refreshData.
 * Scrolling to the end calls loadMore for the next page, and pulling down resets the paging and
 * reloads from page 1. All three paths share pageIndex and dataList, the list the adapter renders.
 * refreshGeneration lets a refresh discard load-more replies that are still in flight.
 */
package org.sydetix.dao.mall.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.adapter.EndlessRecyclerOnScrollListener;
import org.sydetix.dao.mall.adapter.LoadOrderAdapter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.telegram.sgnet.ErrorCode;

public class OrderPayFragment extends BaseFragment {
    @BindView(R.id.rv_order_pay)
    RecyclerView mOrderList;
    @BindView(R.id.sr_order_pay)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadOrderAdapter adapter;
    /**
     * This is the same list instance handed to the adapter, so replies change it in place and then
     * update the adapter; assigning a new list here would detach it from what is shown.
     */
    private List<SGXmallNetworkResponse.OrderVO> dataList = new ArrayList<>();
    /**
     * Number of the last page requested. Each request pre-increments it, so 0 means nothing has
     * been sent yet and the next request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * True while a pull-to-refresh is pending. It blocks a second refresh and tells the refresh
     * reply to stop the spinner.
     */
    private boolean isRefresh = false;
    /**
     * Advanced by each pull-to-refresh, so that a load-more reply started before it is ignored.
     */
    private int refreshGeneration = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_wait_pay, container, false);
        setHideHeaderView(false);
        // The view fields are null until bound, and initData reads them right after initView, so
        // binding has to happen here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        initOrderList();

        // initOrderList must run first, because this reply's callback uses adapter.
        refreshData();
    }

    private void refreshData() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        req.orderStatus = 10;
        // With pageIndex at 0, which is its value at startup and after a refresh, this sends
        // pageNo 1. Later loadMore calls then send 2, 3, and so on.
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response != null && response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                    SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                    // Replaces the list rather than appending to it, so pages loaded earlier are
                    // dropped when a refresh succeeds.
                    if (dataList.size() > 0) {
                        dataList.clear();
                    }
                    if (resp.orderList != null) {
                        dataList.addAll(resp.orderList);
                    }
                    adapter.notifyDataSetChanged();
                    // State 3 makes onLoadMore return early, so setting state 2 after a successful
                    // reload lets paging resume.
                    adapter.setLoadState(2);
                }

                // Runs whether the request succeeded, failed or returned null, so the spinner
                // always stops once a reply arrives.
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }
        });
    }

    private void loadMore() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        req.orderStatus = 10;
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        // Captures the generation when the request is sent. If a refresh happens before the reply,
        // the counters differ and the stale page is dropped instead of being appended to the new
        // first page.
        final int generation = refreshGeneration;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (generation != refreshGeneration) {
                    return;
                }
                if (response != null && response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                    SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                    // An empty or null page, or a failed request, sets state 3. onLoadMore then
                    // stops sending requests until a successful refresh sets state 2 again.
                    if (resp.orderList != null && resp.orderList.size() > 0) {
                        dataList.addAll(resp.orderList);
                        adapter.setLoadState(2);
                    } else {
                        adapter.setLoadState(3);
                    }
                } else {
                    adapter.setLoadState(3);
                }
            }
        });
    }

    private void initOrderList() {
        mSwipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.mall_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores further refresh gestures while one is still pending.
                if (!isRefresh) {
                    isRefresh = true;
                    // Bumping the generation invalidates outstanding loadMore replies. Resetting
                    // pageIndex makes refreshData request page 1.
                    refreshGeneration++;
                    pageIndex = 0;
                    refreshData();
                }
            }
        });

        mOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.recyclerview_divider);
        dividerDecoration.setDrawable(divider);
        mOrderList.addItemDecoration(dividerDecoration);
        mOrderList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (adapter.getLoadState() == 3) {
                    return;
                }
                // State 1 is set before the request is sent; its reply then moves the state to 2
                // or 3.
                adapter.setLoadState(1);
                loadMore();
            }
        });
        adapter = new LoadOrderAdapter(dataList, getActivity());
        mOrderList.setAdapter(adapter);
    }
}
