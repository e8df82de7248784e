/*
 * Shows a group's management screen: a row leading to the admin list with its count, a switch for
 * member verification, and up to three invitations plus a row that opens the full record. onCreate
 * binds the views and sets up the toolbar. setupData then reads the dialog id from the intent,
 * seeds the switch from the cached dialog detail and requests the invitation list. The invitation
 * list, the switch and the cached detail share state: each row's agree button depends on the
 * switch. Toggling the switch writes the new flag into the cache and then rebinds or reloads the
 * rows, and accepting an invitation swaps that row's entry for an agreed copy.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextItemCell;

public class GroupManageActivity extends BaseActivity{

    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.layout_groupmanage_admin)
    TextItemCell mSetAdmin;
    @BindView(R.id.layout_groupmanage_groupverify)
    TextCheckCell mGroupVerify;
    @BindView(R.id.tv_groupmanage_tips)
    TextView mTvTips;
    @BindView(R.id.rv_groupmanage_list)
    RecyclerView mRvList;
    @BindView(R.id.line_groupmanage_seperator)
    View mLineSeperator;

    private InviteListAdapter mAdapter;

    /**
     * argument
     */
    private long mDialogId;
    /**
     * The adapter reads this list directly, and the instance is never replaced, only cleared,
     * refilled or edited in place, so the adapter always sees the current entries.
     */
    private List<SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite> mInviteListData = new ArrayList<>();

    /**
     * Passed when the more row opens the full member authorization record.
     */
    private static final int REQUEST_CODE_AUTH_MEM = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupmanage);
        // Binding has to come before setupHeaderView and setupData, because both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        setupHeaderView();
        setupData();
    }


    /**
     * The default action-bar title is hidden because the toolbar layout carries its own title
     * view. The navigation icon arrives as android.R.id.home, which onOptionsItemSelected turns
     * into finish.
     */
    private void setupHeaderView() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = (TextView)mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString("GroupManage", R.string.GroupManage));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void setupData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);
        mAdapter = new InviteListAdapter();
        mRvList.setAdapter(mAdapter);

        // If the extra is missing, mDialogId stays 0, and that value is then used for the cache
        // lookup and for every request.
        Intent intent = getIntent();
        if (intent != null) {
            mDialogId = intent.getLongExtra("dialogId",0);
        }

        // The cast assumes the cached detail for this dialog is a group detail. When nothing is
        // cached, the switch keeps its layout default.
        SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail =
                (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        if(groupChatDialogDetail != null){
            mGroupVerify.setChecked(groupChatDialogDetail.groupAuthFlag);
        }

        loadInviteData();
    }

    /**
     * Replaces the whole invitation list with the server's list on success, then switches between
     * tip text and list and rebinds. The progress dialog is hidden for every response, so a failed
     * load closes silently with no alert.
     */
    private void loadInviteData() {
        showLoadingProgressDialog();
        ChatModel.getGroupInvitationList(mDialogId, 1).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response resp) throws Exception {
                hideLoadingProgressDialog();
                if(resp.errorCode == 0){
                    SGGroupChatRpc.GetGroupInvitationListResp administeredListResp =
                            (SGGroupChatRpc.GetGroupInvitationListResp)resp.resp;
                    // A non-zero errorCode leaves the current list and tip/list visibility as
                    // they were.
                    if(administeredListResp.getGroupInviteList() != null){

                        if (mInviteListData != null) {
                            mInviteListData.clear();
                            mInviteListData.addAll(administeredListResp.getGroupInviteList());
                            // Runs before notifyDataSetChanged so that an empty result shows the
                            // tip text instead of an empty list.
                            updateTipAndListView();
                        }

                        if(mAdapter != null){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }



    /**
     * The cached flag takes precedence over the switch's visible state when a detail exists, and
     * the opposite value is requested. Example: the cache says false, so true is sent. The switch
     * itself changes only after the server confirms, inside updateGroupVerify.
     */
    @OnClick(R.id.layout_groupmanage_groupverify)
    public void clickGroupVerify(){
        SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail =
                (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        boolean groupVerifyChecked = mGroupVerify.isChecked();
        if(groupChatDialogDetail != null){
            groupVerifyChecked = groupChatDialogDetail.groupAuthFlag;
        }

        updateGroupVerify(!groupVerifyChecked);
    }

    /**
     * The admin screen is started from a class name string. The admin count shown here is
     * refreshed in onResume when the user comes back.
     */
    @OnClick(R.id.layout_groupmanage_admin)
    public void clickSetAdmin(){
        Intent intent = new SGIntent("org.sydetix.dao.dialogs.view.GroupAdminActivity");
        intent.putExtra("dialogId",this.mDialogId);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail =
                (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        // Defaults to 1 when the detail has no admin list, and the label is left untouched when no
        // detail is cached. Example: an adminIdList of size 3 formats "3" into the
        // JoinGroupMemberCount text.
        int adminNumber = 1;
        if(groupChatDialogDetail != null){
            if(groupChatDialogDetail.adminIdList != null){
                adminNumber = groupChatDialogDetail.adminIdList.size();
            }
            mSetAdmin.setTextValueText(
                    String.format(LocaleController.getString("JoinGroupMemberCount", R.string.JoinGroupMemberCount),
                            String.valueOf(adminNumber)));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows at most three invitation rows followed by one more row. The view type and the item
     * count depend only on the list size and the position.
     */
    private class InviteListAdapter extends RecyclerView.Adapter {

        /**
         * The ITEM values are view types and the STATE values drive Holder.setState. They are
         * bytes but are compared against the int viewType.
         */
        private static final byte ITEM_NORMAL = 0;
        private static final byte ITEM_MORE = 1;
        private static final byte STATE_CLICKABLE = 1;
        private static final byte STATE_AGREED = 2;
        private static final byte STATE_EXPIRED = 3;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder = null;
            if (viewType == ITEM_NORMAL) {
                final View rootView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_groupmanage_invitelist, null);
                // Inflating with a null parent leaves no layout params, so full-width params are
                // set explicitly.
                rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new Holder(rootView, viewType);
                holder.ivAvatar = rootView.findViewById(R.id.iv_groupmanage_invitelist_avatar);
                holder.tvName = rootView.findViewById(R.id.tv_groupmanage_invitelist_name);
                holder.tvDesc = rootView.findViewById(R.id.tv_groupmanage_invitelist_desc);
                holder.tvAgreed = rootView.findViewById(R.id.tv_groupmanage_invitelist_agreed);
                holder.btnAgree = rootView.findViewById(R.id.btn_groupmanage_invitelist_agree);
            } else {
                final View rootView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_more, null);
                // The more row has a fixed height of 70 dp, converted to pixels.
                rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(GroupManageActivity.this, 70)));
                holder = new Holder(rootView, viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Holder rHolder = (Holder) holder;
            // The click listener is reattached on each bind. It passes the switch's current state
            // so the record screen can match it.
            if (rHolder.viewType == ITEM_MORE) {
                rHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupManageActivity.this, GroupMemberAuthRecordActivity.class);
                        intent.putExtra("groupVerifyFlag", mGroupVerify.isChecked());
                        intent.putExtra("dialogId", GroupManageActivity.this.mDialogId);
                        GroupManageActivity.this.startActivityForResult(intent, REQUEST_CODE_AUTH_MEM);
                    }
                });
            } else {
                // Only positions 0 to 2 reach this branch, and getItemCount never exceeds the list
                // size when there are three or fewer entries, so the index always exists.
                final SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInvite = mInviteListData.get(position);
                // 头像
                ChatUtils.setAvatarData(rHolder.ivAvatar,
                        groupInvite.getMemberSmallAvatarUrl(),
                        R.drawable.default_user_icon);

                // name
                String name = DistributionCenter.getInstance().getUserName(mDialogId, groupInvite.getMemberUid(), false);
                // Prefers the name known locally for this member in this dialog, and falls back to
                // the nickname carried by the invitation.
                if (TextUtils.isEmpty(name)) {
                    name = groupInvite.getMemberNickName();
                }
                rHolder.tvName.setText(name);

                // desc
                rHolder.tvDesc.setText(String.format(LocaleController.getString("GroupManageInviteText",R.string.GroupManageInviteText),groupInvite.getReferenceNickName()));

                // 状态
                if (groupInvite.getAgreedFlag()) {
                    rHolder.setState(STATE_AGREED);
                } else {
                    // An agreed invitation always shows Agreed. Otherwise the row is actionable
                    // only while verification is on and the invitation has not expired, and with
                    // verification off it shows Expired. Example: agreed false, switch on, expired
                    // false shows the agree button.
                    if (mGroupVerify.isChecked()) {
                        if (groupInvite.getExpiredFlag()) {
                            rHolder.setState(STATE_EXPIRED);
                        } else {
                            rHolder.setState(STATE_CLICKABLE);
                            // The listener is set only in the clickable state. In every other
                            // state the button is invisible, so a listener left over on a recycled
                            // row cannot be tapped.
                            rHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(org.sydetix.foundation.utils.CommonUtil.isButtonDoubleClick()) return;
                                    agreeJoinGroup(groupInvite);
                                }
                            });
                        }
                    } else {
                        rHolder.setState(STATE_EXPIRED);
                    }
                }
            }
        }

        /**
         * Example: with five invitations, positions 0 to 2 are invitation rows and position 3 is
         * the more row. With exactly four, position 3 is also the more row, so the fourth
         * invitation gets no row of its own.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < 3) {
                return ITEM_NORMAL;
            } else {
                return ITEM_MORE;
            }
        }

        @Override
        public int getItemCount() {
            if (mInviteListData == null) {
                return 0;
            } else if (mInviteListData.size() <= 3) {
                return mInviteListData.size();
            } else {
                return 4;
            }
        }

        /**
         * For the more row the child view fields stay null; only invitation rows reach setState.
         */
        private class Holder extends RecyclerView.ViewHolder {
            public int viewType;
            public ImageView ivAvatar;
            public TextView tvName;
            public TextView tvDesc;
            public TextView tvAgreed;
            public Button btnAgree;

            public Holder(View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;
            }

            // -------- state
            public void setState(byte state) {
                // INVISIBLE rather than GONE keeps the space of the hidden view, so the row layout
                // does not shift between states. A state value outside the three constants leaves
                // visibility unchanged.
                if (STATE_CLICKABLE == state) {
                    tvAgreed.setVisibility(View.INVISIBLE);
                    btnAgree.setVisibility(View.VISIBLE);
                } else if (STATE_AGREED == state) {
                    tvAgreed.setVisibility(View.VISIBLE);
                    btnAgree.setVisibility(View.INVISIBLE);
                    tvAgreed.setText(R.string.Agreed);
                } else if (STATE_EXPIRED == state) {
                    tvAgreed.setVisibility(View.VISIBLE);
                    btnAgree.setVisibility(View.INVISIBLE);
                    tvAgreed.setText(R.string.Expired);
                }

            }
        }
    }


    /**
     * Sends the requested flag. On success the flag is mirrored into the switch, the cached detail
     * and its stored copy. Switching off only rebinds the rows, which then show Expired unless
     * already agreed. Switching on reloads the invitations, and loadInviteData hides the progress
     * dialog.
     */
    private void updateGroupVerify(boolean groupAuthFlag) {
        showLoadingProgressDialog();
        // Observed on the main thread because the callback updates views.
        ChatModel.updateGroupVerify(mDialogId,groupAuthFlag).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response resp) throws Exception {
               if(resp.errorCode == 0){
                   mGroupVerify.setChecked(groupAuthFlag);
                   SGLocalRPC.LGroupChatDialogDetail groupChatDialogDetail =
                           (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail
                           (mDialogId);
                   if(groupChatDialogDetail != null){
                       groupChatDialogDetail.groupAuthFlag = groupAuthFlag;
                       DistributionCenter.getInstance().putDialogDetailAndDB(groupChatDialogDetail);
                   }

                   if(!groupAuthFlag){
                       hideLoadingProgressDialog();
                       if(mAdapter != null){
                           mAdapter.notifyDataSetChanged();
                       }
                   }else{
                       loadInviteData();
                   }

               }else{
                   hideLoadingProgressDialog();
                   // An alert appears only when handleTimeoutException returns false. Its message
                   // depends on whether opening or closing was attempted.
                   if(!ChatUtils.handleTimeoutException(GroupManageActivity.this,resp.errorCode)){
                       if(groupAuthFlag){
                           showAlertDialog(LocaleController.getString("OpenGroupAuthFlagFail",
                                   R.string.OpenGroupAuthFlagFail));
                       }else{
                           showAlertDialog(LocaleController.getString("CloseGroupAuthFlagFail",
                                   R.string.CloseGroupAuthFlagFail));
                       }
                   }
               }
            }
        });
    }

    /**
     * On success, the matching entry is replaced with an agreed copy and only that row is
     * refreshed. indexOf relies on equality with the entry captured at bind time. If the list was
     * reloaded in the meantime and no equal entry remains, nothing changes.
     */
    private void agreeJoinGroup(final SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInvite) {
        showLoadingProgressDialog();
        ChatModel.agreeJoinGroup(mDialogId,groupInvite).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response resp) throws Exception {

                hideLoadingProgressDialog();

                if(resp.errorCode == 0){
                    int index = mInviteListData.indexOf(groupInvite);
                    if( index != -1){
                        // The invite is rebuilt through toBuilder rather than edited in place.
                        // Removing and then adding at the same index keeps the row's position.
                        SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInviteNew =
                                groupInvite.toBuilder().
                                        setAgreedFlag(true).build();
                        mInviteListData.remove(index);
                        mInviteListData.add(index,groupInviteNew);


                        if(mAdapter != null){
                            mAdapter.notifyItemChanged(index);
                        }
                    }

                }else{
                    if(!ChatUtils.handleTimeoutException(GroupManageActivity.this,resp.errorCode)){
                        // The failure payload is read as an AgreeJoinGroupChatResp. An empty
                        // server message falls back to the generic OperationFail text.
                        SGGroupChatRpc.AgreeJoinGroupChatResp agreeJoinGroupChatResp = (SGGroupChatRpc
                                .AgreeJoinGroupChatResp)resp.resp;

                        if(TextUtils.isEmpty(agreeJoinGroupChatResp.getErrorMessage())){
                            showAlertDialog(LocaleController.getString("OperationFail", R.string.OperationFail));
                        }else{
                            showAlertDialog(agreeJoinGroupChatResp.getErrorMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty list hides the list and the separator and shows the tip; a non-empty list does the
     * reverse.
     */
    private void updateTipAndListView(){
        if(mInviteListData.isEmpty()){
            mLineSeperator.setVisibility(View.GONE);
            mRvList.setVisibility(View.GONE);
            mTvTips.setVisibility(View.VISIBLE);
        }else{
            mTvTips.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            mLineSeperator.setVisibility(View.VISIBLE);
        }
    }
}
