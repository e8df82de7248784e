/*
 * Lists each chat that has cached files with a positive size, lets the user tick rows, and deletes
 * the ticked chats. calculateChatFileData loads a map of sizes keyed by dialog id and drops any
 * size of zero or less. reloadData then keeps only the dialogs found in that map. Taps and the
 * select-all button update a shared selection map and a running byte total. updateBottomLayout
 * shows that total and sets the button labels. deleteSelectedItems deletes each selected chat
 * through DistributionCenter and removes its row.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.setting.model.SettingModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.ui.Cells.CacheCell;
import org.telegram.ui.Components.RecyclerListView;

public class CacheSettingFragment extends BaseFragment {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.section_header_listView)
    RecyclerListView mListView;

    @BindView(R.id.tv_select_all)
    TextView selectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private ListAdapter mAdapter;
    /**
     * Rows shown by the adapter. It stays null until the first size result arrives, so
     * getItemCount reports 0 until then.
     */
    private ArrayList<LDialog> mDialogs;

    /**
     * Set only after a size result has been applied. initData reads it to decide whether the
     * progress bar shows.
     */
    private boolean mInit = false;
    /**
     * Sum in bytes of the cache sizes of the selected rows, kept in step with mSelectDialog on
     * every toggle, select-all and delete.
     */
    private long mSelectCacheSize = 0;
    /**
     * Selected dialogs keyed by dialogId, the same value the adapter's getItemId returns.
     */
    private HashMap<Long, LDialog> mSelectDialog = new HashMap<>();
    /**
     * Cache size per dialogId, holding only the positive sizes from the last calculation.
     */
    private HashMap<Long, Long> mCacheDirSize = new HashMap<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View view = inflater.inflate(R.layout.fragment_cache_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        setupHeaderView(LocaleController.getString("ChatList", R.string.ChatList));
        //查询出所有聊天的缓存文件大小
        calculateChatFileData();
        // This runs after calculateChatFileData has been called. That only works because the
        // result is delivered later on the main thread, and by then mAdapter already exists for
        // the subscriber to notify.
        initList();
        updateBottomLayout();
        // On a first load the size result has usually not arrived yet, so the spinner shows until
        // the subscriber hides it.
        if (mInit) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        mListView.setVerticalScrollBarEnabled(true);
        mListView.setItemAnimator(null);
        mListView.setInstantClick(true);
        mListView.setLayoutAnimation(null);
        // Predictive item animations are turned off here, as the item animator is above. The whole
        // list is redrawn with notifyDataSetChanged instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setVerticalScrollbarPosition(!LocaleController.isRTL ? RecyclerListView.SCROLLBAR_POSITION_RIGHT : RecyclerListView.SCROLLBAR_POSITION_LEFT);
        mAdapter = new ListAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CacheCell cell = (CacheCell) view;
                // The row's dialogId is the selection key, so the same chat is matched even after
                // the list is rebuilt.
                long itemId = mAdapter.getItemId(position);
                if (mSelectDialog.containsKey(itemId)) {
                    cell.setChecked(false);
                    mSelectDialog.remove(itemId);
                    // The cell's own size is used to adjust the total. For example, a total of
                    // 3000 with a tapped 1000-byte row selected drops to 2000 when that row is
                    // tapped again.
                    mSelectCacheSize -= cell.getSize();
                } else {
                    cell.setChecked(true);
                    mSelectDialog.put(itemId, mAdapter.getItem(position));
                    mSelectCacheSize += cell.getSize();
                }
                updateBottomLayout();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, but the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.tv_select_all,
            R.id.tv_delete})
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.tv_select_all) {
            int itemCount = mAdapter.getItemCount();
            //若选择的个数和聊天列表总数不同，则选择所有, 否则取消选择
            if (mSelectDialog.size() != itemCount) {
                // Rebuilds the selection from scratch so that no size is counted twice. With rows
                // of 100, 0 and 50 bytes and one row already ticked, the total becomes 150 and all
                // three are selected.
                mSelectDialog.clear();
                mSelectCacheSize = 0;
                for (int index = 0; index < itemCount; index++) {
                    LDialog dialog = mDialogs.get(index);
                    // A dialog missing from the size map counts as 0 rather than throwing during
                    // unboxing.
                    Object obj = mCacheDirSize.get(dialog.dialogId);
                    long cacheSize = obj == null ? 0 : (Long) obj;
                    mSelectCacheSize += cacheSize;
                    mSelectDialog.put(mDialogs.get(index).dialogId, mDialogs.get(index));
                }
            } else {
                mSelectDialog.clear();
                mSelectCacheSize = 0;
            }
            updateBottomLayout();
            mAdapter.notifyDataSetChanged();
        } else if (i == R.id.tv_delete) {
            // Deleting with nothing selected does nothing at all.
            if (mSelectDialog.isEmpty()) {
                //没选任何选项，则无法清理
                return;
            }
            // The adapter empties mSelectDialog itself while deleting. The reset below also clears
            // the byte total, which the adapter does not touch.
            mAdapter.deleteSelectedItems(); //清空缓存
            mSelectCacheSize = 0;
            mSelectDialog.clear();
            updateBottomLayout();
        }
    }

    private void updateBottomLayout() {
        // The label is the localized prefix plus the total formatted by SGFileLoader. It is set
        // even when hidden, so it is current when the label next appears.
        tvDes.setText(LocaleController.getString("ReclaimSize", R.string.ReclaimSize)
                + SGFileLoader.getInstance().formatFileSize(mSelectCacheSize));
        // The delete button takes one color with an empty selection and another once something is
        // picked. The size label is INVISIBLE rather than GONE, so the layout keeps its space.
        if (mSelectDialog.isEmpty()) {
            tvDelete.setTextColor(0xFFF3A4A4);
            tvDes.setVisibility(View.INVISIBLE);
        } else {
            tvDelete.setTextColor(0xFFEA4F4F);
            tvDes.setVisibility(View.VISIBLE);
        }
        // The label reads DeselectAll only when every row is selected. An empty list, where 0
        // equals 0, still shows SelectAll because of the size check.
        if (mSelectDialog.size() == mAdapter.getItemCount() && mSelectDialog.size() != 0) {
            selectAll.setText(LocaleController.getString("DeselectAll", R.string.DeselectAll));
        } else {
            selectAll.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
        }
    }

    /**
     * 统计各个聊天窗口中文件夹大小
     */
    @SuppressLint("CheckResult")
    public void calculateChatFileData() {
        // The map stage runs on whatever thread the SettingModel source emits on. Only the
        // subscriber is moved to the main thread.
        SettingModel.getInstance().getChatDialogFiles().map(new Function<HashMap<Long, Long>, HashMap<Long, Long>>() {
            @Override
            public HashMap<Long, Long> apply(HashMap<Long, Long> data) throws Exception {
                // Builds a new map rather than changing the incoming one. For example, {7: 0, 9:
                // 2048} becomes {9: 2048}.
                HashMap<Long, Long> dataMapExceptEmpty = new HashMap<>();
                Set<Long> keys = data.keySet();
                Iterator<Long> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    long dialogId = iterator.next(); //会话Id
                    long fileDirSize = data.get(dialogId); //文件夹大小
                    if (fileDirSize > 0)
                        dataMapExceptEmpty.put(dialogId, fileDirSize);
                }
                return dataMapExceptEmpty;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<Long, Long>>() {
            @Override
            public void accept(HashMap<Long, Long> dataMap) throws Exception {
                // A null result leaves the old sizes, the rows and the spinner untouched.
                if (dataMap != null) {
                    mCacheDirSize.clear();
                    mCacheDirSize.putAll(dataMap);
                    // The dialogs are reloaded after the size map is replaced, because reloadData
                    // filters against that map.
                    reloadData();
                    mInit = true;
                    if (mProgressBar != null)
                        mProgressBar.setVisibility(View.GONE);
                    // The selection is not cleared here, so dialogs picked before a reload stay in
                    // mSelectDialog.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds the row list in place, so the adapter keeps reading the same list object.
     */
    private void reloadData() {
        if (mDialogs == null) {
            mDialogs = new ArrayList<>();
        } else
            mDialogs.clear();

        // Keeps the order that DistributionCenter returns. Dialogs absent from mCacheDirSize,
        // which means those with no positive size, are removed next.
        mDialogs.addAll(DistributionCenter.getInstance().getSgDialogs());
        //重构list，过滤大小为0的缓存文件夹
        Iterator<LDialog> iterator = mDialogs.iterator();
        while (iterator.hasNext()) {
            LDialog next = iterator.next();
            if (!mCacheDirSize.containsKey(next.dialogId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Reads the fragment's mDialogs, mCacheDirSize and mSelectDialog directly, with no data of its
     * own.
     */
    private class ListAdapter extends RecyclerView.Adapter {
        public ListAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CacheCell cell = new CacheCell(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LDialog item = mDialogs.get(position);
            CacheCell cell = (CacheCell) holder.itemView;
            // Every row except the last draws a divider.
            boolean needDivider = position < getItemCount() - 1;
            LDialog dialog = mDialogs.get(position);
            // The size comes from the fragment's map. It defaults to 0 if the dialog is missing.
            Object o = mCacheDirSize.get(dialog.dialogId);
            long cacheSize = o == null ? 0 : (Long) o;
            cell.setData(dialog, cacheSize, SGFileLoader.getInstance().formatFileSize(cacheSize), needDivider);
            if (mSelectDialog.containsKey(item.dialogId))
                cell.setChecked(true);
            else
                cell.setChecked(false);
        }

        @Override
        public int getItemCount() {
            return mDialogs == null ? 0 : mDialogs.size();
        }

        /**
         * Returns the dialogId, not the position, and the click handler uses it as the selection
         * key.
         */
        @Override
        public long getItemId(int position) {
            return mDialogs.get(position).dialogId;
        }

        public LDialog getItem(int position) {
            return mDialogs.get(position);
        }

        /**
         * Expects mSelectDialog to hold only dialogs that are in mDialogs. The caller clears the
         * byte total afterwards.
         */
        public void deleteSelectedItems() {
            mProgressBar.setVisibility(View.VISIBLE);
            // Works on a copy of the keys, because entries are removed from mSelectDialog inside
            // the loop. Removing while iterating the live key set would throw
            // ConcurrentModificationException.
            Set<Long> selectUins = new HashSet<>();
            selectUins.addAll(mSelectDialog.keySet());
            Iterator<Long> iterator = selectUins.iterator();
            while (iterator.hasNext()) {
                long next = iterator.next();
                LDialog dialog = mSelectDialog.get(next);
                // The second argument, 2, is passed to DistributionCenter unchanged.
                DistributionCenter.getInstance().deleteDialog(dialog.dialogId, 2);
                mSelectDialog.remove(dialog.dialogId);
                // Removal uses LDialog equality. The selected object is the same instance taken
                // from mDialogs in the click handler or in select-all.
                mDialogs.remove(dialog);
            }
            selectUins.clear();
            // A full refresh, so the dividers and checked states are re-bound for the rows that
            // remain.
            notifyDataSetChanged();
            mProgressBar.setVisibility(View.GONE);
        }

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }

    }
}
