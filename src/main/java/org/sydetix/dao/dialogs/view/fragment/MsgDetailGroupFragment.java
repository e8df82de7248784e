/*
 * Shows, for one group message, which members have read it and which have received it without
 * reading it, in two stacked sections. initData reads the fragment arguments into two member
 * lists. It then builds each section with its own MsgDetailAdapter and shows either the list or an
 * empty label, plus a "more" bar when there are enough rows. Each more bar toggles its adapter
 * between a short preview and the full list through switchMoreOrHide. Only rows in the read
 * section can be tapped to expand and show both the read and arrival times.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.setting.util.LineDecoration;
import org.sydetix.foundation.ui.widget.FullyLinearLayoutManager;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.LocaleController;
import org.telegram.xlnet.XLNotificationObject.GroupChatAckNotification;
import org.telegram.xlnet.XLNotificationObject.GroupMemberAckNotification;
import org.telegram.xlnet.XLNotificationStore;

public class MsgDetailGroupFragment extends BaseFragment {
    /**
     * Read section views: empty label, list, and the more bar with its arrow and text.
     * ButterKnife.bind in initView fills all of them.
     */
    @BindView(R.id.tv_msg_detail_group_read_empty)
    TextView mTvReadEmpty;
    @BindView(R.id.rv_msg_detail_group_read_list)
    RecyclerView mRvReadList;
    @BindView(R.id.layout_msg_detail_group_read_more)
    View mLayoutReadMore;
    @BindView(R.id.iv_msg_detail_group_read_more)
    ImageView mIvReadMoreArrow;
    @BindView(R.id.tv_msg_detail_group_read_more)
    TextView mTvReadMoreTip;

    /**
     * Arrival section views, matching the read section one for one and bound the same way.
     */
    @BindView(R.id.tv_msg_detail_group_arrive_empty)
    TextView mTvArriveEmpty;
    @BindView(R.id.rv_msg_detail_group_arrive_list)
    RecyclerView mRvArriveList;
    @BindView(R.id.layout_msg_detail_group_arrive_more)
    View mLayoutArriveMore;
    @BindView(R.id.iv_msg_detail_group_arrive_more)
    ImageView mIvArriveMoreArrow;
    @BindView(R.id.tv_msg_detail_group_arrive_more)
    TextView mTvArriveMoreTip;

    /**
     * Each adapter draws one of the two lists below. readParam fills those lists before the
     * adapters are created, and nothing shown here changes them afterwards.
     */
    private MsgDetailAdapter mReadAdapter;
    private MsgDetailAdapter mArriveAdapter;
    private ArrayList<GroupMemberAckNotification> mReadListData = new ArrayList<>();
    private ArrayList<GroupMemberAckNotification> mArriveListData = new ArrayList<>();
    /**
     * Group dialog id from the arguments, which the adapters use to look up member display names.
     * It stays 0 when no arguments were given.
     */
    private long mDialogId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        // Inflated without a parent. ButterKnife.bind then fills every @BindView field and wires
        // the @OnClick methods to the two more bars, so initData depends on this having run first.
        View view = inflater.inflate(R.layout.fragment_msg_detail_group, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Order matters: both setup methods size and populate their sections from the lists that
        // readParam fills.
        readParam();
        setupReadList();
        setupArriveList();
    }

    /**
     * Expects a long under "dialogId" and a serialized GroupChatAckNotification string under
     * "extra". A missing or empty "extra" leaves both lists empty, so both sections show their
     * empty labels.
     */
    private void readParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDialogId = bundle.getLong("dialogId");
            String serializeData = bundle.getString("extra");
            if (!TextUtils.isEmpty(serializeData)) {
                GroupChatAckNotification notification = (GroupChatAckNotification) XLNotificationStore.Instance().SGdeserialize(GroupChatAckNotification.constructor, serializeData);
                for (int i = 0, len = notification.groupMemberAckNotificationList.size(); i < len; i++) {
                    // Routing by flags (arrived, read): (true, true) goes to the read list, (true,
                    // false) to the arrival list, and (false, anything) is added to neither, so
                    // that member appears in no section.
                    GroupMemberAckNotification memberAckNotification = notification.groupMemberAckNotificationList.get(i);
                    // 拆分已读和未读数据
                    if (memberAckNotification.arrivalFlag) {
                        if (memberAckNotification.readFlag)
                            mReadListData.add(memberAckNotification);
                        else
                            mArriveListData.add(memberAckNotification);
                    }
                }
            }
        }
    }

    private void setupReadList() {
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvReadList.setLayoutManager(linearLayoutManager);
        // true lets read rows be tapped to expand. Every adapter starts in brief mode.
        mReadAdapter = new MsgDetailAdapter(mReadListData, true);
        mRvReadList.setAdapter(mReadAdapter);
        mRvReadList.addItemDecoration(new LineDecoration(getContext(),
                R.drawable.list_divider_dp15));
        mRvReadList.setHasFixedSize(true);
        // Nested scrolling is switched off, so this list does not take part in nested scrolling
        // with its parent.
        mRvReadList.setNestedScrollingEnabled(false);

        // Exactly one of the list or the empty label is visible. The more bar appears only with
        // more rows than BRIEF_MAX: with 5 readers it shows and the list holds 3 rows until
        // expanded, while with 3 readers it stays hidden.
        if (mReadListData == null || mReadListData.isEmpty()) {
            mRvReadList.setVisibility(View.GONE);
            mLayoutReadMore.setVisibility(View.GONE);
            mTvReadEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvReadList.setVisibility(View.VISIBLE);
            mTvReadEmpty.setVisibility(View.GONE);
            if (mReadListData.size() > MsgDetailAdapter.BRIEF_MAX) {
                mLayoutReadMore.setVisibility(View.VISIBLE);
            } else {
                mLayoutReadMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as setupReadList, but for members who received the message without reading it,
     * and its rows cannot be tapped.
     */
    private void setupArriveList() {
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvArriveList.setLayoutManager(linearLayoutManager);
        // false means no click listener is attached to these rows, so they never expand.
        mArriveAdapter = new MsgDetailAdapter(mArriveListData, false);
        mRvArriveList.setAdapter(mArriveAdapter);
        mRvArriveList.addItemDecoration(new LineDecoration(getContext(),
                R.drawable.list_divider_dp15));
        mRvArriveList.setHasFixedSize(true);
        mRvArriveList.setNestedScrollingEnabled(false);

        if (mArriveListData == null || mArriveListData.isEmpty()) {
            mRvArriveList.setVisibility(View.GONE);
            mLayoutArriveMore.setVisibility(View.GONE);
            mTvArriveEmpty.setVisibility(View.VISIBLE);
        } else {
            mRvArriveList.setVisibility(View.VISIBLE);
            mTvArriveEmpty.setVisibility(View.GONE);
            if (mArriveListData.size() > MsgDetailAdapter.BRIEF_MAX) {
                mLayoutArriveMore.setVisibility(View.VISIBLE);
            } else {
                mLayoutArriveMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles only the read list, leaving the arrival list as it is.
     */
    @OnClick(R.id.layout_msg_detail_group_read_more)
    public void clickLayoutReadMore() {
        switchMoreOrHide(mReadAdapter, mTvReadMoreTip, mIvReadMoreArrow);
    }

    @OnClick(R.id.layout_msg_detail_group_arrive_more)
    public void clickLayoutArriveMore() {
        switchMoreOrHide(mArriveAdapter, mTvArriveMoreTip, mIvArriveMoreArrow);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Flips the adapter's brief mode, then relabels the bar to offer the opposite action. In brief
     * mode it shows check_all with a down arrow; fully expanded it shows Hide with an up arrow.
     * Because every adapter starts brief, the first tap expands the list.
     */
    protected void switchMoreOrHide(MsgDetailAdapter adapter, TextView tvMenu, ImageView imageView) {
        boolean isBriefMode = !adapter.isBriefMode;
        adapter.switchBriefMode(isBriefMode);
        if (isBriefMode) {
            tvMenu.setText(R.string.check_all);
            imageView.setImageResource(R.drawable.ic_search_arrow_down);
        } else {
            tvMenu.setText(R.string.Hide);
            imageView.setImageResource(R.drawable.ic_search_arrow_up);
        }
    }

    /**
     * Draws GroupMemberAckNotification rows, capped at BRIEF_MAX while in brief mode, and tracks
     * at most one expanded row by its position.
     */
    class MsgDetailAdapter extends RecyclerView.Adapter {
        public static final int BRIEF_MAX = 3;
        /**
         * Means no row is expanded; it is also the starting value of currentSelectIndex.
         */
        private final int DEFAULT_INDEX = -1;
        private boolean isBriefMode;
        private boolean canItemClick = true;
        private int currentSelectIndex = -1;
        /**
         * Holds the list passed in by the fragment; the adapter only reads from it.
         */
        private ArrayList<GroupMemberAckNotification> mData;

        public MsgDetailAdapter(ArrayList<GroupMemberAckNotification> data, boolean canItemClick) {
            isBriefMode = true;
            mData = data;
            this.canItemClick = canItemClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating without a parent drops the root's layout params, so full width and wrapped
            // height are set here by hand.
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_msg_detail_group_status, null);
            convertView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new Holder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            Holder holder = (Holder) viewHolder;
            final GroupMemberAckNotification ackNotification = mData.get(position);
            ChatUtils.setAvatarData(holder.ivAvatar, ackNotification.smallAvatarUrl,
                    R.drawable.default_user_icon);
            // Prefers the name DistributionCenter gives for this member in this dialog, and falls
            // back to the member's nickName when that name is empty.
            String userName = DistributionCenter.getInstance().getUserName(mDialogId, ackNotification.memberUid, false);
            if (TextUtils.isEmpty(userName)) {
                userName = ackNotification.nickName;
            }
            holder.tvName.setText(userName);
            // An expanded row hides the single top date and time and shows both the read and the
            // arrival timestamps.
            if (currentSelectIndex == position) {
                holder.tvTopDate.setVisibility(View.GONE);
                holder.tvTopTime.setVisibility(View.GONE);
                holder.layoutDetailAll.setVisibility(View.VISIBLE);
                holder.tvReadDate.setText(LocaleController.getDateText(ackNotification.readTime));
                holder.tvReadTime.setText(LocaleController.formatHourMinute(ackNotification.readTime));
                holder.tvArriveDate.setText(LocaleController.getDateText(ackNotification.arrivalTime));
                holder.tvArriveTime.setText(LocaleController.formatHourMinute(ackNotification.arrivalTime));
            } else {
                holder.tvTopDate.setVisibility(View.VISIBLE);
                holder.tvTopTime.setVisibility(View.VISIBLE);
                holder.layoutDetailAll.setVisibility(View.GONE);
                // A collapsed row shows one timestamp: the read time if the member both received
                // and read the message, otherwise the arrival time. Given the split in readParam,
                // read rows show their read time and arrival rows their arrival time.
                if (ackNotification.arrivalFlag && ackNotification.readFlag) {
                    holder.tvTopDate.setText(LocaleController.getDateText(ackNotification.readTime));
                    holder.tvTopTime.setText(LocaleController.formatHourMinute(ackNotification.readTime));
                } else {
                    holder.tvTopDate.setText(LocaleController.getDateText(ackNotification.arrivalTime));
                    holder.tvTopTime.setText(LocaleController.formatHourMinute(ackNotification.arrivalTime));
                }
            }
            if (canItemClick) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the expanded row collapses it back to DEFAULT_INDEX. Tapping any
                        // other row makes that row the only expanded one.
                        if (currentSelectIndex == position) {
                            setCurrentSelectIndex(DEFAULT_INDEX);
                        } else {
                            setCurrentSelectIndex(position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Brief mode caps the count: 7 members give 3 rows, or 7 once expanded, while 2
            // members give 2 either way. A null list gives 0.
            if (mData == null) {
                return 0;
            } else if (isBriefMode) {
                if (mData.size() > BRIEF_MAX) {
                    return BRIEF_MAX;
                }
                return mData.size();
            }
            return mData.size();
        }

        /**
         * Uses a full refresh because the row count jumps between BRIEF_MAX and the full size.
         */
        public void switchBriefMode(boolean isBrief) {
            this.isBriefMode = isBrief;
            notifyDataSetChanged();
        }

        /**
         * Rebinds every row, so the old expanded row collapses and the new one expands. Pass
         * DEFAULT_INDEX to collapse all rows.
         */
        public void setCurrentSelectIndex(int index) {
            currentSelectIndex = index;
            notifyDataSetChanged();
        }

        /**
         * Caches a row's child views, looked up once each time a row view is created.
         */
        private class Holder extends RecyclerView.ViewHolder {
            ImageView ivAvatar;
            TextView tvName;
            TextView tvTopDate;
            TextView tvTopTime;
            View layoutDetailAll;
            TextView tvReadDate;
            TextView tvReadTime;
            TextView tvArriveDate;
            TextView tvArriveTime;

            public Holder(View convertView) {
                super(convertView);
                ivAvatar = convertView.findViewById(R.id.iv_item_msg_detail_group_status_avatar);
                tvName = convertView.findViewById(R.id.tv_item_msg_detail_group_status_username);
                tvTopDate = convertView.findViewById(R.id.tv_item_msg_detail_group_status_top_date);
                tvTopTime = convertView.findViewById(R.id.tv_item_msg_detail_group_status_top_time);
                layoutDetailAll = convertView.findViewById(R.id.layout_item_msg_detail_group_status_all);
                tvReadDate = convertView.findViewById(R.id.tv_item_msg_detail_group_status_read_date);
                tvReadTime = convertView.findViewById(R.id.tv_item_msg_detail_group_status_read_time);
                tvArriveDate = convertView.findViewById(R.id.tv_item_msg_detail_group_status_arrive_date);
                tvArriveTime = convertView.findViewById(R.id.tv_item_msg_detail_group_status_arrive_time);
            }
        }
    }
}
