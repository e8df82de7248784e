/*
 * Shows the phone's contacts in a sticky-header list grouped by letter. It works in one of two
 * modes, chosen by the byte extra "result": the user ticks up to ten contacts and sends them one
 * SMS invitation, or taps one contact to return it as the activity result. Contacts come from
 * ContactsManager and are sorted on an io thread, then copied into mContactsList on the main
 * thread, which is the list the adapter normally shows. ContactEvent notifications from EventBus
 * run that load again. While the search field has focus, typed text filters a copy of the list by
 * name or phone number into mSearchContactList. If contacts were never loaded, READ_CONTACTS is
 * requested first, and a denial shows a prompt that leads to the settings screen.
 */
package org.sydetix.dao.contacts.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.SideBar;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Adapters.BaseListHeaderAdapter;
import org.telegram.ui.Cells.ContactUserCell;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements View.OnClickListener only for the clear-search icon, which initView registers.
 */
public class InviteContactActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rootLayout)
    View mRootLayout;
    @BindView(R.id.invite_contact_stickyList)
    StickyListHeadersListView mListView;
    @BindView(R.id.invite_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.layout_invite_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_invite_nums)
    TextView mInviteNums;
    @BindView(R.id.layout_permission_contacts)
    View mSetPermissionLayout;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.side_dialog)
    TextView mSideText;
    @BindView(R.id.tv_invite_contact_noresult)
    TextView mTvNoResult;
    @BindView(R.id.layout_search)
    LinearLayout searchLayout;
    @BindView(R.id.et_search_contact)
    EditText searchEdit;
    @BindView(R.id.img_search_del)
    ImageView deleteSearchView;
    /**
     * The item click handler checks this cap before adding a contact, so a tap on an eleventh
     * contact shows a toast and leaves the selection unchanged.
     */
    private static final int MAX_INVITE_NUMBER = 10;
    /**
     * True while the search field has focus. showSearch and hideSearch set it, and finished
     * searches read it to decide whether their results may replace the full list.
     */
    private boolean mIsSearchViewVisible = false;
    private ContactsAdapter mAdapter;
    /**
     * Sorted full contact list and the adapter's default source. It is refilled in place with
     * clear and addAll, so an adapter holding this reference sees the new rows after a notify.
     */
    private ArrayList<Contact> mContactsList = new ArrayList<>();
    /**
     * A single instance refilled by each finished search and then handed to the adapter.
     */
    private ArrayList<Contact> mSearchContactList = new ArrayList<>();
    /**
     * Invite-mode selection, matched through contains and remove, so it relies on Contact
     * equality. It survives filtering because getView checks it again for every bound row.
     */
    private ArrayList<Contact> mSelectedContactsList = new ArrayList<>();
    // 1: invite friends, 2: select a single contact and return it
    private byte mMode = Consts.PhoneBookParam.MODE_INVITE_CONTACT;
    /**
     * Stays null until the menu is inflated, and the search menu branch checks for that.
     */
    private MenuItem searchItem;
    private SearchView mSearchView;

    /**
     * readConfig must run before setupHeaderView because the title depends on mMode. EventBus
     * registration comes before initData, so events from a load that initData starts reach
     * didReceivedNotification. The side bar listener set in initView dereferences mAdapter, which
     * initData creates right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invitecontacts);
        ButterKnife.bind(this);
        readConfig();
        setupHeaderView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void readConfig() {
        Intent data = getIntent();
        // With no intent or no "result" extra, the invite mode default is kept.
        if (data != null) {
            mMode = data.getByteExtra("result", Consts.PhoneBookParam.MODE_INVITE_CONTACT);
        }
    }

    private void setupHeaderView() {
        Toolbar mToolbar = findViewById(R.id.layout_invite_header);
        TextView mTitle = findViewById(R.id.tv_header_title);
        if (mMode == Consts.PhoneBookParam.MODE_INVITE_CONTACT) {
            mTitle.setText(LocaleController.getString("InviteFriends", R.string.InviteFriends));
        } else {
            mTitle.setText(LocaleController.getString("SelectContacts", R.string.SelectContacts));
        }
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden so that only the custom title TextView shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header_search_menu, menu);
        searchItem = menu.findItem(R.id.menu_item_search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Routing home through onBackPressed means the toolbar arrow first clears search
            // focus, just as the back key does.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_item_search:
                // Opens the inline search layout only once. Requesting focus triggers
                // EditFocusChangeListener, which calls showSearch.
                if (searchItem != null && searchLayout.getVisibility() != View.VISIBLE) {
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEdit.requestFocus();
                    showKeyboard(searchEdit);
                }
                break;
            default:
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mSideBar.setTextView(mSideText);
        // The progress bar stays visible until getData delivers or the permission prompt replaces
        // it.
        mProgressBar.setVisibility(View.VISIBLE);
        mListView.setDrawingListUnderStickyHeader(true);
        mListView.setAreHeadersSticky(true);
        mListView.setDividerHeight(1);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.list_divider);
        mListView.setDivider(divider);
        mListView.setFastScrollEnabled(true);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first row of that section in the current data
                // source. A result of -1 means no row starts with that letter, and the list is not
                // moved.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        // Held in a field so that onDestroy can remove the same instance.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        searchEdit.setOnFocusChangeListener(new EditFocusChangeListener());
        searchEdit.addTextChangedListener(new EditTextWatcher());
        deleteSearchView.setOnClickListener(this);
    }

    /**
     * Reads and sorts on Schedulers.io and applies the result on the main thread.
     * bindUntilEvent(DESTROY) disposes the work if the activity is destroyed before delivery.
     */
    private void getData() {
        mProgressBar.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<ArrayList<Contact>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Contact>> e) throws Exception {
                Set<Contact> contacts = ContactsManager.getInstance().getLocalContacts();
                ArrayList<Contact> temp = new ArrayList<>();
                if (contacts != null) {
                    temp.addAll(contacts);
                    // A contact with an empty sort name is placed after a contact with a
                    // non-empty one, whichever side it is on. Names are normalised with
                    // getHandlerSortName only after this emptiness check.
                    Collections.sort(temp, new Comparator<Contact>() {
                        @Override
                        public int compare(Contact l, Contact r) {
                            String lPinyinName = l.getSortPinyinName();
                            String rPinyinName = r.getSortPinyinName();
                            if (TextUtils.isEmpty(lPinyinName)) {
                                // Two empty names compare as 0, so they keep their incoming order,
                                // because Collections.sort is stable.
                                return TextUtils.isEmpty(rPinyinName) ? 0 : 1;
                            }
                            lPinyinName = NameSortUtils.getHandlerSortName(lPinyinName);
                            if (TextUtils.isEmpty(rPinyinName)) {
                                return -1;
                            }
                            rPinyinName = NameSortUtils.getHandlerSortName(rPinyinName);
                            return lPinyinName.compareTo(rPinyinName);
                        }
                    });
                }
                // When ContactsManager returns null, an empty list is emitted.
                e.onNext(temp);

            }
        })
                .compose(this.<ArrayList<Contact>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Contact>>() {
                    @Override
                    public void accept(ArrayList<Contact> contacts) throws Exception {
                        if (InviteContactActivity.this == null || InviteContactActivity.this.isFinishing()) {
                            return;
                        }
                        if (InviteContactActivity.this.mProgressBar != null) {
                            InviteContactActivity.this.mProgressBar.setVisibility(View.GONE);
                        }
                        // An empty result while loading is still unfinished asks for permission
                        // and keeps the old list. An empty result after loading has finished
                        // replaces the shown list with nothing.
                        if (contacts == null || contacts.isEmpty()) {
                            if (!ContactsManager.getInstance().isFinishLoadContact()) {
                                InviteContactActivity.this.checkContactPermission();
                                return;
                            }
                        }
                        // If a search result is on screen, the adapter keeps showing
                        // mSearchContactList. It changes only when the next search finishes or the
                        // search is hidden.
                        InviteContactActivity.this.mContactsList.clear();
                        InviteContactActivity.this.mContactsList.addAll(contacts);
                        if (InviteContactActivity.this.mAdapter != null) {
                            // Through the adapter's override, this also rebuilds the side bar
                            // letters.
                            InviteContactActivity.this.mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * The adapter starts on the still-empty mContactsList, and getData fills it later.
     */
    private void initData() {
        mAdapter = new ContactsAdapter(this);
        mAdapter.setDataSource(mContactsList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes the adapter's current source, so during a search it picks
                // from the filtered results.
                Contact item = (Contact) mAdapter.getItem(position);
                if (mMode == Consts.PhoneBookParam.MODE_INVITE_CONTACT) {
                    boolean checked;
                    // The contains check runs before the size cap, so with ten selected, tapping a
                    // contact that is already selected still removes it.
                    if (mSelectedContactsList.contains(item)) {
                        checked = false;
                        mSelectedContactsList.remove(item);
                    } else {
                        if (mSelectedContactsList.size() >= MAX_INVITE_NUMBER) {
                            Toast.makeText(InviteContactActivity.this, LocaleController.getString("InviteOutOfLimit", R.string.InviteOutOfLimit), Toast.LENGTH_SHORT).show();

                            return;
                        }
                        checked = true;
                        mSelectedContactsList.add(item);
                    }
                    ((ContactUserCell) view).setChecked(checked);
                    updateTipsContainer();
                } else if (mMode == Consts.PhoneBookParam.MODE_SEARCH_FROM_CONTACT) {
                    Intent result = new Intent();
                    // Returns the chosen contact under "result", the same key the caller uses to
                    // pass the mode.
                    result.putExtra("result", item);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });

        // If loading has finished, the contacts are read now. If nothing was ever loaded,
        // permission is requested, and a grant starts the sync. Otherwise nothing starts here, and
        // a later ContactEvent triggers getData.
        if (ContactsManager.getInstance().isFinishLoadContact()) {
            getData();
        } else if (ContactsManager.getInstance().isUnloadContact()) {
            checkContactPermission();
        }
    }

    private void checkContactPermission() {
        PermissionRequestManager.request(this, Manifest.permission.READ_CONTACTS)
                .toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // A grant only starts the sync. The rows arrive later through
                            // ContactEvent and getData.
                            permissionGranted();
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            // The permission layout's go_setting button is bound to goSettting.
                            mSetPermissionLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void searchPhoneContact(final String text) {
        // Filters a snapshot, so the io thread never reads mContactsList while the main thread
        // clears and refills it.
        final ArrayList<Contact> source = new ArrayList<>(mContactsList);
        Observable.create(new ObservableOnSubscribe<ArrayList<Contact>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Contact>> e) throws Exception {
                ArrayList<Contact> searchResult = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    searchResult.addAll(source);
                    e.onNext(searchResult);
                    return;
                }
                // Case-insensitive substring match, first on displayName and then on mainPhoneNum.
                // Because the checks are if and else if, a contact is added at most once. For
                // example, "an" matches "Ann" and "Dan".
                String search = text.toLowerCase();
                int size = source.size();
                for (int i = 0; i < size; i++) {
                    Contact contact = source.get(i);
                    if (contact.displayName.toLowerCase().contains(search)) {
                        searchResult.add(contact);
                    } else if (contact.mainPhoneNum.toLowerCase().contains(search)) {
                        searchResult.add(contact);
                    }
                }
                e.onNext(searchResult);
            }
        }).compose(this.<ArrayList<Contact>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<Contact>>() {
                    @Override
                    public void accept(ArrayList<Contact> searchResult) throws Exception {
                        // A search that finishes after focus has been lost, or that ran for empty
                        // text, restores the full list instead of showing its results.
                        if (!mIsSearchViewVisible || TextUtils.isEmpty(text)) {
                            mAdapter.setDataSource(mContactsList);
                            return;
                        }
                        if (mSearchContactList != null) {
                            mSearchContactList.clear();
                            mSearchContactList.addAll(searchResult);
                            mAdapter.setDataSource(mSearchContactList);
                        }
                    }
                });
    }


    /**
     * Opens the app's permission settings and closes this screen.
     */
    @OnClick(R.id.go_setting)
    void goSettting() {
        jump2PermissionSettings();
        finish();
    }

    private void updateTipsContainer() {
        int size = mSelectedContactsList.size();
        // The bottom bar hides when nothing is selected and otherwise shows the count; with three
        // contacts selected it shows "3".
        if (size == 0) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mInviteNums.setText(String.valueOf(size));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the layout listener added in initView. The EventBus check mirrors the guarded
        // registration in onCreate.
        mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void didReceivedNotification(ContactEvent cce) {
        // Both a finished load and a page of contacts reload and re-sort the whole list.
        if (cce.id == ContactEvent.Id.ContactsLoaded || cce.id == ContactEvent.Id.ContactsPageUpLoaded) {
            getData();
        }
    }


    @OnClick(R.id.layout_invite_bottom)
    public void clickBottom() {

        if (mSelectedContactsList != null && mSelectedContactsList.size() > 0) {
            // Joins the numbers with a trailing comma, for example "111,222,", and uses the result
            // as the recipient part of an sms: URI.
            StringBuffer sb = new StringBuffer();
            for (Contact item : mSelectedContactsList) {
                sb.append(item.mainPhoneNum + ",");
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", sb.toString(), null));
                intent.putExtra("sms_body", LocaleController.getString("InviteText", R.string.InviteText));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void permissionGranted() {
        // Shows progress until the sync reports back through ContactEvent.
        mProgressBar.setVisibility(View.VISIBLE);
        ContactsManager.getInstance().startSyncLocalContactNew();
    }


    LayoutChangeListener mLayoutChangeListener = new LayoutChangeListener();

    @Override
    public void onBackPressed() {
        // While the search field is focused, back only clears focus, which hides the search. A
        // second back press leaves the screen.
        if (mIsSearchViewVisible) {
            if (searchEdit.isFocused()) {
                searchEdit.clearFocus();
                return;
            }
        }
        super.onBackPressed();
    }

    public void showSearch() {
        mIsSearchViewVisible = true;
        // The "no result" text acts as the empty view only during a search, so an empty full list
        // does not show it.
        mListView.setEmptyView(mTvNoResult);
    }

    /**
     * Clearing the text fires the watcher, which starts a search for "". When that search
     * finishes, the full list stays the data source.
     */
    public void hideSearch() {
        mIsSearchViewVisible = false;
        mListView.setEmptyView(null);
        mTvNoResult.setVisibility(View.GONE);
        if (mContactsList != null) {
            mAdapter.setDataSource(mContactsList);
        }
        if (isKeyboardShowed(searchEdit)) {
            hideKeyboard(searchEdit);
        }
        if (searchEdit.getText().length() > 0) {
            searchEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires the watcher, which runs a search for "", and that search
        // restores the full list.
        if (v.getId() == R.id.img_search_del) {
            searchEdit.setText("");
        }
    }


    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change starts its own background search.
            searchPhoneContact((s.toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the field holds text.
            if (s.length() > 0 && deleteSearchView.getVisibility() == View.GONE) {
                deleteSearchView.setVisibility(View.VISIBLE);
            } else if (s.length() <= 0) {
                deleteSearchView.setVisibility(View.GONE);
            }
        }
    }

    private class EditFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus alone decides search mode: gaining it calls showSearch and losing it calls
            // hideSearch.
            if (hasFocus) {
                showSearch();
            } else {
                hideSearch();
            }

        }
    }

    private class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // hide the side bar while the keyboard shrinks the layout
            DisplayMetrics dMetrics = getResources().getDisplayMetrics();
            int lcdHeight = dMetrics.heightPixels;
            // Example: with heightPixels 2000 the threshold is 1700. A root bottom at 1100 hides
            // the side bar, and a root bottom at 2000 shows it.
            int heightIgnoreIgnoreKeyboard = lcdHeight - 300;
            if (mRootLayout.getBottom() < heightIgnoreIgnoreKeyboard) {
                mSideBar.setVisibility(View.GONE);
            } else {
                mSideBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the list passed in by reference, not a copy. Header names and side bar letters are
     * derived from each contact's sort pinyin name.
     */
    private class ContactsAdapter extends BaseListHeaderAdapter {

        private ArrayList<Contact> mData;
        private Context context;

        public ContactsAdapter(Context context) {
            this.context = context;
        }

        public void setDataSource(ArrayList<Contact> contact) {
            this.mData = contact;
            this.notifyDataSetChanged();
        }

        /**
         * Each refresh recomputes the side bar letters from the current source, so during a search
         * they match the filtered rows.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            mSideBar.setLetterChars(getLetterChars());
        }

        @Override
        protected String getHeaderName(int position) {
            Contact l = (Contact) getItem(position);
            String lPinyinName = l.getSortPinyinName();
            return getHandleHeaderName(lPinyinName);
        }

        @Override
        public int getCount() {
            // A null source counts as empty, so the list never asks for items.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mData.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactUserCell cell;
            // A new cell is built only when there is no recycled view. Its last constructor flag
            // is false only in select-one mode.
            if (convertView == null) {
                if (mMode == Consts.PhoneBookParam.MODE_INVITE_CONTACT) {
                    cell = new ContactUserCell(context, false, true, true);
                } else if (mMode == Consts.PhoneBookParam.MODE_SEARCH_FROM_CONTACT) {
                    cell = new ContactUserCell(context, false, true, false);
                } else {
                    cell = new ContactUserCell(context, false, true, true);
                }
                convertView = cell;
            } else {
                cell = (ContactUserCell) convertView;
            }
            Contact user = (Contact) getItem(position);
            cell.setData(user);
            // Cells are recycled, so the checked state is set explicitly on every bind. In
            // select-one mode it is left untouched.
            if (mMode == Consts.PhoneBookParam.MODE_INVITE_CONTACT && mSelectedContactsList != null) {
                if (mSelectedContactsList.contains(user)) {
                    cell.setChecked(true);
                } else {
                    cell.setChecked(false);
                }
            }
            return convertView;
        }


    }
}
