/*
 * Shows the groups found for a search keyword and lets the user join one. initView wires a
 * RecyclerView to GroupAdapter and asks the presenter for groups. The presenter answers through
 * groupListGet, which replaces the adapter's contents, and through groupJoin, which opens the chat
 * screen for the dialog id it supplies. Each row's join button passes the group's owner id and
 * group id back to the presenter.
 */
package com.branerio.aifun.ui.search.result.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravelin.common.ui.mvp.view.BaseFragment;
import com.branerio.aifun.R;
import com.branerio.aifun.ui.search.result.group.contract.SearchGroupContract;
import com.branerio.aifun.ui.search.result.group.presenter.SearchGroupPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.sydetix.dao.dialogs.SGChatActivity;
import org.telegram.sgnet.SGAifunGroupRpc.GroupDescription;

/**
 * Lists groups matching the keyword given to newInstance. The search starts from initView.
 */
public class SearchGroupFragment extends BaseFragment<SearchGroupContract.Presenter> implements SearchGroupContract.View {

    private RecyclerView recyclerView;
    private List<GroupDescription> groupDescriptionList = new ArrayList<>();
    private GroupAdapter groupAdapter;
    private String keyword;

    /**
     * The keyword is kept in the arguments so it survives the system recreating the fragment;
     * initView reads it back from there.
     */
    public static SearchGroupFragment newInstance(String keyword) {
        SearchGroupFragment fragment = new SearchGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View mView) {
        // Assumes the fragment was built by newInstance. Without arguments, getArguments returns
        // null and this line throws.
        keyword = getArguments().getString("keyword");
        recyclerView = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        groupAdapter = new GroupAdapter(groupDescriptionList);
        recyclerView.setAdapter(groupAdapter);
        // Set once the adapter is attached, so the empty-search layout shows whenever the list is
        // empty, both before results arrive and when the search finds nothing.
        groupAdapter.setEmptyView(R.layout.empty_search_group);
        // Runs last, after the adapter exists, because the presenter's reply goes to groupListGet,
        // which uses groupAdapter.
        getPresenter().getGroupList(keyword);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_group;
    }

    @Override
    public SearchGroupContract.Presenter onBindPresenter() {
        return new SearchGroupPresenter(this);
    }

    @Override
    public void groupListGet(List<GroupDescription> data) {
        // Replaces the whole list, so a repeated call shows only the latest results.
        groupAdapter.setList(data);
    }

    @Override
    public void groupJoin(Long dialogId) {
        Intent intent = new Intent(getActivity(), SGChatActivity.class);
        intent.putExtra("dialogId", dialogId);
        startActivity(intent);
    }

    private class GroupAdapter extends BaseQuickAdapter<GroupDescription, BaseViewHolder> {

        public GroupAdapter(List<GroupDescription> data) {
            super(R.layout.item_discovery_group, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, GroupDescription groupDescription) {
            ShapeableImageView imgAvatar = baseViewHolder.findView(R.id.imgAvatar);
            Glide.with(getActivity()).load(groupDescription.getSmallAvatarUrl()).into(imgAvatar);
            baseViewHolder.setText(R.id.tvGroupName, groupDescription.getGroupTitle());
            baseViewHolder.setText(R.id.tvGroupOwnName, groupDescription.getGroupOwnerNickName());
            // MessageFormat formats numbers with the default locale's grouping, so a member count
            // of 12345 appears as 12,345 in an English locale. The prefixed owner label set here
            // is the one shown, since it is written to tvGroupOwnName last.
            baseViewHolder.setText(R.id.tvGroupOwnName,MessageFormat.format("领主： {0}", groupDescription.getGroupOwnerNickName()));
            baseViewHolder.setText(R.id.tvTotalMemberNumber,MessageFormat.format("人数： {0}", groupDescription.getTotalMemberNumber()));
            baseViewHolder.setText(R.id.tvGroupAnnouncementContent, groupDescription.getGroupAnnouncementContent());

            ConstraintLayout clAdd = baseViewHolder.findView(R.id.clAdd);
            // A new listener is set on each bind and captures this row's groupDescription, so a
            // recycled row joins the group it currently displays.
            clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().joinGroup(groupDescription.getGroupOwnerId(), groupDescription.getGroupId());
                }
            });
        }
    }
}
