/*
 * Lets the user tick several items in one list of articles, gift packs or games, picked by the
 * type extra, and then act on the ticked items. onCreate sets the title and asks the presenter for
 * the matching list. The presenter answers through the View callbacks, which put a new adapter on
 * the RecyclerView. Each adapter records ticked rows in a map keyed by row position. On done,
 * articles and packs become messages for the dialog, sent in one batch. Games are either returned
 * to the caller as a result or passed to the presenter, whose gameAdd callback then closes the
 * screen.
 */
package com.branerio.aifun.ui.chat.select;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.add.AddGameResultActivity;
import com.branerio.aifun.ui.chat.select.contract.SelectContract;
import com.branerio.aifun.ui.chat.select.presenter.SelectPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGMediaObject;

public class SelectActivity extends BaseActivity<SelectContract.Presenter> implements SelectContract.View {
    private EditText etSearch;
    private ImageView imgBack;
    private RecyclerView recyclerView;
    private TextView tvDone;
    private TextView tvTitle;
    /**
     * Selects the mode, essay, gift or game, and is replaced by the type extra in onCreate; any
     * other value leaves the title unset, requests nothing and makes done do nothing.
     */
    private String type = "";
    /**
     * Group id from the dialogId extra, 0 when missing. It is sent as text to the list requests
     * and stamped on each message. In game mode, 0 means the picks go back to the caller instead
     * of to addGame.
     */
    private long dialogId;
    /**
     * All three start with empty lists and are swapped out by the matching callback once data
     * arrives; onCreate requests data for only the adapter that matches type.
     */
    SelectEssayAdapter essayAdapter = new SelectEssayAdapter(new ArrayList<>());
    SelectGiftAdapter giftAdapter = new SelectGiftAdapter(new ArrayList<>());
    SelectGameAdapter gameAdapter = new SelectGameAdapter(new ArrayList<>());
    @Override
    protected int setContentView() {
        return R.layout.activity_select;
    }

    @Override
    public SelectContract.Presenter onBindPresenter() {
        return new SelectPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        dialogId = getIntent().getLongExtra("dialogId", 0);
        tvTitle = findViewById(R.id.tvTitle);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDone = findViewById(R.id.tvDone);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch reads the checkMap of its mode's adapter. Until the presenter
                // delivers the list, that adapter holds an empty list.
                ArrayList<LMessage> readyToSendMsg = new ArrayList<>();
                switch (type) {
                    // Each ticked article becomes one essay message, in HashMap order rather than
                    // list order. The batch goes out in one call, and the screen closes even when
                    // nothing was ticked, with an empty list passed on.
                    case "essay":
                        HashMap<Integer, SGAifunGameRpc.ArticleBrief> checkedArticles = essayAdapter.getCheckMap();
                        for (SGAifunGameRpc.ArticleBrief articleBrief : checkedArticles.values()) {
                            SGMediaObject.ArticlePacket articlePacket = new SGMediaObject.ArticlePacket();
                            articlePacket.articleId = articleBrief.getId();
                            articlePacket.articleName = articleBrief.getTitle();
                            articlePacket.time = articleBrief.getTime();
                            articlePacket.coverUrl = articleBrief.getCoverUrl();
                            String desc = articleBrief.getCoverUrl();
                            readyToSendMsg.add(SendMsgBean.createEssayMsg(dialogId, articlePacket));

                        }
                        SendMsgFactory.getInstance().sendMessage(readyToSendMsg);
                        finish();
                        break;
                    case "game":
                        // Game ids are gathered twice: as a comma-joined string for addGame and as
                        // a list for the result intent.
                        HashMap<Integer, SGAifunGameRpc.GameBrief> hashMap = gameAdapter.getCheckMap();
                        StringBuilder gameIds = new StringBuilder();
                        List<Long> gameList = new ArrayList<>();
                        for (SGAifunGameRpc.GameBrief gameBrief : hashMap.values()) {
                            gameIds.append(gameBrief.getId());
                            gameIds.append(",");
                            gameList.add(gameBrief.getId());
                        }
                        Log.d("gameIds", "onClick: " + gameIds);
                        // No game was ticked, so the screen closes without setting any result.
                        if (gameIds.toString().equals("")) {
                            finish();
                        } else {
                            // Without a group, the ids go back to the caller as a JSON array under
                            // gameList, with result code 103.
                            if (dialogId == 0) {
                                Intent intentGame = new Intent();
                                intentGame.putExtra("gameList", new Gson().toJson(gameList));
                                setResult(103, intentGame);
                                finish();
                            } else {
                                // Drops the trailing comma, e.g. ticked ids 5 and 9 build "5,9,"
                                // which becomes "5,9". The screen stays open until the presenter
                                // reports back through gameAdd.
                                gameIds = new StringBuilder(gameIds.substring(0, gameIds.length() - 1));
                                Log.d("添加游戏到列表", "onClick: " + gameIds);
                                getPresenter().addGame("" + dialogId, gameIds.toString());
                            }
                        }
                        break;
                    case "gift":
                        HashMap<Integer, SGAifunGameRpc.Pack> checkedPacks = giftAdapter.getCheckMap();
                        // Each ticked pack becomes one gift message whose groupId is the current
                        // dialogId, not a value taken from the pack. All messages go out in one
                        // batch, and the screen closes even with nothing ticked.
                        for (SGAifunGameRpc.Pack packDetail : checkedPacks.values()) {
                            SGMediaObject.PackPacket packPacket = new SGMediaObject.PackPacket();
                            Log.d("SGAifunGamPackPacket", "onClick: " + new Gson().toJson(packDetail));
                            packPacket.PackId = packDetail.getPackId();
                            packPacket.groupId = dialogId;
                            packPacket.coverUrl = packDetail.getCoverUrl();
                            packPacket.gameName = packDetail.getGameName();
                            packPacket.desc = packDetail.getDesc();
                            packPacket.startTime = packDetail.getStartTime();
                            packPacket.exp = packDetail.getExp();
                            packPacket.price = packDetail.getPrice();
                            packPacket.gameIconUrl = packDetail.getGameIconUrl();
                            readyToSendMsg.add(SendMsgBean.createGiftMsg(dialogId, packPacket));
                        }
                        SendMsgFactory.getInstance().sendMessage(readyToSendMsg);
                        finish();
                        break;
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // recyclerView is assigned before these requests because each answer callback sets its
        // adapter on it.
        switch (type) {
            case "essay":
                tvTitle.setText("我的文章");
                Log.d("getGroupArticleList", "onCreate: " + dialogId);
                getPresenter().getGroupArticleList("", dialogId + "", 0, 100);
                break;
            case "game":
                tvTitle.setText("添加游戏");
                getPresenter().getUnAddedGame(dialogId + "", 0, 100);
                break;
            case "gift":
                tvTitle.setText("我的礼包");
                getPresenter().getGroupPackList("", dialogId + "", 0, 100);
                break;
        }
        etSearch = findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search action from the soft keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = v.getText().toString();
                    Log.d("SelectModel", "onEditorAction: " + keyWord);
                    // The keyword goes to searchGame in every mode, not only for games. Returning
                    // true marks the action as handled, while other editor actions return false so
                    // their default handling runs.
                    getPresenter().searchGame(keyWord);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Lists articles with title, time and cover. checkMap maps a row position to its ticked
     * article and is read by the done button.
     */
    private class SelectEssayAdapter extends RecyclerView.Adapter<SelectEssayAdapter.ViewHolder> {
        private HashMap<Integer, SGAifunGameRpc.ArticleBrief> checkMap = new HashMap<>();

        /**
         * Returns the live map rather than a copy, so done sees the ticks as they stand when it is
         * tapped.
         */
        public HashMap<Integer, SGAifunGameRpc.ArticleBrief> getCheckMap() {
            return checkMap;
        }

        private List<SGAifunGameRpc.ArticleBrief> mDataList;

        public SelectEssayAdapter(List<SGAifunGameRpc.ArticleBrief> mDataList) {
            this.mDataList = mDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_essay, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.essay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ticking from code fires the checked listener, so a row tap adds the article
                    // to checkMap; tapping an already ticked row leaves it ticked, and only the
                    // checkbox itself can untick.
                    holder.appCompatCheckBox.setChecked(true);
                }
            });
            holder.tvTitle.setText(mDataList.get(position).getTitle());
            holder.tvTime.setText(mDataList.get(position).getTime());
            // The listener is replaced before setChecked restores the state. That way the restore
            // reaches this position's listener and only re-puts or re-removes the same key. In the
            // other order, a recycled holder's old listener would change the entry of the position
            // it showed before.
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
            holder.appCompatCheckBox.setChecked(checkMap.containsKey(position));
            Glide.with(getContext()).load(mDataList.get(position).getCoverUrl()).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox appCompatCheckBox;
            ImageView imageView;
            TextView tvTitle;
            TextView tvTime;
            TextView tvType;
            ConstraintLayout essay;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                essay = itemView.findViewById(R.id.essay);
                appCompatCheckBox = itemView.findViewById(R.id.appCompatCheckBox);
                imageView = itemView.findViewById(R.id.imageView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvType = itemView.findViewById(R.id.tvType);
                tvTime = itemView.findViewById(R.id.tvTime);

            }
        }
    }

    /**
     * Lists packs with name, description and cover; only the checkbox adds a pack to checkMap.
     */
    private class SelectGiftAdapter extends RecyclerView.Adapter<SelectGiftAdapter.ViewHolder> {
        private HashMap<Integer, SGAifunGameRpc.Pack> checkMap = new HashMap<>();

        public HashMap<Integer, SGAifunGameRpc.Pack> getCheckMap() {
            return checkMap;
        }

        private List<SGAifunGameRpc.Pack> mDataList;

        public SelectGiftAdapter(List<SGAifunGameRpc.Pack> mDataList) {
            this.mDataList = mDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_gift, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.tvGameName.setText(mDataList.get(position).getName());
            holder.tvGameSummary.setText(mDataList.get(position).getDesc());
            Glide.with(getContext()).load(mDataList.get(position).getCoverUrl()).into(holder.imageView);
            // As in the article list, the listener is set before setChecked, so restoring a
            // recycled row touches only this position's key.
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
            holder.appCompatCheckBox.setChecked(checkMap.containsKey(position));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox appCompatCheckBox;
            ImageView imageView;
            TextView tvGameName;
            TextView tvGameSummary;
            TextView tvGameType;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                appCompatCheckBox = itemView.findViewById(R.id.appCompatCheckBox);
                imageView = itemView.findViewById(R.id.imageView);
                tvGameName = itemView.findViewById(R.id.tvGameName);
                tvGameType = itemView.findViewById(R.id.tvGameType);
                tvGameSummary = itemView.findViewById(R.id.tvGameSummary);
            }
        }
    }

    /**
     * Lists games with name and icon. Tapping the row body opens AddGameResultActivity for that
     * game without ticking it, and ticking goes through the checkbox into checkMap.
     */
    private class SelectGameAdapter extends RecyclerView.Adapter<SelectGameAdapter.ViewHolder> {
        private HashMap<Integer, SGAifunGameRpc.GameBrief> checkMap = new HashMap<>();

        public HashMap<Integer, SGAifunGameRpc.GameBrief> getCheckMap() {
            return checkMap;
        }

        private List<SGAifunGameRpc.GameBrief> mDataList;

        public SelectGameAdapter(List<SGAifunGameRpc.GameBrief> mDataList) {
            this.mDataList = mDataList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_game, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelectActivity.this, AddGameResultActivity.class);
                    // The game is handed over as JSON under GameBrief; position is the value
                    // captured when this row was bound.
                    intent.putExtra("GameBrief", new Gson().toJson(mDataList.get(position)));
                    SelectActivity.this.startActivity(intent);
                }
            });

            holder.tvGameName.setText(mDataList.get(position).getName());
            Glide.with(getContext()).load(mDataList.get(position).getIconUrl()).into(holder.imageView);
            // Strategy 1 shows tvGameSummary and 2 shows tvGameType. Any other value shows
            // neither.
            holder.tvGameSummary.setVisibility(View.GONE);
            holder.tvGameType.setVisibility(View.GONE);
            // Both views are hidden first because a recycled holder keeps whatever visibility its
            // previous game set.
            switch (mDataList.get(position).getStrategy()) {
                case 1:
                    holder.tvGameSummary.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvGameType.setVisibility(View.VISIBLE);
                    break;
            }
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
            // The listener comes before setChecked for the same reason as in the article adapter.
            holder.appCompatCheckBox.setChecked(checkMap.containsKey(position));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatCheckBox appCompatCheckBox;
            ImageView imageView;
            TextView tvGameName;
            TextView tvGameSummary;
            TextView tvGameType;
            ConstraintLayout clContent;

            public ViewHolder(@NonNull View itemView) {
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

    @Override
    public void gameSearch() {

    }

    @Override
    public void groupArticleListGet(List<SGAifunGameRpc.ArticleBrief> articleBrief) {
        // A fresh adapter brings a fresh, empty checkMap, so ticks on an earlier list are dropped.
        // The field is replaced as well because done reads essayAdapter.
        essayAdapter = new SelectEssayAdapter(articleBrief);
        recyclerView.setAdapter(essayAdapter);
    }

    @Override
    public void groupPackListGet(List<SGAifunGameRpc.Pack> pack) {
        // As with articles, the new adapter's empty checkMap replaces any earlier ticks, and done
        // reads this field.
        giftAdapter = new SelectGiftAdapter(pack);
        recyclerView.setAdapter(giftAdapter);
    }

    @Override
    public void unAddedGameGet(List<SGAifunGameRpc.GameBrief> gameBrief) {
        // The new adapter starts with no ticked games, and done reads this field.
        gameAdapter = new SelectGameAdapter(gameBrief);
        recyclerView.setAdapter(gameAdapter);
    }

    @Override
    public void gameAdd() {
        // Ends the game path that has a dialog: the screen closes with result code 1 and an empty
        // game extra, unlike code 103, which is used when dialogId is 0.
        Intent intentGame = new Intent();
        intentGame.putExtra("game", "");
        setResult(1, intentGame);
        finish();
    }
}
