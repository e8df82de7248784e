/*
 * Shows discoverable groups in a pull-to-refresh list and lets the user join one. Refreshes ask
 * the presenter for groups, which come back through groupListGet to replace the adapter data and
 * stop the indicator. Tapping a row's add area asks the presenter to join that group, and
 * groupJoin then opens the chat screen for the returned peer id.
 */
package com.branerio.aifun.ui.discovery.jgroup.list;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.PerfectClickListener;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.list.contract.ListContract;
import com.branerio.aifun.ui.discovery.jgroup.list.presenter.ListPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunGroupRpc;

public class GroupListFragment extends BaseFragment<ListContract.Presenter> implements ListContract.View {

    private final List<SGAifunGroupRpc.GroupDescription> groupDescriptionList = new ArrayList<>();
    private GroupAdapter groupAdapter;
    private SmartRefreshLayout smartRefresh;


    /**
     * 初始化 view
     *
     * @param mView 根视图
     */
    @Override
    protected void initView(View mView) {

        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created here, so groupListGet must not run before initView, or
        // groupAdapter is still null.
        groupAdapter = new GroupAdapter(groupDescriptionList);

        recyclerView.setAdapter(groupAdapter);


        smartRefresh = mView.findViewById(R.id.smartRefresh);
        smartRefresh.autoRefresh();
        // Every refresh event goes to the presenter; no other method in this fragment requests the
        // group list.
        smartRefresh.setOnRefreshListener(refreshLayout -> getPresenter().getGroupList());

    }

    /**
     * 设置 layout id
     *
     * @return layoutId
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_group_list;
    }

    /**
     * 创建 presenter
     *
     * @return Presenter
     */
    @Override
    public ListContract.Presenter onBindPresenter() {
        return new ListPresenter(this);
    }


    @Override
    public void groupListGet(List<SGAifunGroupRpc.GroupDescription> groupDescriptionList) {


        // The parameter shadows the field of the same name, so this passes the presenter's list
        // straight to the adapter.
        groupAdapter.setList(groupDescriptionList);

        smartRefresh.finishRefresh();
    }

    /**
     * 群加入成功
     *
     * @param peerId
     */
    @Override
    public void groupJoin(Long peerId) {

        Intent intent = new Intent(getActivity(), SGChatActivity.class);
        // peerId is a boxed Long, so Java picks the Serializable overload of putExtra here.
        intent.putExtra("dialogId",peerId);
        startActivity(intent);
    }


    class GroupAdapter extends BaseQuickAdapter<SGAifunGroupRpc.GroupDescription, BaseViewHolder> {


        public GroupAdapter(List<SGAifunGroupRpc.GroupDescription> data) {
            super(R.layout.item_discovery_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SGAifunGroupRpc.GroupDescription groupDescription) {


            ShapeableImageView imgAvatar = (ShapeableImageView) helper.findView(R.id.imgAvatar);
            // findView returns null when the row layout lacks this id, so the image load is
            // skipped instead of failing.
            if (imgAvatar != null) {
                Glide.with(imgAvatar.getContext()).load(groupDescription.getSmallAvatarUrl()).into(imgAvatar);
            }

            helper.setText(R.id.tvGroupName, groupDescription.getGroupTitle());
            helper.setText(R.id.tvGroupOwnName, groupDescription.getGroupOwnerNickName());
            // Overwrites the plain nickname set on the same view just above, so rows show the
            // labelled form; MessageFormat puts the value at {0}.
            helper.setText(R.id.tvGroupOwnName, MessageFormat.format("领主： {0}", groupDescription.getGroupOwnerNickName()));
            helper.setText(R.id.tvTotalMemberNumber, MessageFormat.format("人数： {0}", groupDescription.getTotalMemberNumber()));
            helper.setText(R.id.tvGroupAnnouncementContent, groupDescription.getGroupAnnouncementContent());


            ConstraintLayout clAdd = (ConstraintLayout) helper.findView(R.id.clAdd);
            if (clAdd != null) {


                // A new listener is installed on every bind and captures this row's
                // groupDescription, so a recycled view always joins the group it currently shows.
                clAdd.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Arguments follow joinGroup's order: owner id first, then group id.
                        getPresenter().joinGroup(groupDescription.getGroupOwnerId(),groupDescription.getGroupId());
                    }
                });

            }
        }
    }
}
