/*
 * Shows the file messages of one dialog in a sectioned SuperSLiM RecyclerView, with a month header
 * above each group. initView reads dialogId and registers with EventBus. initData then queries the
 * database on an io thread and builds the rows on the main thread. mFileInfo holds the messages,
 * and mListData is the flat list of header and content rows built from it. Every change to
 * mFileInfo, whether from a recall event or a delete in the long-press menu, is followed by
 * updateListDataFromFileInfo, which rebuilds mListData.
 */
package org.sydetix.dao.dialogs.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.CommonEvent;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ChatWidgetColorUtil;
import org.sydetix.dao.dialogs.view.ChatFileActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGMediaStore;

public class ChatFileFileFragment extends BaseFragment {
    @BindView(R.id.rv_chat_files)
    RecyclerView mFileList;
    @BindView(R.id.tv_chat_files_empty)
    View mEmptyView;
    private ChatFileFilePageAdapter mAdapter;

    /**
     * Flat rows read by the adapter by position: each header row is followed by its content rows.
     * It is rebuilt in place, so the adapter keeps the same list instance.
     */
    private ArrayList<ListItem> mListData;
    /**
     * Messages in the order the database returns them. ListItem.mRealPosition indexes into this
     * list.
     */
    private List<LMessage> mFileInfo;
    /**
     * Stays 0 when no arguments are given. It is used both for the query and to filter EventBus
     * events.
     */
    private long dialogId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View rootView = inflater.inflate(R.layout.fragment_chatfile_file, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogId = bundle.getLong("dialogId", 0);
        }

        // The guard stops a second registration, which EventBus would reject, when the view is
        // created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        // This dialog is hidden at the end of the subscriber, after the list or the empty view is
        // set up.
        showLoadingProgressDialog("");

        // An empty placeholder means handleEvent and updateEmptyViewVisibility find a non-null
        // list while the query is still running.
        mFileInfo = new ArrayList<>();
        Observable
                .create(new ObservableOnSubscribe<List<LMessage>>() {

                    @Override
                    public void subscribe(ObservableEmitter<List<LMessage>> e) throws Exception {
                        // Runs on the io scheduler and emits the dialog's file messages.
                        e.onNext(DBOperationCenter.getInstance().getAllFileMessage(dialogId));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<LMessage>, Boolean>() {
                    @Override
                    public Boolean apply(List<LMessage> fileInfo) throws Exception {
                        // Runs on the main thread; true only when the dialog has at least one file.
                        mFileInfo = fileInfo;
                        boolean isSuccess = !mFileInfo.isEmpty();
                        if (isSuccess) {
                            // On the first load mAdapter is still null, so nothing is notified
                            // here, and the adapter is created afterwards.
                            updateListDataFromFileInfo();
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // The layout manager and adapter are only attached when files exist.
                            // With no files, recall events later rebuild mListData but notify
                            // nothing, because mAdapter stays null.
                            mFileList.setLayoutManager(new LayoutManager(getContext()));
                            mAdapter = new ChatFileFilePageAdapter();
                            mFileList.setAdapter(mAdapter);
                        } else {
                            updateEmptyViewVisibility();
                        }

                        // When the host activity reports current page 2, its menu item is hidden.
                        // The cast assumes the host is ChatFileActivity.
                        if (getActivity() != null && ((ChatFileActivity) getActivity()).getCurrentPage() == 2) {
                            MenuItem menuItem = ((ChatFileActivity) getActivity()).getMenuItem();
                            if (menuItem != null) {
                                menuItem.setVisible(false);
                            }
                        }

                        hideLoadingProgressDialog();
                    }
                });
    }

    /**
     * Rebuilds mListData from mFileInfo and starts a new section whenever the formatted month
     * changes. For months A, A, B: i=0 adds header(0) and content(0, real 0); i=1 adds content(0,
     * real 1); i=2 sets sectionFirstPosition to 2+1=3 and adds header(3) and content(3, real 2). A
     * header's sectionFirstPosition is therefore its own adapter position. The same month
     * appearing again later, not next to its group, gets a second header.
     */
    private void updateListDataFromFileInfo() {
        if (mListData != null) {
            mListData.clear();
        } else {
            mListData = new ArrayList<>();
        }

        String lastDate = "";
        int sectionFirstPosition = 0;
        int headerCount = 0;
        int size = mFileInfo.size();
        LMessage item;
        String date;
        for (int i = 0; i < size; i++) {
            item = mFileInfo.get(i);
            date = LocaleController.formatDateToMonth(item.msgSendTime);

            if (!TextUtils.equals(lastDate, date)) {
                lastDate = date;
                sectionFirstPosition = i + headerCount;
                headerCount += 1;
                mListData.add(new ListItem(sectionFirstPosition, true, date, -1));
            }

            mListData.add(new ListItem(sectionFirstPosition, false, item, i));
        }
        // Before the adapter exists there is no view to notify. The first load builds rows here
        // and creates the adapter afterwards.
        if (mAdapter != null) {
            if (mListData.isEmpty()) {
                updateEmptyViewVisibility();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * It only moves to the empty state. When files remain it does nothing, and nothing in this
     * class shows the list again.
     */
    private void updateEmptyViewVisibility() {
        if (mFileInfo.isEmpty()) {
            mFileList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Going back closes the whole host activity, not just this page.
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView so that the destroyed fragment gets no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, the same thread that builds the list and binds rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void handleEvent(CommonEvent event) {
        if (dialogId != event.getDialogId()) {
            return;
        }
        // A recall removes the message by LMessage equality, so the event's object must compare
        // equal to the stored one. The rebuild also shows the empty view when the last file goes
        // and the adapter exists.
        if (CommonEvent.EVENT_MSG_RECALL == event.getActionType()) { //delete
            LMessage msg = (LMessage) event.getObj();
            if (mFileInfo.contains(msg)) {
                mFileInfo.remove(msg);
                updateListDataFromFileInfo();
            }
        }
    }

    /**
     * Two view types come from ListItem.mIsHeader. Headers show the month text, and content rows
     * show the icon, title and size of the file.
     */
    private class ChatFileFilePageAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_HEADER = 0;
        private static final int VIEW_TYPE_CONTENT = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_header_view, parent, false);

                Holder vh = new Holder(view);
                vh.tvHeader = vh.itemView.findViewById(R.id.tv_item_header_view);

                return vh;
            }

            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chatfile_file, parent, false);

            Holder vh = new Holder(view);
            // Content rows get a fixed height of 65 dp, whatever height the item layout declares.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getContext(), 65)));

            vh.ivIcon = vh.itemView.findViewById(R.id.iv_item_chatfile_file_icon);
            vh.tvTitle = vh.itemView.findViewById(R.id.tv_item_chatfile_file_title);
            vh.tvFileSize = vh.itemView.findViewById(R.id.tv_item_chatfile_file_filesize);
            vh.seperator = vh.itemView.findViewById(R.id.seperator_item_chatfile_file);

            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            View itemView = holder.itemView;
            // SuperSLiM's LayoutManager needs each item's params to carry the section layout id
            // and the first position of its section. Without them it cannot group rows under their
            // header.
            LayoutManager.LayoutParams lp =
                    LayoutManager.LayoutParams.from(itemView.getLayoutParams());
            lp.setSlm(LinearSLM.ID);
            lp.setFirstPosition(mListData.get(position).mSectionFirstPosition);
            itemView.setLayoutParams(lp);

            Holder rHolder = (Holder) holder;
            int viewType = getItemViewType(position);

            if (viewType == VIEW_TYPE_HEADER) {
                rHolder.tvHeader.setText((String) mListData.get(position).mData);
            } else {
                LMessage msg = (LMessage) mListData.get(position).mData;
                // The file's attributes are deserialized from the stored media fields on every
                // bind and cast to SGMediaObject.File.
                final SGMediaObject.File fileInfo = (SGMediaObject.File) SGMediaStore.Instance().SGdeserialize(msg.mediaConstructor, msg.mediaAttribute, false);
                rHolder.ivIcon.setImageResource(ChatWidgetColorUtil.getFileIconByExtension(fileInfo.extension));
                rHolder.tvTitle.setText(fileInfo.title);
                rHolder.tvFileSize.setText(SGFileLoader.getInstance().formatFileSize(fileInfo.size));

                // The separator shows only when the next row is content in the same section. It is
                // hidden before a header and on the last row.
                if (position + 1 < getItemCount() && !mListData.get(position + 1).mIsHeader) {
                    rHolder.seperator.setVisibility(View.VISIBLE);
                } else {
                    rHolder.seperator.setVisibility(View.GONE);
                }

                rHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the file info screen with the message's dialog id and the
                        // deserialized file object.
                        SGIntent intent = new SGIntent("org.sydetix.dao.common.FileInfoActivity");
                        intent.putExtra("dialogId", msg.dialogId);
                        intent.putExtra("result", fileInfo);
                        getActivity().startActivity(intent);
                    }
                });

                rHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position captured at bind time is used later as an index into
                        // mListData, so it must still match the current rows when the menu item is
                        // chosen.
                        showOptionDialog(position);
                        return true;
                    }
                });
            }
        }

        /**
         * Offers Forward and Delete. The chosen entry is matched by its localized label, not by
         * its index in the dialog.
         */
        private void showOptionDialog(final int index) {
            ArrayList<String> dialogItems = new ArrayList<>();
            dialogItems.add(LocaleController.getString("Forward", R.string.Forward));
            dialogItems.add(LocaleController.getString("Delete", R.string.Delete));

            final SGAlertDialog optionDialog = new SGAlertDialog(getActivity(), dialogItems);
            optionDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
                @Override
                public void onItemClick(int position, String item) {
                    final LMessage msg = (LMessage) mListData.get(index).mData;
                    if (msg == null) {
                        return;
                    }
                    if (item.equals(LocaleController.getString("Forward", R.string.Forward))) {//转发
                        Bundle bundle = new Bundle();
                        // Forward opens ForwardActivity in mode 1 with a one-message list under
                        // "data".
                        bundle.putInt("mode", 1);
                        ArrayList<LMessage> list = new ArrayList<>();
                        list.add(msg);
                        bundle.putParcelableArrayList("data", list);
                        Intent intent = new SGIntent("org.sydetix.dao.common.ForwardActivity");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (item.equals(LocaleController.getString("Delete", R.string.Delete))) {
                        DistributionCenter.getInstance().deleteMessage(msg);

                        // mRealPosition maps the row back to mFileInfo. In the example above,
                        // adapter row 4 maps to message 2. That message is then removed, the rows
                        // are rebuilt and the empty state is checked.
                        int indexOfFileInfo = mListData.get(index).mRealPosition;
                        mFileInfo.remove(indexOfFileInfo);
                        updateListDataFromFileInfo();
                        updateEmptyViewVisibility();
                    }
                }
            });
            if (!dialogItems.isEmpty()) {
                optionDialog.show();
            }
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mListData.get(position).mIsHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
        }

        /**
         * One holder class serves both view types. Header holders fill only tvHeader, and content
         * holders fill only the other four views.
         */
        private class Holder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvTitle;
            TextView tvFileSize;
            View seperator;

            TextView tvHeader;

            public Holder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * mSectionFirstPosition is the adapter position of the row's section header. mData is the
     * month String for a header or the LMessage for content. mRealPosition is the index in
     * mFileInfo, or -1 for headers.
     */
    private class ListItem {
        public int mSectionFirstPosition;
        public boolean mIsHeader;
        public Object mData;
        public int mRealPosition;

        public ListItem(int sectionFirstPosition, boolean isHeader, Object data, int realPosition) {
            this.mSectionFirstPosition = sectionFirstPosition;
            this.mIsHeader = isHeader;
            this.mData = data;
            this.mRealPosition = realPosition;
        }
    }
}
