/*
 * Shows the current user's collected articles in a swipeable, paged list and lets each row be
 * removed from the collection. initView sets up the swipe menu, the adapter and the load-more
 * footer, then asks the presenter for page 0. Each reply arrives in collectedArticleGet, which
 * replaces or appends depending on pageIndex. Scrolling to the end calls loadMore for the next
 * page, and collectAdd resets to page 0 and reloads. Search events filter articleBriefList, which
 * holds every loaded item, into the adapter without changing the loaded pages.
 */
package com.branerio.aifun.ui.info.collect.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.collect.contract.CollectContract;
import com.branerio.aifun.ui.info.collect.presenter.CollectPresenter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.business.event.SearchCollectEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class PlayListFragment extends BaseFragment<CollectContract.Presenter> implements CollectContract.View{

    private SwipeRecyclerView recyclerView;
    private OnItemMenuClickListener mItemMenuClickListener;
    private PlayAdapter playAdapter;
    /**
     * Every item loaded so far, across pages; searches filter this list, while the adapter holds
     * only what is on screen.
     */
    private List<SGAifunArticleRpc.ArticleSimple> articleBriefList = new ArrayList<>();
    /**
     * Read once when the fragment is created and used for every list request; the swipe listener
     * instead reads the current user id at each tap.
     */
    private Long userId = UserConfigCenter.getInstance().getClientUserUin();
    /**
     * Zero-based page counter, raised by loadMore and reset to 0 by collectAdd;
     * collectedArticleGet reads it to choose between replacing and appending.
     */
    private int pageIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    protected void initView(View mView) {
        recyclerView = (SwipeRecyclerView) mView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Order matters: the swipe menu creator and click listener are set up before
        // initPlayAdapter attaches the adapter, and the adapter must exist before
        // initEssayAdapterLoadMore configures its load-more module.
        initSwiper();
        initPlayAdapter();
        initEssayAdapterLoadMore();
        // The first request asks for page 0, with the page counter passed as the second argument.
        getPresenter().getCollectedArticle(userId,pageIndex);

        // The check avoids a second registration if the view is built again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    private void initSwiper() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

                int width = getResources().getDimensionPixelOffset(R.dimen.dp100);

                // 1. MATCH_PARENT 自身高度
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.shape_my_slide_bg)
                        .setText("取消收藏")
                        .setImage(R.drawable.icon_has_collected_star)
                        .setTextColor(getResources().getColor(R.color.color_999999))
                        .setWidth(width)
                        .setHeight(height);

                rightMenu.addMenuItem(addItem); // 添加菜单到右侧。
            }
        };

        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 注册菜单点击监听。
        mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // 左侧还是右侧菜单：
                int direction = menuBridge.getDirection();
                // 菜单在Item中的Position：
                int menuPosition = menuBridge.getPosition();

                if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition ==0){
                    int gSize = playAdapter.getData() == null ? 0 : playAdapter.getData().size();
                    // The load-more row sits after the data, so its position is not an item.
                    if (position < gSize){
                        long itemId = playAdapter.getData().get(position).getArticleId();
                        // The row is not removed locally here; the shown list only changes when
                        // collectAdd reloads it.
                        getPresenter().addCollect(UserConfigCenter.getInstance().getClientUserUin(),itemId,1);
                    }
                }
            }
        };

        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        recyclerView.setAdapter(playAdapter);
    }

    private void initEssayAdapterLoadMore()
    {
        //设置是否未满一屏幕时自动加载，true未满也加载，false未满不加载
        playAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //设置加载更多监听
        playAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * The counter advances before the request, e.g. after page 0 page 1 is requested.
     */
    private void loadMore() {
        pageIndex++;
        getPresenter().getCollectedArticle(userId,pageIndex);
    }

    private void initPlayAdapter()
    {
        playAdapter = new PlayAdapter(articleBriefList);
        recyclerView.setAdapter(playAdapter);
        // The adapter shows this view while its data list is empty.
        playAdapter.setEmptyView(getEmptyDataView());
    }

    private View getEmptyDataView() {
        View notDataView =  getLayoutInflater().inflate(R.layout.empty_collect_essay, recyclerView, false);
        Button btnGoLook = notDataView.findViewById(R.id.btnGoLook);
        btnGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity instead of opening another screen.
                getActivity().finish();
            }
        });
        return notDataView;
    }

    @Override
    public CollectContract.Presenter onBindPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    public void collectedArticleGet(List<SGAifunArticleRpc.ArticleSimple> data) {
        Log.e("collectedArticleGet",""+data.size());
        // Page 0 replaces the list and later pages are appended. Searches filter all loaded items.
        if (pageIndex == 0) {
            // Copying keeps articleBriefList a list of its own, separate from the one handed to
            // the adapter, so appending to both below does not add each item twice.
            articleBriefList = new ArrayList<>(data);
            playAdapter.setList(data);
        } else {
            articleBriefList.addAll(data);
            playAdapter.addData(data);
        }
        // A page shorter than the page size of 10 is the last one.
        if (data.size() < 10) {
            // loadMoreEnd marks that no more pages follow, so loadMore is not called again;
            // loadMoreComplete lets the next scroll to the end call it.
            playAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            playAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void collectedGameGet(List<SGAifunGameRpc.GameBrief> data) {

    }

    @Override
    public void collectAdd() {
        ToastUtils.showShort("取消收藏成功！");
        // Reloads from page 0, so the list reflects the removal.
        pageIndex = 0;
        getPresenter().getCollectedArticle(userId,pageIndex);
    }

    /**
     * By implementing LoadMoreModule, the adapter gets the load-more footer that
     * initEssayAdapterLoadMore configures.
     */
    private class PlayAdapter extends BaseQuickAdapter<SGAifunArticleRpc.ArticleSimple,BaseViewHolder> implements LoadMoreModule {

        public PlayAdapter(List<SGAifunArticleRpc.ArticleSimple> data) {
            super(R.layout.item_collect_play, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunArticleRpc.ArticleSimple articleBrief) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(SearchCollectEvent event){
        // Only events with code 12 are handled; any other code is ignored.
        switch (event.getCode()){
            case 12:
                String content = event.getContent();
                int rSize = articleBriefList == null ? 0 : articleBriefList.size();
                // With nothing loaded there is nothing to filter, and the shown list is left as it
                // is.
                if(rSize == 0){
                    return;
                }
                List<SGAifunArticleRpc.ArticleSimple> matchedList = new ArrayList<>();
                for(int i = 0; i < articleBriefList.size(); i++){
                    String name = articleBriefList.get(i).getTitle();
                    // A case-sensitive substring match on the title, e.g. a search for "ab" keeps
                    // "cab" but not "AB".
                    if(name.indexOf(content) != -1){
                        matchedList.add(articleBriefList.get(i));
                    }
                }
                // Only the adapter changes; articleBriefList keeps every loaded item, so a later
                // search filters the full set again.
                playAdapter.setList(matchedList);
                playAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView, so a destroyed fragment receives no more search
        // events.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
