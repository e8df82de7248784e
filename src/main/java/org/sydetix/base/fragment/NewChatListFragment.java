/*
 * Lists the groups the user belongs to, fetched 15 per page from the server and appended as the
 * user scrolls. loadFromServer sends a GetMyGroupsReq off the main thread and hands the result to
 * handleLoadedData on the main thread. handleLoadedData advances mPageNo, sets mLoadStatus and
 * appends the new groups to mGroupContacts. The scroll listener and the adapter's footer row both
 * read mLoadStatus: while more pages may come the footer is a loading row, and once a short page
 * arrives it becomes a count of all loaded groups. Tapping a group fills in its local dialog
 * record if needed, then opens the chat for that group id.
 */
package org.sydetix.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.view.GroupMineContactCell;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

public class NewChatListFragment extends BaseFragment {

    @BindView(R.id.dialogs_list_view)
    RecyclerView mLayoutDialogs;
    @BindView(R.id.group_list_tips)
    TextView mEmptyText;

    private LinearLayoutManager manager;
    public Boolean groupFlag = false;
    private ArrayList<SGAifunGroupRpc.GroupDescription> mGroupContacts = new ArrayList<>();
    private GroupContactListAdapter mAdapter;
    public CopyOnWriteArrayList<LDialog> dialogs;
    /**
     * Load states: GONE means the last page has arrived, HASMORE that another page may follow,
     * LOADING that a request is in flight. They drive both the scroll trigger and the footer row
     * type.
     */
    public static final int GONE = 1;
    public static final int HASMORE = 2;
    public static final int LOADING = 3;
    /**
     * Starts as LOADING so the footer shows the loading row before the first response arrives.
     */
    private int mLoadStatus = LOADING;
    /**
     * Zero-based page index sent with the next request; it only moves on after a full page.
     */
    private int mPageNo = 0;

    private LinearLayoutManager mLayoutManagerDialogs;
    private TextView mTitle;
    /**
     * Holds the request subscriptions so onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public NewChatListFragment() {
    }

    public NewChatListFragment(Boolean groupFlag) {
        this.groupFlag = groupFlag;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View view = inflater.inflate(R.layout.fragment_new_chatlist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        LogUtil.e("devlog","initData initData initData ");
        // The adapter must exist before the first load, because handleLoadedData notifies it.
        initViewNew();
        loadContacts();
    }

    private void initViewNew() {
        mLayoutDialogs.setVerticalScrollBarEnabled(true);
        // With animations off, the footer rebind and the row inserts after each page appear at
        // once.
        mLayoutDialogs.setItemAnimator(null);
        mLayoutDialogs.setLayoutAnimation(null);
        manager = new LinearLayoutManager(getActivity());
        mLayoutDialogs.setLayoutManager(manager);
        mAdapter = new GroupContactListAdapter();
        mLayoutDialogs.setAdapter(mAdapter);
        mLayoutDialogs.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Skipping while LOADING stops a second request for the same page from starting,
                // and after GONE there is nothing left to fetch.
                if (mLoadStatus == LOADING || mLoadStatus == GONE) {
                    return;
                }
                int lastVisiblePosition = manager.findLastVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last position is the footer row, so reaching it when scrolling stops
                    // asks for the next page; with 15 groups the item count is 16, and position 15
                    // triggers the load.
                    if (lastVisiblePosition >= mAdapter.getItemCount() - 1) {
                        loadContacts();
                    }
                }
            }
        });
    }

    private void loadContacts() {
        // Set before the request so the scroll listener ignores later idle events until the result
        // is handled.
        mLoadStatus = LOADING;
        loadFromServer();
    }

    private void loadFromServer() {
        // The page number is copied now because the callback runs later, and mPageNo may have
        // moved on by then.
        final int currentPageNo = mPageNo;
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<SGAifunGroupRpc.GroupDescription>>() {

            @Override
            public void subscribe(ObservableEmitter<List<SGAifunGroupRpc.GroupDescription>> e) throws Exception {
                SGAifunGroupRpc.GetMyGroupsReq.Builder req = SGAifunGroupRpc.GetMyGroupsReq.newBuilder();
                // 15 must match the threshold in handleLoadedData, which treats any shorter page
                // as the last.
                req.setPageSize(15);
                req.setPageNum(currentPageNo);
                NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {

                    @Override
                    public void callback(Response response) {
                        // A nonzero error code emits an empty list, which handleLoadedData counts
                        // as a short page, so paging ends there.
                        if (response.errorCode == 0) {
                            SGAifunGroupRpc.GetMyGroupsResp resp = (SGAifunGroupRpc.GetMyGroupsResp) response.resp;
                            final List<SGAifunGroupRpc.GroupDescription> groupDescriptionsList = resp.getGroupDescriptionsList();
                            e.onNext(groupDescriptionsList);
                        } else {
                            e.onNext(new ArrayList<>());
                        }
                        e.onComplete();
                    }

                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SGAifunGroupRpc.GroupDescription>>() {
                    @Override
                    public void accept(List<SGAifunGroupRpc.GroupDescription> contacts) throws Exception {
                        // Because of observeOn, this runs on the main thread, so it may touch the
                        // adapter and views directly.
                        handleLoadedData(contacts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a log line; mLoadStatus stays LOADING, so the scroll listener
                        // starts no further loads after an error.
                        LogUtil.e("devlog", "loadFromServer error " + throwable);
                    }
                }));
    }

    private void handleLoadedData(List<SGAifunGroupRpc.GroupDescription> groupContacts) {
        int newDataSize = groupContacts.size();
        // A full page of 15 moves mPageNo from 0 to 1 and sets HASMORE; a page of 7, or an empty
        // one, sets GONE and leaves mPageNo as it was.
        if (newDataSize < 15) {
            mLoadStatus = GONE;
        } else {
            mPageNo++;
            mLoadStatus = HASMORE;
        }

        int startIndex = mGroupContacts.size();
        if (!groupContacts.isEmpty()) {
            for (int i = 0; i < newDataSize; i++) {
                SGAifunGroupRpc.GroupDescription item = groupContacts.get(i);
                // A group equal to one already listed is skipped, so only groups not seen before
                // are appended and counted below.
                if (!mGroupContacts.contains(item)) {
                    mGroupContacts.add(item);
                }
            }
        }
        // The footer row's place takes the first new group; the other new groups and the footer
        // follow it, so the list stays where it was.
        int maxChangeCount = mGroupContacts.size() - startIndex;
        // With 15 groups the footer sits at 15. If 15 new ones arrive, startIndex and
        // maxChangeCount are both 15, so position 15 is rebound as a group and positions 16 to 30
        // are inserted (14 groups plus the footer), giving 31 items. With no new groups only the
        // footer is rebound, which turns it into the count row once the state is GONE.
        mAdapter.notifyItemChanged(startIndex);
        mAdapter.notifyItemRangeInserted(startIndex + 1, maxChangeCount);
        refreshEmptyView();

        // With no groups at all the list is hidden, leaving only the empty-state text that
        // refreshEmptyView showed.
        if (mGroupContacts.size() == 0) {
            mLayoutDialogs.setVisibility(View.GONE);
        }
    }

    private void refreshEmptyView() {
        if (mGroupContacts != null && mGroupContacts.size() > 0) {
            mEmptyText.setVisibility(View.GONE);
        } else {
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running, so its result never reaches the views of a destroyed
        // fragment.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Shows one row per loaded group plus one footer row after them, whose type follows
     * mLoadStatus.
     */
    private class GroupContactListAdapter extends RecyclerView.Adapter {

        private static final int TYPE_LOADING = 1;
        private static final int TYPE_NORMAL = 2;
        private static final int TYPE_COUNTRESULT = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_NORMAL) {
                // Group rows are built in code and stretched to the list width, while both footer
                // types are inflated from layouts.
                view = new GroupMineContactCell(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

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
                GroupMineContactCell cell = (GroupMineContactCell) holder.itemView;
                // The position is fixed at bind time; since groups are only ever appended, that
                // index still holds this group when it is clicked.
                cell.setData(mGroupContacts.get(position), true);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SGAifunGroupRpc.GroupDescription groupDescription = mGroupContacts.get(position);
                        long mDialogId = groupDescription.getGroupId();
                        Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                        intent.putExtra("dialogId", mDialogId);
                        // With CLEAR_TOP, if the chat activity is already in the task, the
                        // activities above it are closed instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        //check dialog
                        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
                        if (TextUtils.isEmpty(dialog.dialogTitle)) {
                            dialog.dialogTitle = groupDescription.getGroupTitle();
                            dialog.totalMemberNumber = groupDescription.getTotalMemberNumber();
                            dialog.smallAvatarUrl = groupDescription.getSmallAvatarUrl();
                            DistributionCenter.getInstance().putDialog(dialog);
                        }
                        startActivity(intent);
                    }
                });

            } else if (holder.getItemViewType() == TYPE_LOADING) {
                if (mLoadStatus == HASMORE || mLoadStatus == LOADING) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
            } else if (holder.getItemViewType() == TYPE_COUNTRESULT) {
                TextView textView = holder.itemView.findViewById(R.id.tv_item_grouplist_countresult);
                // Fills the number of loaded groups into the localized GroupListCountResult
                // format.
                textView.setText(String.format(LocaleController.getString("GroupListCountResult", R.string.GroupListCountResult), Integer.valueOf(mGroupContacts == null ? 0 : mGroupContacts.size())));
            }
        }

        @Override
        public int getItemCount() {
            if (mGroupContacts == null) {
                return 0;
            }
            // The extra one is the footer row, which is present even with no groups, when it is
            // the only item.
            return mGroupContacts.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mGroupContacts.size()) {
                return TYPE_NORMAL;
            } else {
                // Positions past the groups are the footer: the loading row while more pages may
                // come, the count row once GONE.
                return (mLoadStatus == HASMORE || mLoadStatus == LOADING) ? TYPE_LOADING : TYPE_COUNTRESULT;
            }
        }

        private class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

}
