/*
 * Shows the user's expired gift packs with a delete menu on the right side of each row, a name
 * search and a clear-all action. Setup registers with EventBus, reads the dialog id, builds a
 * single-item delete menu and its click listener, and requests packs of type 1. Swiping stays off
 * until a non-empty result arrives. A confirmed swipe delete sends that pack's code to the
 * presenter, a confirmed LostGiftClearEvent sends the code "0", and either result triggers a fresh
 * type 1 request. Search events filter the last loaded list and turn swiping on or off depending
 * on whether any rows remain.
 */
package com.branerio.aifun.ui.info.gift.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;
import com.branerio.aifun.ui.info.gift.LostGiftClearEvent;
import com.branerio.aifun.ui.info.gift.MineGiftSearchEvent;
import com.branerio.aifun.ui.info.gift.contract.MineGiftContract;
import com.branerio.aifun.ui.info.gift.presenter.MineGiftPresenter;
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
import org.telegram.sgnet.SGAifunGameRpc;

/**
 * Implements the same view contract as the purchased list, but uses both callbacks, because each
 * delete result feeds back into a reload.
 */
public class LostGiftListFragment extends BaseFragment<MineGiftContract.Presenter> implements MineGiftContract.View {

    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Last loaded full list, kept so a search can restore it or filter it again after the adapter
     * has been given a filtered list.
     */
    private List<SGAifunGameRpc.Pack> mPackArrayList = new ArrayList<>();
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mItemMenuClickListener;
    private long mDialogId;
    private GroupGiftAdapter mGroupGiftAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lost_gift_list;
    }

    @Override
    protected void initView(View mView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mDialogId = getArguments().getLong("mDialogId");
        mSwipeRecyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mGroupGiftAdapter = new GroupGiftAdapter(mPackArrayList);

        // Builds one item in the right menu for each row; the click listener treats that item's
        // index 0 as delete.
        mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
                // 2. 指定具体的高，比如80;
                // 3. WRAP_CONTENT，自身高度，不推荐;
                int height = ViewGroup.LayoutParams.MATCH_PARENT; // RecyclerView的Item的Height。
                int width = getResources().getDimensionPixelSize(R.dimen.dp67);    // 菜单的宽。
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                            .setHeight(height)
                            .setWidth(width)
                            .setText("删除")
                            .setTextColor(Color.WHITE)
                            .setBackgroundColor(Color.parseColor("#EA3323"));
                    rightMenu.addMenuItem(deleteItem);
                }
            }
        };

        mItemMenuClickListener = new OnItemMenuClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu closes first, so the row slides back whether or not the dialog is then
                // confirmed.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // Only the first item of the right menu acts; any other direction or index does
                // nothing.
                if(direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    if (menuPosition == 0){
                        // Back or the buttons close the popup, but a touch outside does not, and
                        // cancel has no callback. The pack is read from the adapter's current data
                        // when delete is pressed, so during a search the position indexes the
                        // filtered list and matches the visible row.
                        new XPopup.Builder(getActivity())
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .asConfirm("提示", "确定要删除此礼包？",
                                        "取消", "删除",
                                        () -> getPresenter().deleteMyInvalidPack(mGroupGiftAdapter.getData().get(position).getCode()),
                                        null, false)
                                .show();


                    }
                }
            }
        };

        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 添加Item Menu点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        // Swiping starts off so that an empty list shows no menu; getMyPackReqResult turns it on
        // once packs arrive.
        mSwipeRecyclerView.setSwipeItemMenuEnabled(false);
        mGroupGiftAdapter.setEmptyView(getEmptyDataView());
        mSwipeRecyclerView.setAdapter(mGroupGiftAdapter);
        // Type 1 is requested here and again after every delete.
        getPresenter().getMyPackReq(1);

    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_group_gift_mine, mSwipeRecyclerView, false);
    }

    @Override
    public MineGiftContract.Presenter onBindPresenter() {
        return new MineGiftPresenter(this);
    }


    @Override
    public void deleteMyInvalidPackResult(String data) {
        // The returned string is ignored. Any successful delete, single or clear-all, reloads the
        // type 1 list, which also replaces a filtered view in the adapter with the full result.
        getPresenter().getMyPackReq(1);
    }

    @Override
    public void getMyPackReqResult(List<SGAifunGameRpc.Pack> data) {
        // Swiping follows whether the latest result has any packs.
        mSwipeRecyclerView.setSwipeItemMenuEnabled(data != null && data.size() > 0);
        // Stored as the full list so later searches filter from it.
        mPackArrayList = data;
        mGroupGiftAdapter.setNewData(data);
        mGroupGiftAdapter.notifyDataSetChanged();

    }


    /**
     * Each clear event asks for confirmation before sending code "0" in a single request; unlike a
     * swipe delete, it does not depend on any row position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LostGiftClearEvent event) {

        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asConfirm("提示", "确定一键清除已失效礼包？",
                        "取消", "确定",
                        () -> getPresenter().deleteMyInvalidPack("0"),
                        null, false)
                .show();
    }

    /**
     * Reused search buffer, cleared at each non-empty search before it is refilled.
     */
    List<SGAifunGameRpc.Pack> tempList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MineGiftSearchEvent mineGiftSearchEvent) {
        String content = mineGiftSearchEvent.getContent();
        LogUtils.eTag("123", content);
        // Matching is a case-sensitive substring test on the pack name, and an empty query shows
        // the full stored list again, e.g. if "ab" keeps one of three packs, clearing the query
        // shows all three.
        if (!TextUtils.isEmpty(content)) {
            tempList.clear();
            // When nothing has been loaded, the adapter keeps whatever it held, and the swipe
            // state below is still recomputed from it.
            if (mPackArrayList != null && mPackArrayList.size() > 0) {
                for (int i = 0; i < mPackArrayList.size(); i++) {
                    if (mPackArrayList.get(i).getName().contains(content)) {
                        tempList.add(mPackArrayList.get(i));
                    }
                }
                mGroupGiftAdapter.setNewData(tempList);
            }
        } else {
            mGroupGiftAdapter.setNewData(mPackArrayList);
        }
        // Swiping is enabled only while rows are visible, so a search with no matches also turns
        // off the delete menu.
        mSwipeRecyclerView.setSwipeItemMenuEnabled(mGroupGiftAdapter.getData().size() > 0);
        mGroupGiftAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops search and clear events once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds rows the same way as the purchased list, but with the fixed expired-status label.
     */
    private class GroupGiftAdapter extends BaseQuickAdapter<SGAifunGameRpc.Pack, BaseViewHolder> {

        public GroupGiftAdapter(List<SGAifunGameRpc.Pack> data) {
            super(R.layout.item_mine_gift_list, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.Pack pack) {

            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            Glide.with(getContext()).load(pack.getGameIconUrl())
                    .into(sbImgGame);
            baseViewHolder.setText(R.id.tvGameName, pack.getName());
            baseViewHolder.setText(R.id.tvType, "已过期");

            baseViewHolder.setText(R.id.tvPackDesc, pack.getDesc());
            baseViewHolder.setText(R.id.tvPrice, pack.getPrice() + "饭团");

            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), GroupGiftDetailActivity.class);
                    intent.putExtra("packId", pack.getPackId());
                    intent.putExtra("groupId", mDialogId);
                    // Only "0", "0.0" or "0.00" open the free detail page; any other price string,
                    // such as "1.5", opens the paid one.
                    if ("0".equals(pack.getPrice()) || "0.0".equals(pack.getPrice()) || "0.00".equals(pack.getPrice())) {
                        intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_FREE);
                    } else {
                        intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_PAY);
                    }
                    startActivity(intent);
                }
            });
        }
    }
}
