/*
 * Base contact-list screen: it inflates a sticky-header list with a letter sidebar, fills it from
 * the user set returned by getAdapterData, and reloads it when ContactEvent messages arrive
 * through EventBus. initView must run before initData, which registers for events, installs click
 * listeners, loads data and requests the contacts permission. A granted permission starts the
 * local contact sync, whose events later refresh the list. Subclasses change the header, footer,
 * adapter flags, data source, click handling and loading or empty views through protected hooks,
 * and denied-permission or no-match states inflate a layout into a ViewStub.
 */
package org.sydetix.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.StickySidebarListViewModel;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Adapters.SGContactsFriendAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactsMatchFragment extends BaseFragment {

    protected StickySidebarListViewModel sidebarListViewModel;
    protected View mRootLayout;
    StickyListHeadersListView mListView;
    protected ProgressBar mLoadingBar;

    protected SGContactsFriendAdapter mAdapter;

    ViewStub mViewStubLayout;
    protected View mFooterView;
    /**
     * Set only by the default initFooterView; handleFooterView writes the contact count into it.
     */
    private TextView mFooterCountsTV;

    /**
     * Returning a view adds it as a list header and binds this fragment's annotated fields and
     * clicks to it; null means no header and no binding.
     */
    protected View initHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected View initFooterView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_contacts_footer, null, false);
        mFooterCountsTV = (TextView) v.findViewById(R.id.counts_tv);
        return v;
    }

    @Override
    public final View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        mRootLayout = inflater.inflate(R.layout.fragment_contacts, container, false);
        View headerView = initHeaderView(inflater, container);
        // The view model wraps the list and sidebar found in the root layout, and mListView is
        // taken from it rather than looked up by id.
        sidebarListViewModel = StickySidebarListViewModel.newInstance(mRootLayout);
        mListView = sidebarListViewModel.listView;
        mViewStubLayout = (ViewStub) mRootLayout.findViewById(R.id.view_stub);
        mLoadingBar = (ProgressBar) mRootLayout.findViewById(R.id.loading);

        if (headerView != null) {
            // Binding against the header rather than the root means subclass @BindView and
            // @OnClick ids must be inside the header layout.
            ButterKnife.bind(this, headerView);
            sidebarListViewModel.addHeaderView(headerView);
        }
        mAdapter = new SGContactsFriendAdapter(getContext());
        // Both flags come from overridable hooks and are set before the adapter is handed to the
        // list.
        mAdapter.setDisplaySubText(setDisplaySubTxt());
        mAdapter.setHideAdded(setHideAdded());
        sidebarListViewModel.initListView(getActivity(), mAdapter);

        mFooterView = initFooterView(inflater, container);
        if(null != mFooterView){
            mListView.addFooterView(mFooterView);
        }

        return mRootLayout;
    }

    @Override
    public final void initData() {
        // EventBus throws on a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sidebarListViewModel.setOnItemClickListener(new OnItemClickListener());
        sidebarListViewModel.setOnItemLongClickListener(new onItemLongClickListener());
        // Shows whatever set the manager returns now, before any permission result arrives.
        updateAdapterData();

        checkContactPermission();
    }

    protected void checkContactPermission() {
        PermissionRequestManager.request(this, "android.permission.READ_CONTACTS")
            .toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
            .request(new PermissionCallback() {
                @Override
                public void onResult(boolean success, List<String> grantedList, List<String> deniedList) {
                    if (success) {
                        permissionGranted();
                    }
                }
            });
    }

    protected boolean setDisplaySubTxt() {
        return true;
    }

    protected boolean setHideAdded() {
        return false;
    }

    protected void onItemClick(final User user, int position) {
        // Status 5 opens the user info screen. Any other status opens the request screen with
        // name, avatar and source byte 7.
        if(user.contactStatus == 5){
            SGIntent intent = new SGIntent("org.sydetix.dao.user.UserInfoActivity");
            intent.putExtra("userId", user.uin);
            startActivity(intent);
        }else{
            SGIntent intent = new SGIntent(".dao.user.UserRequestActivity");
            intent.putExtra("userId", user.uin);
            intent.putExtra("USER.KEY_NAME", user.nickName);
            intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
            intent.putExtra("from_where", (byte) 7);
            startActivity(intent);
        }

    }

    protected void onItemLongClick(final User user, int position) {

    }

    protected void initMenu() {
        TextView mTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setText(LocaleController.getString("PhoneBookFit", R.string.PhoneBookFit));
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mHeaderView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mHeaderView.inflateMenu(R.menu.header_right_btn);
        MenuItem item = mHeaderView.getMenu().findItem(R.id.toolbar_right_icon);
        item.setIcon(R.drawable.icon_find_white);
        item.setTitle(R.string.Search);
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.toolbar_right_icon) {
                    SGIntent intent = new SGIntent("org.sydetix.dao.contacts.view.SearchFriendActivity");
                    intent.putExtra("search_mode", 7);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    protected void handleFooterView(View footer) {
        // The count is read from the adapter after updatePhoneContactList, so it matches the rows
        // shown; the footer argument is not used.
        mFooterCountsTV.setText(this.getString(R.string.ContactsCounts, mAdapter.getCount()));
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.closeAllItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected Set<User> getAdapterData() {
        return ContactsManager.getInstance().getContactsMatchUsers();
    }

    private void updateAdapterData() {
        if (mAdapter != null) {
            // The adapter is rebuilt from the current set first, and the sidebar letters are then
            // read from the adapter so the index matches the rows. The footer count is refreshed
            // last, even when mAdapter is null.
            mAdapter.updatePhoneContactList(getAdapterData());

            List<String> letterChars = mAdapter.getLetterChars();
            if (sidebarListViewModel != null && sidebarListViewModel.sideBar != null) {
                sidebarListViewModel.sideBar.setLetterChars(letterChars);
            }
        }
        handleFooterView(mFooterView);
    }

    protected class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int adapterPosition;
            // With a header, the list counts the header as position 0. Position 0 is ignored and
            // other positions shift down by one, so position 3 reads adapter item 2. Positions
            // past the adapter count, such as the footer, are dropped. The hook receives the raw
            // list position, not the adapter index.
            if (position == 0 && sidebarListViewModel.hasHeaderView) {
                return;
            } else {
                if (sidebarListViewModel.hasHeaderView) {
                    adapterPosition = position - 1;
                } else {
                    adapterPosition = position;
                }
            }
            if (adapterPosition >= mAdapter.getCount()) return;
            User user = (User) mAdapter.getItem(adapterPosition);
            ContactsMatchFragment.this.onItemClick(user, position);
        }
    }

    protected class onItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            int adapterPosition;
            // Same position translation as clicks. It returns true, consuming the long press, only
            // when a user was passed to the hook.
            if (position == 0 && sidebarListViewModel.hasHeaderView) {
                return false;
            } else {
                if (sidebarListViewModel.hasHeaderView) {
                    adapterPosition = position - 1;
                } else {
                    adapterPosition = position;
                }
            }
            if (adapterPosition >= mAdapter.getCount()) return false;
            User user = (User) mAdapter.getItem(adapterPosition);
            ContactsMatchFragment.this.onItemLongClick(user, position);
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotification(ContactEvent ev) {
        ContactEvent.Id id = ev.id;
        // Page loading, page loaded and full load events hide the loading bar and reload. Change
        // and add events reload without touching the bar. Avatar updates only redraw the current
        // rows, and NoMatchedUser shows the empty state.
        if (id == ContactEvent.Id.ContactsPageUpLoading || id == ContactEvent.Id.ContactsPageUpLoaded) {
            hideLoadingBar();
            updateAdapterData();
        } else if (id == ContactEvent.Id.ContactsLoaded) {
            hideLoadingBar();
            updateAdapterData();
        } else if (id == ContactEvent.Id.AvatarUpdate) {
            mAdapter.notifyDataSetChanged();
        } else if (id == ContactEvent.Id.ContactChanged) {
            updateAdapterData();
        } else if (id == ContactEvent.Id.ContactAddNew) {
            updateAdapterData();
        } else if (id == ContactEvent.Id.NoMatchedUser) {
            showNoContactsView();

        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        // Only the contacts permission starts the local sync; the loading bar appears only while
        // the list is still empty.
        if (permission.equals("android.permission.READ_CONTACTS")) {
            showLoadingBar();
            ContactsManager.getInstance().startSyncLocalContactNew();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        // The stub is inflated with the permission layout. Its go_setting button opens the
        // permission settings and finishes the activity.
        mViewStubLayout.setLayoutResource(R.layout.layout_set_contacts_permission);
        mViewStubLayout.inflate();
        mRootLayout.findViewById(R.id.go_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2PermissionSettings();
                getActivity().finish();
            }
        });
        mViewStubLayout.setVisibility(View.VISIBLE);
    }

    protected void showNoContactsView() {
        hideLoadingBar();
        // A ViewStub has a parent only until it is inflated, so the layout is inflated once and
        // later calls just make it visible again.
        if (mViewStubLayout.getParent() != null) {
            mViewStubLayout.setLayoutResource(R.layout.layout_set_no_contacts);
            mViewStubLayout.inflate();
        }
        mViewStubLayout.setVisibility(View.VISIBLE);
    }

    protected void showLoadingBar() {
        // Shown only while the data set is null or empty, so a refresh over existing rows does not
        // cover them.
        if (getAdapterData() == null || getAdapterData().size() == 0) {
            mLoadingBar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadingBar() {
        mLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Public entry for permission callbacks; it runs the same steps as onPermissionGranted does
     * for the contacts permission.
     */
    public void permissionGranted() {
        showLoadingBar();
        ContactsManager.getInstance().startSyncLocalContactNew();
    }


}
