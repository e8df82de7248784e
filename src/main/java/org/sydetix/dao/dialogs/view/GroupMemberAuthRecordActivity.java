/*
 * Shows one group's join invitations as a paged list and lets the user approve invites that have
 * not expired, but only while group verification is on. onCreate reads the group id and the
 * verification flag from the launching Intent, sets up the list and loads page 1. Reaching the
 * tail of the list loads the next page and appends it. Approving an invite swaps that entry for a
 * copy marked agreed and sets stateChanged, which finish() hands back to the caller as a result
 * extra. Every network subscription is bound to the activity's DESTROY event.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.ui.widget.LoadingRecyclerView;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.Response;

public class GroupMemberAuthRecordActivity extends BaseActivity {

	@BindView(R.id.rv_list)
	LoadingRecyclerView mRvList;

	/**
	 * Shared by the adapter and all three network callbacks: page 1 replaces its content, later
	 * pages append to it, and an approval replaces one entry in place.
	 */
	private List<SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite> mInviteListData = new ArrayList<>();
	private InviteListAdapter mAdapter;
	private long mDialogId;  // 群聊id
	boolean groupVerifyFlag;  // 当前群是否有认证
	/**
	 * Set to true only after a successful approval, and returned to the caller by back() when the
	 * screen finishes.
	 */
	private boolean stateChanged = false;  // 状态是否有修改
	/**
	 * Page last requested. It starts at 1, goes up before each tail load and comes back down when
	 * that load fails, so the next attempt asks for the same page again.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupmember_auth_record);
		// Binding must happen before setupData(), because setupData() uses mRvList.
		ButterKnife.bind(this);
		// Read the extras before setupData(), because the first load already sends mDialogId.
		readParam();
		setupData();
	}

	private void readParam() {
		Intent data = getIntent();
		if (null != data) {
			// Without an Intent or its extras, the id stays 0 and the flag stays false, so every
			// invite not yet agreed shows the expired state.
			mDialogId = data.getLongExtra("dialogId", 0);
			groupVerifyFlag = data.getBooleanExtra("groupVerifyFlag", false);
		}
	}

	private void setupData() {
		initTitle(getString(R.string.GroupVerify), true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRvList.setLayoutManager(layoutManager);
		mAdapter = new InviteListAdapter();
		mRvList.setAdapter(mAdapter);

		mRvList.setTailOnLoadingListener(new LoadingRecyclerView.LoadingListener() {
			@Override
			public void beganLoading() {
				// Incremented before the request: after the first load pageNo is 1, so the first
				// tail load asks for page 2.
				pageNo = pageNo + 1;
				ChatModel.getGroupInvitationList(mDialogId, pageNo)
						.compose(GroupMemberAuthRecordActivity.this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(new Consumer<Response>() {
							@Override
							public void accept(Response response) throws Exception {
								if (response.errorCode == 0) {
									SGGroupChatRpc.GetGroupInvitationListResp resp = (SGGroupChatRpc.GetGroupInvitationListResp) response.resp;
									// A null or empty page is taken as the end of the list and
									// reported through hasMore(false); this path returns before
									// loadingFinish().
									if (resp.getGroupInviteList() == null || resp.getGroupInviteList().isEmpty()) {
										hasMore(false);
										return;
									}
									if (mInviteListData != null) {
										mInviteListData.addAll(resp.getGroupInviteList());
									}

									if (mAdapter != null) {
										mAdapter.notifyDataSetChanged();
									}
								} else {
									// Roll back so the next tail load asks again for the page that
									// failed.
									pageNo = pageNo - 1;
									showAlertDialog(getString(R.string.NetworkBusy));
								}
								// Reached after a page was appended and after a failed request,
								// but not after the empty-page return above.
								loadingFinish();
							}
						});
			}
		});

		loadInviteData();
	}

	private void loadInviteData() {
		showLoadingProgressDialog();
		ChatModel.getGroupInvitationList(mDialogId, pageNo)
				.compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Consumer<Response>() {
					@Override
					public void accept(Response response) throws Exception {
						// The dialog is hidden first, so it closes whatever the response holds.
						hideLoadingProgressDialog();
						if (response.errorCode == 0) {
							SGGroupChatRpc.GetGroupInvitationListResp resp = (SGGroupChatRpc.GetGroupInvitationListResp) response.resp;
							// An empty first page leaves the list as it was and shows no error.
							if (resp.getGroupInviteList() == null || resp.getGroupInviteList().isEmpty()) {
								return;
							}
							if (mInviteListData != null) {
								// Clear before addAll so that this load replaces the list rather
								// than appending to it.
								mInviteListData.clear();
								mInviteListData.addAll(resp.getGroupInviteList());
							}

							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						} else {
							showAlertDialog(getString(R.string.NetworkBusy));
						}
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		// Sets the result before super.finish(), so every path that closes through finish()
		// reports stateChanged to the caller.
		back();
		super.finish();
	}

	/**
	 * 返回事件：通知状态是否有修改
	 */
	private void back() {
		Intent intent = new Intent();
		intent.putExtra("stateChanged", stateChanged);
		setResult(RESULT_OK, intent);
	}

	/**
	 * 同意加入群聊
	 */
	private void agreeJoinGroup(final SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInvite) {
		showLoadingProgressDialog();
		ChatModel.agreeJoinGroup(mDialogId, groupInvite)
				.compose(this.<Response>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Consumer<Response>() {
					@Override
					public void accept(Response response) throws Exception {
						hideLoadingProgressDialog();
						if (response.errorCode == 0) {
							// The invite is looked up again after the response. If it is no longer
							// in the list (index -1), nothing changes and stateChanged keeps its
							// value.
							int index = mInviteListData.indexOf(groupInvite);
							if (index != -1) {
								// A copy with the agreed flag set goes back at the same index, so
								// only that row is rebound and then shows the agreed state.
								SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite groupInviteNew = groupInvite.toBuilder()
										.setAgreedFlag(true)
										.build();
								mInviteListData.remove(index);
								mInviteListData.add(index, groupInviteNew);

								if (null != mAdapter) {
									mAdapter.notifyItemChanged(index);
								}

								stateChanged = true;
							}

						} else {
							// ChatUtils handles timeout errors and the callback ends there. Other
							// errors show the server's message, or a generic failure text when
							// that message is empty.
							if ( ChatUtils.handleTimeoutException(GroupMemberAuthRecordActivity.this, response.errorCode)) {
								return;
							}

							SGGroupChatRpc.AgreeJoinGroupChatResp resp = (SGGroupChatRpc.AgreeJoinGroupChatResp) response.resp;
							if (TextUtils.isEmpty(resp.getErrorMessage())) {
								showAlertDialog(LocaleController.getString("OperationFail", R.string.OperationFail));
							} else {
								showAlertDialog(resp.getErrorMessage());
							}
						}
					}
				});

	}

	// 邀请记录的Adapter
	private class InviteListAdapter extends RecyclerView.Adapter {

		/**
		 * The three row states that setState() turns into visibility of the agree button and the
		 * status text.
		 */
		private static final byte STATE_CLICKABLE = 1; // 同意按钮可点击
		private static final byte STATE_AGREED = 2; // 已同意
		private static final byte STATE_EXPIRED = 3; // 无法同意（未打开群聊验证开关、已过期）

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupmanage_invitelist, null);
			// The row is inflated without a parent, so layout params are set here to make it fill
			// the list's width.
			rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Holder holder = new Holder(rootView, viewType);
			holder.ivAvatar = (ImageView) rootView.findViewById(R.id.iv_groupmanage_invitelist_avatar);
			holder.tvName = (TextView) rootView.findViewById(R.id.tv_groupmanage_invitelist_name);
			holder.tvDesc = (TextView) rootView.findViewById(R.id.tv_groupmanage_invitelist_desc);
			holder.tvAgreed = (TextView) rootView.findViewById(R.id.tv_groupmanage_invitelist_agreed);
			holder.btnAgree = (Button) rootView.findViewById(R.id.btn_groupmanage_invitelist_agree);
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			Holder rHolder = (Holder) holder;
			// Rows read straight from mInviteListData, so every change to that list must be
			// followed by a notify call on the adapter.
			final SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite item = mInviteListData.get(position);

			// 设置头像
			ChatUtils.setAvatarData(rHolder.ivAvatar, item.getMemberSmallAvatarUrl(), R.drawable.default_user_icon);
			// 被邀请人名字
			String name = DistributionCenter.getInstance().getUserName(mDialogId, item.getMemberUid(), false);
			if ( TextUtils.isEmpty(name) ) {
				name = item.getMemberNickName();
			}
			rHolder.tvName.setText(name);
			// 文字描述
			rHolder.tvDesc.setText(String.format(LocaleController.getString("GroupManageInviteText",R.string.GroupManageInviteText), item.getReferenceNickName()));
			// 操作按钮
			if (item.getAgreedFlag()) {  // 已同意
				rHolder.setState(STATE_AGREED);
			} else if (groupVerifyFlag) {  // 群认证开启
				if (item.getExpiredFlag()) {  // 已过期
					rHolder.setState(STATE_EXPIRED);
				} else {  // 未过期
					rHolder.setState(STATE_CLICKABLE);
					// The listener is set only in the clickable state. The button is INVISIBLE in
					// the other states, so a listener left on a recycled row cannot be clicked
					// there.
					rHolder.btnAgree.setOnClickListener(new View.OnClickListener() {  // 同意按钮点击事件
						@Override
						public void onClick(View view) {
							// Clicks for which CommonUtil.isButtonDoubleClick() returns true are
							// ignored, so one tap sends at most one approval request.
							if (!CommonUtil.isButtonDoubleClick()) {
								agreeJoinGroup(item);
							}
						}
					});
				}
			} else {  // 未打开群聊验证开关
				rHolder.setState(STATE_EXPIRED);
			}
		}

		@Override
		public int getItemCount() {
			return mInviteListData.size();
		}

		private class Holder extends RecyclerView.ViewHolder {
			ImageView ivAvatar;  // 头像
			TextView tvName;  // 名字
			TextView tvDesc;  // 描述文字
			TextView tvAgreed;  // 已同意
			Button btnAgree;  // 同意按钮
			int viewType;

			public Holder(View itemView, int viewType) {
				super(itemView);
				this.viewType = viewType;
			}

			/**
			 * 根据状态 显示/隐藏 同意和已同意
			 *
			 * @param state 状态
			 */
			public void setState(byte state) {
				// Any other byte value changes nothing, and the row keeps the visibility left by
				// its previous binding.
				if (STATE_CLICKABLE == state) {  // 能点击
					tvAgreed.setVisibility(View.INVISIBLE);
					btnAgree.setVisibility(View.VISIBLE);
				} else if (STATE_AGREED == state) {  // 已同意
					tvAgreed.setVisibility(View.VISIBLE);
					btnAgree.setVisibility(View.INVISIBLE);
					tvAgreed.setText(R.string.Agreed);
				} else if (STATE_EXPIRED == state) {  // 无法同意
					tvAgreed.setVisibility(View.VISIBLE);
					btnAgree.setVisibility(View.INVISIBLE);
					tvAgreed.setText(R.string.Expired);
				}
			}
		}
	}

}
