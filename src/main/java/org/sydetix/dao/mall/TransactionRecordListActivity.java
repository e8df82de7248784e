/*
 * Lists the user's account transactions page by page, grouped under sticky month headers. onCreate
 * binds the views, sets up the toolbar and the list, then requests page 1; each response appends
 * its records to mData, which the inner adapter reads directly. Paging state lives in three
 * fields: mPageIndex is the next page to fetch, mHasMore stops fetching after a short page, and
 * mIsLoadingData blocks a second request while one is in flight. Scrolling near the last loaded
 * row requests the next page and shows a loading row at the bottom until the response arrives.
 */
package org.sydetix.dao.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.base.core.SGApplication;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.pay.SGPayNetDelegate;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.LoadingCell;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TransactionRecordListActivity extends BaseActivity {

    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.money_detail_list)
    StickyListHeadersListView mLvRecord;
    @BindView(R.id.tv_empty)
    TextView empty;

    /**
     * Shared between the network callback, which only appends, and the adapter, which reads it by
     * position. It is never cleared, so pages accumulate.
     */
    private ArrayList<SGOpayNetworkResponse.AccountDetailVO> mData = new ArrayList<>();
    private MoneyRecordDetailAdapter mAdapter;
    /**
     * One-based number of the next page to request; it advances only after a full page arrives.
     */
    private int mPageIndex = 1;
    /**
     * Starts true because setupData sends the first request immediately, which keeps onScroll from
     * sending a duplicate request before page 1 returns.
     */
    private boolean mIsLoadingData = true;
    /**
     * Becomes false once an empty page or a page shorter than 50 rows arrives; after that,
     * scrolling sends no more requests.
     */
    private boolean mHasMore = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_money_record_detail);
        // Must follow setContentView, since binding searches the current window's views; the
        // annotated fields are null before this call.
        ButterKnife.bind(this);
        initHeaderMenu();
        setupData();
    }

    /**
     * The list and adapter are built before the request, so the callback finds mAdapter ready to
     * notify.
     */
    private void setupData() {
        initDetailList();
        sendRequest();
    }

    private void initHeaderMenu() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString(R.string.transacton_record));
        setSupportActionBar(mToolbar);
        // The built-in title is hidden because the toolbar shows its own tv_header_title text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void initDetailList() {

        // The list shows this view while the adapter has no rows.
        mLvRecord.setEmptyView(empty);
        mLvRecord.setDrawingListUnderStickyHeader(true);
        mLvRecord.setAreHeadersSticky(true);
        mLvRecord.setFastScrollEnabled(false);
        mAdapter = new MoneyRecordDetailAdapter();
        mLvRecord.setAdapter(mAdapter);
        mLvRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Asks for the next page only when no request is pending and the last response was
                // a full page.
                if (mLvRecord != null && !mIsLoadingData && mHasMore) {
                    // Fewer than one page of rows means the first page was short or has not
                    // arrived, so paging is skipped.
                    if (mAdapter != null && mAdapter.getDataCount() >= 50) {
                        // Example: with 50 rows loaded, first visible 42 and 8 visible,
                        // lastInScreen is 49, which exceeds 48, so the next page is requested; the
                        // trigger point is the last data row.
                        int lastInScreen = firstVisibleItem + visibleItemCount - 1;
                        if (lastInScreen > mAdapter.getDataCount() - 2) {
                            if (mIsLoadingData) {
                                return;
                            }
                            if (mHasMore) {
                                // Set before sending, so scroll events during the request return
                                // early; the callback resets the flag.
                                mIsLoadingData = true;
                                // Adds the loading row at position getDataCount() until the
                                // callback removes it.
                                mAdapter.setLoadingState(true);
                                sendRequest();
                            }
                        }
                    }
                }
            }
        });
        // mIsLoadingData still holds its initial true here, so the dialog covers the first load
        // until the first response hides it.
        if (mIsLoadingData) {
            showLoadingProgressDialog("");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation icon reports android.R.id.home because the toolbar is the support action
        // bar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendRequest() {
        SGOpayNetworkRequest.GetAccountDetailListReq req = new SGOpayNetworkRequest.GetAccountDetailListReq();
        // Every page request carries the current time as its end time.
        req.endTime = System.currentTimeMillis();
        req.pageNo = mPageIndex;
        // This page size of 50 matches the 50 used in onScroll and in the size check below; they
        // must change together.
        req.pageSize = 50;

        SGPayNetCenter.sendReq(req, new SGPayNetDelegate() {
            @Override
            public void run(SGOpayNetworkResponse response) {
                // Runs for every outcome, so the progress dialog and the loading row are removed
                // even after errors.
                hideLoadingProgressDialog();
                if (mAdapter != null) {
                    mAdapter.setLoadingState(false);
                }
                // A null response counts as a network failure and a non-zero errorCode as a busy
                // server. Neither changes mPageIndex or mHasMore, so the same page is requested on
                // the next qualifying scroll.
                if (response == null) {
                    Toast.makeText(SGApplication.getInstance(), LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
                } else {
                    if (response.errorCode == 0) {
                        SGOpayNetworkResponse.GetAccountDetailListResp resp = (SGOpayNetworkResponse.GetAccountDetailListResp) response;
                        int size = (resp.detailList == null) ? 0 : resp.detailList.size();
                        // Example: 50 rows means another page may exist, so mPageIndex goes from 1
                        // to 2; 30 rows or none ends paging.
                        if (size == 0) {
                            mHasMore = false;
                        } else if (size < 50) {
                            mHasMore = false;
                        } else {
                            mHasMore = true;
                            mPageIndex++;
                        }
                        if (resp.detailList != null && !(resp.detailList.isEmpty())) {
                            mData.addAll(resp.detailList);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(SGApplication.getInstance(), LocaleController.getString("NetworkBusy",R.string.NetworkBusy), Toast.LENGTH_SHORT).show();
                    }

                }
                // Cleared last in every branch, so a failed request can be retried by scrolling.
                mIsLoadingData = false;
            }
        });
    }

    /**
     * Presents mData as record rows plus an optional trailing loading row, and gives each row a
     * month header id for the sticky list.
     */
    private class MoneyRecordDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private final static int TYPE_NORMAL = 1;
        private final static int TYPE_LOADING = 2;

        /**
         * When true, getCount reports one extra position after the data rows.
         */
        private boolean mLoading = false;

        public MoneyRecordDetailAdapter() {

        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // The loading row has no record, so it gets a plain empty view as its header.
            if (TYPE_LOADING == getItemViewType(position)) {
                View loadingView = new View(parent.getContext());
                return loadingView;
            }
            // Only a TextView is reused; any other recycled view, such as the loading row's empty
            // header, is replaced.
            if (convertView == null || !(convertView instanceof TextView)) {
                convertView = new TextView(parent.getContext());
                ((TextView) convertView).setTextColor(0xff898989);
                ((TextView) convertView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((TextView) convertView).setBackgroundColor(0xffefeff4);
                // Padding is in dp, so it scales with screen density.
                int left = AndroidUtilities.dp(10);
                int top = AndroidUtilities.dp(3);
                int right = 0;
                int bottom = AndroidUtilities.dp(3);
                ((TextView) convertView).setPadding(left, top, right, bottom);
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView tv = (TextView) convertView;
            String month = getHeaderName(position);
            tv.setText(month);
            return convertView;
        }

        private String getHeaderName(int position) {
            // Formats the row's transaction time as month and year for the header text.
            return LocaleController.getInstance().formatterMonthYear.format(mData.get(position).transactionTime);
        }

        @Override
        public long getHeaderId(int position) {
            // The loading row has no record, so it returns a fixed id of 0 instead of reading
            // mData.
            if (getItemViewType(position) == TYPE_LOADING) {
                return 0;
            }
            long time = mData.get(position).transactionTime;
            // Rows with equal ids share one sticky header, so consecutive records from the same
            // month appear under one header.
            return LocaleController.formatYearAndMonthNum(time);
        }

        @Override
        public int getCount() {
            int count = (mData == null) ? 0 : mData.size();
            if (mLoading) {
                count++;
            }
            return count;
        }

        /**
         * Counts data rows only, without the loading row; onScroll and getItemViewType rely on
         * this.
         */
        public int getDataCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            int count = getDataCount();
            // The position just past the data rows exists only while mLoading is true.
            if (position == count) {
                return TYPE_LOADING;
            } else {
                return TYPE_NORMAL;
            }
        }

        public void setLoadingState(boolean isLoadingState) {
            // Skips the refresh when the state is unchanged.
            if (mLoading == isLoadingState) {
                return;
            }
            mLoading = isLoadingState;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Throws for the loading row's position, which has no record.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so a given record's id changes if rows before it change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new LoadingCell is built on each call; it carries no tag, so it is never reused as
            // a data row below.
            if (TYPE_LOADING == getItemViewType(position)) {
                LoadingCell loadingView = new LoadingCell(parent.getContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                loadingView.setLayoutParams(layoutParams);
                return loadingView;
            }
            Holder holder;
            // A recycled view is reused only if it carries the Holder tag set below.
            if (convertView != null && convertView.getTag() != null) {
                holder = (Holder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_money_record_detail_item, null);
                holder = new Holder();
                holder.tvTitle = convertView.findViewById(R.id.tv_cell_money_record_detail_item_title);
                holder.tvTitleSuffix = convertView.findViewById(R.id.tv_cell_money_record_detail_item_title_suffix);
                holder.tvTime = convertView.findViewById(R.id.tv_cell_money_record_detail_item_time);
                holder.tvPrice = convertView.findViewById(R.id.tv_cell_money_record_detail_item_price);
                holder.tvLeftPrice = convertView.findViewById(R.id.tv_cell_money_record_detail_item_leftprice);
                holder.line = convertView.findViewById(R.id.line_cell_money_record_detail_item);
                // The cell's divider is always hidden in this list.
                holder.line.setVisibility(View.GONE);
                // Each data row has a fixed height of 69 dp.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(69)));
                convertView.setTag(holder);
            }

            SGOpayNetworkResponse.AccountDetailVO item = mData.get(position);
            String title = item.detailTitle;
            String titleSuffix = "";
            holder.tvTitle.setText(title);
            if (TextUtils.isEmpty(titleSuffix)) {
                holder.tvTitleSuffix.setVisibility(View.GONE);
            } else {
                holder.tvTitleSuffix.setText(titleSuffix);
                holder.tvTitleSuffix.setVisibility(View.VISIBLE);
            }
            String time = LocaleController.formatAllTime(item.transactionTime);
            holder.tvTime.setText(time);
            // Zero and positive amounts use the income color and a "+ " prefix.
            if (item.transactionAmount >= 0) {
                holder.tvPrice.setTextColor(TransactionRecordListActivity.this.getResources().getColor(R.color.textcolor_money_record_in));
                holder.tvPrice.setText("+" + " " + LocaleController.formatPriceWithLong(item.transactionAmount));
            } else {
                holder.tvPrice.setTextColor(TransactionRecordListActivity.this.getResources().getColor(R.color.textcolor_money_record_out));
                String price = LocaleController.formatPriceWithLong(item.transactionAmount);
                // For negative amounts, the formatted string's first character is dropped and
                // replaced by "- ", matching the spacing of the positive case.
                holder.tvPrice.setText("-" + " " + price.substring(1));
            }
            holder.tvLeftPrice.setText(item.statusDesc);
            // A new listener is set on every bind, replacing the one on a recycled view, so a tap
            // opens the record at the row's current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TransactionRecordListActivity.this, DetailMoneyFlowActivity.class);
                    // The detail screen receives the record's detailId as the "flowId" extra.
                    intent.putExtra("flowId", mData.get(position).detailId);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        private class Holder {
            TextView tvTitle;
            TextView tvTitleSuffix;
            TextView tvTime;
            TextView tvPrice;
            TextView tvLeftPrice;
            View line;
        }
    }
}
