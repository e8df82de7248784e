/*
 * Shows the games attached to one chat group in a swipeable list. onCreate reads the group id and
 * asks the presenter for the list. The presenter answers through groupGameListGet, which builds
 * the adapter, so until then the list has no adapter. Tapping a row opens the game's result page
 * for this group, and a swipe-menu click removes that row from the list on screen. Of the
 * contract's view callbacks, only groupGameListGet does any work here.
 */
package com.branerio.aifun.ui.chat.game.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.contract.GameListContract;
import com.branerio.aifun.ui.chat.game.list.presenter.GameListPresenter;
import com.branerio.aifun.ui.search.game.GameResultActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class GameListActivity extends BaseActivity<GameListContract.Presenter> implements GameListContract.View {
    private SwipeRecyclerView recyclerView;
    private GameAdapter gameAdapter;
    /**
     * Group id from the "dialogId" extra, 0 when absent; it is used both for the fetch and for
     * each row's click intent.
     */
    private long mDialogId;
    private ImageView imgBack;
    /**
     * After the first result arrives, this is the same list object the adapter holds, so removing
     * from it also removes from the adapter.
     */
    private List<SGAifunGameRpc.GameBrief> gameList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.activity_game_list;
    }

    @Override
    public GameListContract.Presenter onBindPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogId = getIntent().getLongExtra("dialogId",0);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
       // The long id is sent as its decimal string, so 12345 becomes "12345".
       getPresenter().getGroupGameList("",mDialogId+"",0,100);
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 先关闭菜单
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                //删除该item
                gameList.remove(adapterPosition);
                gameAdapter.notifyItemRemoved(adapterPosition);
                // The full refresh rebinds every row, so each click listener, which captures its
                // bind-time position, gets the shifted index. Without it, rows below the removed
                // one would read the wrong index from the list.
                gameAdapter.notifyDataSetChanged();
            }
        };
        recyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
    }
    @Override
    public void groupGameListGet(List<SGAifunGameRpc.GameBrief> gameList) {
        // Keeps the presenter's list object instead of copying it, so this field and the adapter
        // stay aligned for swipe removal.
        this.gameList = gameList;
        gameAdapter = new GameAdapter(gameList);
        recyclerView.setAdapter(gameAdapter);
    }

    /**
     * This screen uses only the group game list; the pack results and the add and delete results
     * are ignored.
     */
    @Override
    public void groupPackListGet(List<SGAifunGameRpc.Pack> gameList) {

    }

    @Override
    public void disposeAddGroupGame(String dialogId) {

    }

    @Override
    public void unAddedGameGet(List<SGAifunGameRpc.GameBrief> gameList) {

    }

    @Override
    public void unAddedPackGet(List<SGAifunGameRpc.Pack> gameList) {

    }

    @Override
    public void disposeDeleteGroupGame(String dialogId) {

    }

    @Override
    public void disposeAddPack(String dialogId) {

    }

    @Override
    public void disposeDeletePack(String dialogId) {

    }

    private class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
        private List<SGAifunGameRpc.GameBrief> mDataList;

        public GameAdapter(List<SGAifunGameRpc.GameBrief> dataList) {
            mDataList = dataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tvGameName.setText(mDataList.get(position).getName());
            // The icon is loaded through the activity context.
            Glide.with(getContext()).load(mDataList.get(position).getIconUrl()).into(holder.sbImgGame);
            holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gameId is sent as a String built from the brief's id, while groupId stays a
                    // long, so the receiving screen must read each one with the matching getter.
                    Intent intent = new Intent(getContext(), GameResultActivity.class);
                    intent.putExtra("gameId",mDataList.get(position).getId()+"");
                    intent.putExtra("groupId",mDialogId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports the size of the shared list, so removals made through gameList are reflected
            // here.
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView sbImgGame;
            TextView tvGameName;
            ConstraintLayout constraintLayout;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                sbImgGame = itemView.findViewById(R.id.sbImgGame);
                tvGameName = itemView.findViewById(R.id.tvGameName);
                constraintLayout = itemView.findViewById(R.id.constraintLayout);
            }
        }
    }

}
