/*
 * Hosts a contact picker whose behaviour comes from the ISelectContactHandler chosen by the
 * intent's dialog id and action byte. onCreate binds the views and lets the handler fill the
 * header, the ignore set and any preselected items. It then subscribes to the handler's list until
 * DESTROY. Each new list and each text change goes through search, which shows the full list or
 * asks the handler to filter it. A click either completes at once with the item or toggles it in
 * the paired checked id set and list. The inner adapter reads those sets and the ignore set to
 * draw check marks.
 */
package org.sydetix.dao.common.selectcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.dialogs.group.BaseListHeaderGroupAdapter;
import org.sydetix.dao.dialogs.group.ContactGroupUserCell;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.ui.widget.SideBar;
import org.telegram.messenger.Consts;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Picks users or group members for the action in "CONTACT_SELECT.KEY_ACTION". The handler of that
 * action supplies the list, search, title and menu, and does the work on completion.
 */
public class SelectContactActivity extends BaseActivity {

    @BindView(R.id.layout_contact_select_root)
    View mRootLayout;
    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_contact_select_empty)
    TextView mEmptyTextView;
    @BindView(R.id.iv_contact_select_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_contact_select_input)
    EditText mEtInput;
    @BindView(R.id.rv_contact_select_selectlist)
    RecyclerView mRvSelectList;
    @BindView(R.id.lv_contact_select_list)
    StickyListHeadersListView mListView;
    @BindView(R.id.sidebar)
    SideBar mSideBar;
    @BindView(R.id.side_dialog)
    TextView mSideText;

    private ISelectContactHandler mHandler;
    /**
     * Raw, unfiltered list from the handler. It is replaced when the handler's list arrives, and
     * search filters it afresh for each query.
     */
    private List mData = new ArrayList();
    /**
     * Ids that appear checked but cannot be clicked. Null means none are ignored.
     */
    private Set<Long> mIgnoreIds;
    /**
     * Kept in step with mCheckedList. setupCheckedData seeds both, and clickItem adds and removes
     * from both together. The ids drive the count, the adapter's check marks and the multi-select
     * completion.
     */
    private final Set<Long> mCheckedIds = new HashSet<>();
    private final List<Object> mCheckedList = new ArrayList<>();
    private SelectAdapter mAdapter;
    /**
     * Exists only in multi-select mode, created in onCreateOptionsMenu.
     */
    private MenuItem mMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing action defaults to GROUP_CREATE, and a missing dialog id to 0.
        mHandler = SelectContactActivityModel.getHandlerByOperateType(intent.getLongExtra("dialogId", 0L),
                intent.getByteExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_CREATE));
        // With no handler for this pair, the activity finishes. onCreateOptionsMenu and
        // onActivityResult still check mHandler for null because they can run afterwards.
        if (mHandler == null) {
            finish();
            return;
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        mHandler.setupHeaderView(this, mToolbar, (TextView) findViewById(R.id.tv_header_title));
        mIgnoreIds = mHandler.getIgnoreListData();
        mHandler.setupCheckedData(intent, mCheckedIds, mCheckedList);
        mRvSelectList.setVisibility(View.GONE);

        View header = mHandler.getListHeaderView(this);
        if (header != null) mListView.addHeaderView(header);
        mListView.setEmptyView(mEmptyTextView);
        mListView.setAdapter(mAdapter = new SelectAdapter(this));
        mSideBar.setTextView(mSideText);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the letter's first character is looked up. -1 means no section starts with
                // it, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) mListView.setSelection(position);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the parent because positions count any header view. A
                // null result is ignored.
                Object item = parent.getItemAtPosition(position);
                if (item != null) clickItem(item);
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit filters again. Trimming makes spaces-only input show the full list.
                search(s.toString().trim());
            }
        });

        // The subscription is bound to DESTROY, so no callback reaches a destroyed activity. The
        // result is run through the current search text, so text typed before loading finished
        // still applies.
        mHandler.getListData().compose(this.<List>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        mData = list;
                        search(mEtInput.getText().toString().trim());
                    }
                });
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            mAdapter.setData(mData);
            return;
        }
        // The handler filters mData, the full list, not the previous result, so deleting
        // characters widens the match again.
        mHandler.search(mData, key).compose(this.<List>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        mAdapter.setData(list);
                    }
                });
    }

    private static long getId(Object item) {
        // Anything that is not a User is cast to GroupMember, so items must be one of these two
        // types.
        return item instanceof User ? ((User) item).uin : ((GroupMember) item).memberUid;
    }

    private void clickItem(Object item) {
        long id = getId(item);
        // Ignored ids can be neither selected nor completed in either mode.
        if (mIgnoreIds != null && mIgnoreIds.contains(id)) return;
        if (!mHandler.isMultOperation()) {
            mHandler.complete(this, item);
            return;
        }
        // remove returns true only when the id was checked, so a second click unchecks it. The
        // item leaves the list by equals.
        if (mCheckedIds.remove(id)) {
            mCheckedList.remove(item);
        } else {
            // Example: with a maximum of 3 and 3 already checked, a fourth click shows the tip and
            // changes nothing. Unchecking is always allowed.
            if (mCheckedIds.size() >= mHandler.getMaxOperationCount()) {
                Toast.makeText(this, mHandler.getOverMaxOperationCountTip(), Toast.LENGTH_SHORT).show();
                return;
            }
            mCheckedIds.add(id);
            mCheckedList.add(item);
        }
        // The menu text and check marks are refreshed only after a real toggle.
        mHandler.updateMenuText(mMenuItem, mCheckedIds.size());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mHandler != null && mHandler.isMultOperation()) {
            // The title comes from the handler and is updated at once with the number of
            // preselected items.
            mMenuItem = menu.add(mHandler.getMenuText());
            mMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mHandler.updateMenuText(mMenuItem, mCheckedIds.size());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item == mMenuItem) {
            // Multi-select completes with the id set, while single mode passes the clicked item
            // itself.
            mHandler.complete(this, mCheckedIds);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the handler can react to screens it started from this activity.
        if (mHandler != null) mHandler.onActivityResult(this, requestCode, resultCode, data);
    }

    private class SelectAdapter extends BaseListHeaderGroupAdapter {
        private final Context mContext;
        private List mItems = new ArrayList();

        SelectAdapter(Context context) {
            mContext = context;
        }

        void setData(List items) {
            // A null list becomes empty. The sidebar letters are rebuilt from the new items, so
            // the index matches the filtered result.
            mItems = items == null ? new ArrayList() : items;
            notifyDataSetChanged();
            mSideBar.setLetterChars(getLetterChars());
        }

        @Override
        protected String getHeaderName(int position) {
            Object item = getItem(position);
            String pinyin = item instanceof User ? ((User) item).getSortPinyinName() : ((GroupMember) item).getSortPinyinName();
            // The header comes from the item's sort pinyin. The handler may then replace it per
            // item.
            return mHandler.resetHeaderName(getHandleHeaderName(pinyin), item);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getId(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused when possible. New ones show a check box only in multi-select mode.
            ContactGroupUserCell cell = convertView instanceof ContactGroupUserCell ? (ContactGroupUserCell) convertView
                    : new ContactGroupUserCell(mContext, true, false, mHandler.isMultOperation());
            Object item = getItem(position);
            cell.setData(item);
            long id = getId(item);
            // Ignored ids also draw as checked, matching clickItem, which refuses to change them.
            cell.setChecked(mCheckedIds.contains(id) || (mIgnoreIds != null && mIgnoreIds.contains(id)));
            // The admin tag shows only when the handler enables it and the item is a group member
            // flagged admin.
            cell.setAdminTipEnable(mHandler.isAdminTagEnable() && item instanceof GroupMember && ((GroupMember) item).admin);
            return cell;
        }
    }
}
