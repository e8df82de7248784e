/*
 * Lists the current user's game download records. onCreate wires a RecyclerView to an adapter over
 * an initially empty list, then asks the presenter for records by the client user uin. The result
 * arrives in downloadRecordsGet, which replaces the adapter's contents. Each row shows the name,
 * tags, description and an icon loaded with Glide.
 */
package com.branerio.aifun.ui.info.game;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.game.contract.GameContract;
import com.branerio.aifun.ui.info.game.presenter.GamePresenter;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunGameRpc;

public class GameActivity extends BaseActivity<GameContract.Presenter> implements GameContract.View {

    private ImageView imgBack;
    private GameAdapter gameAdapter;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter at construction; it stays empty until the records arrive.
     */
    private List<SGAifunGameRpc.GameBrief> gameBriefList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        gameAdapter = new GameAdapter(gameBriefList);
        recyclerView.setAdapter(gameAdapter);
        // Requested last, so the adapter exists before any result is delivered.
        getPresenter().getDownloadRecords(UserConfigCenter.getInstance().getClientUserUin());
    }

    @Override
    public GameContract.Presenter onBindPresenter() {
        return new GamePresenter(this);
    }

    @Override
    public void downloadRecordsGet(List<SGAifunGameRpc.GameBrief> data) {
        // setList replaces the whole list rather than appending to it.
        gameAdapter.setList(data);
    }

    /**
     * Binds one GameBrief to an item_game row.
     */
    private class GameAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> {

        public GameAdapter(List<SGAifunGameRpc.GameBrief> data) {
            super(R.layout.item_game, data);
        }

        @Override
        protected void convert(BaseViewHolder baseDataBindingHolder, SGAifunGameRpc.GameBrief gameBrief) {
            ShapeableImageView sbImgGame = baseDataBindingHolder.findView(R.id.sbImgGame);
            baseDataBindingHolder.setText(R.id.tvGameName, gameBrief.getName());
            // The tags string fills the type label as it is.
            baseDataBindingHolder.setText(R.id.tvGameType, gameBrief.getTags());
            baseDataBindingHolder.setText(R.id.tvGameSummary, gameBrief.getDesc());
            // Glide is bound to the image view's context and loads straight into the shapeable
            // view.
            Glide.with(sbImgGame.getContext()).load(gameBrief.getIconUrl()).into(sbImgGame);
        }
    }

}
