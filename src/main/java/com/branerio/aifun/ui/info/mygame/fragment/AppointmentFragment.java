/*
 * Reserved-games page. initView registers with EventBus, builds the list with an empty view and
 * asks MyGamePresenter for type 1; each result replaces both the stored list and the adapter data.
 * A search event filters the stored list by name into a reusable buffer. An AppointmentEvent opens
 * the group-binding screen through ARouter. onDestroy unregisters from EventBus.
 */
package com.branerio.aifun.ui.info.mygame.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.MineGameSearchEvent;
import com.branerio.aifun.ui.info.mygame.AppointmentEvent;
import com.branerio.aifun.ui.info.mygame.contract.MyGameContract;
import com.branerio.aifun.ui.info.mygame.presenter.MyGamePresenter;
import com.branerio.aifun.ui.user.ProgressButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.sgnet.SGAifunGameRpc;

public class AppointmentFragment extends BaseFragment<MyGameContract.Presenter> implements MyGameContract.View {
    /**
     * Last unfiltered result; searches always filter from here, so it must stay the full list
     * while a filter is shown.
     */
    private List<SGAifunGameRpc.GameBrief> mGameBriefArrayList = new ArrayList<>();
    private SwipeRecyclerView mSwipeRecyclerView;
    private GroupGameAdapter mGroupGameAdapter;
    /**
     * Reused buffer of filtered rows, cleared on each non-empty search; while a filter is active
     * the adapter holds this list as its data.
     */
    List<SGAifunGameRpc.GameBrief> tempList = new ArrayList<>();

    @Override
    protected void initView(View mView) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRecyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mGroupGameAdapter = new GroupGameAdapter(mGameBriefArrayList);
        // The empty view shows whenever the adapter has no rows: before the first result arrives,
        // for an empty result, or when a search matches nothing.
        mGroupGameAdapter.setEmptyView(getEmptyDataView());
        mSwipeRecyclerView.setAdapter(mGroupGameAdapter);
        getPresenter().getMyGameOrBookingGameReq(1);
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_group_game_emp, mSwipeRecyclerView, false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_appointment;
    }

    @Override
    public MyGameContract.Presenter onBindPresenter() {
        return new MyGamePresenter(this);
    }

    @Override
    public void getMyGameOrBookingGameReqResult(List<SGAifunGameRpc.GameBrief> data) {
        // The reference is kept as the search source, so a later search filters this exact list.
        mGameBriefArrayList = data;
        mGroupGameAdapter.setNewData(data);
        mGroupGameAdapter.notifyDataSetChanged();
    }
    /**
     * ThreadMode.MAIN delivers on the main thread, which ARouter navigation from a fragment
     * expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AppointmentEvent event) {
        ARouter.getInstance().build("/info/GroupBindGameActivity").navigation();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MineGameSearchEvent mineGameSearchEvent) {
        String content = mineGameSearchEvent.getContent();
        LogUtils.eTag("123", content);
        // Matching is a case-sensitive substring test on the name. With names "abc", "xab" and
        // "b", the text "ab" keeps "abc" and "xab". When the stored list is null or empty, the
        // adapter keeps its current data.
        if (!TextUtils.isEmpty(content)) {
            tempList.clear();
            if (mGameBriefArrayList != null && mGameBriefArrayList.size() > 0) {
                for (int i = 0; i < mGameBriefArrayList.size(); i++) {
                    if (mGameBriefArrayList.get(i).getName().contains(content)) {
                        tempList.add(mGameBriefArrayList.get(i));
                    }
                }
                mGroupGameAdapter.setNewData(tempList);
            }
        } else {
            // Empty text puts the full stored list back, undoing any earlier filter.
            mGroupGameAdapter.setNewData(mGameBriefArrayList);
        }
        mGroupGameAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the destroyed fragment no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds each reserved GameBrief to one row: name, play count, icon, tags and an action button.
     */
    private class GroupGameAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> {

        public GroupGameAdapter(List<SGAifunGameRpc.GameBrief> data) {
            super(R.layout.item_mine_game_poin_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.GameBrief gameBrief) {
            baseViewHolder.setText(R.id.tvGameName, gameBrief.getName());
            baseViewHolder.setText(R.id.tvDownloadCount, gameBrief.getDownloadCount() + "人已玩过");
            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            Glide.with(getContext()).load(gameBrief.getIconUrl()).into(sbImgGame);
            baseViewHolder.setText(R.id.tvGameSummary, gameBrief.getTags());
            ProgressButton bt_progess = baseViewHolder.findView(R.id.bt_progess);
            // Strategy codes set the button label and background: 1 try, 2 reserve, 3 reserved, 4
            // slots full, 5 download. Any other value leaves the button as it was, so a recycled
            // row keeps its previous label.
            switch (gameBrief.getStrategy()){
                case 1:
                    bt_progess.setText("试玩");
                    bt_progess.setBackgroundResource(R.drawable.shape_red_bt_get);
                    break;
                case 2:
                    bt_progess.setText("预约");
                    bt_progess.setBackgroundResource(R.drawable.shape_orange_bt_get);
                    break;
                case 3:
                    bt_progess.setText("已预约");
                    bt_progess.setBackgroundResource(R.drawable.shape_gray_bt_get);
                    break;
                case 4:
                    bt_progess.setText("名额已满");
                    bt_progess.setBackgroundResource(R.drawable.shape_gray_bt_get);
                    break;
                case 5:
                    bt_progess.setText("下载");
                    bt_progess.setBackgroundResource(R.drawable.shape_red_bt_get);
                    break;
            }
        }
    }

}
