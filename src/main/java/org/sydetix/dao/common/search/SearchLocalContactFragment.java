/*
 * Shows the contact part of the search results as a titled list whose length can be toggled.
 * startSearch, called on each edit, hides the section and resets it to brief mode;
 * handleSearchResult then shows it for any non-empty list and shows the toggle row only beyond
 * three entries. Tapping the row flips the brief flag and pushes it to both the adapter and the
 * row's label and arrow. Only the title and toggle text separate it from the group chat section.
 */
package org.sydetix.dao.common.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.setting.util.LineDecoration;
import org.sydetix.foundation.ui.widget.FullyLinearLayoutManager;

public class SearchLocalContactFragment extends BaseFragment implements SearchDelegate{
    @BindView(R.id.layout_search_dialog_result_container)
    protected View mRootView;
    @BindView(R.id.tv_search_dialog_result_title)
    protected TextView mTvTitle;
    @BindView(R.id.rv_search_dialog_result_list)
    protected RecyclerView mRVList;
    @BindView(R.id.layout_search_dialog_result_more)
    protected View mLayoutMore;
    @BindView(R.id.tv_search_dialog_result_more)
    protected TextView mTvMoreText;
    @BindView(R.id.iv_search_dialog_result_more)
    protected ImageView mIvMoreArrow;
    private SearchResultListAdapter mAdapter;
    /**
     * True while collapsed; every reset sets it back so each query starts collapsed.
     */
    private boolean mIsBriefMode = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared result layout and binds it; initData relies on these bindings.
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_search_dialog_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.Contact);
        mTvMoreText.setText(R.string.MoreContact);
        // The adapter comes into being here, so reset, toggle and callback calls need initData to
        // have run.
        mAdapter = new SearchResultListAdapter(getActivity());
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        layoutManager.setOrientation(FullyLinearLayoutManager.VERTICAL);
        mRVList.setLayoutManager(layoutManager);
        mRVList.setAdapter(mAdapter);
        mRVList.addItemDecoration(new LineDecoration(getContext(), R.drawable.list_divider_dp15));
        mRVList.setHasFixedSize(true);
        // Nested scrolling is off so drags on the list are not treated as a separate nested
        // scroll.
        mRVList.setNestedScrollingEnabled(false);

    }

    @Override
    public void startSearch() {
        resetAll();
    }

    @Override
    public void handleSearchResult( ArrayList<SearchResultBean> list) {
        // Null or empty input returns early, leaving the section hidden; e.g. 4 matches shows the
        // section and the toggle, 2 shows the section only.
        if(list == null || list.isEmpty()) return;
        mRootView.setVisibility(View.VISIBLE);
        if (list.size() > 3 ) {
            mLayoutMore.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.updateData(list);
        }
    }

    @Override
    public void setSearchItemClickCallback(SearchItemClickCallback callback){
        // Ignored if called before initData has created the adapter.
        if(mAdapter != null){
            mAdapter.updateSearchItemClickCallback(callback);
        }
    }

    /**
     * Hides section and toggle, and puts label, arrow and adapter back in brief mode.
     */
    private void resetAll() {
        mIsBriefMode = true;
        switchMoreOrHide(mIsBriefMode);
        mRootView.setVisibility(View.GONE);
        mAdapter.switchBriefMode(true);
        mLayoutMore.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_search_dialog_result_more)
    protected void clickMoreOrHide() {
        // Each tap flips the mode; e.g. from expanded it restores the more label and down arrow
        // and tells the adapter true.
        mIsBriefMode = !mIsBriefMode;
        switchMoreOrHide(mIsBriefMode);
        mAdapter.switchBriefMode(mIsBriefMode);
    }

    protected void switchMoreOrHide(boolean briefMode) {
        if (briefMode) {
            mTvMoreText.setText(R.string.MoreContact);
            mIvMoreArrow.setImageResource(R.drawable.ic_search_arrow_down);
        } else {
            mTvMoreText.setText(R.string.Hide);
            mIvMoreArrow.setImageResource(R.drawable.ic_search_arrow_up);
        }
    }
}
