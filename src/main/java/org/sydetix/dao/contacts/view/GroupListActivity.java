/*
 * Shows the user's saved group chats as a list that grows 15 rows at a time. Each page is first
 * requested from the server; the reply is written to the local database before it reaches the main
 * thread, and the first non-empty page clears the old rows first. If the server gives nothing
 * while the list is still empty, the screen switches to reading pages from the database for the
 * rest of its life. handleLoadedData merges each page, moves mPageNo forward and sets mLoadStatus.
 * The scroll listener and the adapter's footer row both read that status. Tapping a row opens that
 * group's chat and closes this screen.
 */
package org.sydetix.dao.contacts.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.GroupContact;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGRPC;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;
import org.telegram.ui.Cells.GroupContactCell;

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.grouplist)
    RecyclerView mGroupList;
    @BindView(R.id.im_no_friend)
    ImageView mImageView;

    @BindView(R.id.EmptyText)
    TextView mEmptyText;

    /**
     * Rows shown so far, in load order; the adapter reads it directly and adds one footer row
     * after it.
     */
    private ArrayList<GroupContact> mGroupContacts = new ArrayList<>();
    private LinearLayoutManager manager;
    private GroupContactListAdapter mAdapter;

    /**
     * Zero-based page to request next; it only advances after a full page of 15 arrives.
     */
    private int mPageNo = 0;
    /**
     * One of GONE, HASMORE or LOADING; starts as LOADING because onCreate begins a load at once.
     */
    private int mLoadStatus = LOADING;
    /**
     * Set once, when the server returns nothing and no rows are shown; it is never reset, so every
     * later page comes from the database.
     */
    private boolean mFromCache = false;
    /**
     * Holds every load subscription so onDestroy can drop them all together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static final int GONE = 1;
    public static final int HASMORE = 2;
    public static final int LOADING = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouplist);
        initTitle(LocaleController.getString("SavedGroupChat", R.string.SavedGroupChat), true);

        ButterKnife.bind(this);

        initView();
        loadContacts();
    }

    private void initView() {
        mImageView.setVisibility(View.GONE);

        mGroupList.setVerticalScrollBarEnabled(true);
        mGroupList.setItemAnimator(null);
        mGroupList.setLayoutAnimation(null);
        manager = new LinearLayoutManager(this);
        mGroupList.setLayoutManager(manager);

        mAdapter = new GroupContactListAdapter();
        mGroupList.setAdapter(mAdapter);
        mGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a page is in flight or all pages are in, scrolling must not start another
                // load.
                if (mLoadStatus == LOADING || mLoadStatus == GONE)
                    return;

                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last position is the footer, so reaching it when idle means the user has
                    // scrolled to the end. For example, with 15 rows the count is 16, and a last
                    // visible position of 15 triggers the next page.
                    if (lastVisiblePosition >= mAdapter.getItemCount() - 1) {
                        loadContacts();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing before the base teardown keeps late network or database results from reaching
        // views that are being destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadContacts() {
        // Marking LOADING first blocks the scroll listener until handleLoadedData sets GONE or
        // HASMORE.
        mLoadStatus = LOADING;
        if (mFromCache) {
            loadFromDB();
        } else {
            loadFromServer();
        }
    }

    private void loadFromDB() {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<GroupContact>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GroupContact>> e) throws Exception {
                // Reads the page at mPageNo with the same page size of 15 that the server request
                // uses.
                List<GroupContact> list = DBOperationCenter.getInstance().loadGroupContact(mPageNo, 15);
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GroupContact>>() {
                    @Override
                    public void accept(List<GroupContact> groupContacts) throws Exception {
                        handleLoadedData(groupContacts);
                    }
                }));
    }

    private void loadFromServer() {
        // Taken once here so the request and the cache-clearing check use the page asked for, even
        // after handleLoadedData has moved mPageNo on.
        final int currentPageNo = mPageNo;
        mDisposables.add(Observable.create(new ObservableOnSubscribe<ArrayList<GroupContact>>() {
            @Override
            public void subscribe(final ObservableEmitter<ArrayList<GroupContact>> e) throws Exception {
                SGContactRpc.GetGroupContactListReq.Builder req = SGContactRpc.GetGroupContactListReq.newBuilder();
                req.setPageSize(15);
                req.setPageNo(currentPageNo);

                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
                    @Override
                    public void callback(Response response) {
                        // Any non-zero error code is turned into an empty list rather than an
                        // error. That empty list can then start the database fallback below.
                        if (response.errorCode == 0) {
                            SGContactRpc.GetGroupContactListResp resp = (SGContactRpc.GetGroupContactListResp) response.resp;
                            ArrayList<SGContactRpc.GroupContact> originalContacts = new ArrayList<>();
                            originalContacts.addAll(resp.getGroupContactList());
                            ArrayList<GroupContact> finalContacts = SGRPC.convertGroupContacts(originalContacts);
                            e.onNext(finalContacts);
                        } else {
                            e.onNext(new ArrayList<GroupContact>());
                        }
                    }
                });
            }
        }).map(new Function<ArrayList<GroupContact>, ArrayList<GroupContact>>() {
            @Override
            public ArrayList<GroupContact> apply(ArrayList<GroupContact> groupContacts) throws Exception {
                // The cache is wiped only when page 0 brings data. An empty or failed first fetch
                // therefore keeps the old rows for the fallback to read.
                if (currentPageNo == 0 && !groupContacts.isEmpty()) {
                    DBOperationCenter.getInstance().clearGroupContact();
                }
                DBOperationCenter.getInstance().insertGroupContactList(groupContacts);
                return groupContacts;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<GroupContact>>() {
                    @Override
                    public void accept(ArrayList<GroupContact> contacts) throws Exception {
                        // Nothing from the server and nothing shown yet: use the local cache
                        if (contacts.isEmpty() && mGroupContacts.isEmpty()) {
                            mFromCache = true;
                            loadFromDB();
                        } else {
                            handleLoadedData(contacts);
                        }
                    }
                }));
    }

    private void handleLoadedData(List<GroupContact> groupContacts) {
        int newDataSize = groupContacts.size();
        // A short page means the end. With 15 rows the next page is requested later; with 7 rows,
        // or 0, loading stops and the footer becomes the count row.
        if (newDataSize < 15) {
            mLoadStatus = GONE;
        } else {
            mPageNo++;
            mLoadStatus = HASMORE;
        }

        int startIndex = mGroupContacts.size();

        if (!groupContacts.isEmpty()) {
            for (int i = 0; i < newDataSize; i++) {
                GroupContact item = groupContacts.get(i);
                // Rows already present, as judged by GroupContact's equals, are skipped, so
                // insertedCount can be smaller than the page size.
                if (!mGroupContacts.contains(item)) {
                    mGroupContacts.add(item);
                }
            }
        }

        // The footer row's place takes the first new row; the other new rows and the footer
        // follow it, so the list stays where it was.
        int insertedCount = mGroupContacts.size() - startIndex;
        // Example: 15 rows plus the footer at 15, then 15 new rows. Position 15 changes from
        // footer to row, 16 to 30 are inserted, and the footer ends at 30. With nothing new, only
        // the footer is redrawn, which shows the changed status.
        mAdapter.notifyItemChanged(startIndex);
        mAdapter.notifyItemRangeInserted(startIndex + 1, insertedCount);
        refreshEmptyView();

        // With no rows at all, the list itself is hidden and only the empty text from
        // refreshEmptyView stays visible.
        if (mGroupContacts.size() == 0) {
            mGroupList.setVisibility(View.GONE);
        }
    }

    private void refreshEmptyView() {
        if (mGroupContacts == null || mGroupContacts.size() <= 0) {
            mEmptyText.setVisibility(View.VISIBLE);
        } else {
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row per entry in mGroupContacts, then a single footer whose look depends on
     * mLoadStatus.
     */
    private class GroupContactListAdapter extends RecyclerView.Adapter {

        private static final int TYPE_NORMAL = 2;
        private static final int TYPE_LOADING = 1;
        private static final int TYPE_COUNTRESULT = 3;

        @Override
        public int getItemViewType(int position) {
            // Example: with 30 rows, position 30 is the footer. It is a spinner while HASMORE or
            // LOADING, and otherwise the count result.
            if (position < mGroupContacts.size())
                return TYPE_NORMAL;
            else if (mLoadStatus != HASMORE && mLoadStatus != LOADING)
                return TYPE_COUNTRESULT;
            else
                return TYPE_LOADING;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            if (viewType == TYPE_NORMAL) {
                view = new GroupContactCell(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (viewType == TYPE_LOADING) {
                view = getLayoutInflater().inflate(R.layout.item_load_more, parent, false);
            } else if (viewType == TYPE_COUNTRESULT) {
                view = getLayoutInflater().inflate(R.layout.item_grouplist_countresult, parent, false);
            }
            return new Holder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder.getItemViewType() == TYPE_NORMAL) {
                GroupContactCell cell = (GroupContactCell) holder.itemView;
                cell.setData(mGroupContacts.get(position), true);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured when the row was bound to find the group to
                        // open.
                        GroupContact groupContact = mGroupContacts.get(position);
                        long mDialogId = groupContact.groupId;
                        Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                        intent.putExtra("dialogId", mDialogId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
                        // A dialog with no title yet is filled from the group contact and stored,
                        // so the chat screen has a title, member count and avatar to show.
                        if (TextUtils.isEmpty(dialog.dialogTitle)) {
                            dialog.dialogTitle = groupContact.groupTitle;
                            dialog.totalMemberNumber = groupContact.totalMemberNumber;
                            dialog.smallAvatarUrl = groupContact.smallAvatarUrl;
                            DistributionCenter.getInstance().putDialog(dialog);
                        }
                        GroupListActivity.this.startActivity(intent);
                        // The list closes after starting the chat; CLEAR_TOP on the intent reuses
                        // an open chat screen below it in the stack.
                        finish();
                    }
                });
            } else if (holder.getItemViewType() == TYPE_LOADING) {
                // A recycled loading footer is hidden once loading has ended.
                if (mLoadStatus == HASMORE || mLoadStatus == LOADING) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
            } else if (holder.getItemViewType() == TYPE_COUNTRESULT) {
                TextView textView = holder.itemView.findViewById(R.id.tv_item_grouplist_countresult);
                // Fills the count row with the number of rows loaded, not a server total.
                textView.setText(String.format(LocaleController.getString("GroupListCountResult", R.string.GroupListCountResult), mGroupContacts == null ? 0 : mGroupContacts.size()));
            }
        }

        @Override
        public int getItemCount() {
            if (mGroupContacts == null)
                return 0;
            // The extra 1 is the footer row, so an empty list still has one item.
            return mGroupContacts.size() + 1;
        }

        private class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
