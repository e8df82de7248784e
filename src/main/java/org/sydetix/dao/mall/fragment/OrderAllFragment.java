/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more on scroll. Both
 * requests share one page counter that is pre-incremented before each send. A refresh therefore
 * resets it to 0 to fetch page 1 again and replaces the list, while load-more appends the next
 * page and steps the adapter's load state. Adapter state 3 stops further load-more requests until
 * a refresh sets it back to 2. isRefresh keeps refreshes from overlapping and tells the callback
 * to stop the spinner.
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

public class OrderAllFragment extends BaseFragment {

    @BindView(R.id.order_all_list)
    RecyclerView mOrderList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows shown by the adapter; a refresh replaces its contents and load-more appends to it.
     */
    private List<SGXmallNetworkResponse.OrderVO> dataList = new ArrayList<>();

    private LoadOrderAdapter adapter;
    /**
     * Last page requested. For example, the first load sends page 1, two load-mores send pages 2
     * and 3, and a refresh resets the counter to 0 so the next request sends page 1.
     */
    private int pageIndex = 0;
    /**
     * True while a pull-to-refresh is in flight.
     */
    private boolean isRefresh = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_all, container, false);
        ButterKnife.bind(this, view);
        setHideHeaderView(false);
        return view;
    }

    @Override
    public void initData() {
        // The list and adapter must exist before the first request, because its callback notifies
        // the adapter.
        initOrderList();
        refreshData();
    }

    private void refreshData() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        // Requests pages of 15 orders with a fixed status value.
        req.orderStatus = 0;
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response != null) {
                    if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                        SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                        // On success the list is replaced with this page; on an error code or a
                        // null response the old rows stay.
                        if (dataList.size() > 0)
                            dataList.clear();
                        dataList.addAll(resp.orderList);
                        adapter.notifyDataSetChanged();
                    }
                }

                // The spinner is stopped whatever the outcome, but only when this load came from a
                // pull.
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }
        });
    }

    private void loadMore() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        req.orderStatus = 0;
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response != null) {
                    if (response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                        SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                        // A non-empty page is appended and the state set to 2; an empty page, an
                        // error code or a null response sets 3, which stops further load-more.
                        if (resp.orderList != null && resp.orderList.size() > 0) {
                            dataList.addAll(resp.orderList);
                            adapter.setLoadState(2);
                        } else {
                            adapter.setLoadState(3);
                        }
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
                // Ignored while a refresh is running. Resetting the page counter and setting the
                // load state to 2 lets load-more work again after an earlier end of list.
                if (!isRefresh) {
                    isRefresh = true;
                    pageIndex = 0;
                    adapter.setLoadState(2);
                    refreshData();
                }
            }
        });
        mOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.recyclerview_divider);
        dividerItemDecoration.setDrawable(divider);
        mOrderList.addItemDecoration(dividerItemDecoration);
        mOrderList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // state 3: nothing more to load
                if (adapter.getLoadState() == 3) {
                    return;
                }
                // State 1 is set before the request is sent; the callback later moves it to 2 or
                // 3.
                adapter.setLoadState(1);
                loadMore();
            }
        });
        // Created after the scroll listener is registered; the listeners read the adapter field
        // only when they fire.
        adapter = new LoadOrderAdapter(dataList, getActivity());
        mOrderList.setAdapter(adapter);
    }

}
