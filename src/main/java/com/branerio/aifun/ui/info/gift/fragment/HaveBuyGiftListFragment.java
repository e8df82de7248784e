/*
 * Shows the user's purchased gift packs in a list and filters them by name as search events
 * arrive. On setup it registers with EventBus, reads the dialog id from its arguments, builds the
 * adapter with an empty view, and asks the presenter for packs of type 0. Each result replaces
 * both the stored full list and the adapter data. Search events filter the stored list into a
 * reused temporary list, and tapping a row opens the detail screen for that pack. The fragment
 * unregisters from EventBus in onDestroy.
 */
package com.branerio.aifun.ui.info.gift.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;
import com.branerio.aifun.ui.info.gift.MineGiftSearchEvent;
import com.branerio.aifun.ui.info.gift.contract.MineGiftContract;
import com.branerio.aifun.ui.info.gift.presenter.MineGiftPresenter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.sgnet.SGAifunGameRpc;

public class HaveBuyGiftListFragment extends BaseFragment<MineGiftContract.Presenter> implements MineGiftContract.View {

    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Full, unfiltered list from the latest result; searches filter from this list, not from what
     * the adapter currently shows.
     */
    private List<SGAifunGameRpc.Pack> mPackArrayList = new ArrayList<>();
    private PackAdapter mPackAdapter;
    /**
     * Read from the "mDialogId" argument and passed on as "groupId" when a row opens its detail
     * screen.
     */
    private long mDialogId;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hava_buy_list;
    }

    @Override
    protected void initView(View mView) {
        // The guard keeps a second initView on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // getArguments() must be non-null here; if the key is absent, getLong returns 0.
        mDialogId = getArguments().getLong("mDialogId");
        mSwipeRecyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSwipeRecyclerView.setLayoutManager(layoutManager);

        mPackAdapter = new PackAdapter(mPackArrayList);
        // The empty view appears whenever the adapter's data is empty, including after a search
        // with no matches.
        mPackAdapter.setEmptyView(getEmptyDataView());
        mSwipeRecyclerView.setAdapter(mPackAdapter);
        // This list requests type 0; the lost-gift list uses the same call with type 1.
        getPresenter().getMyPackReq(0);
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_group_gift_mine, mSwipeRecyclerView, false);
    }

    @Override
    public MineGiftContract.Presenter onBindPresenter() {
        return new MineGiftPresenter(this);
    }


    @Override
    public void getMyPackReqResult(List<SGAifunGameRpc.Pack> data) {

        // Keeping the result in the field lets later searches filter the complete set even after
        // the adapter has been handed a filtered list.
        mPackArrayList = data;
        mPackAdapter.setNewData(data);
        mPackAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMyInvalidPackResult(String data) {

    }


    /**
     * Reused buffer for search matches: it is cleared at the start of each non-empty search and
     * then given to the adapter, so the adapter may hold this same list between searches.
     */
    List<SGAifunGameRpc.Pack> tempList = new ArrayList<>();
    /**
     * Delivered on the main thread, so the adapter can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MineGiftSearchEvent mineGiftSearchEvent) {
        String content = mineGiftSearchEvent.getContent();
        LogUtils.eTag("123", content);
        // An empty or null query restores the full list; any other text keeps only packs whose
        // name contains it as a case-sensitive substring, e.g. a query of "ab" keeps "xabx" but
        // not "xAbx".
        if (!TextUtils.isEmpty(content)) {
            tempList.clear();
            // With no packs loaded, the adapter keeps its current data and only the refresh below
            // runs.
            if (mPackArrayList != null && mPackArrayList.size() > 0) {
                for (int i = 0; i < mPackArrayList.size(); i++) {
                    if (mPackArrayList.get(i).getName().contains(content)) {
                        tempList.add(mPackArrayList.get(i));
                    }
                }
                mPackAdapter.setNewData(tempList);
            }
        } else {
            mPackAdapter.setNewData(mPackArrayList);
        }
        mPackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops search events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds each pack to an item_mine_gift_list row, always with the fixed purchased-status label.
     */
    private class PackAdapter extends BaseQuickAdapter<SGAifunGameRpc.Pack, BaseViewHolder> {

        public PackAdapter(List<SGAifunGameRpc.Pack> data) {
            super(R.layout.item_mine_gift_list, data);
        }


        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.Pack pack) {

            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            // Glide is tied to the fragment's context, and the icon URL comes straight from the
            // pack.
            Glide.with(getContext()).load(pack.getGameIconUrl())
                    .into(sbImgGame);
            baseViewHolder.setText(R.id.tvGameName, pack.getName());
            baseViewHolder.setText(R.id.tvType, "已购买");

            baseViewHolder.setText(R.id.tvPackDesc, pack.getDesc());
            // The price is shown as the pack's price string followed by a fixed currency suffix.
            baseViewHolder.setText(R.id.tvPrice, pack.getPrice() + "饭团");

            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), GroupGiftDetailActivity.class);
                    intent.putExtra("packId", pack.getPackId());
                    intent.putExtra("groupId", mDialogId);
                    // Only the exact strings "0", "0.0" and "0.00" count as free: a price of
                    // "0.00" opens the free page, while "5" or "0.000" opens the paid page.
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
