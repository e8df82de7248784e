/*
 * Mall landing page: initData requests page 1 with 10 items, and a failure swaps the page for an
 * empty view with a back button. On success the reply sets the banner loop time, the banner
 * images, four category tiles and the goods list, in that order. The goods list pages on scroll:
 * the scroll listener asks for the next page and appends it to dataList, which the adapter also
 * reads. The adapter's load state and the isLoadingMore flag together make sure only one request
 * runs at a time and that paging stops after the last page.
 */
package org.sydetix.dao.mall.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.mall.GoodsListActivity;
import org.sydetix.dao.mall.adapter.EndlessRecyclerOnScrollListener;
import org.sydetix.dao.mall.adapter.LoadMoreAdapter;
import org.sydetix.dao.mall.bean.DividerItemDecoration;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGMallNetDelegate;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.foundation.image.ImageLoader;
import org.telegram.sgnet.ErrorCode;

public class MallHomeFragment extends BaseFragment {

    @BindView(R.id.xmall_banner)
    Banner mBanner;
    @BindView(R.id.img_eat)
    ImageView mImgEat;
    @BindView(R.id.img_drink)
    ImageView mImgDrink;
    @BindView(R.id.img_play)
    ImageView mImgPlay;
    @BindView(R.id.img_happy)
    ImageView mImgHappy;
    @BindView(R.id.tv_fragment_eat)
    TextView mTvEat;
    @BindView(R.id.tv_fragment_drink)
    TextView mTvDrink;
    @BindView(R.id.tv_fragment_play)
    TextView mTvPlay;
    @BindView(R.id.tv_fragment_happy)
    TextView mTvHappy;
    @BindView(R.id.mall_list)
    RecyclerView mGoodsList;
    /**
     * App bar from the layout; it is hidden when the first page fails.
     */
    @BindView(R.id.header_view)
    AppBarLayout mHeaderView;
    @BindView(R.id.tv_empty_view)
    TextView mEmptyView;
    @BindView(R.id.iv_back)
    ImageView mBack;

    /**
     * Page numbers start at 1; the first load uses 1, and two loads later the value is 3.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is running; it blocks any further onLoadMore call until the
     * reply arrives.
     */
    private boolean isLoadingMore;
    /**
     * The same list instance is given to the adapter; pages are only appended to it, never
     * cleared.
     */
    private List<SGXmallNetworkResponse.GoodsDetail> dataList = new ArrayList<>();
    private LoadMoreAdapter adapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mall_home, container, false);
        setHideHeaderView(false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        SGXmallNetworkRequest.EnterXmallMainReq req = new SGXmallNetworkRequest.EnterXmallMainReq();
        req.pageNo = pageIndex;
        req.pageSize = 10;
        SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
            @Override
            public void run(SGXmallNetworkResponse response) {
                // A null response and an error code both lead to the full-screen empty state, with
                // a back arrow that finishes the activity.
                if (response == null || response.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                    mHeaderView.setVisibility(View.GONE);
                    mGoodsList.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mBack.setVisibility(View.VISIBLE);
                    mBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                    return;
                }
                SGXmallNetworkResponse.EnterXmallMainResp resp = (SGXmallNetworkResponse.EnterXmallMainResp) response;
                // The speed from the server is truncated to int before it is used as the loop
                // time.
                mBanner.setLoopTime((int) resp.speed);
                initBanner(resp.bannerList);
                initType(resp.typeList);
                initGoodsList(resp.goodsList);
            }
        });

    }

    private void initGoodsList(List<SGXmallNetworkResponse.GoodsDetail> goodsList) {
        // Runs once per successful first load; each call adds another divider decoration and
        // scroll listener.
        mGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, false);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.order_list_divider);
        itemDecoration.setDrawable(drawable);
        mGoodsList.addItemDecoration(itemDecoration);
        dataList.addAll(goodsList);
        adapter = new LoadMoreAdapter(dataList, getActivity());
        mGoodsList.setAdapter(adapter);
        mGoodsList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load state 3: no more data, 1: loading, 2: load complete
                if (adapter.getLoadState() == 3 || isLoadingMore) {
                    return;
                }
                // The loading state and the flag are set before the request, so later scroll
                // events return early.
                adapter.setLoadState(1);
                isLoadingMore = true;

                // The page number goes up before sending and is not rolled back on failure; state
                // 3 then stops further loading anyway.
                pageIndex += 1;
                SGXmallNetworkRequest.EnterXmallMainReq req = new SGXmallNetworkRequest.EnterXmallMainReq();
                req.pageNo = pageIndex;
                req.pageSize = 10;
                SGMallNetCenter.sendReq(req, new SGMallNetDelegate() {
                    @Override
                    public void run(SGXmallNetworkResponse response) {
                        // Cleared first on every reply path, so the next scroll can load again.
                        isLoadingMore = false;
                        if (response == null || response.errorCode != ErrorCode.SUCCESS.getErrorCode()) {
                            // An error is handled like the end of the data: state 3 makes every
                            // later onLoadMore return at once.
                            adapter.setLoadState(3);
                            return;
                        }
                        SGXmallNetworkResponse.EnterXmallMainResp resp = (SGXmallNetworkResponse.EnterXmallMainResp) response;
                        if (resp.goodsList != null && resp.goodsList.size() > 0) {
                            // New goods go into the list the adapter holds, and state 2 allows the
                            // next page to load.
                            dataList.addAll(resp.goodsList);
                            adapter.setLoadState(2);
                        } else {
                            adapter.setLoadState(3);
                        }
                    }
                });
            }
        });
    }

    private void initType(final List<SGXmallNetworkResponse.GoodsType> typeList) {
        // Indexes 0 to 3 fill the four fixed tiles in order; a null entry leaves that tile's text,
        // icon and click handler unset.
        if (typeList.get(0) != null) {
            mTvEat.setText(typeList.get(0).name);
            ImageLoader.getInstance().displayImage(getActivity(), typeList.get(0).iconUrl, mImgEat, 0);
            mImgEat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads typeList when it is clicked and opens GoodsListActivity
                    // with the category's type and name.
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", typeList.get(0).type);
                    intent.putExtra("name", typeList.get(0).name);
                    startActivity(intent);
                }
            });
        }
        if (typeList.get(1) != null) {
            mTvDrink.setText(typeList.get(1).name);
            ImageLoader.getInstance().displayImage(getActivity(), typeList.get(1).iconUrl, mImgDrink, 0);
            mImgDrink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", typeList.get(1).type);
                    intent.putExtra("name", typeList.get(1).name);
                    startActivity(intent);
                }
            });
        }
        if (typeList.get(2) != null) {
            mTvPlay.setText(typeList.get(2).name);
            ImageLoader.getInstance().displayImage(getActivity(), typeList.get(2).iconUrl, mImgPlay, 0);
            mImgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", typeList.get(2).type);
                    intent.putExtra("name", typeList.get(2).name);
                    startActivity(intent);
                }
            });
        }
        if (typeList.get(3) != null) {
            mTvHappy.setText(typeList.get(3).name);
            ImageLoader.getInstance().displayImage(getActivity(), typeList.get(3).iconUrl, mImgHappy, 0);
            mImgHappy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", typeList.get(3).type);
                    intent.putExtra("name", typeList.get(3).name);
                    startActivity(intent);
                }
            });
        }
    }

    private void initBanner(List<SGXmallNetworkResponse.Banner> bannerList) {
        // With no banners the whole banner view is hidden and autoplay never starts.
        if (bannerList == null || bannerList.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setIndicatorGravity(1);

        // Only the photo URLs are passed to the banner adapter.
        List<String> imgs = new ArrayList();
        for (int i = 0; i < bannerList.size(); i++) {
            imgs.add(bannerList.get(i).photoUrl);
        }
        mBanner.setAdapter(new BannerImageAdapter<String>(imgs) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.getInstance().displayImage(getActivity(), String.valueOf(data), holder.imageView, 0);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()));

        mBanner.start();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        getActivity().finish();
    }
}
