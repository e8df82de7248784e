/*
 * Lists the user's collected articles in a swipeable list that loads more pages as the user
 * scrolls. initView sets up the swipe menu, the adapter and load-more, then asks the presenter for
 * page 0 and registers for search events. The presenter answers through collectedArticleGet: page
 * 0 replaces the list and later pages are appended, while articleBriefList keeps every fetched
 * item. handleEvent filters that full list by title. The swipe menu item calls addCollect with
 * type 1, and collectAdd then reloads the list from page 0.
 */
package com.branerio.aifun.ui.info.collect;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.collect.contract.CollectContract;
import com.branerio.aifun.ui.info.collect.presenter.CollectPresenter;
import com.branerio.aifun.ui.news.detail.DetailActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.sydetix.business.event.SearchCollectEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class EssayListFragment extends BaseFragment<CollectContract.Presenter> implements CollectContract.View {
    private SwipeRecyclerView recyclerView;
    /**
     * Holds every page fetched so far and is the source for search filtering. The adapter may show
     * only a filtered subset of it.
     */
    private List<SGAifunArticleRpc.ArticleSimple> articleBriefList = new ArrayList<>();
    private EssayAdapter essayAdapter;
    private OnItemMenuClickListener mItemMenuClickListener;
    /**
     * The user id is read once, when the fragment is constructed. The swipe handler reads the uin
     * fresh on each tap instead.
     */
    private Long userId = UserConfigCenter.getInstance().getClientUserUin();
    /**
     * Zero-based page number. loadMore increments it, collectAdd resets it, and
     * collectedArticleGet reads it to choose between replacing and appending.
     */
    private int pageIndex = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_essay_list;
    }

    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initSwiper();
        initEssayAdapter();
        // Must run after initEssayAdapter, because it configures the load-more module of
        // essayAdapter.
        initEssayAdapterLoadMore();
        getPresenter().getCollectedArticle(userId, pageIndex);
        // The check avoids registering twice, which EventBus rejects with an exception, if
        // initView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initSwiper() {
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each menu item is 100dp wide, converted to pixels, and fills the row height.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp100);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                SwipeMenuItem addItem = new SwipeMenuItem(getActivity())
                        .setBackground(R.drawable.shape_my_slide_bg)
                        .setImage(R.drawable.icon_has_collected_star)
                        .setText("取消收藏")
                        .setTextColor(getResources().getColor(R.color.color_999999))
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(addItem); // 在Item右侧添加一个菜单。
            }
        };

        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu is closed before acting, so the row slides back whatever the tap leads
                // to.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // 右侧
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    // The right menu has exactly one item, so index 0 is the remove item built in
                    // onCreateMenu.
                    if(menuPosition==0){
                        int gSize = essayAdapter.getData() == null ? 0 : essayAdapter.getData().size();
                        // The load-more row sits after the data, so its position is not an item.
                        if (position < gSize) {
                            // position refers to the list currently shown, which may be a search result
                            long itemId = essayAdapter.getData().get(position).getArticleId();
                            // Type 1 marks the id as an article; the game list sends 2 for the
                            // same call. The presenter answers through collectAdd.
                            getPresenter().addCollect(UserConfigCenter.getInstance().getClientUserUin(), itemId, 1);
                        }
                    }
                }
            }
        };

        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        recyclerView.setAdapter(essayAdapter);
    }

    private void initEssayAdapterLoadMore() {
        //开始就展示加载完成布局和load更多最少布局占一页 设置true，则当前页面不满一页时候会自动调用loadMore
        essayAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //设置加载更多添加监听
        essayAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * The index is incremented before the request, so collectedArticleGet sees a non-zero value
     * and appends. For example, after page 0 returns 10 items, scrolling to the end requests page
     * 1.
     */
    private void loadMore() {
        pageIndex++;
        getPresenter().getCollectedArticle(userId, pageIndex);
    }

    private void initEssayAdapter() {
        // The adapter starts with the empty initial list. Each later setList replaces what is
        // shown, and addData appends a further page.
        essayAdapter = new EssayAdapter(articleBriefList);
        recyclerView.setAdapter(essayAdapter);

        //空布局
        essayAdapter.setEmptyView(getEmptyDataView());
    }

    private View getEmptyDataView() {
        // Inflated against recyclerView for layout params only and not attached; the adapter shows
        // it when its data is empty.
        View notDataView = getLayoutInflater().inflate(R.layout.empty_collect_essay, recyclerView, false);
        Button btnGoLook = notDataView.findViewById(R.id.btnGoLook);
        btnGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's button closes the whole hosting activity.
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
        Log.e("collectedArticleGet", data.size() + "");
        // Keeps all fetched pages, so each search filters the complete result rather than the
        // previous search's result. Page 0 replaces the list and later pages are appended.
        if (pageIndex == 0) {
            // A new ArrayList copy is taken, so articleBriefList is a separate list from the one
            // passed in and later addAll calls grow only that copy.
            articleBriefList = new ArrayList<>(data);
            essayAdapter.setList(data);
        } else {
            articleBriefList.addAll(data);
            essayAdapter.addData(data);
        }
        // A page shorter than the page size of 10 is the last one.
        if (data.size() < 10) {
            essayAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            essayAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void collectedGameGet(List<SGAifunGameRpc.GameBrief> data) {

    }

    @Override
    public void collectAdd() {
        ToastUtils.showShort("取消收藏成功！");
        // After the removal succeeds, the list reloads from page 0. The page-0 branch replaces
        // every loaded page, so pages after the first reappear only when the user scrolls again.
        pageIndex = 0;
        getPresenter().getCollectedArticle(userId, pageIndex);
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, which the adapter calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(SearchCollectEvent event) {
        // Only code 12 is handled. Other SearchCollectEvent codes leave the list unchanged.
        if (event.getCode() != 12) {
            return;
        }
        String content = event.getContent();
        int rSize = articleBriefList == null ? 0 : articleBriefList.size();
        // With nothing fetched there is nothing to filter, and the adapter is left as it is.
        if (rSize == 0) {
            return;
        }
        List<SGAifunArticleRpc.ArticleSimple> listFans = new ArrayList<>();
        for (int i = 0; i < articleBriefList.size(); i++) {
            String name = articleBriefList.get(i).getTitle();
            // Case-sensitive substring match: "AI" matches "New AI tools" but not "ai news". An
            // empty search string matches every title, because indexOf of "" returns 0, and so the
            // full list comes back.
            if (name.indexOf(content) != -1) {
                listFans.add(articleBriefList.get(i));
            }
        }
        // Only the shown list is replaced. articleBriefList stays whole, so the next search again
        // starts from every fetched item.
        essayAdapter.setList(listFans);
        essayAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy, matching the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Implementing LoadMoreModule gives this BaseQuickAdapter the load-more module used by
     * getLoadMoreModule.
     */
    private class EssayAdapter extends BaseQuickAdapter<SGAifunArticleRpc.ArticleSimple, BaseViewHolder> implements LoadMoreModule{

        public EssayAdapter(@Nullable List<SGAifunArticleRpc.ArticleSimple> data) {
            super(R.layout.item_collect_essay, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, SGAifunArticleRpc.ArticleSimple articleBrief) {
            ShapeableImageView sbImg = baseViewHolder.findView(R.id.sbImg);
            String img = articleBrief.getRelImage();
            // The image URL is URL-decoded before Glide loads it. icon_my_article is shown if the
            // load fails.
            img= EncodeUtils.urlDecode(img);
            Log.d("EssayListFragment", articleBrief.getTitle() + ": " + img);
            Glide.with(getContext()).load(img).error(R.drawable.icon_my_article).into(sbImg);
            baseViewHolder.setText(R.id.tvTitle, articleBrief.getTitle());
            baseViewHolder.setText(R.id.tvType, articleBrief.getCategory());
            // postTime is converted to a string and parsed as epoch milliseconds, then shown as
            // hours and minutes only, such as 14:05, with no date.
            baseViewHolder.setText(R.id.tvTime, TimeUtils.millis2String(Long.parseLong(articleBrief.getPostTime()+""), new SimpleDateFormat("HH:mm", Locale.getDefault())));
            ConstraintLayout clContent = baseViewHolder.findView(R.id.clContent);
            // Tapping the row opens DetailActivity with the article's id as the articleId extra.
            clContent.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("articleId",articleBrief.getArticleId());
                startActivity(intent);
            });
        }
    }


}
