/*
 * Screen listing the games the user has bound to groups. onCreate loads the list through the
 * presenter, and results come back through the view callbacks. A row without a group title opens a
 * bottom sheet of groups related to that game, where the user can join a group or bind to one. A
 * row with a title offers unbind after a confirm dialog. Bind and unbind results reload the game
 * list, and a join result reloads the sheet's group list. mGameId and mRecyclerView are set by
 * showUnAddedGamePop and read later by the sheet's callbacks and buttons.
 */
package com.branerio.aifun.ui.info.mygame;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bravelin.common.ui.mvp.view.BaseActivity;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.mygame.contract.GroupBindGameContract;
import com.branerio.aifun.ui.info.mygame.presenter.GroupBindGamePresenter;
import com.branerio.aifun.ui.user.ProgressButton;
import com.branerio.aifun.ui.user.SwitcherFactory;
import com.branerio.aifun.widget.FixedHeightBottomSheetDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;

public class GroupBindGameActivity extends BaseActivity<GroupBindGameContract.Presenter> implements GroupBindGameContract.View {

	private ImageView imgBack;
	private SwipeRecyclerView mSwipeRecyclerView;
	/**
	 * Backs the adapter. Each result replaces the reference.
	 */
	private List<SGAifunGameRpc.GameBrief> mGameBriefArrayList = new ArrayList<>();
	private GroupGameAdapter mGroupGameAdapter;
	/**
	 * Assigned in showUnAddedGamePop. The group-list callback sets its adapter, so that callback
	 * depends on the sheet having been built first.
	 */
	private RecyclerView mRecyclerView;
	/**
	 * Kept so that a bind result can dismiss the sheet.
	 */
	private FixedHeightBottomSheetDialog bottomSheetDialog;
	/**
	 * The game whose groups the sheet shows. Join refresh and bind clicks both use it.
	 */
	private long mGameId;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imgBack = findViewById(R.id.imgBack);
		imgBack.setOnClickListener(view -> finish());
		mSwipeRecyclerView = findViewById(R.id.recyclerView);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mSwipeRecyclerView.setLayoutManager(layoutManager);
		mGroupGameAdapter = new GroupGameAdapter(mGameBriefArrayList);
		// The empty view appears while the adapter has no items.
		mGroupGameAdapter.setEmptyView(getEmptyDataView());
		mSwipeRecyclerView.setAdapter(mGroupGameAdapter);
		getPresenter().getMyBindingGameReq();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.eTag("123");
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_group_bind_game;
	}

	private View getEmptyDataView() {
		return getLayoutInflater().inflate(R.layout.empty_group_game_emp, mSwipeRecyclerView, false);
	}


	@Override
	public GroupBindGamePresenter onBindPresenter() {
		return new GroupBindGamePresenter(this);
	}

	@Override
	public void getMyBindingGameReqResult(List<SGAifunGameRpc.GameBrief> data) {
		// The field now refers to the new list. setNewData hands that list to the adapter, and
		// notifyDataSetChanged then redraws every row.
		mGameBriefArrayList = data;
		mGroupGameAdapter.setNewData(data);
		mGroupGameAdapter.notifyDataSetChanged();
	}

	@Override
	public void getGameRelevantGroupByUserGroupInfoReqResult(List<SGAifunGroupRpc.GroupInfoDesc> data) {
		// A new adapter is built for each result and replaces the previous one on the sheet's
		// list.
		UserGroupGameAdapter userGroupGameAdapter = new UserGroupGameAdapter(data);
		mRecyclerView.setAdapter(userGroupGameAdapter);
	}

	@Override
	public void unbindGroupReqResult(String result) {
		// Reloading after an unbind makes the row lose its title and flip its button to rebind.
		getPresenter().getMyBindingGameReq();
	}

	/**
	 * 加入群后刷新
	 *
	 * @param result
	 */
	@Override
	public void joinGroupResult(Long result) {
		// Refreshing for the stored game makes the joined group's button change from join to bind.
		getPresenter().getGameRelevantGroupByUserGroupInfoReq(mGameId);
	}

	/**
	 * 重新绑定
	 *
	 * @param result
	 */
	@Override
	public void bindGroupReqResult(String result) {
		// The sheet is dismissed only if it is still open, and then the game list is reloaded so
		// the new group title appears.
		if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
			bottomSheetDialog.dismiss();
		}
		getPresenter().getMyBindingGameReq();
	}

	private class GroupGameAdapter extends BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder> {
		public GroupGameAdapter(List<SGAifunGameRpc.GameBrief> data) {
			super(R.layout.item_group_bind_game_list, data);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, SGAifunGameRpc.GameBrief gameBrief) {
			ShapeableImageView sbImgGame = baseViewHolder.findView(R.id.sbImgGame);
			Glide.with(getContext()).load(gameBrief.getIconUrl()).into(sbImgGame);
			baseViewHolder.setText(R.id.tvGameName, gameBrief.getName());
			if (!TextUtils.isEmpty(gameBrief.getGroupTitle())) {
				baseViewHolder.setText(R.id.tvDownloadCount, gameBrief.getGroupTitle());
			} else {
				// The text is cleared explicitly so that a recycled row does not keep an earlier
				// game's title.
				baseViewHolder.setText(R.id.tvDownloadCount, "");
			}
			ProgressButton bt_progess = baseViewHolder.findView(R.id.bt_progess);
			// An empty group title means no group is bound. The button then reads "rebind" in red,
			// and otherwise it reads "unbind" in white.
			if (TextUtils.isEmpty(gameBrief.getGroupTitle())) {
				bt_progess.setText("重新绑定");
				bt_progess.setTextColor(Color.RED);
				bt_progess.setBackgroundResource(R.drawable.bg_btn_game_red);
			} else {
				bt_progess.setText("解绑");
				bt_progess.setTextColor(Color.WHITE);
				bt_progess.setBackgroundResource(R.drawable.shape_red_bt_get);
			}
			bt_progess.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click branches on the same test as the label, so the action always
					// matches the text shown.
					if (TextUtils.isEmpty(gameBrief.getGroupTitle())) {
						showUnAddedGamePop(gameBrief.getId());
					} else {
						XPopup.Builder builder = new XPopup.Builder(mContext);
						// The dialog ignores outside touches but closes on back. Only the confirm
						// button sends unbindGroupReq; cancel has no listener.
						BasePopupView popupView = builder.dismissOnBackPressed(true)
								.dismissOnTouchOutside(false)
								.isDestroyOnDismiss(true)
								.asConfirm("提示", "解绑后您将无法享受该群福利\n确定解绑？", "取消", "确定",
										() -> {
											getPresenter().unbindGroupReq(gameBrief.getId()
											);
										}
								, null, false);
						popupView.show();
					}

				}
			});
		}
	}

	/**
	 * 没有添加过的群
	 */
	private void showUnAddedGamePop(long gameId) {
		// The id is stored before the request so that join and bind, which run later, use this
		// game.
		mGameId = gameId;
		getPresenter().getGameRelevantGroupByUserGroupInfoReq(gameId);
		// The sheet's height is the app screen height minus 20 px.
		bottomSheetDialog = new FixedHeightBottomSheetDialog(this, ScreenUtils.getAppScreenHeight() - 20);
		View view = View.inflate(this, R.layout.dialog_bottom_user_group, null);
		bottomSheetDialog.setContentView(view);
		// After setContentView the view's parent is the sheet's container. Any failure while
		// casting it or setting its background is ignored, and the default background stays.
		try {
			((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.bg_day_recommend_1);
		} catch (Exception ignored) {
		}
		//加入群
		mRecyclerView = view.findViewById(R.id.recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		bottomSheetDialog.show();
	}

	/**
	 * 加入群列表的 Adapter
	 */
	private class UserGroupGameAdapter extends BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder> {
		public UserGroupGameAdapter(List<SGAifunGroupRpc.GroupInfoDesc> data) {
			super(R.layout.item_bind_user_group, data);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, SGAifunGroupRpc.GroupInfoDesc groupInfoDesc) {
			ConstraintLayout cl1 = baseViewHolder.findView(R.id.cl1);

			// Each bind picks one of four backgrounds at random, so a row can change colour
			// whenever it is bound again on scroll.
			List<Integer> list = new ArrayList<>();
			list.add(R.drawable.background_group_list_item_edf0fb);
			list.add(R.drawable.background_group_list_item_edfbf0);
			list.add(R.drawable.background_group_list_item_eef7fc);
			list.add(R.drawable.background_group_list_item_f2eefa);
			cl1.setBackgroundResource(list.get(new Random().nextInt(list.size())));

			ShapeableImageView sImgOfficial = baseViewHolder.findView(R.id.sImgOfficial);
			// The official badge shows only when isOfficial is exactly 1, and any other value
			// hides it.
			if (groupInfoDesc.getIsOfficial() == 1) {
				sImgOfficial.setVisibility(View.VISIBLE);
				sImgOfficial.setImageResource(R.drawable.ic_group_official);
			} else {
				sImgOfficial.setVisibility(View.GONE);
			}
			ShapeableImageView groupAvatar = baseViewHolder.findView(R.id.groupAvatar);
			Glide.with(mContext)
					.load(groupInfoDesc.getSmallAvatarUrl())
					.placeholder(R.drawable.default_group_icon)
					.error(R.drawable.default_group_icon)
					.into(groupAvatar);
			baseViewHolder.setText(R.id.groupName, groupInfoDesc.getGroupTitle());
			baseViewHolder.setText(R.id.joinedGroupUserNum, String.format("热度%d", groupInfoDesc.getTotalMemberNumber()));
			baseViewHolder.setText(R.id.groupGiftNum, groupInfoDesc.getPickNums() + "");
			if (TextUtils.isEmpty(groupInfoDesc.getIntro())) {
				baseViewHolder.setText(R.id.groupIntro, "暂无简介");
			} else {
				baseViewHolder.setText(R.id.groupIntro, groupInfoDesc.getIntro());
			}

			TextSwitcher joinHintTextSwitcher = baseViewHolder.findView(R.id.joinHintTextSwitcher);
			ShapeableImageView userAvatarSmall = baseViewHolder.findView(R.id.userAvatarSmall);
			// The join hint appears only when the log count is positive. INVISIBLE keeps its
			// space, so the row height stays the same.
			if (groupInfoDesc.getGroupLogCount() > 0) {
				joinHintTextSwitcher.setVisibility(View.VISIBLE);
				userAvatarSmall.setVisibility(View.VISIBLE);

				SwitcherFactory switcherFactory = null;
				// The SwitcherFactory is cached on the view's tag. A recycled row reuses it and
				// only swaps in the new log list instead of building another.
				if (joinHintTextSwitcher.getTag() instanceof SwitcherFactory) {
					switcherFactory = (SwitcherFactory) joinHintTextSwitcher.getTag();
				}
				if (switcherFactory == null) {
					switcherFactory = new SwitcherFactory(joinHintTextSwitcher, userAvatarSmall);
					switcherFactory.setGroupLogList(groupInfoDesc.getGroupLogList());
					joinHintTextSwitcher.setTag(switcherFactory);
				} else {
					switcherFactory.setGroupLogList(groupInfoDesc.getGroupLogList());
				}
			} else {
				joinHintTextSwitcher.setVisibility(View.INVISIBLE);
				userAvatarSmall.setVisibility(View.INVISIBLE);
			}

			Button btnJoinGroup = baseViewHolder.findView(R.id.btnJoinGroup);
			// When isJoin is 1 the button reads "bind" and binds the group to mGameId. Otherwise
			// it reads "join" and joins through the owner and group ids, and the join result
			// reloads this list.
			if (groupInfoDesc.getIsJoin() == 1) {
				btnJoinGroup.setBackgroundResource(R.drawable.bg_btn_user_join_group_fea36d);
				btnJoinGroup.setText("绑定");
			} else {
				btnJoinGroup.setBackgroundResource(R.drawable.bg_btn_user_join_group_green);
				btnJoinGroup.setText("加入");
			}
			btnJoinGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (groupInfoDesc.getIsJoin() == 1) {
						getPresenter().bindGroupReq(mGameId, groupInfoDesc.getGroupId(), groupInfoDesc.getGroupTitle());
					} else {
						getPresenter().joinGroup(groupInfoDesc.getGroupOwnerId(), groupInfoDesc.getGroupId());
					}
				}
			});
			// Tapping the row opens the group intro route and passes groupId and groupOwnerId.
			cl1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//群主id：groupOwnerId
					ARouter.getInstance().build("/discovery/GroupIntroduceActivity")
							.withLong("groupId", groupInfoDesc.getGroupId())
							.withLong("groupOwnerId", groupInfoDesc.getGroupOwnerId())
							.navigation();
				}
			});
		}
	}
}
