/*
 * Shows the packs attached to one chat as a list, and lets an admin add or remove packs. initView
 * reads the chat id, decides admin rights, wires the swipe-to-delete menu and asks the presenter
 * for up to 100 packs. getGroupPackListResult receives the answer, stores it in
 * mGameBriefArrayList and feeds GroupGiftAdapter; a search event filters that stored list instead
 * of sending a new request. The add sheet asks for packs not yet added, shows them in
 * SelectGiftAdapter with a search box and checkboxes, and sends the checked ids to addPack.
 * addPackResult and deletePackResult both reload the list.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.chat.game.list.contract.GroupGiftListContract;
import com.branerio.aifun.ui.chat.game.list.presenter.GroupGiftListPresenter;
import com.branerio.aifun.ui.chat.gift.GroupGiftDetailActivity;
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

/**
 * Acts as the View side of the contract: the presenter created in onBindPresenter calls back into
 * the Result methods, and each of them redraws from the list or answer it receives.
 */
public class GroupGiftListFragment extends BaseFragment<GroupGiftListContract.Presenter> implements GroupGiftListContract.View {
    /**
     * Backs the visible list; its data is either the full stored list or the search buffer
     * tempList.
     */
    private GroupGiftAdapter mGroupGiftAdapter;
    private SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Full list from the last load. It starts empty so the adapter has a list before the first
     * result, then each result replaces it, and that result may be null.
     */
    private List<SGAifunGameRpc.Pack> mGameBriefArrayList = new ArrayList<>();
    /**
     * Chat id read from the arguments; it goes as a string to getGroupPackList and as a long to
     * addPack, deletePack and the detail screen.
     */
    private long mDialogId;
    private ShadowLayout mShadowLayout;
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMenuClickListener mItemMenuClickListener;
    /**
     * True for non-group chats and for group admins; it gates the add button, swipe delete and
     * which empty view shows.
     */
    private boolean isGroupAdmin;
    /**
     * Last result of getUnAddedPack; its indexes are the keys of SelectGiftAdapter's check map.
     */
    private List<SGAifunGameRpc.Pack> mUnAddedPackList;
    /**
     * Recycler of the most recent add sheet; getUnAddedPackResult installs its adapter here.
     */
    private RecyclerView mSelectRecyclerview;
    /**
     * Rebuilt on each unadded-pack result, so checks do not carry over between results; it is null
     * until the first result, and the sheet's handlers test for that.
     */
    private SelectGiftAdapter mSelectGiftAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_group_gift_list;
    }

    @Override
    protected void initView(View mView) {
        // The guard keeps a repeated initView on the same instance from registering twice;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        // getLong yields 0 when the key is absent.
        mDialogId = bundle.getLong("mDialogId");
        // Treats the chat as a group when the flag is absent.
        boolean groupFlag = bundle.getBoolean("groupFlag", true);
        mSwipeRecyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mSwipeRecyclerView.setLayoutManager(layoutManager);
        // Built on the still empty list; later results replace its data through setNewData.
        mGroupGiftAdapter = new GroupGiftAdapter(mGameBriefArrayList);
        // Asks for the first 100 packs of this chat, with an empty first argument; the answer
        // arrives in getGroupPackListResult.
        getPresenter().getGroupPackList("", mDialogId + "", 0, 100);
        mShadowLayout = mView.findViewById(R.id.sl);
        mShadowLayout.setOnClickListener(view -> showAddGamePop());
        if (groupFlag) {
            SGLocalRPC.LBaseChatDialogDetail mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
            // Admin only when the cached group detail exists, has at least one member and lists
            // the current user's id among its admins; otherwise isGroupAdmin stays false.
            if (mChatDetail != null && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members != null && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).members.size() > 0
                    && ((SGLocalRPC.LGroupChatDialogDetail) mChatDetail).adminIdList.contains(UserConfigCenter.getInstance().getClientUserUin())) {
                isGroupAdmin = true;
            }
        } else {
            // Non-group chats always get the add and delete controls.
            isGroupAdmin = true;
        }

        // Gives every row one right-side delete button, full row height and dp67 wide.
        mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                int width = getResources().getDimensionPixelSize(R.dimen.dp67);
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setHeight(height)
                        .setWidth(width)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setBackgroundColor(Color.parseColor("#EA3323"));
                rightMenu.addMenuItem(deleteItem);
            }
        };

        mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Closing first returns the row to rest whether or not the popup is confirmed.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // left、right
                int menuPosition = menuBridge.getPosition();
                // -1 is the library's right-menu direction, and index 0 there is the single delete
                // item built above.
                if (direction == -1 && menuPosition == 0) {
                    // The pack is looked up at confirm time from the adapter's current data, so
                    // under a search it is the filtered row that was swiped; after the delete,
                    // deletePackResult reloads the list.
                    new XPopup.Builder(getActivity())
                            .dismissOnBackPressed(true) // 按返回键是否关闭弹窗
                            .dismissOnTouchOutside(false) // 点击外部是否关闭弹窗
                            .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                            .asConfirm("提示", "确定要删除此礼包？",
                                    "取消", "删除", () -> getPresenter().deletePack(mDialogId, mGroupGiftAdapter.getData().get(position).getPackId()), null, false)
                            .show();
                }
            }
        };


        if (isGroupAdmin) {
            mShadowLayout.setVisibility(View.VISIBLE);
            mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
            mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
            // Swipe stays off until a non-empty result arrives, so the empty view cannot be
            // swiped.
            mSwipeRecyclerView.setSwipeItemMenuEnabled(false);
            mGroupGiftAdapter.setEmptyView(getLeaderEmptyDataView());
        } else {
            mShadowLayout.setVisibility(View.GONE);
            mGroupGiftAdapter.setEmptyView(getEmptyDataView());
        }
        mSwipeRecyclerView.setAdapter(mGroupGiftAdapter);
    }

    //缺省页
    private View getEmptyDataView() {
        // Inflated with the recycler as parent for layout params but not attached; the adapter
        // places it.
        return getLayoutInflater().inflate(R.layout.empty_group_gift_list, mSwipeRecyclerView, false);
    }

    //缺省页
    private View getLeaderEmptyDataView() {
        // Empty view shown to admins when there are no packs.
        return getLayoutInflater().inflate(R.layout.empty_groupleader_gift_list, mSwipeRecyclerView, false);
    }

    /**
     * Opens the add sheet and, in the same step, asks for packs not yet added; while
     * mSelectGiftAdapter is null the sheet's handlers return early.
     */
    private void showAddGamePop() {
        getPresenter().getUnAddedPack(mDialogId,  0, 100);
        // Sheet height is the app screen height less 20 pixels.
        FixedHeightBottomSheetDialog bottomSheetDialog = new FixedHeightBottomSheetDialog(getActivity(), ScreenUtils.getAppScreenHeight() - 20);
        View contentView = View.inflate(getActivity(), R.layout.dialog_bottom_add_gifts, null);
        bottomSheetDialog.setContentView(contentView);
        // Gives the sheet's container a drawable background; any failure, such as a null parent,
        // is ignored and the default background stays.
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundResource(R.drawable.bg_day_recommend_1);
        } catch (Exception e) {
        }

        mSelectRecyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mSelectRecyclerview.setLayoutManager(linearLayoutManager);
        EditText etSearch = contentView.findViewById(R.id.etSearch);
        // Filter buffer for this sheet only, separate from the field of the same name used by the
        // search event.
        List<SGAifunGameRpc.Pack> tempList = new ArrayList<>();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the unadded list arrives does nothing.
                if (mSelectGiftAdapter == null) {
                    return;
                }
                String query = s.toString();
                // Case-sensitive substring match on the name: the query "ab" keeps "Drab" but not
                // "AB". The adapter then shows tempList while the check map keeps keys from the
                // full list.
                if (!TextUtils.isEmpty(query)) {
                    tempList.clear();
                    // With no unadded packs a non-empty query leaves the shown list as it was.
                    if (mUnAddedPackList != null && mUnAddedPackList.size() > 0) {
                        for (int i = 0; i < mUnAddedPackList.size(); i++) {
                            if (mUnAddedPackList.get(i).getName().contains(query)) {
                                tempList.add(mUnAddedPackList.get(i));
                            }
                        }
                        mSelectGiftAdapter.mDataList = tempList;
                    }
                } else {
                    // An empty query restores the full list.
                    mSelectGiftAdapter.mDataList = mUnAddedPackList;
                }
                // Needed because only the list reference was swapped, which the adapter does not
                // notice by itself.
                mSelectGiftAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button mbtnSubmit = (Button) contentView.findViewById(R.id.btnConfirm);
        mbtnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mSelectGiftAdapter == null) {
                    bottomSheetDialog.dismiss();
                    return;
                }
                // checkMap keys are indexes into the full unadded list. Only the
                // stored packs are read here, so the ids come from the packs themselves.
                HashMap<Integer, SGAifunGameRpc.Pack> gameMap = mSelectGiftAdapter.getCheckMap();
                // Joins the checked ids with commas: ids 7 and 9 give "7,9," and the trailing
                // comma is cut to "7,9". Order follows HashMap iteration, not the list.
                StringBuilder packIds = new StringBuilder();
                for (SGAifunGameRpc.Pack data : gameMap.values()) {
                    packIds.append(data.getPackId());
                    packIds.append(",");
                }
                // With nothing checked no request is sent, but the sheet still closes.
                if (packIds.length() > 0) {
                    // addPackResult reloads the attached list when the presenter answers.
                    getPresenter().addPack(mDialogId, packIds.deleteCharAt(packIds.length() - 1).toString());
                }
                bottomSheetDialog.dismiss();
            }
        });

        TextView tvCheckAll = (TextView) contentView.findViewById(R.id.tvCheckAll);
        // Toggles by the button's own label: 全选 checks and flips the label, any other label
        // unchecks. Only rows currently shown are affected, and a search does not reset the label.
        tvCheckAll.setOnClickListener(v -> {
            if (mSelectGiftAdapter == null) {
                return;
            }
            if ("全选".equals(tvCheckAll.getText().toString())) {
                tvCheckAll.setText("取消全选");
                mSelectGiftAdapter.checkAll();
            } else {
                tvCheckAll.setText("全选");
                mSelectGiftAdapter.uncheckAll();
            }
            // Redraws so the checkboxes match the map.
            mSelectGiftAdapter.notifyDataSetChanged();
        });
        bottomSheetDialog.show();
    }

    @Override
    public GroupGiftListContract.Presenter onBindPresenter() {
        // 绑定这个 Fragment 的 Presenter
        return new GroupGiftListPresenter(this);
    }


    /**
     * Swipe delete is enabled only for a non-empty list, and the result becomes both the stored
     * full list and the shown data, which also drops any active search filter.
     */
    @Override
    public void getGroupPackListResult(List<SGAifunGameRpc.Pack> data) {
        if (isGroupAdmin) {
            mSwipeRecyclerView.setSwipeItemMenuEnabled(data != null && data.size() > 0);
        }
        // Stored for the search event to filter; it may be null, which handleEvent checks.
        mGameBriefArrayList = data;
        mGroupGiftAdapter.setNewData(data);
        mGroupGiftAdapter.notifyDataSetChanged();

    }

    /**
     * Installs a fresh selection adapter on the latest sheet's recycler, clearing earlier checks.
     */
    @Override
    public void getUnAddedPackResult(List<SGAifunGameRpc.Pack> data) {
        mUnAddedPackList = data;
        mSelectGiftAdapter = new SelectGiftAdapter(data);
        mSelectRecyclerview.setAdapter(mSelectGiftAdapter);
    }


    /**
     * Runs on the main thread and filters the stored list by the event text without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(GroupGameGifeSearchEvent groupGameGifeSearchEvent) {
        String content = groupGameGifeSearchEvent.getContent();
        if (!TextUtils.isEmpty(content)) {
            // Reuses the shared buffer; after a search the adapter holds this same list, so
            // clearing it also empties the shown data until setNewData and the refresh below.
            tempList.clear();
            // If nothing is stored, a non-empty query leaves the shown data unchanged.
            if (mGameBriefArrayList != null && mGameBriefArrayList.size() > 0) {
                for (int i = 0; i < mGameBriefArrayList.size(); i++) {
                    if (mGameBriefArrayList.get(i).getName().contains(content)) {
                        tempList.add(mGameBriefArrayList.get(i));
                    }
                }
                mGroupGiftAdapter.setNewData(tempList);
            }
        } else {
            mGroupGiftAdapter.setNewData(mGameBriefArrayList);
        }
        if (isGroupAdmin) {
            // Swipe follows what is shown, so a search with no hits also turns it off.
            mSwipeRecyclerView.setSwipeItemMenuEnabled(mGroupGiftAdapter.getData().size() > 0);
        }
        mGroupGiftAdapter.notifyDataSetChanged();
    }

    /**
     * Search buffer for the attached list, reused by every search event.
     */
    List<SGAifunGameRpc.Pack> tempList = new ArrayList<>();


    /**
     * Binds one attached pack per row; both the action button and the row open the same detail
     * screen.
     */
    private class GroupGiftAdapter extends BaseQuickAdapter<SGAifunGameRpc.Pack, BaseViewHolder> {
        public GroupGiftAdapter(List<SGAifunGameRpc.Pack> data) {
            super(R.layout.item_group_gift_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.Pack pack) {
            ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
            Glide.with(getContext()).load(pack.getGameIconUrl()).into(sbImgGame);
            baseViewHolder.setText(R.id.tvGameName, pack.getName());
            baseViewHolder.setText(R.id.tvPackDesc, pack.getDesc());
            // The price gets the 饭团 suffix, so 15 becomes "15饭团".
            baseViewHolder.setText(R.id.tvPrice, pack.getPrice() + "饭团");
            ProgressButton bt_progess = baseViewHolder.findView(R.id.bt_progess);
            // Free only when the price equals "0", "0.0" or "0.00"; "0.000" or " 0" counts as
            // paid. Free packs get 领取, the others 购买.
            if ("0".equals(pack.getPrice()) || "0.0".equals(pack.getPrice()) || "0.00".equals(pack.getPrice())) {
                bt_progess.setText("领取");
            } else {
                bt_progess.setText("购买");
            }
            ConstraintLayout constraintLayout = baseViewHolder.findView(R.id.constraintLayout);
            bt_progess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the pack id, the chat id and a free or paid mode chosen by the same
                    // price test.
                    Intent intent = new Intent(getContext(), GroupGiftDetailActivity.class);
                    intent.putExtra("packId", pack.getPackId());
                    intent.putExtra("groupId", mDialogId);
                    if ("0".equals(pack.getPrice()) || "0.0".equals(pack.getPrice()) || "0.00".equals(pack.getPrice())) {
                        intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_FREE);
                    } else {
                        intent.putExtra("GroupGift", GroupGiftDetailActivity.PAGE_FORM_PAY);
                    }
                    startActivity(intent);
                }
            });

            // Builds the same intent as the button, so a tap anywhere on the row behaves the same.
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getContext(), GroupGiftDetailActivity.class);
                    intent.putExtra("packId", pack.getPackId());
                    intent.putExtra("groupId", mDialogId);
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


    /**
     * Checkbox list for the add sheet. mDataList is the shown list and the search box swaps it;
     * checkMap survives those swaps because its keys come from mUnAddedPackList.
     */
    private class SelectGiftAdapter extends RecyclerView.Adapter<SelectGiftAdapter.ViewHolder> {
        /**
         * Key is the index in mUnAddedPackList and value is the pack; the confirm button reads
         * only the values.
         */
        private HashMap<Integer, SGAifunGameRpc.Pack> checkMap = new HashMap();
        private List<SGAifunGameRpc.Pack> mDataList;

        public SelectGiftAdapter(List<SGAifunGameRpc.Pack> list) {
            this.mDataList = list;
        }

        public HashMap<Integer, SGAifunGameRpc.Pack> getCheckMap() {
            return checkMap;
        }

        /**
         * Maps a shown row to its index in the full list by equals. With full list A, B, C and a
         * search showing only C, row 0 maps to 2. Equal packs share the first matching index, so
         * they are checked and unchecked together.
         */
        private int keyOf(int position) {
            return mUnAddedPackList.indexOf(mDataList.get(position));
        }

        /**
         * Checks every row of the current mDataList, keyed by its index in the full unadded list.
         */
        public void checkAll() {
            if (null != mDataList && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.put(keyOf(i), mDataList.get(i));
                }
            }
        }

        /**
         * Removes only the keys of the rows in the current list. Rows hidden by a search stay
         * checked.
         */
        public void uncheckAll() {
            if (null != mDataList && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    checkMap.remove(keyOf(i));
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_gift, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(getContext()).load(mDataList.get(position).getGameIconUrl()).into(holder.imageView);
            holder.tvGameName.setText(mDataList.get(position).getName());
            holder.tvGameType.setText(mDataList.get(position).getDesc());
            // Stock is amount minus sales: 50 and 12 show 库存 38.
            holder.tvGameSummary.setText("库存 " + (mDataList.get(position).getAmount() - mDataList.get(position).getSales()));
            // Detach the recycled holder's listener so setChecked doesn't alter the previous position's state
            holder.appCompatCheckBox.setOnCheckedChangeListener(null);
            // Checked state comes from the map, not from the view, so recycled rows show the right
            // state.
            if (checkMap.containsKey(keyOf(position))) {
                holder.appCompatCheckBox.setChecked(true);
            } else {
                holder.appCompatCheckBox.setChecked(false);
            }
            // The listener captures this bind's position; each list swap calls
            // notifyDataSetChanged, which rebinds with current positions.
            holder.appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // The key is the pack's index in the full unadded list, so it stays
                        // the same while a search filters the rows.
                        checkMap.put(keyOf(position), mDataList.get(position));
                    } else {
                        checkMap.remove(keyOf(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shown list, so a search shrinks the row count.
            return mDataList.size();
        }

        /**
         * Looks up the row's views once per holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clContent;
            TextView tvGameName;
            ShapeableImageView imageView;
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

    @Override
    public void addPackResult(String result) {
        // The result string is ignored; any answer triggers a fresh load of the attached list,
        // which also clears a search filter.
        getPresenter().getGroupPackList("", mDialogId + "", 0, 100);
    }

    @Override
    public void deletePackResult(String result) {
        // Same reload after a delete, so the removed row disappears and swipe is set again from
        // the new count.
        getPresenter().getGroupPackList("", mDialogId + "", 0, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
