/*
 * Downloaded-games page. It works like AppointmentFragment, but asks MyGamePresenter for type 0
 * and subscribes only to search events. The presenter result replaces the stored list and the
 * adapter data. Search text filters that stored list by name into a reusable buffer. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
 */
package com.branerio.aifun.ui.info.mygame.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.MineGameSearchEvent;
import com.branerio.aifun.ui.info.mygame.contract.MyGameContract;
import com.branerio.aifun.ui.info.mygame.presenter.MyGamePresenter;
import com.branerio.aifun.ui.user.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.sgnet.SGAifunGameRpc;

public class DownloadFragment extends BaseFragment<MyGameContract.Presenter> implements MyGameContract.View {

    private EssayAdapter essayAdapter;
    private RecyclerView recyclerView;
    /**
     * Last unfiltered result from the presenter and the source for every search, so it must not be
     * replaced by filtered data.
     */
    private List<SGAifunGameRpc.GameBrief> mGameBriefArrayList = new ArrayList<>();
    /**
     * Reused buffer for filtered rows; cleared on each non-empty search and handed to the adapter
     * while a filter is active.
     */
    List<SGAifunGameRpc.GameBrief> tempList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView(View mView) {
        // EventBus throws if the same subscriber registers twice, so repeated initView calls are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        essayAdapter = new EssayAdapter(mGameBriefArrayList);
        recyclerView.setAdapter(essayAdapter);
        // The empty view covers no rows at all: before the first result, for an empty result, or
        // when a search matches nothing.
        essayAdapter.setEmptyView(getEmptyDataView());
        // Type 0 asks for the downloaded games.
        getPresenter().getMyGameOrBookingGameReq(0);
    }
    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_group_game_emp, recyclerView, false);
    }
    @Override
    public MyGameContract.Presenter onBindPresenter() {
        return new MyGamePresenter(this);
    }

    @Override
    public void getMyGameOrBookingGameReqResult(List<SGAifunGameRpc.GameBrief> data) {
        // Stored by reference so later searches filter exactly what the server returned.
        mGameBriefArrayList = data;
        essayAdapter.setNewData(data);
        essayAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MineGameSearchEvent mineGameSearchEvent) {
        String content = mineGameSearchEvent.getContent();
        LogUtils.eTag("123", content);
        // Case-sensitive substring match on the name; "ab" keeps "abc" and "xab" but not "b". A
        // null or empty stored list leaves the adapter data unchanged.
        if (!TextUtils.isEmpty(content)) {
            tempList.clear();
            if (mGameBriefArrayList != null && mGameBriefArrayList.size() > 0) {
                for (int i = 0; i < mGameBriefArrayList.size(); i++) {
                    if (mGameBriefArrayList.get(i).getName().contains(content)) {
                        tempList.add(mGameBriefArrayList.get(i));
                    }
                }
                essayAdapter.setNewData(tempList);
            }
        } else {
            // Clearing the text restores the full stored list.
            essayAdapter.setNewData(mGameBriefArrayList);
        }
        essayAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView so events stop reaching the destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Binds each downloaded GameBrief to one row: name, play count, icon and tags.
     */
    private class EssayAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> implements LoadMoreModule {

        public EssayAdapter(List<SGAifunGameRpc.GameBrief> data) {
            super(R.layout.item_mine_game_down_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.GameBrief gameBrief) {
            baseViewHolder.setText(R.id.tvGameName, gameBrief.getName());
            // The play count is joined with a fixed suffix meaning that this many people have
            // played.
            baseViewHolder.setText(R.id.tvDownloadCount, gameBrief.getDownloadCount() + "人已玩过");
            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            Glide.with(getContext()).load(gameBrief.getIconUrl()).into(sbImgGame);
            baseViewHolder.setText(R.id.tvGameSummary, gameBrief.getTags());
            ProgressButton bt_progess = baseViewHolder.findView(R.id.bt_progess);
        }
    }
}
