/*
 * Lists the user records returned by the presenter's about-me like query. initView sets the layout
 * manager and adapter, then requests page 0 with size 10 and advances pageIndex, so a later
 * request asks for page 1. Each reply replaces the adapter's rows, and an empty-state layout is
 * shown while there are none.
 */
package com.branerio.aifun.ui.info.dynamic.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.dynamic.contract.DynamicContract;
import com.branerio.aifun.ui.info.dynamic.presenter.DynamicPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;

import java.util.ArrayList;
import java.util.List;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGRpcStructure;

public class GiveLikeFragment extends BaseFragment<DynamicContract.Presenter> implements DynamicContract.View {
    private RecyclerView recyclerView;
    private GameAdapter gameAdapter;
    private OnItemMenuClickListener mItemMenuClickListener;
    /**
     * Backing list handed to the adapter at construction, and each reply later swaps in new
     * contents through setList.
     */
    private List<SGRpcStructure.RecommendUserBasicInfo> gameBriefList = new ArrayList<>();
    /**
     * Index of the next page to request. It starts at 0 and is advanced right after a request is
     * sent, not when its reply arrives.
     */
    private int pageIndex = 0;

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initGameAdapter();
        // The adapter must exist before this call, because the reply goes to gameAdapter.setList.
        getPresenter().getAboutMeLike(pageIndex,10);
        pageIndex++;
    }

    private void initGameAdapter() {
        gameAdapter = new GameAdapter(gameBriefList);
        recyclerView.setAdapter(gameAdapter);
        // The empty view takes the place of rows while the adapter's data is empty, including
        // before the first reply.
        gameAdapter.setEmptyView(getEmptyDataView());


    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_discovery_game, recyclerView, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_give_like;
    }

    @Override
    public DynamicContract.Presenter onBindPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public void aboutMeCommentGet(List<SGAifunArticleRpc.CommentBrief> data) {

    }

    @Override
    public void aboutMeLikeGet(List<SGRpcStructure.RecommendUserBasicInfo> data) {
        // Replaces rather than appends, so the list always shows just the latest reply.
        gameAdapter.setList(data);
    }

    @Override
    public void trendsGet(SGAifunTrendsRpc.Trends data) {

    }

    /**
     * Requests the page at pageIndex and then advances it, in the same order as initView.
     */
    private void loadMore() {
        getPresenter().getAboutMeComment(pageIndex,10);
        pageIndex++;
    }

    /**
     * Turns off automatic loading when the first page does not fill the screen, and routes
     * load-more events to loadMore.
     */
    private void initEssayAdapterLoadMore() {
        gameAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Row adapter over RecommendUserBasicInfo that inflates item_give_like for each row.
     */
    private class GameAdapter extends BaseQuickAdapter<SGRpcStructure.RecommendUserBasicInfo, BaseViewHolder> {

        public GameAdapter(@Nullable List<SGRpcStructure.RecommendUserBasicInfo> data) {
            super(R.layout.item_give_like, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, SGRpcStructure.RecommendUserBasicInfo recommendUserBasicInfo) {


        }


    }
}
