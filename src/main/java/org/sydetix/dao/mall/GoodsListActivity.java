/*
 * Shows a paged, endlessly scrolling list of goods for one goods type. onCreate reads the type,
 * sets up the header and RecyclerView, then requests page 1. That first response either shows the
 * empty view or creates the LoadMoreAdapter over dataList. Later pages come from the scroll
 * listener. It uses the adapter's load state (1 loading, 2 done, 3 no more) to allow only one
 * request at a time and to stop after a failed or empty page. Each new page is appended to the
 * same dataList the adapter holds.
 */
package org.sydetix.dao.mall;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.mall.adapter.EndlessRecyclerOnScrollListener;
import org.sydetix.dao.mall.adapter.LoadMoreAdapter;
import org.sydetix.dao.mall.bean.DividerItemDecoration;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.telegram.sgnet.ErrorCode;

public class GoodsListActivity extends BaseActivity {

    private RecyclerView mGoodsList;

    private TextView mEmptyView;

    /**
     * This same list instance is handed to LoadMoreAdapter, so loadMore only appends to it and
     * never swaps it out.
     */
    private List<SGXmallNetworkResponse.GoodsDetail> dataList = new ArrayList<>();
    /**
     * Read from the "type" byte extra, defaulting to 1. Every page request uses it.
     */
    private byte goodsType;
    /**
     * Null until the first page returns at least one item. It is created only in firstEnter's
     * success branch.
     */
    private LoadMoreAdapter adapter;

    /**
     * The last page number requested. Each request pre-increments it, so the first call sends
     * pageNo 1, the next sends 2, and so on.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);

        goodsType = getIntent().getByteExtra("type", (byte) 1);
        setupHeader();
        initGoodsList();
        firstEnter();
    }

    private void initGoodsList() {
        mEmptyView = (TextView) findViewById(R.id.tv_goods_list_empty);
        mGoodsList = (RecyclerView) findViewById(R.id.rv_goods_list);
        mGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are drawn from order_list_divider. The constructor arguments follow the
        // project's own DividerItemDecoration.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.order_list_divider);
        itemDecoration.setDrawable(drawable);
        mGoodsList.addItemDecoration(itemDecoration);
        mGoodsList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 3: no more data to load, 1: a page is still loading
                if (adapter.getLoadState() == 3 || adapter.getLoadState() == 1) {
                    return;
                }
                // Marking the state as loading before the request goes out blocks further
                // onLoadMore calls until the response sets it to 2 or 3.
                adapter.setLoadState(1);
                loadMore();
            }
        });
    }

    private void firstEnter() {
        SGXmallNetworkRequest.GetGoodsListByTypeReq req = new SGXmallNetworkRequest.GetGoodsListByTypeReq();
        req.goodsType = goodsType;
        // The first call sends pageNo 1 with 15 items per page.
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse resp) {
                // A failed first page leaves nothing worth showing, so the screen shows a toast
                // and closes.
                if (resp == null || resp.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                    Toast.makeText(GoodsListActivity.this, "Network error! Try again please!", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                SGXmallNetworkResponse.GetGoodsListByTypeResp response = (SGXmallNetworkResponse.GetGoodsListByTypeResp) resp;
                // An empty first page hides the list and shows the empty-state text. No adapter is
                // created.
                if (response.goodsList == null || response.goodsList.size() <= 0) {
                    mGoodsList.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    dataList.addAll(response.goodsList);
                    adapter = new LoadMoreAdapter(dataList, GoodsListActivity.this);
                    mGoodsList.setAdapter(adapter);
                }
            }
        });
    }

    private void loadMore() {
        SGXmallNetworkRequest.GetGoodsListByTypeReq req = new SGXmallNetworkRequest.GetGoodsListByTypeReq();
        req.goodsType = goodsType;
        // pageIndex keeps growing even if a page fails, but state 3 then blocks any further pages
        // anyway.
        req.pageNo = ++pageIndex;
        req.pageSize = 15;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse resp) {
                if (resp == null || resp.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                    // Any network error ends paging by marking it as "no more data". The user gets
                    // no retry from this screen.
                    adapter.setLoadState(3);
                    return;
                }

                SGXmallNetworkResponse.GetGoodsListByTypeResp response = (SGXmallNetworkResponse.GetGoodsListByTypeResp) resp;
                if (response.goodsList == null || response.goodsList.size() <= 0) {
                    adapter.setLoadState(3);
                } else {
                    // New goods are appended to the shared list. Setting state 2 allows the next
                    // onLoadMore to fetch the following page.
                    dataList.addAll(response.goodsList);
                    adapter.setLoadState(2);
                }
            }
        });
    }


    private void setupHeader() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.header_bar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.sydetix_mall));
        toolbar.setNavigationIcon(R.drawable.main_chats_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView mTitle = findViewById(R.id.tv_header_title);
        mTitle.setTextColor(Color.parseColor("#333333"));
        // The title comes from the "name" extra. It is null if the caller did not set one.
        mTitle.setText(getIntent().getStringExtra("name"));
    }
}
