/*
 * Shows every member of a group chat as a five-column avatar grid with a live search box.
 * readParam loads the group's cached detail by dialog id and fills mMembers, which both the header
 * count and the full-list adapter use. Typing swaps the grid to a second adapter holding
 * asynchronous search results, and clearing the text swaps back. Tapping an avatar opens a profile
 * or a contact request screen, and user update events redraw the full list.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.UserEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.selectcontact.SelectContactDataCenter;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.ui.widget.SpaceItemDecoration;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.AvatarCell;

public class AllMemberListActivity extends BaseActivity {
    @BindView(R.id.header_bar)
    protected Toolbar mToolbar;
    @BindView(R.id.et_allmember_search)
    EditText mEtSearch;
    @BindView(R.id.iv_allmember_clear)
    ImageView mIvClear;
    @BindView(R.id.rv_allmember_list)
    RecyclerView mAvatarRecyclerView;
    @BindView(R.id.tv_allmember_noresult)
    TextView mTvNoResult;

    /**
     * Shared by reference with mAvatarAdapter and handed to each search, so its contents are what
     * the full grid shows.
     */
    private ArrayList<GroupMember> mMembers = new ArrayList<>();
    /**
     * Null when the intent is missing or no cached detail exists for the dialog id; the member
     * list then stays empty.
     */
    private SGLocalRPC.LGroupChatDialogDetail mDialogDetail;
    private long mDialogId;
    private AllMemberListAdapter mAvatarAdapter;
    private AllMemberListAdapter mSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allmemberlist);
        ButterKnife.bind(this);
        // readParam must run before setupHeaderView and setupData, since the title shows the
        // member count and the full-list adapter takes mMembers.
        readParam();
        setupHeaderView();
        setupData();
        // The guard skips registering an instance that is already registered, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setupListener();
    }

    private void readParam() {
        Intent data = getIntent();
        if (data != null) {
            mDialogId = data.getLongExtra("dialogId", 0);
            // The cast assumes the cached detail for this id is a group chat detail.
            mDialogDetail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        }

        if (mDialogDetail != null) {
            if (mMembers != null)
                mMembers.clear();
            // Members are kept in the order DetailModel.sortMemberInfo returns; clearing first
            // stops a repeated call from duplicating them.
            mMembers.addAll(DetailModel.sortMemberInfo(mDialogDetail));
        }
    }

    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        // The count is fixed at creation; with 12 members the title is the localized label
        // followed by (12).
        tvTitle.setText(LocaleController.getString("GroupMember", R.string.GroupMember) + " (" + mMembers.size() + ")");
        setSupportActionBar(mToolbar);
        // Hides the action bar's own title so only the custom text view inside the toolbar shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void setupData() {
        mAvatarAdapter = new AllMemberListAdapter();
        mAvatarAdapter.setData(mMembers);
        // The search adapter starts with no list, so it reports zero items until the first result
        // arrives.
        mSearchAdapter = new AllMemberListAdapter();
        mAvatarRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mAvatarRecyclerView.setAdapter(mAvatarAdapter);
        // Passes 18dp as the second spacing value to SpaceItemDecoration, with the other three at
        // 0.
        mAvatarRecyclerView.addItemDecoration(new SpaceItemDecoration(0, AndroidUtilities.dp(18), 0, 0));

    }

    private void setupListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the edit text and trims it, so spaces alone count as an empty keyword.
                String keyword = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mIvClear.setVisibility(View.GONE);
                    mTvNoResult.setVisibility(View.GONE);
                    mAvatarRecyclerView.setAdapter(mAvatarAdapter);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    // Each change starts a new search over the full member list; bindUntilEvent
                    // drops it when the activity is destroyed, and results are handled on the main
                    // thread.
                    SelectContactDataCenter.searchGroupMember(mMembers, keyword)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ConsumerObserver<List>() {
                                @Override
                                public void onNext(List list) {
                                    // Drops stale results: if a search for ab finishes after the
                                    // text became abc, or after it was cleared, the keywords
                                    // differ and the grid is left as it is.
                                    if (!keyword.equals(mEtSearch.getText().toString().trim())) {
                                        return;
                                    }
                                    // An empty or null result shows the no-result label but still
                                    // swaps in the search adapter, so the grid goes blank.
                                    if (list == null || list.isEmpty()) {
                                        mTvNoResult.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvNoResult.setVisibility(View.GONE);
                                    }
                                    mSearchAdapter.setData(list);
                                    mAvatarRecyclerView.setAdapter(mSearchAdapter);
                                }
                            });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.iv_allmember_clear)
    public void clickBtnClear() {
        // Setting empty text fires onTextChanged, which hides this button, hides the no-result
        // label and restores the full list.
        mEtSearch.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AllMemberListActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        // 1: 用户信息更新
        if (event.getActionType() == 1) {
            // Only updates to users who are members of this group cause a redraw, and only the
            // full-list adapter is refreshed, not shown search results.
            long userId = event.getUserId();
            if (mDialogDetail != null && mDialogDetail.members != null && mDialogDetail.members.containsKey(userId)) {
                mAvatarAdapter.notifyDataSetChanged();
            }
        }
    }

    private class AllMemberListAdapter extends RecyclerView.Adapter {
        private List<GroupMember> mMemberList;
        /**
         * Set inside getItemCount, so getItemViewType depends on getItemCount having run for the
         * current list.
         */
        private int realCount = 0;

        public void setData(List<GroupMember> member) {
            // Keeps the given list by reference and redraws every item.
            mMemberList = member;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Type 1 is a member avatar cell; type 2 is a plain image view aligned to its start.
            if (viewType == 1) {
                view = new AvatarCell(AllMemberListActivity.this);
            } else if (viewType == 2) {
                view = new ImageView(AllMemberListActivity.this);
                ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_START);
            }
            // Every cell fills its grid column's width and wraps its content's height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new AllMemberListActivity.AllMemberListAdapter.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Only type 1 is bound; since realCount equals the item count, every shown position is
            // type 1.
            if (type == 1) {
                GroupMember member = mMemberList.get(position);
                // A null member is treated as not an admin.
                boolean isAdmin = member != null && member.admin ? true : false;
                long userId;
                String name;
                String imgHead;
                User user = ContactsManager.getInstance().getUserFormUsersOrBlock(member.memberUid);
                // Name and avatar come from the contact record only when it has a non-blank alias;
                // otherwise the member's group alias, then member name, then
                // ChatUtils.getEncryptUin of the uid are tried in turn. For example, no contact
                // alias, an empty group alias and member name X show X.
                if (user != null && !TextUtils.isEmpty(user.alias)) {
                    userId = user.uin;
                    name = user.alias;
                    imgHead = user.smallAvatarUrl;
                } else if (member != null) {
                    userId = member.memberUid;
                    name = member.memberAlias;
                    if (TextUtils.isEmpty(name)) {
                        name = member.memberName;
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = ChatUtils.getEncryptUin(member.memberUid);
                    }
                    imgHead = member.memberSmallAvatarUrl;
                } else {
                    // A zero id marks a cell whose taps do nothing.
                    userId = 0;
                    name = "";
                    imgHead = "";
                }
                AvatarCell cell = (AvatarCell) holder.itemView;
                // A copy of userId is captured for the listener; because cells are recycled, each
                // bind replaces the previous listener.
                long clickUserId = userId;
                cell.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (clickUserId == 0) {
                            return;
                        }
                        boolean isFriend = ContactsManager.getInstance().isFriendOrBlockUser(clickUserId);
                        Intent intent = new SGIntent();
                        // When isFriendOrBlockUser is true or the id is the signed-in user's, the
                        // user info screen opens with the stored group alias if any; otherwise the
                        // request screen opens prefilled with the member's uid, name, avatar and
                        // alias.
                        if (isFriend || clickUserId == UserConfigCenter.getInstance().getClientUserUin()) {
                            intent.putExtra("userId", clickUserId);
                            GroupMember detailMember = mDialogDetail.members.get(clickUserId);
                            if (detailMember != null) {
                                intent.putExtra("UserParams.GroupAlias", detailMember.memberAlias);
                            }

                            intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                            startActivity(intent);
                        } else {
                            intent.putExtra("from_where", Consts.UserProfileParams.FROM_GROUPCHAT);
                            intent.putExtra("userId", member.memberUid);
                            intent.putExtra("USER.KEY_NAME", member.memberName);
                            intent.putExtra("USER.KEY_AVATAR", member.memberSmallAvatarUrl);
                            intent.putExtra("extra", member.memberAlias);
                            intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                            startActivity(intent);
                        }
                    }
                });
                cell.setData(name, imgHead, isAdmin);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below realCount are members; any later position would be type 2.
            if (position < realCount) {
                return 1;
            } else {
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            // Recomputes realCount on each call; a null list gives 0.
            if (mMemberList != null) {
                realCount = mMemberList.size();
            } else {
                realCount = 0;
            }
            return realCount;
        }

        public int getInsertIndex() {
            return realCount;
        }

        public int getDeleteIndex() {
            return realCount + 1;
        }

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

}
