/*
 * Provides a search screen whose behaviour is chosen by the integer "search_mode" extra. Modes 1
 * and 7 search contacts locally, with 7 passing the phone-book flag. Mode 2 queries the server by
 * number and loads results page by page, and mode 6 searches the name cache for dialogs. Each text
 * change is routed by mode to the inner adapter, which disposes any earlier Rx request, runs a
 * SearchModel query, and on the main thread replaces or appends its list and refreshes the
 * progress and no-result views. The activity and adapter share mPageNo, mPageSize and
 * mServerState: the scroll listener advances the page, and the server callbacks record whether
 * more pages exist.
 */
package org.sydetix.dao.contacts.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ClickableUtil;
import org.sydetix.dao.common.model.TextSizeUtil;
import org.sydetix.dao.common.search.SearchResultBean;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.SearchModel;
import org.sydetix.dao.contacts.bean.Contact;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.SGDialogCell;
import org.telegram.ui.Cells.SearchContactItemCell;
import org.telegram.ui.Cells.chat.interfaces.MsgBaseCell;

public class SearchFriendActivity extends BaseActivity {
    /**
     * Request code for InviteContactActivity; onActivityResult only reads a picked contact when
     * this code comes back.
     */
    private static final int REQUESTCODE_SELECT_FROM_PHONEBOOK = 100;

    @BindView(R.id.editText)
    EditText mSearchEdit;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.noResultText)
    TextView mNoResultText;
    @BindView(R.id.mSearchList)
    RecyclerView mSearchList;
    @BindView(R.id.imgDel)
    ImageView mDelIcon;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.phoneView)
    LinearLayout mPhoneNumberPreview;
    @BindView(R.id.tvPhone)
    TextView mPhoneText;
    @BindView(R.id.menuLayout)
    LinearLayout mMenuLayout;
    @BindView(R.id.searchFromPhoneBook)
    LinearLayout mSearchFromPhoneBook;
    private SGSearchAdapter mSearchAdapter;
    /**
     * Search mode read once from the intent in onCreate; it decides hint, input type and
     * text-watcher routing, while the adapter keeps its own mode that can switch to 2 on its own.
     */
    private int mMode;
    private LinearLayoutManager mLayoutManger;

    private static final int DEFAULT_PAGE_NO = 1;
    private static final int SERVER_SEARCH_MIN_LENGTH = 8;//用户输入的搜索字符串长度>=8的话才向服务器端发搜索请求
    /**
     * Page number shared with the adapter: the scroll listener increments it, the text watcher and
     * updateSearch reset it to 1, and a failed later page steps it back by one.
     */
    private int mPageNo = DEFAULT_PAGE_NO;
    /**
     * Server page size; processSearchUserServer compares each response's size with it to decide
     * whether more pages exist.
     */
    private int mPageSize = 15;

    private String mSearchText;

    @Subscribe
    public void didReceivedNotification(ContactEvent event) {
        if (event.id == ContactEvent.Id.ContactAddNew) {
            long uin = (long) event.UserId;
            // Only normal-view lists are scanned, because only there does each bean's mData get
            // cast to User; in mode 6 the items hold LDialog.
            if (mSearchAdapter.getViewType() == SGSearchAdapter.VIEWTYPE_NORMAL && mSearchAdapter.getData() != null) {
                for (SearchResultBean bean : mSearchAdapter.getData()) {
                    User user = (User) bean.mData;
                    // Only the first matching uin is updated, and the loop stops there, so a
                    // duplicate uin in the list keeps its old status.
                    if (uin == user.uin) {
                        user.contactStatus = 5;
                        mSearchAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (event.id == ContactEvent.Id.DeleteFriend) {
            long uin = (long) event.UserId;
            if (mSearchAdapter.getViewType() == SGSearchAdapter.VIEWTYPE_NORMAL && mSearchAdapter.getData() != null) {
                for (SearchResultBean bean : mSearchAdapter.getData()) {
                    User user = (User) bean.mData;
                    if (uin == user.uin) {
                        user.contactStatus = 1;
                        mSearchAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before
        // initEditText and initView, which read the bound views.
        setContentView(R.layout.activity_search_friend);
        TextSizeUtil.initTextSizeStyle(this);

        ButterKnife.bind(this);

        // A missing extra falls back to mode 1, the local contact search.
        mMode = getIntent().getIntExtra("search_mode", 1);
        // The text watcher added here calls mSearchAdapter, which initView creates next, so no
        // text change may reach the watcher before initView runs.
        initEditText();

        initView();
        // The isRegistered guard keeps a second register call from EventBus for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSearchEdit != null) {
            // Focus is requested on each resume so the box is ready for typing after returning
            // from a profile or phone-book screen.
            mSearchEdit.requestFocus();
        }

    }

    /**
     * Sets hint and no-result text per mode and installs the listeners that turn each edit into a
     * search; a mode other than 1, 2, 6 or 7 gets an empty hint.
     */
    private void initEditText() {
        String hintMsg = "";
        if (mMode == 1 || mMode == 7) {
            hintMsg = LocaleController.getString("SearchContactsTips", R.string.SearchContactsTips);
            mNoResultText.setText(R.string.UserInexistence);
        } else if (mMode == 2) {
            hintMsg = LocaleController.getString("SearchContactPhoneTips", R.string.SearchContactPhoneTips);
            mNoResultText.setText(R.string.UserInexistence);
            // Mode 2 searches by number, so the keyboard is limited to digits.
            mSearchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mMode == 6) {
            hintMsg = LocaleController.getString("SearchTips", R.string.SearchTips);
            mNoResultText.setText(R.string.NoResult);
        }
        mSearchEdit.setHint(hintMsg);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //隐藏无结果
                mNoResultText.setVisibility(View.GONE);

                // The trimmed text decides all branches, so text of only spaces counts as empty
                // and clears the results.
                String editText = s.toString().trim();

                if (mMode == 1) {//本地搜索联系人
                    if (!TextUtils.isEmpty(editText)) {
                        mDelIcon.setVisibility(View.VISIBLE);
                        mSearchAdapter.updateSearch(mMode, editText);
                    } else {
                        mDelIcon.setVisibility(View.GONE);
                        mSearchAdapter.updateSearch(mMode, null);
                    }
                } else if (mMode == 7) {//本地手机通讯录的结果 跟按名称搜索类似
                    if (!TextUtils.isEmpty(editText)) {
                        mDelIcon.setVisibility(View.VISIBLE);
                        // Mode 7 keeps the adapter's mode and calls search directly; the adapter
                        // routes it to the local search with the phone-book flag.
                        mSearchAdapter.search(editText);
                    } else {
                        mDelIcon.setVisibility(View.GONE);
                        mSearchAdapter.search(null);
                    }
                } else if (mMode == 2) {//发到服务器端进行搜索
                    if (!TextUtils.isEmpty(editText)) {
                        mDelIcon.setVisibility(View.VISIBLE);

                        //发起搜索请求
                        mPhoneText.setText(editText);
                        // The page goes back to 1 whenever the trimmed text differs from
                        // mSearchText, so a new keyword does not continue an earlier paging
                        // position.
                        if (!editText.equals(mSearchText)) {//如果新的搜索内容跟之前的搜索内容不一样，则重新从第一页开始拉取
                            mPageNo = DEFAULT_PAGE_NO;
                        }
                        mSearchFromPhoneBook.setVisibility(View.GONE);
                        // For example, typing "1234567" (7 characters) clears the list, and the
                        // eighth digit sends the first server request.
                        if (editText.length() >= SERVER_SEARCH_MIN_LENGTH) {
                            mSearchAdapter.search(editText);
                        } else {//搜索内容太短直接清除列表内容
                            mSearchAdapter.clearData();
                        }
                    } else {
                        //输入搜索内容为空时恢复到初始状态
                        mMenuLayout.setVisibility(View.VISIBLE);
                        mDelIcon.setVisibility(View.GONE);
                        mPhoneText.setText("");
                        mSearchAdapter.clearData();
                        mSearchFromPhoneBook.setVisibility(View.VISIBLE);
                    }
                } else if (mMode == 6) {
                    if (!TextUtils.isEmpty(editText)) {
                        mDelIcon.setVisibility(View.VISIBLE);
                        // Mode 6 goes through updateSearch so the adapter's mode and view type are
                        // set back to 6 and CUSTOM before searching.
                        mSearchAdapter.updateSearch(mMode, editText);
                    } else {
                        mDelIcon.setVisibility(View.GONE);
                        mSearchAdapter.updateSearch(mMode, null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action never starts a search by itself; in mode 2 it only warns
                // about a keyword shorter than the minimum, since long enough text is already
                // searched on each change.
                if (mMode == 2) {//按下搜索按钮 长度不足时提示用户不存在
                    String editText = mSearchEdit.getText().toString().trim();
                    if (editText.length() < SERVER_SEARCH_MIN_LENGTH) {
                        showAlertDialog(getString(R.string.UserInexistence));
                    }
                }
                // Returning true marks the action handled whatever the mode, so the default IME
                // action is never run.
                return true;
            }
        });
    }


    /**
     * Builds the vertical list, its adapter and its paging scroll listener; the adapter must exist
     * before any text change or EventBus event arrives.
     */
    private void initView() {
        showKeyboard(mSearchEdit);
        mLayoutManger = new LinearLayoutManager(this);
        mLayoutManger.setOrientation(RecyclerView.VERTICAL);
        mSearchList.setLayoutManager(mLayoutManger);
        //搜索用户模式默认显示菜单 其它搜索模式默认不显示
        if (mMode == 2) {
            mMenuLayout.setVisibility(View.VISIBLE);
        }
        // The adapter takes the activity's mode as its starting mode, from which it picks its view
        // type.
        mSearchAdapter = new SGSearchAdapter(this, mMode);
        mSearchList.setAdapter(mSearchAdapter);
        mSearchList.addOnScrollListener(new RecyclerViewScrollListener());
    }

    /**
     * Server paging state: NONE until a server response arrives, GONE when the last page was
     * short, HASMORE after a full page, NETERR after a failed request.
     */
    private enum STATE {
        NONE,
        GONE,
        HASMORE,
        NETERR
    }

    /**
     * Written by the server callbacks and read by the scroll listener, which stops loading more
     * pages only when it is GONE.
     */
    private STATE mServerState = STATE.NONE;

    /**
     * With isStart true, shows the spinner and hides the no-result text; otherwise hides the
     * spinner and shows the no-result text only when the adapter has zero rows.
     */
    private void updateEmptyState(boolean isStart) {
        if (isStart) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (mNoResultText != null) {
                mNoResultText.setVisibility(View.GONE);
            }
        } else {
            if (mNoResultText != null) {
                // In adapter mode 1 getItemCount is always at least 1 because of the server row,
                // so the no-result text stays hidden there.
                if (mSearchAdapter.getItemCount() > 0) {
                    mNoResultText.setVisibility(View.GONE);
                } else {
                    mNoResultText.setVisibility(View.VISIBLE);
                }
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Handles a row click; in mode 1 the last row is the server-search entry, and other rows open
     * a screen chosen by the kind of data and by the contact relation.
     */
    private void onItemClick(int position) {
        final SearchResultBean item = mSearchAdapter.getItem(position);
        // For example, with 3 local results in mode 1 there are 5 rows, and position 4 is this
        // server-search entry.
        if (position == mSearchAdapter.getItemCount() - 1 && mMode == 1) {//点击底部一项进入搜索服务器结果
            String keyword = mSearchEdit.getText().toString().trim();
            //非数字时提示只能输入数字
            if (!TextUtils.isEmpty(keyword) && !keyword.matches("[0-9]+")) {
                Toast.makeText(this, LocaleController.getString("ServerSearchInputOnlyDigital", R.string.ServerSearchInputOnlyDigital), Toast.LENGTH_LONG).show();
            } else if (keyword.trim().length() < SERVER_SEARCH_MIN_LENGTH) {
                Toast.makeText(this, LocaleController.getString("ServerSearchInputTooLess", R.string.ServerSearchInputTooLess), Toast.LENGTH_LONG).show();
            } else {
                // Switches the adapter to server mode with page and size reset; the activity's
                // mMode stays 1, so the next edit routes through updateSearch(1, ...) and switches
                // the adapter back to local search.
                mSearchAdapter.updateSearch(2, keyword);
            }
            return;
        }

        User user = null;
        LDialog dialog = null;
        // The count row and the server row have no bean, so item is null there and neither user
        // nor dialog is set.
        if (item != null) {
            if (item.mData instanceof User) {
                user = (User) item.mData;
            } else if (item.mData instanceof LDialog) {
                dialog = (LDialog) item.mData;
            }
        }
        if (user != null && user.uin > 0) {
            if (mMode == 1 || mMode == 7 || mMode == 2) {
                Intent intent = new SGIntent();
                // Assistant ids are checked first and return at once, so an assistant never
                // reaches the friend or stranger branches.
                if (ContactsManager.getInstance().isAssistantId(user.uin)) {
                    intent.putExtra("id", user.uin);
                    intent.setAction("org.sydetix.dao.user.AssistantInfoActivity");
                    startActivity(intent);
                    return;
                } else if (ContactsManager.getInstance().isFriendOrBlockUser(user.uin)) {
                    intent.putExtra("userId", user.uin);
                    intent.setAction("org.sydetix.dao.user.UserInfoActivity");
                    startActivity(intent);
                } else {
                    // A user who is neither friend nor blocked gets the request screen, passed the
                    // name and avatar already known from the search result.
                    intent.putExtra("from_where", Consts.UserProfileParams.FROM_SEARCH);
                    intent.putExtra("userId", user.uin);
                    intent.putExtra("USER.KEY_NAME", user.nickName);
                    intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                    intent.setAction("org.sydetix.dao.user.UserRequestActivity");
                    startActivity(intent);
                }
            }
        } else if (dialog != null && dialog.dialogId > 0 && mMode == 6) {
            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
            intent.putExtra("dialogId", dialog.dialogId);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing chat activity in the task to the front
            // and closes the ones above it, rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @OnClick(R.id.menuLayout)
    public void clickPhoneView() {
        if (mPhoneNumberPreview.getVisibility() == View.VISIBLE) {
            mMenuLayout.setVisibility(View.GONE);
            //把搜索输入框里的内容发起搜索请求
            String keyword = mSearchEdit.getText().toString();
            // The untrimmed text is passed here, unlike the text watcher, which trims before
            // searching.
            mSearchAdapter.search(keyword);
        } else {//从手机通讯录选择号码
            Intent intent = new Intent(this, InviteContactActivity.class);
            intent.putExtra("result", Consts.PhoneBookParam.MODE_SEARCH_FROM_CONTACT);
            startActivityForResult(intent, REQUESTCODE_SELECT_FROM_PHONEBOOK);
        }
    }

    @OnClick(R.id.imgDel)
    public void clickDelIcon() {
        // Clearing the text fires the text watcher with an empty string, which resets the list and
        // hides this icon.
        mSearchEdit.setText("");
    }


    @OnClick(R.id.cancel)
    public void clickCancel() {
        if (isKeyboardShowed(mSearchEdit)) {
            hideKeyboard(mSearchEdit);
        }
        String text = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            if (text.equals("&666&&")) {
                LogUtil.setLoggable();
            } else if (text.equals("&667&&")) {
                MsgBaseCell.debug = true;
            }
        }
        finish();
    }


    /**
     * Holds the result list and runs the searches; besides the results it can show a trailing
     * count row and, in mode 1, a server-search row, so its row count exceeds the list size.
     */
    private class SGSearchAdapter extends RecyclerView.Adapter {
        /**
         * VIEWTYPE_* pick the cell class for result rows, while TYPE_USER, TYPE_DIALOG and
         * VIEWTYPE_COUNTRESULT are the row types getItemViewType returns.
         */
        private static final byte VIEWTYPE_CUSTOM = 2;
        private static final byte VIEWTYPE_NORMAL = 1;
        private static final byte VIEWTYPE_COUNTRESULT = 3;
        private static final byte TYPE_USER = 1;
        private static final byte TYPE_DIALOG = 2;
        private List<SearchResultBean> mSearchResult;
        /**
         * The pending query of the latest search; processSearch disposes it before a new search,
         * apart from a later server page.
         */
        private Disposable mSearchDisposable;

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }

        private Context mContext;
        private int mSearchMode;
        private byte mViewType = VIEWTYPE_NORMAL;

        public SGSearchAdapter(Context ctx, int mode) {
            super();
            mSearchResult = new ArrayList<>();
            this.mContext = ctx;
            this.mSearchMode = mode;
            getViewTypeFromMode(mode);
        }

        public byte getViewType() {
            return mViewType;
        }

        /**
         * Modes 1, 2 and 7 use contact cells and mode 6 uses dialog cells; any other mode leaves
         * the view type as it was.
         */
        private void getViewTypeFromMode(int mode) {
            if (mode == 2 || mode == 1 || mode == 7) {
                mViewType = VIEWTYPE_NORMAL;
            } else if (mode == 6) {
                mViewType = VIEWTYPE_CUSTOM;
            }
        }

        /**
         * 输入框内容改变后的搜索请求
         *
         * @param mode    搜索模式
         * @param keyword 搜索关键字
         */
        public void updateSearch(int mode, String keyword) {
            // Mode and view type are only touched on a real change; on a switch into mode 2 the
            // paging restarts at page 1 with 15 per page.
            if (mode != mSearchMode) {
                if (mode == 2) {
                    //重置为默认值
                    mPageNo = DEFAULT_PAGE_NO;
                    mPageSize = 15;
                }

                getViewTypeFromMode(mode);
                mSearchMode = mode;
            }
            search(keyword);
        }

        /**
         * @param keyword 搜索关键字
         */
        public void search(final String keyword) {
            processSearch(keyword);
        }

        /**
         * Disposes the pending query so a late response cannot refill the list, then empties it;
         * the no-result and spinner views are left as they are.
         */
        public void clearData() {
            if (mSearchDisposable != null) {
                mSearchDisposable.dispose();
            }
            mSearchResult.clear();
            notifyDataSetChanged();
        }

        /**
         * Loads one server page; pageNo and pageSize are captured so the callbacks judge the
         * response against the request that produced it, not against later shared values.
         */
        private void processSearchUserServer(final String keyword, final int pageNo, final int pageSize) {
            mSearchDisposable = SearchModel.searchUserServer(keyword, pageNo, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<SearchResultBean>>() {
                        @Override
                        public void accept(ArrayList<SearchResultBean> currentResult) throws Exception {
                            // With pageSize 15, a reply of 7 items marks GONE and stops further
                            // paging, while exactly 15 marks HASMORE; a reply larger than pageSize
                            // leaves the state unchanged.
                            if (currentResult.isEmpty() || currentResult.size() < pageSize) {//服务器端无更多数据了
                                mServerState = STATE.GONE;
                            } else if (currentResult.size() == pageSize) {
                                mServerState = STATE.HASMORE;
                            }
                            // Page 1 replaces the list, and any later page is appended after the
                            // existing results.
                            if (pageNo <= 1) {//首页
                                updateSearchResults(currentResult, false);
                            } else {//非首页 则追加查询
                                updateSearchResults(currentResult, true);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //请求失败时标记为网络错误，并按空结果处理
                            ArrayList<SearchResultBean> currentResult = new ArrayList<>();
                            // A failure is shown as an empty result; NETERR does not stop the
                            // scroll listener, so scrolling to the bottom again retries.
                            mServerState = STATE.NETERR;
                            if (pageNo <= 1) {//首页
                                updateSearchResults(currentResult, false);
                            } else {//非首页 则追加查询
                                // Stepping the shared page back means the next scroll increments
                                // to the same failed page, for example failing page 3 sets it to 2
                                // and the next scroll asks for 3 again.
                                mPageNo = pageNo - 1;
                                updateSearchResults(currentResult, true);
                            }
                        }
                    });

        }

        /**
         * Local contact search; fromPhoneBook is true only for mode 7, and each result replaces
         * the list.
         */
        private void processSearchUserLocal(final String keyword, final boolean fromPhoneBook) {
            mSearchDisposable = SearchModel.searchUserLocal(keyword, fromPhoneBook).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<SearchResultBean>>() {
                        @Override
                        public void accept(ArrayList<SearchResultBean> currentResult) throws Exception {
                            updateSearchResults(currentResult, false);
                        }
                    });
        }

        private void processSearchMatchPhoneBook(final String keyword) {
            SearchModel.searchMatchPhoneBook(keyword)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<SearchResultBean>>() {
                @Override
                public void accept(ArrayList<SearchResultBean> currentResults) throws Exception {
                    updateSearchResults(currentResults, false);
                }
            });
        }

        private void processSearchNameCache(final String keyword) {
            // Mode 6 search over the name cache; its results hold LDialog data shown with dialog
            // cells.
            mSearchDisposable = SearchModel.searchNameCache(keyword).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<SearchResultBean>>() {
                @Override
                public void accept(ArrayList<SearchResultBean> currentResults) throws Exception {
                    updateSearchResults(currentResults, false);
                }
            });
        }

        /**
         * Routes a keyword to the search for the adapter's current mode; empty or null text clears
         * the list and the no-result state without any query.
         */
        private void processSearch(final String keyword) {
            // A next server page leaves the pending one running, so no page is lost.
            if (mSearchDisposable != null && !(mSearchMode == 2 && mPageNo > DEFAULT_PAGE_NO)) {
                mSearchDisposable.dispose();
            }
            if (TextUtils.isEmpty(keyword)) {
                updateEmptyState(false);
                mSearchResult.clear();
                notifyDataSetChanged();
            } else {
                // The spinner shows before the query starts and is hidden again in
                // updateSearchResults when results arrive.
                updateEmptyState(true);
                if (mSearchMode == 1) {
                    processSearchUserLocal(keyword, false);
                } else if (mSearchMode == 7) {
                    processSearchUserLocal(keyword, true);
                } else if (mSearchMode == 2) {
                    processSearchUserServer(keyword, mPageNo, mPageSize);
                } else if (mSearchMode == 6) {
                    processSearchNameCache(keyword);
                }
            }
        }


        /**
         * Replaces the list or appends to it, then refreshes the empty state; on replace the list
         * object from the query becomes the adapter's list.
         */
        private void updateSearchResults(ArrayList<SearchResultBean> currentResults, boolean isAppend) {
            if (!isAppend) {//非追加 重置
                mSearchResult = currentResults;
                notifyDataSetChanged();
            } else if (currentResults != null && !currentResults.isEmpty()) {//追加 增量更新
                int lastItem = getRealCount();
                mSearchResult.addAll(lastItem, currentResults);
                mSearchAdapter.notifyItemRangeInserted(lastItem, currentResults.size());
                // After addAll, getRealCount is the new size, which is the position of the count
                // row, so this redraws its total; for example 15 old plus 15 new inserts rows 15
                // to 29 and refreshes row 30.
                mSearchAdapter.notifyItemChanged(getRealCount());
            }
            updateEmptyState(false);
        }

        private int getSearchMode() {
            return this.mSearchMode;
        }

        /**
         * Returns null for any position outside the result list, which covers the count row and
         * the server row.
         */
        public SearchResultBean getItem(int position) {
            final int localCount = mSearchResult.size();
            if (position >= 0 && position < localCount) {
                return this.mSearchResult.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // For example, 3 results in mode 1 give 3 + 1 count row + 1 server row = 5; 0 results
            // give 1 in mode 1 and 0 in other modes.
            int count = (mSearchResult == null) ? 0 : mSearchResult.size();
            if (count > 0) {
                count++;//多一个条目显示结果数量
            }

            if (mSearchMode == 1) {//当选择本地搜索时，底部一项需提示用户可以进入搜索服务器结果
                count++;//多一个条目使得能进入搜索服务器界面
            }

            return count;
        }

        public List<SearchResultBean> getData() {
            return mSearchResult;
        }

        public int getRealCount() {
            return mSearchResult == null ? 0 : mSearchResult.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = null;
            // Result rows get a contact cell or a dialog cell by view type; TYPE_DIALOG inflates
            // the server-search row and VIEWTYPE_COUNTRESULT the count row.
            if (TYPE_USER == viewType) {
                if (mViewType == VIEWTYPE_NORMAL) {
                    cell = new SearchContactItemCell(mContext);
                } else if (mViewType == VIEWTYPE_CUSTOM) {
                    cell = new SGDialogCell(mContext);
                }
            } else if (TYPE_DIALOG == viewType) {
                cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_server, null);
            } else if (VIEWTYPE_COUNTRESULT == viewType) {
                cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_countresult, null);
            }
            cell.setLayoutParams(new RecyclerView.LayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)));
            return new Holder(cell);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SearchResultBean searchResultBean = getItem(position);
            final int type = getItemViewType(position);

            if (searchResultBean != null && TYPE_USER == type) {
                if (position + 1 != getRealCount()) {
                }
                if (mViewType == VIEWTYPE_NORMAL) {
                    if (searchResultBean.mData instanceof User) {
                        User contactUser = (User) searchResultBean.mData;
                        SearchContactItemCell cell = (SearchContactItemCell) holder.itemView;
                        // A non-empty alias becomes the title and sets namePriority, so a name
                        // match is then shown in the subtitle rather than in the title.
                        CharSequence nickNameTxt = contactUser.alias;
                        boolean namePriority = false;
                        if (TextUtils.isEmpty(nickNameTxt)) {
                            nickNameTxt = contactUser.nickName;
                        } else {
                            namePriority = true;
                        }

                        SpannableStringBuilder subTitleTxt = new SpannableStringBuilder();
                        // mFrom records which field matched, and that decides whether the keyword
                        // is highlighted in the title or in a labelled subtitle.
                        if (searchResultBean.mFrom == SearchResultBean.FROM_NAME) {//来自用户名
                            if (namePriority) {//有备注名则在副标题展示用户名匹配
                                subTitleTxt.append(getString(R.string.Name)).append("：")
                                        .append(ClickableUtil.getClickableTextIgnoreCase(searchResultBean.mFromText, searchResultBean.mKeyWord));
                            } else {//无备注 那么用户名就做到标题里做匹配
                                nickNameTxt = ClickableUtil.getClickableTextIgnoreCase((String) nickNameTxt, searchResultBean.mKeyWord);
                            }
                        } else if (searchResultBean.mFrom == SearchResultBean.FROM_REMARK) {//在主标题中高亮匹配
                            nickNameTxt = ClickableUtil.getClickableTextIgnoreCase((String) nickNameTxt, searchResultBean.mKeyWord);
                        } else if (searchResultBean.mFrom == SearchResultBean.FROM_REMARK_PHONE || searchResultBean.mFrom == SearchResultBean.FROM_PHONE) {//来自手机或银行
                            subTitleTxt.append(getString(R.string.BankPhone)).append("：")
                                    .append(ClickableUtil.getClickableTextIgnoreCase(searchResultBean.mFromText, searchResultBean.mKeyWord));
                        } else if (searchResultBean.mFrom == SearchResultBean.FROM_REMARK_DESP) {//在副标题展示备注匹配
                            subTitleTxt.append(getString(R.string.Remark)).append("：")
                                    .append(ClickableUtil.getClickableTextIgnoreCase(LocaleController.getKeywordTxtFromText(searchResultBean.mFromText, searchResultBean.mKeyWord), searchResultBean.mKeyWord));
                        }
                        cell.setData(nickNameTxt, subTitleTxt, contactUser.smallAvatarUrl);

                        // Every result row but the last draws a divider, so the last result sits
                        // directly above the count row.
                        if (position < getRealCount() - 1) {
                            cell.drawDivider(true);
                        } else {
                            cell.drawDivider(false);
                        }
                    }
                } else if (mViewType == VIEWTYPE_CUSTOM) {
                    if (searchResultBean.mData instanceof LDialog) {
                        SGDialogCell cell = (SGDialogCell) holder.itemView;
                        // The dialog cache is preferred when it has an entry for the dialogId, and
                        // the search copy is used only as a fallback.
                        LDialog cacheDialog = DistributionCenter.getInstance().getDialogFromCache(((LDialog) searchResultBean.mData).dialogId);
                        if (cacheDialog != null) {
                            cell.setDialog(cacheDialog);
                        } else {
                            cell.setDialog((LDialog) searchResultBean.mData);
                        }
                        if (position < getRealCount() - 1) {
                            cell.setSeparatorEnable(true);
                        } else {
                            cell.setSeparatorEnable(false);
                        }
                    }
                }
            } else if (VIEWTYPE_COUNTRESULT == type) {
                TextView tvCountResult = holder.itemView.findViewById(R.id.tv_item_search_countresult);
                // The count shown is the result list size, not getItemCount, so the count and
                // server rows are left out of the total.
                tvCountResult.setText(String.format(LocaleController.getString("", R.string.SearchCountResult), String.valueOf(getRealCount())));
            }

            // Every row, including the count and server rows, forwards its bound position to
            // onItemClick, which decides what the click does.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });

        }

        @Override
        public int getItemViewType(int position) {
            final int count = getRealCount();
            if (count > 0) {
                // With 3 results, positions 0 to 2 are TYPE_USER, 3 is VIEWTYPE_COUNTRESULT and 4
                // is TYPE_DIALOG; with no results every position is TYPE_DIALOG.
                return (position < count) ? TYPE_USER : (position == count) ? VIEWTYPE_COUNTRESULT : TYPE_DIALOG;
            } else {
                return TYPE_DIALOG;
            }
        }
    }

    /**
     * Loads the next server page when scrolling stops at the bottom; it reads the shared page
     * number and server state.
     */
    private class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Paging applies only while the adapter is in mode 2, and stops after a short page has
            // marked the server GONE.
            if (mSearchAdapter == null || mSearchAdapter.getSearchMode() != 2 || mServerState == STATE.GONE) {
                return;
            }

            int lastVisiblePosition = mLayoutManger.findLastVisibleItemPosition();

            // Both conditions are needed: the list must be at rest and its last row visible; each
            // such stop asks for one more page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= mSearchAdapter.getItemCount() - 1) {
                //如果是拖动下来到达底部则翻下一页并发起搜索请求
                mPageNo++;
                //搜索
                if (mSearchEdit != null && !TextUtils.isEmpty(mSearchEdit.getText())) {
                    // Since mPageNo is now above 1, processSearch keeps the pending request and
                    // the reply is appended rather than replacing the list.
                    mSearchAdapter.search(mSearchEdit.getText().toString().trim());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering contact events to this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful pick from the phone-book request with an intent carrying the
            // result is used.
            if (requestCode == REQUESTCODE_SELECT_FROM_PHONEBOOK && data != null) {
                Contact result = data.getParcelableExtra("result");
                if (result != null && mSearchEdit != null) {
                    // Setting the text fires the text watcher, which runs the mode 2 search for
                    // the picked number.
                    mSearchEdit.setText(result.mainPhoneNum);
                    // The cursor moves to the end so further typing extends the picked number.
                    mSearchEdit.setSelection(mSearchEdit.length());
                }
            }

        }
    }
}
