/*
 * Lists the user's collected games in a swipeable list fetched in one request, with no paging.
 * initView sets up the swipe menu and the adapter, requests the games for the current uin and
 * registers for search events. collectedGameGet stores the result as the search source and shows
 * it, and handleEvent filters it by game name. The swipe menu item calls addCollect with type 2,
 * and collectAdd then fetches the whole list again.
 */
package com.branerio.aifun.ui.info.collect;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.PerfectClickListener;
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
import org.jetbrains.annotations.NotNull;
import org.sydetix.business.event.SearchCollectEvent;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;

public class GameListFragment extends BaseFragment<CollectContract.Presenter> implements CollectContract.View {
    private SwipeRecyclerView recyclerView;
    /**
     * The last fetched list, which search filters against. collectedGameGet replaces it by
     * reference, without copying.
     */
    private List<SGAifunGameRpc.GameBrief> gameBriefList=new ArrayList<>();
    private GameAdapter gameAdapter;
    private OnItemMenuClickListener mItemMenuClickListener;
    @Override
    protected void initView(View mView) {
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initSwiper();
        initGameAdapter();
        // One request with only the uin; there is no page index, unlike the article list.
        getPresenter().getCollectedGame(UserConfigCenter.getInstance().getClientUserUin());
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard prevents a second EventBus registration, which would throw.
            EventBus.getDefault().register(this);
        }
    }
    private void initSwiper() {
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The menu item is 100dp wide, converted to pixels, and as tall as the row.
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
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // 右侧
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    // Only one item is added to the right menu, so index 0 is that remove item.
                    if(menuPosition==0){
                        ToastUtils.showShort("侧滑点击事件88行" + position);
                        int gSize = gameAdapter.getData() == null ? 0 : gameAdapter.getData().size();
                        // The id is read only when the shown list has at least one entry.
                        if (gSize > 0) {
                            // position refers to the list currently shown, which may be a search result
                            long itemId = gameAdapter.getData().get(position).getId();
                            // Type 2 marks a game id; the article list uses 1 for the same
                            // presenter call.
                            getPresenter().addCollect(UserConfigCenter.getInstance().getClientUserUin(), itemId, 2);
                        }
                    }
                }
            }
        };

        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        recyclerView.setAdapter(gameAdapter);
    }
    /**
     * The adapter starts with the empty initial list, and the empty view is shown until
     * collectedGameGet fills it.
     */
    private void initGameAdapter() {
        gameAdapter=new GameAdapter(gameBriefList);
        recyclerView.setAdapter(gameAdapter);
        //空布局
        gameAdapter.setEmptyView(getEmptyDataView());
    }

    private View getEmptyDataView() {
        // A plain empty layout with no button attached, unlike the article list.
        return getLayoutInflater().inflate(R.layout.empty_discovery_game, recyclerView, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_game_list;
    }


    @Override
    public CollectContract.Presenter onBindPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    public void collectedArticleGet(List<SGAifunArticleRpc.ArticleSimple> data) {

    }

    @Override
    public void collectedGameGet(List<SGAifunGameRpc.GameBrief> data) {
        // Keeps the full result for later searches, while the adapter shows the same list.
        gameBriefList = data;
        gameAdapter.setList(data);
    }

    @Override
    public void collectAdd() {
        ToastUtils.showShort("取消收藏成功！");
        // Reloads the whole list, so the removed game disappears after the response.
        getPresenter().getCollectedGame(UserConfigCenter.getInstance().getClientUserUin());
    }
    /**
     * Runs on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(SearchCollectEvent event) {
        Log.d("devlog====", "handleEvent: "+event.getContent());
        // Both collect fragments subscribe to SearchCollectEvent, so one event with code 12
        // filters each fragment that is registered.
        if (event.getCode() != 12) {
            return;
        }
        String content = event.getContent();
        int rSize = gameBriefList == null ? 0 : gameBriefList.size();
        if (rSize == 0) {
            return;
        }
        List<SGAifunGameRpc.GameBrief> listFans = new ArrayList<>();
        for (int i = 0; i < gameBriefList.size(); i++) {
            String name = gameBriefList.get(i).getName();
            // Case-sensitive substring match on the name. An empty search string matches every
            // game and restores the full list.
            if (name.indexOf(content) != -1) {
                listFans.add(gameBriefList.get(i));
            }
        }
        // Only the shown data changes; gameBriefList still holds the unfiltered result.
        gameAdapter.setList(listFans);
        gameAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Has no load-more module, because the whole collection comes in one response.
     */
    private class GameAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> {

        public GameAdapter(@Nullable List<SGAifunGameRpc.GameBrief> data) {
            super(R.layout.item_collect_game, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, SGAifunGameRpc.GameBrief gameBrief) {
            baseViewHolder.setText(R.id.tvTitle, gameBrief.getName());
            baseViewHolder.setText(R.id.tvType, gameBrief.getTags());
            baseViewHolder.setText(R.id.tvDesc, gameBrief.getDesc());
            ShapeableImageView shapeableImageView2 = baseViewHolder.findView(R.id.shapeableImageView2);
            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.con_1);
            // Loads the icon with the image view's own context and sets no error placeholder.
            Glide.with(shapeableImageView2.getContext()).load(gameBrief.getIconUrl()).into(shapeableImageView2);
            constraintLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Routes by path through ARouter and passes the game id as the long extra
                    // gameId.
                    ARouter.getInstance().build("/discovery/GameDetailActivity")
                            .withLong("gameId", gameBrief.getId())
                            .navigation();
                }
            });

        }
    }

}
