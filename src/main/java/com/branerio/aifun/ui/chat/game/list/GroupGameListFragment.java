/*
 * Shows the games linked to one chat, lets permitted users add games from a bottom sheet of games
 * not yet linked and remove them with a swipe menu, and filters the shown list when search events
 * arrive. initView reads the dialog id from the arguments, asks the presenter for the chat's games
 * and the user's accounts, and decides whether the user may edit. The presenter answers through
 * the contract callbacks, which fill the adapters. After an add or delete reply the list is
 * fetched again, so the rows come from the server's latest answer. The fragment stays on EventBus
 * from initView until onDestroy so handleEvent can filter the rows.
 */
package com.branerio.aifun.ui.chat.game.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGameListContract;
import com.branerio.aifun.ui.chat.game.list.presenter.GroupGameListPresenter;
import com.branerio.aifun.ui.discovery.jgroup.cert.GroupOwnCertActivity;
import com.branerio.aifun.ui.user.ProgressButton;
import com.branerio.aifun.widget.FixedHeightBottomSheetDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ShadowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGRpcStructure;

public class GroupGameListFragment extends BaseFragment<GroupGameListContract.Presenter> implements GroupGameListContract.View {
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Full list from the last getGroupGameListResult. Search filtering copies from it and leaves
     * it unchanged, so clearing the search can restore it. Until the first reply it is the empty
     * list handed to the adapter.
     */
    private List<SGAifunGameRpc.GameBrief> mGameBriefArrayList = new ArrayList<>();
    private GameAdapter mGameAdapter;
    /**
     * Read from the arguments and sent as a decimal string in every presenter call. A missing key
     * gives 0 through Bundle.getLong.
     */
    private long mDialogId;
    private ShadowLayout mShadowLayout;
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mItemMenuClickListener;
    /**
     * Set by accountGet and null until that reply arrives. A tap on the add button before then
     * goes to the certification prompt.
     */
    private SGRpcStructure.Account mOwnerAccount;
    /**
     * Decided once in initView. It controls the add button's visibility, the swipe delete menu and
     * which empty view is shown.
     */
    private boolean isGroupAdmin;


    private RecyclerView recyclerview;
    /**
     * Null until the first getUnAddedGameResult, so the sheet's handlers return early, or just
     * dismiss, while it is missing.
     */
    private SelectGameAdapter selectGameAdapter;
    /**
     * Unfiltered list from the unadded-games reply. Its indices are the keys of the selection map.
     */
    private List<SGAifunGameRpc.GameBrief> mUnAddedGameList;

    /**
     * Receives the rows filtered by handleEvent. It is cleared and refilled on each non-empty
     * search.
     */
    List<SGAifunGameRpc.GameBrief> tempList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_group_game_list;
    }

    @Override
    protected void initView(View mView) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The arguments must be present. groupFlag defaults to true, so permissions are checked
        // unless a caller passes false.
        Bundle bundle = getArguments();
        mDialogId = bundle.getLong("mDialogId");
        boolean groupFlag = bundle.getBoolean("groupFlag", true);
        mSwipeRecyclerView = mView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        mGameAdapter = new GameAdapter(mGameBriefArrayList);
        // Both requests go out before the permission check below. Their results come back later
        // through getGroupGameListResult and accountGet.
        getPresenter().getGroupGameList("", mDialogId + "", 0, 100);
        getPresenter().getAccount(UserConfigCenter.getInstance().getClientUserUin() + "");


        mShadowLayout = mView.findViewById(R.id.sl);
        // The sheet opens only when the owner account has a non-empty bank number. Otherwise a
        // confirm dialog offers to open GroupOwnCertActivity.
        mShadowLayout.setOnClickListener(v -> {
            if (mOwnerAccount != null && !TextUtils.isEmpty(mOwnerAccount.getBankcard().getBankNo())) {
                showUnAddedGamePop();
            } else {
                new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示"
                                , "群内游戏会产生相关收益，\n" +
                                        "关联游戏需先进行领主认证。"
                                , "取消"
                                , "前往", () -> {
                                    startActivity(new Intent(getActivity(), GroupOwnCertActivity.class));
                                }, null, false)
                        .show();
            }
        });
        // For a group, the user may edit only if the cached dialog detail exists, has a non-empty
        // member list and its adminIdList holds the current uin. With no cached detail,
        // isGroupAdmin stays false. The cast assumes the detail is a group detail.
        if (groupFlag) {
            SGLocalRPC.LBaseChatDialogDetail mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);

            if (null != mChatDetail) {
                // 权限判断
                if (((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members != null && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members.size() > 0
                        && (((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin()))) {
                    //群主和管理员有权限添加
                    isGroupAdmin = true;
                }
            }
        } else {
            isGroupAdmin = true;
        }

        //侧滑菜单创建器。
        mSwipeMenuCreator = (leftMenu, rightMenu, position) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp67);
            // 1. MATCH_PARENT 自适应高度，保持和内容一样高。
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 2. 添加一个删除按钮到右侧菜单。
            SwipeMenuItem closeItem = new SwipeMenuItem(mContext)
                    .setHeight(height)
                    .setWidth(width)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setBackgroundColor(Color.parseColor("#EA3323"));
            rightMenu.addMenuItem(closeItem); // 添加一个按钮到右侧菜单。
        };

        //点击平移显示的菜单某个按钮的时候回调。
        mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The menu closes before the confirm dialog, so the row slides back whether or not
                // the delete is confirmed.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    if (menuPosition == 0) {// 1. 删除菜单。
                        new XPopup.Builder(getActivity())
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true)
                                .asConfirm("提示"
                                        , "确定要删除此款游戏？"
                                        , "取消"
                                        , "删除", () -> {
                                            // 按当前显示的列表取游戏，搜索过滤后位置才对得上
                                            getPresenter().deleteGroupGame(mDialogId + "", mGameAdapter.getData().get(position).getId() + "");
                                        }, null, false)
                                .show();
                    }
                }
            }
        };
        // Swiping starts disabled. getGroupGameListResult and handleEvent turn it on once there
        // are rows to swipe.
        if (isGroupAdmin) {
            mShadowLayout.setVisibility(View.VISIBLE);
            mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
            mSwipeRecyclerView.setSwipeItemMenuEnabled(false);
            mGameAdapter.setEmptyView(getLeaderEmptyDataView());
        } else {
            mShadowLayout.setVisibility(View.GONE);
            mGameAdapter.setEmptyView(getEmptyDataView());
        }
        mSwipeRecyclerView.setAdapter(mGameAdapter);
    }

    /**
     * Inflated against the list for its layout params but not attached. Each call builds a new
     * view.
     */
    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_group_game_list, mSwipeRecyclerView, false);
    }

    private View getLeaderEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.empty_groupleader_game_list, mSwipeRecyclerView, false);
    }

    @Override
    public GroupGameListContract.Presenter onBindPresenter() {
        return new GroupGameListPresenter(this);
    }

    @Override
    public void accountGet(List<SGRpcStructure.Account> accounts) {
        // When several accounts have type 2, the last one wins. When none match, mOwnerAccount
        // keeps its old value.
        if (null != accounts && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                if (accounts.get(i).getType() == 2) {
                    mOwnerAccount = accounts.get(i);
                }
            }
        }
    }

    //未添加游戏
    private void showUnAddedGamePop() {
        // The reply's handler sets the adapter on recyclerview, which is assigned further down in
        // this method.
        getPresenter().getUnAddedGame(mDialogId + "", 0, 100);

        // The sheet height is the app screen height minus 20 pixels.
        FixedHeightBottomSheetDialog bottomSheetDialog = new FixedHeightBottomSheetDialog(getActivity(), ScreenUtils.getAppScreenHeight() - 20);

        View view = View.inflate(getActivity(), R.layout.dialog_bottom_add_games, null);
        bottomSheetDialog.setContentView(view);

        // Swaps the background of the sheet's container. Any exception is ignored so the sheet
        // still shows.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.bg_day_recommend_1);
        } catch (Exception e) {
        }

        recyclerview = view.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(linearLayoutManager);

        EditText etSearch = view.findViewById(R.id.etSearch);

        // This local list hides the field of the same name, so the sheet's search and the main
        // list's search keep separate result lists.
        List<SGAifunGameRpc.GameBrief> tempList = new ArrayList<>();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Non-empty text keeps games whose name contains it as a case-sensitive substring;
                // empty text restores the full list. For example, with "Chess", "Go Chess" and
                // "Poker", typing "Chess" shows two rows. Checks survive filtering because they
                // are keyed by full-list index.
                if (null == selectGameAdapter) {
                    return;
                }
                String content = charSequence.toString();
                if (!TextUtils.isEmpty(content)) {
                    tempList.clear();
                    if (null != mUnAddedGameList && mUnAddedGameList.size() > 0) {
                        for (int j = 0; j < mUnAddedGameList.size(); j++) {
                            if (mUnAddedGameList.get(j).getName().contains(content)) {
                                tempList.add(mUnAddedGameList.get(j));
                            }
                        }
                        selectGameAdapter.mDataList = tempList;
                    }
                } else {
                    selectGameAdapter.mDataList = mUnAddedGameList;
                }
                selectGameAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button mbtnSubmit = view.findViewById(R.id.btnConfirm);
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == selectGameAdapter) {
                    bottomSheetDialog.dismiss();
                    return;
                }
                // Keys are positions in the full unadded list, and values are the checked
                // games.
                HashMap<Integer, SGAifunGameRpc.GameBrief> GameMap = selectGameAdapter.getCheckMap();

                // Builds the ids with a trailing comma, such as "12,34,". The order follows
                // HashMap iteration, not the screen order.
                StringBuilder gameIds = new StringBuilder();
                for (SGAifunGameRpc.GameBrief data : GameMap.values()) {
                    gameIds.append(data.getId()).append(",");
                }
                // Each checked game adds at least two characters, so a length above 1 means at
                // least one game is checked. The sheet is dismissed either way.
                if (gameIds.length() > 1) {
                    getPresenter().addGroupGame(mDialogId + "", gameIds.toString());
                }
                bottomSheetDialog.dismiss();
            }
        });

        TextView tvCheckAll = view.findViewById(R.id.tvCheckAll);
        // The label text holds the toggle state. checkAll and uncheckAll touch only the games now
        // shown, so checks on filtered-out games stay. Ticking single boxes does not update the
        // label.
        tvCheckAll.setOnClickListener(v -> {
            if (null == selectGameAdapter) {
                return;
            }
            String tag = tvCheckAll.getText().toString();
            if ("全选".equals(tag)) {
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
    public void getGroupGameListResult(List<SGAifunGameRpc.GameBrief> data) {
        // Swiping is enabled only while an admin has a non-empty list.
        if (isGroupAdmin) {
            mSwipeRecyclerView.setSwipeItemMenuEnabled(null != data && data.size() > 0);
        }
        // Kept as the base for later searches. Any active search filter is not reapplied to the
        // new list.
        mGameBriefArrayList = data;
        mGameAdapter.setNewData(data);
        mGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUnAddedGameResult(List<SGAifunGameRpc.GameBrief> data) {
        mUnAddedGameList = data;
        // Each reply builds a new adapter with an empty selection, so checks from an earlier sheet
        // are not carried over.
        selectGameAdapter = new SelectGameAdapter(data);
        recyclerview.setAdapter(selectGameAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GroupGameGifeSearchEvent groupGameGifeSearchEvent) {
        String content = groupGameGifeSearchEvent.getContent();
        if (!TextUtils.isEmpty(content)) {
            tempList.clear();
            if (null != mGameBriefArrayList && mGameBriefArrayList.size() > 0) {
                for (int i = 0; i < mGameBriefArrayList.size(); i++) {
                    if (mGameBriefArrayList.get(i).getName().contains(content)) {
                        tempList.add(mGameBriefArrayList.get(i));
                    }
                }
                mGameAdapter.setNewData(tempList);
            }
        } else {
            mGameAdapter.setNewData(mGameBriefArrayList);
        }
        if (isGroupAdmin) {
            mSwipeRecyclerView.setSwipeItemMenuEnabled(mGameAdapter.getData().size() > 0);
        }
        mGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void addGameResult(String str) {
        // The reply string is not read. The list is fetched again with the same arguments as in
        // initView.
        getPresenter().getGroupGameList("", mDialogId + "", 0, 100);
    }

    @Override
    public void deleteGameResult(String str) {
        // As after an add, the reply string is ignored and the list is reloaded.
        getPresenter().getGroupGameList("", mDialogId + "", 0, 100);
    }

    /**
     * A checkable list of games not yet in the group. Checked state lives in checkMap, keyed by
     * position in mUnAddedGameList.
     */
    private class SelectGameAdapter extends RecyclerView.Adapter<SelectGameAdapter.ViewHolder> {
        /**
         * Either mUnAddedGameList or the sheet's filtered list, swapped by the TextWatcher before
         * notifyDataSetChanged.
         */
        private List<SGAifunGameRpc.GameBrief> mDataList;

        private HashMap<Integer, SGAifunGameRpc.GameBrief> checkMap = new HashMap<>();


        public SelectGameAdapter(List<SGAifunGameRpc.GameBrief> list) {
            mDataList = list;
        }

        public HashMap<Integer, SGAifunGameRpc.GameBrief> getCheckMap() {
            return checkMap;
        }

        /**
         * Turns a shown position into the index of the first equal element in the full list, so a
         * game keeps one key whether or not a filter is active. For example, with full list [A, B,
         * C] and filtered view [C], position 0 gives key 2.
         */
        private int keyOf(int position) {
            return mUnAddedGameList.indexOf(mDataList.get(position));
        }


        /**
         * Adds the shown games to the map and keeps any existing checks.
         */
        public void checkAll() {
            if (null != mDataList && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.put(keyOf(i), mDataList.get(i));
                }
            }
        }

        /**
         * Only the games of the current list are removed.
         */
        public void uncheckAll() {
            if (null != mDataList && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.remove(keyOf(i));
                }
            }

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_game, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            holder.tvGameName.setText(mDataList.get(position).getName());
            Glide.with(getContext()).load(mDataList.get(position).getIconUrl()).into(holder.imageView);
            // Strategy 1 shows the summary view and 2 shows the type view. Other values show
            // neither.
            holder.tvGameSummary.setVisibility(View.GONE);
            holder.tvGameType.setVisibility(View.GONE);
            int strategy = mDataList.get(position).getStrategy();
            switch (strategy) {
                case 1://免费试玩
                    holder.tvGameSummary.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvGameType.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            int key = keyOf(position);
            // The listener is cleared before setChecked, so a recycled holder's old listener does
            // not change the map for the row it showed before.
            holder.appCompatCheckBox.setOnCheckedChangeListener(null);
            if (checkMap.containsKey(key)) {
                holder.appCompatCheckBox.setChecked(true);
            } else {
                holder.appCompatCheckBox.setChecked(false);
            }

            // The listener keeps key and position from bind time. A checked box stores the game
            // shown at that position.
            holder.appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // The full-list position is captured at bind time and used as the checkMap key.
                        checkMap.put(key, mDataList.get(position));
                    } else {
                        checkMap.remove(key);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // mDataList must not be null here, since its size is read directly.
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


    /**
     * Rows of the chat's games. Tapping the row or its button opens the game detail page for that
     * game's id.
     */
    private class GameAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> {
        public GameAdapter(List<SGAifunGameRpc.GameBrief> data) {
            super(R.layout.item_group_game_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.GameBrief gameBrief) {

            baseViewHolder.setText(R.id.tvGameName, gameBrief.getName());
            baseViewHolder.setText(R.id.tvDownloadCount, gameBrief.getDownloadCount() + "人已玩过");
            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            Glide.with(getContext()).load(gameBrief.getIconUrl()).into(sbImgGame);
            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route path and page_from value are passed as they are. Only gameId
                    // changes per row.
                    ARouter.getInstance()
                            .build("/discovery/GameDetailActivity")
                            .withLong("gameId", gameBrief.getId())
                            .withInt("page_from", 3001)
                            .navigation();
                }
            });

            ProgressButton bt_progess = baseViewHolder.findView(R.id.bt_progess);

            bt_progess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/discovery/GameDetailActivity")
                            .withLong("gameId", gameBrief.getId())
                            .withInt("page_from", 3001)
                            .navigation();
                }
            });
            // The strategy picks the button label and background. Values outside 1 to 5 leave the
            // button's text and background as they were.
            int strategy = gameBrief.getStrategy();
            switch (strategy) {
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
                default:
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus stops delivering search events after
        // the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
