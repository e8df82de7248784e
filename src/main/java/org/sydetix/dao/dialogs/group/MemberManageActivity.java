/*
 * Shows a group chat's members in a list with letter headers, a letter side bar and a search
 * field, and lets the user pick members for a handler chosen from the intent's action byte.
 * onCreate reads the intent, loads the cached dialog detail, and shows the manage entry only for a
 * group author or admin. getData copies the member list on an io thread, moves authors and admins
 * to the front and sorts the rest by pinyin, then publishes the result into mContactsList on the
 * main thread. In mode 1 each tap toggles a member into both mSelectedContactsList and
 * mCheckedList. The manage label then switches to "确认", which opens a dialog that passes
 * mCheckedList to the handler.
 */
package org.sydetix.dao.dialogs.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.NameSortUtils;
import org.sydetix.dao.common.selectcontact.ISelectContactHandler;
import org.sydetix.dao.common.selectcontact.SelectContactActivityModel;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.SideBar;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Components.ActionBottomDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MemberManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate. onDestroy clears it only while it still refers to the activity being
     * destroyed, so a newer instance keeps its reference.
     */
    public static Activity in_stance;
    /**
     * Caps the selection in mode 1. With 10 members selected, an 11th tap shows a toast and leaves
     * both selection collections unchanged.
     */
    private static final int MAX_INVITE_NUMBER = 10;
    private Activity activity;
    @BindView(R.id.edit_query)
    EditText searchEdit;
    @BindView(R.id.img_search_del)
    ImageView deleteSearchView;
    @BindView(R.id.contacts_list)
    StickyListHeadersListView mListView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    @BindView(R.id.tv_side)
    TextView mSideText;
    @BindView(R.id.root_layout)
    View mRootLayout;
    @BindView(R.id.tv_ct_nothing)
    TextView mTvNoResult;
    @BindView(R.id.layout_search_header)
    LinearLayout searchLayout;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_invite_nums)
    TextView mInviteNums;
    @BindView(R.id.set_permission_tips_layout)
    View mSetPermissionLayout;
    private SearchView mSearchView;
    private MenuItem searchItem;
    private boolean mIsSearchViewVisible = false;
    private ContactsAdapter mAdapter;
    /**
     * Full ordered list shown when no search is active. It is refilled in place by getData, and
     * the adapter holds this same instance.
     */
    private ArrayList<GroupMember> mContactsList = new ArrayList<>();
    /**
     * Holds the latest search results. The adapter is switched to this list while a search result
     * is shown.
     */
    private ArrayList<GroupMember> mSearchContactList = new ArrayList<>();
    private ArrayList<Object> mSelectedContactsList = new ArrayList<>();  //点击事件获取到的被选中的联系人
    /**
     * Members taken from the group detail in readConfig. It stays null when the dialog detail is
     * not a group detail; getData treats null as an empty list.
     */
    private List<GroupMember> mAvatarList;
    /**
     * Member uids kept in step with mSelectedContactsList: every add or remove in the item click
     * listener touches both. This set is what the handler receives on confirm.
     */
    private Set<Long> mCheckedList = new HashSet<>();
    private long mDialogId;
    private ISelectContactHandler mIHandler;
    private byte mOperateType;
    private boolean mGroupFlag;
    /**
     * 1 is selection mode, with checkable cells and tap toggling. readConfig overwrites it from
     * the "result" extra, which defaults to 2, and choosing delete in the options sheet sets it
     * back to 1.
     */
    private byte mMode = 1;
    private GroupMember groupMember;
    /**
     * Authors and admins split off by getData on the io thread. The main-thread callback places
     * them ahead of the sorted members.
     */
    private ArrayList<GroupMember> grouperAvatarList = new ArrayList<GroupMember>();
    private RelativeLayout rela_manage;
    private TextView tv_manage;
    private SGLocalRPC.LBaseChatDialogDetail mChatDetail;
    /**
     * Kept in a field because onDestroy must remove the same instance that initView registered.
     */
    LayoutChangeListener mLayoutChangeListener = new LayoutChangeListener();
    private DeleteGroupDialog deleteGroupDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        ButterKnife.bind(this);
        activity = MemberManageActivity.this;
        in_stance = this;
        // Order matters: readParam and readConfig set mDialogId before setupHeaderView looks up
        // the user's role. setupHeaderView also assigns rela_manage and tv_manage, which
        // addKeyListener uses.
        readParam();
        readConfig();

        setupHeaderView();


        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addKeyListener();
        initView();
        initData();
    }

    /**
     * If the intent is null, mDialogId and mOperateType keep their field defaults of 0, and the
     * handler is still chosen from them.
     */
    private void readParam() {
        Intent data = getIntent();
        if (data != null) {
            mDialogId = data.getLongExtra("dialogId", 0L);
            mOperateType = data.getByteExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_DELETE);
            mGroupFlag = data.getBooleanExtra("groupFlag", false);
        }
        // The handler is chosen from the dialog id and the action byte, which defaults to GROUP_DELETE when
        // the extra is absent. setupCheckedData may pre-fill both selection collections from the
        // intent.
        mIHandler = SelectContactActivityModel.getHandlerByOperateType(mDialogId, mOperateType);
        mIHandler.setupCheckedData(data, mCheckedList, mSelectedContactsList);
    }


    /**
     * Re-reads the dialog id and takes the display mode from the "result" extra. It caches the
     * dialog detail, and only for a group detail fills mAvatarList through
     * DetailModel.sortMemberInfo.
     */
    private void readConfig() {
        Intent data = getIntent();
        if (data != null) {
            mMode = data.getByteExtra("result", (byte) 2);
            mDialogId = data.getLongExtra("dialogId", 0L);

            mChatDetail = DistributionCenter.getInstance().getDialogDetail(mDialogId);
            if (mChatDetail instanceof SGLocalRPC.LGroupChatDialogDetail) {
                SGLocalRPC.LGroupChatDialogDetail groupDetail = (SGLocalRPC.LGroupChatDialogDetail) mChatDetail;
                mAvatarList = DetailModel.sortMemberInfo(groupDetail);
                Log.d("devlog====", "readConfig: " + mAvatarList.size());
                Log.d("devlog====", "readConfig: " + mAvatarList.toString());
            }
        }
    }




    /**
     * Title display is turned off on the support action bar because the custom title TextView
     * carries the title. The manage entry becomes visible only when getMySelfMemeberType returns 1
     * or 2.
     */
    private void setupHeaderView() {
        Toolbar mToolbar = findViewById(R.id.layout_invite_header);
        TextView mTitle = findViewById(R.id.tv_header_title);
        rela_manage = findViewById(R.id.rela_manage);
        tv_manage = mToolbar.findViewById(R.id.tv_manage);
        mTitle.setText("成员");
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        int type = getMySelfMemeberType();
        if (type > 0){
            rela_manage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The manage button acts on its current label. "管理" opens the options sheet and "确认" opens the
     * delete confirmation. Any other label does nothing, such as the "删除" set on entering delete
     * mode with nothing selected.
     */
    private void addKeyListener() {
        rela_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tvStr = tv_manage.getText().toString().trim();
                if (tvStr.equals("管理")) {
                    createOptions(activity);
                } else if (tvStr.equals("确认")) {
                    showNotifyDialog();
                }
            }
        });

    }



    /**
     * Returns 2 for the author, 1 for an admin and 0 otherwise. The author flag is tested first,
     * so a member marked as both yields 2. The current user is looked up in detail.members by
     * their uin.
     */
    public int getMySelfMemeberType() {    //得到自己的群级别
        // The dialog must be a group detail. With no cached detail, or the current user not among
        // its members, the user counts as an ordinary member.
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        if (detail == null || detail.members == null) {
            return 0;
        }
        GroupMember selfItem = detail.members.get(UserConfigCenter.getInstance().getClientUserUin());
        if (selfItem == null) {
            return 0;
        }
        int type;
        if (selfItem.isAuthor) {
            type = 2;
        } else if (selfItem.admin) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }



    /**
     * Builds a two-entry bottom sheet. Entry 0 opens the contact picker to invite members, and
     * entry 1 switches this screen into delete selection.
     */
    private void createOptions(final Context context) {
        if (context == null) {
            return;
        }
        ActionBottomDialog actionDialog = new ActionBottomDialog(context);
        List<CharSequence> items = new ArrayList<>();
        items.add(LocaleController.getString("invite_member", R.string.invite_member));//邀请加入群
        items.add(LocaleController.getString("delete_member", R.string.delete_member));//删除群成员
        actionDialog.show();
        actionDialog.setActionList(items);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                if (position == 0) {

                    // The picker gets the dialog id and the group flag. For a group, the action is
                    // GROUP_INSERT; otherwise it is GROUP_CREATE. It also gets the ids of the
                    // current members under "result".
                    Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
                    intent.putExtra("dialogId", mDialogId);
                    intent.putExtra("groupFlag", mGroupFlag);
                    if (mGroupFlag) {
                        // At 200 or more members the error screen opens instead of the picker; 199
                        // members still reach the picker.
                        if (mAvatarList.size() >= 200) {
                            startActivity(new SGIntent("org.sydetix.dao.common.ErrorActivity"));
                            return;
                        }
                        intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_INSERT);//邀请进入群
                    } else {
                        intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_CREATE);
                    }
                    intent.putExtra("result", getIDList());
                    startActivity(intent);

                } else if (position == 1) {
                    // Enters selection mode and drops any search results, so the full member list
                    // is shown again with checkable cells.
                    mMode = 1;
                    mSearchContactList.clear();
                    if (mAdapter != null) {
                        mAdapter.setDataSource(mContactsList);
                        mAdapter.notifyDataSetChanged();
                    }
                    tv_manage.setText("删除");


                }
            }
        });
    }

    /**
     * Collects member ids in mAvatarList order: memberUid for GroupMember and uin for the user
     * types. Elements matching none of the branches are skipped.
     */
    private ArrayList<Long> getIDList() {
        ArrayList<Long> idList = new ArrayList<>();
        int size = mAvatarList.size();
        for (int i = 0; i < size; i++) {
            Object obj = mAvatarList.get(i);
            if (obj instanceof GroupMember) {
                idList.add(((GroupMember) obj).memberUid);
            } else if (obj instanceof User) {
                idList.add(((User) obj).uin);
            } else if (obj instanceof SGLocalRPC.LUser) {
                idList.add(((SGLocalRPC.LUser) obj).uin);
            }
        }
        return idList;
    }

    /**
     * dismissDialog runs before a new dialog is built. Confirm hands mCheckedList to the handler
     * and then closes the dialog. Cancel only closes it, so the current selection is kept.
     */
    private void showNotifyDialog() {
        dismissDialog();
        deleteGroupDialog = new DeleteGroupDialog(this, "提示", "确定删除群成员？", "删除", "取消", new DeleteGroupDialog.CancelClickListener() {
            @Override
            public void doCancel() {
                deleteGroupDialog.dismiss();
            }
        }, new DeleteGroupDialog.ConfirmClickListener() {
            @Override
            public void doConfirm() {
                mIHandler.complete((BaseActivity) activity, mCheckedList);
                deleteGroupDialog.dismiss();
            }
        });
        deleteGroupDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home goes through onBackPressed, so a focused search field is cleared before the screen
        // closes.
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_item_search) {
            if (searchItem != null && searchLayout.getVisibility() != View.VISIBLE) {
                searchLayout.setVisibility(View.VISIBLE);
                searchEdit.requestFocus();
                showKeyboard(searchEdit);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Configures the sticky header list, the side bar and the search listeners. mAdapter is
     * created in initData right after this method runs, before the side bar can be touched.
     */
    private void initView() {
        mSideBar.setTextView(mSideText);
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
                // The adapter maps the touched letter to its first row. -1 means no section starts
                // with that letter, so the list does not scroll.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        searchEdit.setOnFocusChangeListener(new EditFocusChangeListener());
        searchEdit.addTextChangedListener(new EditTextWatcher());
        deleteSearchView.setOnClickListener(this);
    }

    /**
     * Runs on an io thread, then delivers on the main thread. bindUntilEvent disposes the stream
     * when the activity is destroyed, so no result reaches a destroyed screen.
     */
    private void getData() {
        mProgressBar.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<ArrayList<GroupMember>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<GroupMember>> e) throws Exception {
                // 在副本上拆分群主/管理员，保持成员列表完整以便重复加载
                List<GroupMember> members = mAvatarList == null ? new ArrayList<GroupMember>() : new ArrayList<>(mAvatarList);
                int mSize = members.size();
                if (grouperAvatarList != null && grouperAvatarList.size() > 0) {
                    grouperAvatarList.clear();
                }
                if (mSize > 0) {
                    // Walks backwards so removing an element does not shift indices still to be
                    // visited. Inserting at index 0 keeps authors and admins in their original
                    // order. Example: [A, B admin, C, D author] gives grouper list [B, D] and
                    // leaves [A, C].
                    for (int i = members.size() - 1; i >= 0; i--) {
                        GroupMember groupMembers = members.get(i);
                        if (groupMembers.isAuthor || groupMembers.admin) {
                            LogUtil.e("memberName =" + groupMembers.memberName);
                            grouperAvatarList.add(0, groupMembers);
                            members.remove(groupMembers);
                            // mSize counts the remaining ordinary members. If every member is an
                            // author or admin, it reaches 0 and temp stays empty.
                            mSize--;
                        }
                    }
                }

                ArrayList<GroupMember> temp = new ArrayList<>();
                if (mSize > 0) {
                    temp.addAll(members);
                    //在子线程中按拼音排序
                    Collections.sort(temp, new Comparator<GroupMember>() {
                        @Override
                        public int compare(GroupMember l, GroupMember r) {
                            String lPinyinName = l.getSortPinyinName();
                            String rPinyinName = r.getSortPinyinName();
                            // Members with an empty pinyin name sort after named ones. Other names
                            // are normalised by NameSortUtils before a plain string compare.
                            if (TextUtils.isEmpty(lPinyinName)) {
                                return 1;
                            } else {
                                lPinyinName = NameSortUtils.getHandlerSortName(lPinyinName);
                                if (TextUtils.isEmpty(rPinyinName)) {
                                    return -1;
                                } else {
                                    rPinyinName = NameSortUtils.getHandlerSortName(rPinyinName);
                                    return lPinyinName.compareTo(rPinyinName);
                                }
                            }
                        }
                    });
                }
                e.onNext(temp);
            }
        })
                .compose(this.<ArrayList<GroupMember>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<GroupMember>>() {
                    @Override
                    public void accept(ArrayList<GroupMember> contacts) throws Exception {
                        // A result that arrives while the activity is finishing is ignored.
                        if (MemberManageActivity.this == null || isFinishing()) {
                            return;
                        }
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        // Rebuilt in place because the adapter and the search snapshot use this
                        // same list instance.
                        mContactsList.clear();
                        mContactsList.addAll(grouperAvatarList);//群主和管理员放到最前面
                        mContactsList.addAll(contacts);
                        if (mAdapter != null) {
                            mAdapter.setDataSource(mContactsList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The adapter is bound to mContactsList itself, so getData only needs to refill it and notify.
     */
    private void initData() {
        mAdapter = new ContactsAdapter(this);
        mAdapter.setDataSource(mContactsList);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows come from whichever list is the adapter's current source, so taps also work
                // on search results.
                GroupMember item = (GroupMember) mAdapter.getItem(position);
                if (mMode == 1) {
                    boolean checked;
                    // Membership is tested with the list's contains on the GroupMember. A second
                    // tap on the same member unselects it.
                    if (mSelectedContactsList.contains(item)) {
                        checked = false;
                        mSelectedContactsList.remove(item);
                        mCheckedList.remove(item.memberUid);
                    } else {
                        if (mSelectedContactsList.size() >= MAX_INVITE_NUMBER) {
                            Toast.makeText(
                                    MemberManageActivity.this,
                                    LocaleController.getString(
                                            "InviteOutOfLimit", R.string.InviteOutOfLimit),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        checked = true;
                        mSelectedContactsList.add(item);
                        mCheckedList.add(item.memberUid);
                    }
                    ((ContactGroupUserCell) view).setChecked(checked);
                    updateTipsContainer();
                } else {
                    if (mMode == 2) {

                    }
                }
            }
        });
        // Loads at once if contacts have finished loading. If contact loading has not started, it
        // asks for READ_CONTACTS first. In any other state it waits for didReceivedNotification to
        // call getData.
        if (ContactsManager.getInstance().isFinishLoadContact()) {
            getData();
        } else {
            if (ContactsManager.getInstance().isUnloadContact()) {
                checkContactPermission();
            }
        }
    }

    /**
     * Requests READ_CONTACTS, with a path to the settings screen. Only when every permission is
     * granted does it start the contact sync. Any denial leaves the progress bar showing.
     */
    private void checkContactPermission() {
        PermissionRequestManager
                .request(MemberManageActivity.this, Manifest.permission.READ_CONTACTS)
                .toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
                .request(new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            permissionGranted();
                        }
                    }
                });
    }

    /**
     * Copies mContactsList on the calling thread so the io-thread filter works on a stable
     * snapshot. Empty text returns a full copy.
     */
    private void searchPhoneContact(final String text) {
        final ArrayList<GroupMember> source = new ArrayList<>(mContactsList);
        Observable.create(new ObservableOnSubscribe<ArrayList<GroupMember>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<GroupMember>> e) throws Exception {
                ArrayList<GroupMember> searchResult = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    searchResult.addAll(source);
                    e.onNext(searchResult);
                    return;
                }

                // Matching is a case-insensitive substring test on memberName, then on memberAlias
                // when present. For example, "ann" matches "Joanna".
                String search = text.toLowerCase();
                int size = source.size();
                for (int i = 0; i < size; i++) {
                    GroupMember contact = source.get(i);
                    if(contact.memberName.toLowerCase().contains(search)) {
                        searchResult.add(contact);
                    } else if(contact.memberAlias != null && contact.memberAlias.toLowerCase().contains(search)) {
                        searchResult.add(contact);
                    }
                }
                e.onNext(searchResult);
            }
        })
                .compose(this.<ArrayList<GroupMember>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<GroupMember>>() {
                    @Override
                    public void accept(ArrayList<GroupMember> searchResult) throws Exception {
                        // setDataSource also notifies the adapter, so the list redraws with the
                        // filtered rows.
                        if (mSearchContactList != null) {
                            mSearchContactList.clear();
                            mSearchContactList.addAll(searchResult);
                            mAdapter.setDataSource(mSearchContactList);
                        }
                    }
                });
    }


    /**
     * Opens the app's permission settings and closes this screen, so data loads on the next visit.
     */
    @OnClick(R.id.goto_setting)
    void goSettting() {
        jump2PermissionSettings();
        finish();
    }

    /**
     * mData refers to the list it was given, not a copy. Callers change that list in place and
     * then notify.
     */
    private class ContactsAdapter extends BaseListHeaderGroupAdapter {

        private ArrayList<GroupMember> mData;
        private Context context;

        public ContactsAdapter(Context context) {
            this.context = context;
        }

        public void setDataSource(ArrayList<GroupMember> contact) {
            mData = contact;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // The side bar letters are refreshed from getLetterChars on every change, except when
            // it returns the literal shown.
            if (!getLetterChars().equals("领主")) {
                mSideBar.setLetterChars(getLetterChars());
            }
        }

        @Override
        protected String getHeaderName(int position) {
            GroupMember l = (GroupMember) getItem(position);
            String lPinyinName = l.getSortPinyinName();
            // Authors and admins get their header from getHandleHeaderGroupName, so they group
            // apart from the letter sections of the other members.
            if (l.isAuthor || l.admin) {
                return getHandleHeaderGroupName(lPinyinName);
            } else {
                return getHandleHeaderName(lPinyinName);
            }

        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mData.get(position).memberUid;
        }

        /**
         * The cell's constructor flags follow mMode: mode 1 uses (true, false, true), mode 2 uses
         * (true, false, false), and any other mode uses (false, false, true).
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactGroupUserCell cell;
            if (convertView == null) {
                if (mMode == 1) {
                    cell = new ContactGroupUserCell(context, true, false, true);
                } else {
                    if (mMode == 2) {
                        cell = new ContactGroupUserCell(context, true, false, false);
                    } else {
                        cell = new ContactGroupUserCell(context, false, false, true);
                    }
                }
            } else {
                if (mMode == 1) {
                    cell = new ContactGroupUserCell(context, true, false, true);
                } else {
                    if (mMode == 2) {
                        cell = new ContactGroupUserCell(context, true, false, false);
                    } else {
                        cell = new ContactGroupUserCell(context, false, false, true);
                    }
                }
            }
            GroupMember user = (GroupMember) getItem(position);
            cell.setData(user);
            // In mode 1 the check mark is set again from mSelectedContactsList each time a row is
            // bound.
            if (mMode == 1 && mSelectedContactsList != null) {
                if (mSelectedContactsList.contains(user)) {
                    cell.setChecked(true);
                } else {
                    cell.setChecked(false);
                }
            }
            return cell;
        }
    }

    /**
     * Drives the manage label from the selection size: 0 gives "删除", anything more gives "确认",
     * which addKeyListener maps to the confirmation dialog.
     */
    private void updateTipsContainer() {
        int size = mSelectedContactsList.size();
        if (size == 0) {
            mLayoutBottom.setVisibility(View.GONE);
            tv_manage.setText("删除");
        } else {
            mLayoutBottom.setVisibility(View.GONE);
            mInviteNums.setText(String.valueOf(size));
            tv_manage.setText("确认");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener instance registered in initView.
        mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (in_stance == this) {
            in_stance = null;
        }
    }

    /**
     * Both full and paged contact loads rebuild the member list through getData.
     */
    @Subscribe
    public void didReceivedNotification(ContactEvent event) {
        if (event.id == ContactEvent.Id.ContactsLoaded || event.id == ContactEvent.Id.ContactsPageUpLoaded) {
            getData();
        }
    }

    /**
     * Acts only when members are selected. It opens an SMS compose view with the invite text as
     * its body; an exception from starting it is caught and printed.
     */
    @OnClick(R.id.layout_bottom)
    public void clickBottom() {
        if (mSelectedContactsList != null && mSelectedContactsList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", sb.toString(), null));
                intent.putExtra("sms_body", LocaleController.getString("InviteText", R.string.InviteText));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The progress bar stays visible until a getData result arrives, which follows the
     * contacts-loaded event.
     */
    public void permissionGranted() {
        mProgressBar.setVisibility(View.VISIBLE);
        ContactsManager.getInstance().startSyncLocalContactNew();
    }

    @Override
    public void onBackPressed() {
        // While search is active and the field has focus, the first back press only clears focus,
        // which hides the search through EditFocusChangeListener. A later press leaves the screen.
        if (mIsSearchViewVisible) {
            if (searchEdit.hasFocus()) {
                searchEdit.clearFocus();
                return;
            }
        }
        super.onBackPressed();
    }

    public void showSearch() {
        mIsSearchViewVisible = true;
        // The no-result text serves as the list's empty view only while searching.
        mListView.setEmptyView(mTvNoResult);
    }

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
        // Clearing the text fires EditTextWatcher, so an empty search runs. When it finishes, the
        // adapter shows mSearchContactList, which then holds a full copy of mContactsList.
        if (searchEdit.getText().length() > 0) {
            searchEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search clear icon is routed here. Emptying the field lets the watcher hide the
        // icon and rerun the search with no text.
        if (v.getId() == R.id.img_search_del) {
            searchEdit.setText("");
        }

    }

    /**
     * Focus on the search field switches search mode: gaining focus calls showSearch and losing it
     * calls hideSearch.
     */
    private class EditFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showSearch();
            } else {
                hideSearch();
            }
        }
    }

    private class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change starts a new background search over a fresh snapshot.
            searchPhoneContact(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon when text is present and hides it when the field is empty.
            if (s.length() > 0) {
                if (deleteSearchView.getVisibility() == View.GONE) {
                    deleteSearchView.setVisibility(View.VISIBLE);
                }
            } else {
                if (s.length() <= 0) {
                    deleteSearchView.setVisibility(View.GONE);
                }
            }
        }
    }

    private class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            int lcdHeight = getResources().getDisplayMetrics().heightPixels;

            // The side bar is hidden when the root layout ends more than 300 pixels above the
            // display height. Example: with a display height of 2000, a bottom of 1600 hides it
            // and a bottom of 1800 shows it.
            if (mRootLayout.getBottom() < lcdHeight - 300) {
                mSideBar.setVisibility(View.GONE);
            } else {
                mSideBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
