/*
 * Shows the blocked users returned by ContactsManager.getBlockUsers in a sticky-header list with a
 * letter sidebar, and opens a user's profile screen when a row is tapped. initView inflates the
 * layout and builds the StickySidebarListViewModel; initData then sets the title, wires the
 * adapter into that view model and starts the load. getBlackList shows a progress dialog and
 * subscribes to DialogsModel.loadBlockedUsers. Each emitted result hides the dialog, attaches the
 * empty view once and refreshes the adapter. The adapter rereads the block list whenever
 * updateDataSet runs, which also happens on each onResume.
 */
package org.sydetix.dao.setting.fragment.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.StickySidebarListViewModel;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.HanziToPinyin;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Adapters.BaseListHeaderAdapter;
import org.telegram.ui.Cells.ContactUserCell;

public class BlackListFragment extends BaseFragment {

    @BindView(R.id.emptyView)
    TextView emptyView;
    /**
     * Set in initView from the inflated layout. initListView dereferences it without a null check,
     * so it must exist before initData runs.
     */
    StickySidebarListViewModel sidebarListViewModel;
    /**
     * Created by initListView and null until then, which is why onResume and the load callback
     * check it before use.
     */
    private BlockedUserAdapter mAdapter;

    public BlackListFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_black_list, container, false);
        ButterKnife.bind(this, view);
        sidebarListViewModel = StickySidebarListViewModel.newInstance(view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("BlockedList", R.string.BlockedList));
        initListView();
        getBlackList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the adapter has not been created yet.
        if (mAdapter != null) {
            mAdapter.updateDataSet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Holds a sorted snapshot of the blocked users and renders each as a ContactUserCell. The base
     * adapter groups rows under the names from getHeaderName.
     */
    private class BlockedUserAdapter extends BaseListHeaderAdapter {

        private ArrayList<User> mDataList = new ArrayList<>();
        /**
         * Each user's key is the alias when it is non-empty, otherwise the nickname. The key is
         * passed through HanziToPinyin and NameSortUtils.getHandlerSortName and compared as a
         * string. For example, a user with alias "Bob" and nickname "Al" sorts by a key derived
         * from "Bob".
         */
        private Comparator<User> mComparator = new Comparator<User>() {
            @Override
            public int compare(User l, User r) {
                String lName;
                String rName;
                if (TextUtils.isEmpty(l.alias)) {
                    lName = l.nickName;
                } else {
                    lName = l.alias;
                }

                if (TextUtils.isEmpty(r.alias)) {
                    rName = r.nickName;
                } else {
                    rName = r.alias;
                }

                String lUserName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(lName));
                String rUserName = NameSortUtils.getHandlerSortName(HanziToPinyin.hanziToPinyin(rName));

                return lUserName.compareTo(rUserName);
            }
        };

        /**
         * Clears the list, refills it, sorts it and notifies the view, then updates the sidebar.
         * An empty list hides the sidebar; it is shown again, with the current letters, only when
         * getLetterChars returns at least one entry.
         */
        public void updateDataSet() {
            if (mDataList != null) {
                mDataList.clear();
            } else {
                mDataList = new ArrayList<>();
            }
            // Clearing before addAll replaces the rows instead of appending, so the refreshes from
            // onResume and from the load callback do not duplicate rows.
            mDataList.addAll(ContactsManager.getInstance().getBlockUsers());
            Collections.sort(mDataList, mComparator);
            notifyDataSetChanged();
            if (mDataList.isEmpty() && sidebarListViewModel != null && sidebarListViewModel.sideBar != null) {
                sidebarListViewModel.sideBar.setVisibility(View.GONE);
            }
            if (sidebarListViewModel != null && sidebarListViewModel.sideBar != null) {
                List<String> letterChars = getLetterChars();
                if (letterChars.size() > 0) {
                    sidebarListViewModel.sideBar.setVisibility(View.VISIBLE);
                    sidebarListViewModel.sideBar.setLetterChars(getLetterChars());
                }
            }
        }

        /**
         * Uses the same alias-or-nickname choice as mComparator and passes it to
         * NameSortUtils.getHandleHeaderName. A null item gets the header "#".
         */
        @Override
        public String getHeaderName(int position) {
            User user = getItem(position);
            if (user != null) {
                String name;
                if (TextUtils.isEmpty(user.alias)) {
                    name = user.nickName;
                } else {
                    name = user.alias;
                }
                return NameSortUtils.getHandleHeaderName(name);
            }
            return "#";
        }

        @Override
        public int getCount() {
            if (mDataList.isEmpty()) {
                return 0;
            }
            return mDataList.size();
        }

        @Override
        public User getItem(int position) {
            return mDataList.get(position);
        }

        /**
         * The user's uin serves as the row id.
         */
        @Override
        public long getItemId(int position) {
            return mDataList.get(position).uin;
        }

        /**
         * A recycled convertView is cast to ContactUserCell, which assumes the list only hands
         * back cells this adapter created.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactUserCell cell;
            if (convertView == null) {
                cell = new ContactUserCell(parent.getContext(), false);
            } else {
                cell = (ContactUserCell) convertView;
            }
            cell.setData(getItem(position));
            return cell;
        }

    }

    /**
     * Binds the adapter to the sidebar list. Tapping a row opens UserInfoActivity with that row's
     * uin as the "userId" extra.
     */
    private void initListView() {
        mAdapter = new BlockedUserAdapter();
        sidebarListViewModel.initListView(getActivity(), mAdapter);
        sidebarListViewModel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new SGIntent("org.sydetix.dao.user.UserInfoActivity");
                User user = mAdapter.getItem(position);
                intent.putExtra("userId", user.uin);
                startActivity(intent);
            }
        });
    }

    /**
     * The emitted Boolean is ignored: every emission hides the dialog and reloads the adapter from
     * ContactsManager.
     */
    private void getBlackList() {
        showLoadingProgressDialog("");
        DialogsModel.loadBlockedUsers().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                hideLoadingProgressDialog();
                // The empty view is attached only after loading and only once, so the empty text
                // does not appear while the first load is still running.
                if (sidebarListViewModel.listView != null && sidebarListViewModel.listView.getEmptyView() == null) {
                    sidebarListViewModel.listView.setEmptyView(emptyView);
                }
                if (mAdapter != null) {
                    mAdapter.updateDataSet();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
