/*
 * Shows a paged, pull-to-refresh list of the orders requested with orderStatus 40, fifteen per
 * page. initData sets up the views, then loads page 1 through refreshData. Reaching the end of the
 * list calls loadMore, which appends the next page. A pull-down resets pageIndex and the load
 * state and reloads. pageIndex and dataList are shared by every path, and dataList is the list the
 * adapter renders.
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

public class OrderRefundFragment extends BaseFragment {

    @BindView(R.id.rv_order_refund)
    RecyclerView mOrderList;
    @BindView(R.id.sr_order_refund)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadOrderAdapter adapter;

    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<SGXmallNetworkResponse.OrderVO> dataList = new ArrayList<>();
    /**
     * Last page number requested. Requests pre-increment it, so after a reset to 0 the next
     * request asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Set while a pull-to-refresh is pending; it stops repeated refreshes and tells the reply to
     * end the spinner.
     */
    private boolean isRefresh = false;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_refund, container, false);

        setHideHeaderView(false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initData() {
        initOrderList();

        // The adapter must exist before this request's reply runs, so initOrderList comes first.
        refreshData();
    }

    private void refreshData() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        req.orderStatus = 40;
        // Example: at startup pageIndex is 0, so this sends pageNo 1, and the first loadMore then
        // sends 2.
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response != null && response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                    SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                    // A successful refresh replaces all loaded pages with the first page; a failed
                    // one leaves the list as it was.
                    if (dataList.size() > 0) {
                        dataList.clear();
                    }
                    if (resp.orderList != null) {
                        dataList.addAll(resp.orderList);
                    }
                    adapter.notifyDataSetChanged();
                }

                // The spinner is stopped on success, failure or a null reply alike.
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }
        });
    }

    private void loadMore() {
        SGXmallNetworkRequest.GetMyOrderListReq req = new SGXmallNetworkRequest.GetMyOrderListReq();
        req.orderStatus = 40;
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                if (response != null && response.errorCode == ErrorCode.SUCCESS.getErrorCode()) {
                    SGXmallNetworkResponse.GetMyOrderListResp resp = (SGXmallNetworkResponse.GetMyOrderListResp) response;
                    // An empty or null page, or any failure, sets state 3. That state makes
                    // onLoadMore return without sending further requests.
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
                // A refresh started while another is pending is ignored.
                if (!isRefresh) {
                    isRefresh = true;
                    pageIndex = 0;
                    // Set before reloading so that paging, if it was stopped at state 3, can run
                    // again after the refresh.
                    adapter.setLoadState(2);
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
                // State 3 stops paging. Only the pull-to-refresh handler sets it back to 2.
                if (adapter.getLoadState() == 3) {
                    return;
                }
                // State 1 is set before sending; the reply then replaces it with 2 or 3.
                adapter.setLoadState(1);
                loadMore();
            }
        });
        adapter = new LoadOrderAdapter(dataList, getActivity());

        mOrderList.setAdapter(adapter);
    }
}
