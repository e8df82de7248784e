/*
 * Shows the locally cached dialog list from DistributionCenter in a RecyclerView whose rows can be
 * swiped to reveal a delete action. The fragment keeps its own copy in dialogs and refreshes it
 * from DialogEvent messages. It registers on EventBus in initData and unregisters in onDestroy.
 * Updates are either in place by index or a full re-sort and re-copy from DistributionCenter. The
 * header doubles as the action bar, shows a loading spinner while dialogs load, and its home
 * button finishes the host activity.
 */
package org.sydetix.aifun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.SGDialogCell;
import org.telegram.ui.Components.ActionBottomDialog;

public class ChatScriptListFragment extends BaseFragment {
    @BindView(R.id.dialogs_list_view)
    RecyclerView mLayoutDialogs;
    /**
     * The adapter reads rows from this list by position, so any change to it must be followed by a
     * matching adapter notify. Each write copies the backing array, which keeps iteration
     * consistent while it is rebuilt.
     */
    public CopyOnWriteArrayList<LDialog> dialogs;
    private DialogsListAdapter mAdapter;
    private LinearLayoutManager mLayoutManagerDialogs;

    private ProgressBar mTitleProgressBar;
    private TextView mTitle;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(true);
        View v=inflater.inflate(R.layout.fragment_chat_script_list,container,false);
        // Fills the @BindView field; mLayoutDialogs stays null until this runs, and
        // initRecyclerView depends on it.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void initData() {
        setUpTitle();
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
    }
    private void initRecyclerView() {
        mLayoutManagerDialogs = new LinearLayoutManager(getActivity());
        mLayoutDialogs.setLayoutManager(mLayoutManagerDialogs);
        mLayoutDialogs.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mLayoutDialogs.getItemAnimator()).setSupportsChangeAnimations(false);
        dialogs = new CopyOnWriteArrayList<>();
        // Starts from a snapshot of DistributionCenter; later changes reach this copy only through
        // the event handlers below.
        dialogs.addAll(DistributionCenter.getInstance().getSgDialogs());
        mAdapter = new DialogsListAdapter();
        mLayoutDialogs.setAdapter(mAdapter);
    }
    private void showActionDialog(final LDialog dialog) {

        // A detached fragment has no context to build the bottom dialog with, so the action is
        // dropped.
        if (getContext() == null) {
            return;
        }
        // The list order fixes the click index: index 0 is clear history and passes 2 to
        // deleteDialog, index 1 is delete and passes 1.
        List<CharSequence> list = new ArrayList<>(2);
        list.add(LocaleController.getString("ClearHistory", R.string.ClearHistory));
        list.add(LocaleController.getString("Delete", R.string.Delete));
        ActionBottomDialog actionDialog = new ActionBottomDialog(getContext());
        actionDialog.show();
        actionDialog.setActionList(list);
        actionDialog.setActionClickListener(new ActionBottomDialog.OnActionClickListener() {
            @Override
            public void onActionClick(int index) {
                if (index == 0) {
                    DistributionCenter.getInstance().deleteDialog(dialog.dialogId, 2);
                } else if (index == 1) {
                    DistributionCenter.getInstance().deleteDialog(dialog.dialogId, 1);
                }
            }
        });
    }
    private void setUpTitle() {
        mHeaderView.setNavigationIcon(R.drawable.main_chats_back);
        mTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setText("我的剧本杀小组");
        mTitleProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.title_loading_bar);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mHeaderView);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private void showLoadingTitle(String title) {
        mTitleProgressBar.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }
    private void hideLoadingTitle(String title) {
        // Changes the title only while the spinner is showing, so a stop without a matching start
        // leaves the title alone. The null check covers calls made before setUpTitle.
        if (null != mTitleProgressBar && mTitleProgressBar.getVisibility() == View.VISIBLE) {
            mTitleProgressBar.setVisibility(View.GONE);
            mTitle.setText(title);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void DialogEvent(DialogEvent dialogEvent) {
        if (DialogEvent.EVENT_DIALOG_UPDATE == dialogEvent.getActionType()) {
            LDialog newDialog = (LDialog) dialogEvent.getObj();
            updateDialogItem(newDialog);
        } else if (DialogEvent.EVENT_DIALOG_NOMORE == dialogEvent.getActionType()) {

            long loadingDialogId = dialogEvent.getDialogId();
            // A dialog id of 0 ends loading: the spinner hides, the title resets and the list is
            // rebuilt. Any other id shows the loading title. Example: id 0 reloads the list, id 7
            // shows the spinner.
            if (loadingDialogId == 0) {
                hideLoadingTitle(LocaleController.getString("Chats", R.string.Chats));
                updateDialogList();
            } else {
                showLoadingTitle(LocaleController.getString("loading", R.string.loadingDialog));
            }
        } else if (DialogEvent.EVENT_DIALOG_ADD == dialogEvent.getActionType()) {
            LDialog toDialog = (LDialog) dialogEvent.getObj();
            // The list is rebuilt first so the new dialog has a row; then its brief info is
            // requested, and the later update event refreshes that row.
            updateDialogList();
            DistributionCenter.getInstance().loadDialogBriefInfo(toDialog.dialogId);
        } else if (DialogEvent.EVENT_DIALOG_DELETE == dialogEvent.getActionType()) {
            LDialog toDialog = (LDialog) dialogEvent.getObj();
            // Lookup relies on LDialog equality. A dialog that is not in the local copy gives -1
            // and is ignored.
            int index = dialogs.indexOf(toDialog);
            if (-1 != index) {
                dialogs.remove(index);
                mAdapter.notifyItemRemoved(mAdapter.getDataPosition(index));
            }
        } else if (DialogEvent.EVENT_DIALOG_DETAIL == dialogEvent.getActionType()) {
            LogUtil.e("EVENT_DIALOG_DETAIL 1111111111111111111111");
            // Detail events whose payload is not an LDialog are ignored.
            if(dialogEvent.getObj() instanceof LDialog){
                LogUtil.e("EVENT_DIALOG_DETAIL 222222222222222222222222");
                LDialog toDialog = (LDialog) dialogEvent.getObj();
                updateDialogItem(toDialog);
            }
        }
    }
    private void updateDialogItem(LDialog newDialog) {
        // A dialog already in the list is replaced and its row redrawn. An unknown dialog with a
        // non-empty draft causes a full rebuild, and anything else is ignored. A null dialog is
        // not found and fails the null check, so nothing happens.
        int index = dialogs.indexOf(newDialog);
        if (-1 != index) {
            //之前有存过这个dialog,直接更新该处数据
            dialogs.set(index, newDialog);
            mAdapter.notifyItemChanged(mAdapter.getDataPosition(index));
        } else if (newDialog != null && !TextUtils.isEmpty(newDialog.draftText)) {
            updateDialogList();
        }
    }
    private void updateDialogList() {
        // Re-sorting in DistributionCenter before copying makes the local order follow its sorted
        // order, and the whole list is redrawn afterwards.
        DistributionCenter.getInstance().resortDialogList();
        dialogs.clear();
        dialogs.addAll(DistributionCenter.getInstance().getSgDialogs());
        mAdapter.notifyDataSetChanged();
    }
    private void updateDialogsItem(long dialogId) {
        LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(dialogId);
        if (dialog == null) {
            return;
        }
        int position = dialogs.indexOf(dialog);
        mAdapter.notifyItemChanged(position);
    }
    public void permissionGranted() {
        startActivity(new SGIntent("org.sydetix.dao.common.ScanCodeActivity"));
    }
    private void reloadDialogList() {
        // The subscription is disposed when the fragment is destroyed, and results arrive on the
        // main thread because the UI is touched.
        DialogsModel.getDiaLogsList().compose(this.<List<LDialog>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LDialog>>() {
                    @Override
                    public void accept(List<LDialog> lDialogs) throws Exception {
                        reloadDialogListInternal(lDialogs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list is still rebuilt from whatever DistributionCenter
                        // already holds.
                        reloadDialogListInternal(null);
                    }
                });
    }
    private void reloadDialogListInternal(List<LDialog> dialogList) {
        if (dialogList != null) {
            // Each loaded dialog is put into DistributionCenter first, so the rebuild that follows
            // picks them up.
            for (LDialog lDialog : dialogList) {
                DistributionCenter.getInstance().putDialog(lDialog);
            }
        }
        updateDialogList();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DistributionCenter.getInstance().isLoadedDialogList();
        }
    }
    private class DialogsListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
        private DialogsListAdapter() {
            // Single mode lets only one row's swipe layout stay open at a time.
            setMode(Attributes.Mode.Single);
        }

        public int getDataPosition(int rawPosition) {
            // Rows map one to one onto dialogs, so the adapter position equals the list index.
            return rawPosition;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is an SGDialogCell built in code and stretched to the full width of the
            // list.
            View view = new SGDialogCell(requireContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            holder.itemView.setTag(position);

            final SGDialogCell cell = (SGDialogCell) holder.itemView;
            // The dialog is captured when the row is bound, so both click listeners act on the
            // dialog shown at that time.
            final LDialog dialog = dialogs.get(position);
            cell.setDialog(dialog);
            cell.setStickyGone();

            cell.setOnDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open swipe rows are closed before the action sheet appears.
                    closeAllItems();
                    showActionDialog(dialog);
                }
            });
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                    // The chat screen receives the dialog id, title, group flag and unread count
                    // as extras.
                    intent.putExtra("dialogId", dialog.dialogId);
                    intent.putExtra("dialogTitle", dialog.dialogTitle);
                    intent.putExtra("groupFlag", dialog.groupFlag);
                    intent.putExtra("unreadMsgCount", dialog.unreadCount);
                    startActivity(intent);
                }
            });
            // Registers the cell with the swipe item manager, which tracks open rows for Single
            // mode.
            mItemManger.bindView(cell, position);
        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }

        private class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
