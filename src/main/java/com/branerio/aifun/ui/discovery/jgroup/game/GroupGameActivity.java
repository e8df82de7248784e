/*
 * Lets the user build a set of games for a group and hands that set to the screen that opened it.
 * The grid's header tile and the add label both open a bottom sheet and ask the presenter for
 * games not yet added. The answer arrives in unAddedGameGet, which puts a checkable list into that
 * sheet. Confirming the sheet merges the checked games into three shared accumulators: the grid's
 * list, an id list and a comma-separated id string. The submit button then posts an EventBus event
 * whose payload depends on the page-origin extra read in onCreate.
 */
package com.branerio.aifun.ui.discovery.jgroup.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.hjq.xtoast.XToast;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.add.AddGameResultActivity;
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity;
import com.branerio.aifun.ui.discovery.jgroup.game.contract.GroupGameContract;
import com.branerio.aifun.ui.discovery.jgroup.game.presenter.GroupGamePresenter;
import com.branerio.aifun.widget.FixedHeightBottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.aifun.bean.Game;
import org.telegram.sgnet.SGAifunGameRpc.GameBrief;

public class GroupGameActivity extends BaseActivity<GroupGameContract.Presenter> implements GroupGameContract.View {
    //页面来源
    public static final String GROUPGAME_PAGE_FORM = "GroupGame";
    /**
     * Values for the GROUPGAME_PAGE_FORM extra; they choose which event the submit button posts.
     */
    public static final int PAGE_FORM_LIST = 2001;//群资料页
    public static final int PAGE_FORM_CREAT = 2002;//创建群
    public static final int PAGE_FORM_CERT = 2003;//领主验证

    private RecyclerView rvGame;
    /**
     * Create mode is the default when the extra is absent, and any value other than the three
     * constants makes submit do nothing.
     */
    private int mPageFrom = PAGE_FORM_CREAT;

    /**
     * Backs the grid: GameAdapter keeps this same list object, so adding here and calling
     * notifyDataSetChanged shows the new games.
     */
    private List<GameBrief> mGameBriefList = new ArrayList<>();
    /**
     * Id list posted in GroupGameEvent for create and certification modes; it grows on every
     * confirm and is not cleared here.
     */
    private List<Long> gameList = new ArrayList<>();
    /**
     * Id string posted in GroupAddGameEvent for list mode; each id is followed by a comma, so ids
     * 5 and 9 give "5,9,".
     */
    private StringBuilder gameIds = new StringBuilder();
    private GameAdapter gameAdapter;
    private SelectGameAdapter selectGameAdapter;
    private ImageView imgBack;
    private Button mbtSubmit;
    /**
     * The sheet's list, reassigned on each showAddGamePop; unAddedGameGet sets its adapter, so
     * that callback needs this field already assigned.
     */
    private RecyclerView recyclerview;
    private TextView tvAdd;

    @Override
    protected int setContentView() {
        return R.layout.activity_group_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPageFrom = getIntent().getIntExtra(GROUPGAME_PAGE_FORM, PAGE_FORM_CREAT);
        rvGame = findViewById(R.id.rvGame);

        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(view -> finish());

        mbtSubmit = findViewById(R.id.mbtSubmit);
        // List mode posts the id string and closes this screen. Create and certification modes
        // post the id list and finish back to CreateGroupActivity while keeping that activity
        // open.
        mbtSubmit.setOnClickListener(v -> {
            if (mPageFrom == PAGE_FORM_LIST) {
                EventBus.getDefault().post(new GroupAddGameEvent((gameIds.toString())));
                finish();
            } else if(mPageFrom == PAGE_FORM_CREAT || mPageFrom == PAGE_FORM_CERT){
                EventBus.getDefault().post(new GroupGameEvent((gameList)));
                ActivityUtils.finishToActivity(CreateGroupActivity.class, false);
            }
        });

        // Four game tiles per row, with the header tile in the first cell.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        rvGame.setLayoutManager(mLayoutManager);
        gameAdapter = new GameAdapter(mGameBriefList);
        // The header is inflated without a parent and handed to the adapter, which shows it at
        // position 0 ahead of the games.
        View headerView = View.inflate(this, R.layout.item_group_game_add, null);
        gameAdapter.setHeaderView(headerView);
        gameAdapter.getHeaderView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGamePop();
            }
        });
        rvGame.setAdapter(gameAdapter);

        tvAdd = findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGamePop();
            }
        });

        // Only the certification flow shows this two-second toast on arrival.
        if (mPageFrom == PAGE_FORM_CERT){
            new XToast<>(this)
                    .setDuration(2000)
                    .setView(R.layout.toast_hint)
                    .setText(android.R.id.message, "领主认证成功\n您可关联相关游戏啦！")
                    .show();
        }

    }

    private void showAddGamePop() {
        // The response arrives through unAddedGameGet; the dialogId extra defaults to 0 and is
        // sent as its decimal string.
        getPresenter().getUnAddedGame(getIntent().getLongExtra("dialogId", 0) + "", 0, 100);
        // The sheet height is the app screen height less 20 pixels.
        FixedHeightBottomSheetDialog bottomSheetDialog = new FixedHeightBottomSheetDialog(this, ScreenUtils.getAppScreenHeight() - 20);
        View dialogView = View.inflate(this, R.layout.dialog_bottom_add_games, null);
        bottomSheetDialog.setContentView(dialogView);

        // The content view's parent exists only after setContentView; any failure here just leaves
        // the default background.
        try {
            ((ViewGroup) dialogView.getParent()).setBackgroundResource(R.drawable.bg_day_recommend_1);
        } catch (Exception ignore) {
        }

        recyclerview = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        Button mbtnSubmit = (Button) dialogView.findViewById(R.id.btnConfirm);
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns until the first unAddedGameGet has set an adapter. On later opens, the
                // adapter from the previous response is used until a new one arrives.
                if (selectGameAdapter == null) {
                    return;
                }
                HashMap<Integer, GameBrief> gameMap = selectGameAdapter.getCheckMap();
                // Iterates a HashMap, so ids are appended in no fixed order. Only the grid list is
                // deduplicated, using GameBrief.equals; the id list and the id string take every
                // checked game on each confirm.
                for (GameBrief data : gameMap.values()) {
                    gameIds.append(data.getId()).append(",");
                    gameList.add(data.getId());
                    if (!mGameBriefList.contains(data)) {
                        mGameBriefList.add(data);
                    }
                }

                // Submit becomes enabled once the grid has a game; nothing here disables it again.
                if (mGameBriefList != null && mGameBriefList.size() > 0) {
                    mbtSubmit.setEnabled(true);
                }

                gameAdapter.notifyDataSetChanged();
                bottomSheetDialog.dismiss();
            }
        });

        TextView tvCheckAll = dialogView.findViewById(R.id.tvCheckAll);
        // Toggles by comparing the label text, so the label itself holds the check-all state.
        tvCheckAll.setOnClickListener(v -> {
            if (selectGameAdapter == null) {
                return;
            }
            if ("全选".equals(tvCheckAll.getText().toString())) {
                tvCheckAll.setText("取消全选");
                selectGameAdapter.checkAll();
            } else {
                tvCheckAll.setText("全选");
                selectGameAdapter.uncheckAll();
            }
            selectGameAdapter.notifyDataSetChanged();
        });

        bottomSheetDialog.show();
    }


    @Override
    public GroupGameContract.Presenter onBindPresenter() {
        return new GroupGamePresenter(this);
    }

    @Override
    public void GameListGet(List<Game> data) {
    }


    /**
     * Each response replaces the sheet's adapter with a new one whose check map starts empty.
     */
    @Override
    public void unAddedGameGet(List<GameBrief> data) {
        selectGameAdapter = new SelectGameAdapter(data);
        recyclerview.setAdapter(selectGameAdapter);
    }

    /**
     * Grid adapter with an optional header in front of the data, so adapter positions are one more
     * than data indices while a header is set.
     */
    private class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_NORMAL = 1;

        private List<GameBrief> mDataList;
        private View mHeaderView;

        GameAdapter(List<GameBrief> gameList) {
            this.mDataList = gameList;
        }

        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            // Reports position 0 as inserted; here it runs before the adapter is attached to the
            // RecyclerView.
            notifyItemInserted(0);
        }

        public View getHeaderView() {
            return mHeaderView;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;
            return TYPE_NORMAL;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The single header view becomes the holder's view, so only one header holder exists.
            if (mHeaderView != null && viewType == TYPE_HEADER)
                return new ViewHolder(mHeaderView);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_game, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_HEADER)
                return;
            // Maps the layout position to a data index; for example, layout position 3 with a
            // header gives index 2.
            final int pos = getRealPosition(holder);
            if (holder instanceof ViewHolder) {
                holder.tvGameName.setText(mDataList.get(pos).getName());
                Glide.with(getContext()).load(mDataList.get(pos).getIconUrl()).into(holder.imageView);
            }
        }

        public int getRealPosition(RecyclerView.ViewHolder holder) {
            int position = holder.getLayoutPosition();
            return mHeaderView == null ? position : position - 1;
        }

        @Override
        public int getItemCount() {
            // Adds one for the header, so an empty game list still shows the add tile.
            return mHeaderView == null ? mDataList.size() : mDataList.size() + 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvGameName;
            ShapeableImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Header holders skip the lookups, which leaves their text and image fields null;
                // onBindViewHolder returns before it touches them.
                if (itemView == mHeaderView) {
                    return;
                }
                tvGameName = itemView.findViewById(R.id.tvGameName);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }

    /**
     * Checkable list for the sheet; selections are kept in checkMap rather than in the views
     * because rows are recycled.
     */
    private class SelectGameAdapter extends RecyclerView.Adapter<SelectGameAdapter.ViewHolder> {
        private List<GameBrief> mDataList;
        /**
         * Keys are positions in mDataList and values are the games at those positions, so each
         * game appears at most once.
         */
        private HashMap<Integer, GameBrief> checkMap = new HashMap<>();

        public SelectGameAdapter(List<GameBrief> list) {
            mDataList = list;
        }

        public HashMap<Integer, GameBrief> getCheckMap() {
            return checkMap;
        }

        /**
         * Marks every position as checked; the views refresh only after the caller's
         * notifyDataSetChanged.
         */
        public void checkAll() {
            if (mDataList != null && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.put(i, mDataList.get(i));
                }
            }
        }

        /**
         * Removes keys 0 to size-1, which covers every key the map can hold, so the map ends
         * empty.
         */
        public void uncheckAll() {
            if (mDataList != null && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.remove(i);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_game, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The listeners below capture this position, so each click refers to the item bound at
         * that time.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row, not the checkbox, opens AddGameResultActivity with the game
                    // serialized to JSON under the GameBrief key.
                    Intent intent = new Intent(GroupGameActivity.this, AddGameResultActivity.class);
                    intent.putExtra("GameBrief", new Gson().toJson(mDataList.get(position)));
                    GroupGameActivity.this.startActivity(intent);
                }
            });
            holder.tvGameName.setText(mDataList.get(position).getName());
            Glide.with(getContext()).load(mDataList.get(position).getIconUrl()).into(holder.imageView);
            // Strategy 1 reveals the summary and 2 reveals the type. Other values show neither
            // view.
            holder.tvGameSummary.setVisibility(View.GONE);
            holder.tvGameType.setVisibility(View.GONE);
            switch (mDataList.get(position).getStrategy()){
                case 1:
                    holder.tvGameSummary.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvGameType.setVisibility(View.VISIBLE);
                    break;
            }

            // drop the recycled holder's listener so setChecked doesn't update the previous position
            holder.appCompatCheckBox.setOnCheckedChangeListener(null);
            // The state is restored from checkMap because a recycled box may still show another
            // row's state.
            if (checkMap.containsKey(position)) {
                holder.appCompatCheckBox.setChecked(true);
            } else {
                holder.appCompatCheckBox.setChecked(false);
            }

            // Attached after setChecked so that restoring the state above does not write back into
            // checkMap.
            holder.appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkMap.put(position, mDataList.get(position));
                    } else {
                        checkMap.remove(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clContent;
            TextView tvGameName;
            ImageView imageView;
            TextView tvGameType;
            TextView tvGameSummary;
            AppCompatCheckBox appCompatCheckBox;

            public ViewHolder(View itemView) {
                super(itemView);
                clContent = itemView.findViewById(R.id.clContent);
                tvGameName = itemView.findViewById(R.id.tvGameName);
                imageView = itemView.findViewById(R.id.imageView);
                tvGameType = itemView.findViewById(R.id.tvGameType);
                tvGameSummary = itemView.findViewById(R.id.tvGameSummary);
                appCompatCheckBox = itemView.findViewById(R.id.appCompatCheckBox);
            }
        }
    }
}
