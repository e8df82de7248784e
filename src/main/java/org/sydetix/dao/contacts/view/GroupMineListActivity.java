/*
 * Shows the user's groups, fetched from the server 15 per page, in a list that always ends with
 * one footer row. onCreate binds the views and requests page 0. Each reply is delivered on the
 * main thread to handleLoadedData, which appends groups not already shown, moves to the next page
 * after a full page and sets mLoadStatus. Both the scroll listener and the adapter read
 * mLoadStatus: the listener uses it to decide whether to request more, and the adapter uses it to
 * pick the footer's view. Tapping a group fills the stored dialog if it has no title, opens the
 * chat and closes this screen.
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * SavedGroupChat
 */
public class GroupMineListActivity extends BaseActivity {

  /**
   * Paging states: GONE means the last reply held fewer than 15 groups, HASMORE means a full page
   * came back so more may exist, and LOADING means a request is in flight.
   */
  public static final int GONE = 1;
  public static final int HASMORE = 2;
  public static final int LOADING = 3;
  @BindView(R.id.groupList)
  RecyclerView mGroupList;
  @BindView(R.id.empty_text)
  TextView mEmptyText;
  @BindView(R.id.waveSideBar)
  ImageView mImageView;
  private GroupContactListAdapter mAdapter;
  private ArrayList<SGAifunGroupRpc.GroupDescription> mGroupContacts = new ArrayList<>();

  /**
   * Zero-based page index sent as pageNum; it only advances after a full page arrives.
   */
  private int mPageNo = 0;
  private LinearLayoutManager manager;
  /**
   * Starts as LOADING because onCreate requests the first page right away, so early scrolls cannot
   * trigger a second request.
   */
  private int mLoadStatus = LOADING;
  private boolean mFromCache = false;
  /**
   * Holds the request subscriptions. Clearing them in onDestroy means a reply that arrives later
   * no longer reaches handleLoadedData.
   */
  private final CompositeDisposable mDisposables = new CompositeDisposable();

  @Override
  protected void onDestroy() {
    mDisposables.clear();
    super.onDestroy();
  }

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
        // No request while one is pending, which would fetch the same page twice, or once the last
        // page has been reached.
        if (mLoadStatus == LOADING || mLoadStatus == GONE) {
          return;
        }
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // getItemCount counts the footer, so count - 1 is the footer's position. For example,
          // with 15 groups the count is 16, and the request fires once position 15 is visible.
          if (lastVisiblePosition >= mAdapter.getItemCount() - 1) {
            loadContacts();
          }
        }
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      default:
        break;
    }
    // Home is handled as back, but the event is still passed to the base class.
    return super.onOptionsItemSelected(item);
  }

  private void loadContacts() {
    // The status must be LOADING before the request is sent so the scroll listener stays quiet
    // until the reply is handled.
    mLoadStatus = LOADING;
    loadFromServer();
  }

  private void loadFromServer() {
    // Captured in a final local so the request uses the page number as it was when loading
    // started.
    final int currentPageNo = mPageNo;
    mDisposables.add(Observable.create(new ObservableOnSubscribe<List<SGAifunGroupRpc.GroupDescription>>() {
      @Override
      public void subscribe(final ObservableEmitter<List<SGAifunGroupRpc.GroupDescription>> e) throws Exception {
        SGAifunGroupRpc.GetMyGroupsReq.Builder req = SGAifunGroupRpc.GetMyGroupsReq.newBuilder();
        // Must match the 15 checked in handleLoadedData, or paging would stop early or never stop.
        req.setPageSize(15);
        req.setPageNum(currentPageNo);
        NettyEndpoint.getInstance().sendRequest(req.build(), new NetCallback() {
          @Override
          public void callback(Response response) {
            // Each request emits exactly one list. A failed reply emits an empty list, which
            // handleLoadedData treats as the last page.
            if (response.errorCode == 0) {
              SGAifunGroupRpc.GetMyGroupsResp resp = (SGAifunGroupRpc.GetMyGroupsResp) response.resp;
              List<SGAifunGroupRpc.GroupDescription> groupDescriptionsList = resp.getGroupDescriptionsList();
              e.onNext(groupDescriptionsList);
            } else {
              e.onNext(new ArrayList<SGAifunGroupRpc.GroupDescription>());
            }
          }
        });
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<SGAifunGroupRpc.GroupDescription>>() {
          @Override
          public void accept(List<SGAifunGroupRpc.GroupDescription> contacts) throws Exception {
            handleLoadedData(contacts);
          }
        }));
  }

  private void handleLoadedData(List<SGAifunGroupRpc.GroupDescription> groupContacts) {

    int newDataSize = groupContacts.size();
    // For example, 15 groups move mPageNo from 0 to 1 with HASMORE. 7 groups, or the empty list
    // from an error, set GONE and leave mPageNo as it is.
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
        // contains relies on GroupDescription equality, so groups repeated across pages are
        // dropped and fewer rows than newDataSize may be inserted.
        if (!mGroupContacts.contains(item)) {
          mGroupContacts.add(item);
        }
      }
    }

    // The footer row's place takes the first new row; the other new rows and the footer follow it.
    int insertedCount = mGroupContacts.size() - startIndex;
    // Worked case: with 15 groups shown, the footer sits at 15. If 15 new groups arrive, row 15
    // changes to a group, rows 16 to 30 are inserted, and the footer lands at 30. If nothing is
    // inserted, only the footer is rebound, so it can switch to the count view.
    mAdapter.notifyItemChanged(startIndex);
    mAdapter.notifyItemRangeInserted(startIndex + 1, insertedCount);
    refreshEmptyView();
    // With no groups at all, the list is hidden so only the empty text shows.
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
   * Positions 0 to size - 1 are groups; the single extra last position is the footer.
   */
  private class GroupContactListAdapter extends RecyclerView.Adapter {

    private static final int TYPE_LOADING = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_COUNTRESULT = 3;

    @Override
    public int getItemViewType(int position) {
      if (position < mGroupContacts.size()) {
        return TYPE_NORMAL;
      } else if (mLoadStatus != HASMORE && mLoadStatus != LOADING) {
        return TYPE_COUNTRESULT;
      } else {
        return TYPE_LOADING;
      }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = null;
      if (viewType == TYPE_NORMAL) {
        view = new GroupMineContactCell(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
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
        cell.setData(mGroupContacts.get(position), true);
        cell.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // Uses the position captured when this row was bound.
            SGAifunGroupRpc.GroupDescription groupDescription = mGroupContacts.get(position);
            long mDialogId = groupDescription.getGroupId();

            Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
            intent.putExtra("dialogId", mDialogId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(mDialogId);
            // Stored dialog fields are filled from the group only when the dialog has no title, so
            // existing values are not overwritten.
            if (TextUtils.isEmpty(dialog.dialogTitle)) {
              dialog.dialogTitle = groupDescription.getGroupTitle();
              dialog.totalMemberNumber = groupDescription.getTotalMemberNumber();
              dialog.smallAvatarUrl = groupDescription.getSmallAvatarUrl();
              DistributionCenter.getInstance().putDialog(dialog);
            }
            startActivity(intent);
            // Finishing here means going back from the chat skips this list.
            finish();
          }
        });
      } else if (holder.getItemViewType() == TYPE_LOADING) {
        // Hides the loading footer if paging has ended by the time it is bound.
        if (mLoadStatus == HASMORE || mLoadStatus == LOADING) {
          holder.itemView.setVisibility(View.VISIBLE);
        } else {
          holder.itemView.setVisibility(View.GONE);
        }
      } else if (holder.getItemViewType() == TYPE_COUNTRESULT) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_item_grouplist_countresult);
        // Fills the localized count text with the number of groups shown.
        textView.setText(String.format(LocaleController.getString("GroupListCountResult", R.string.GroupListCountResult), mGroupContacts == null ? 0 : mGroupContacts.size()));
      }
    }

    @Override
    public int getItemCount() {
      if (mGroupContacts == null) {
        return 0;
      }
      // The extra 1 is the footer, which is present even when there are no groups.
      return mGroupContacts.size() + 1;
    }

    private class Holder extends RecyclerView.ViewHolder {
      public Holder(View itemView) {
        super(itemView);
      }
    }

  }

}
