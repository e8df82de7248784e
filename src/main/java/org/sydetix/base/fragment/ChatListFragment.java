/*
 * Shows the recent dialogs as a swipeable list whose rows open a chat or offer clear-history and
 * delete. The fragment's dialogs list is a copy of DistributionCenter's sorted list. Whole-list
 * changes re-sort there, copy it again and refresh every row; single updates patch one row and
 * fall back to a full copy when that row's position changes. Events arrive on the main thread
 * through EventBus, registered in initData and unregistered in onDestroy. The first load goes
 * through DialogsModel and fills DistributionCenter before the copy is taken.
 */
package org.sydetix.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.SGDialogCell;
import org.telegram.ui.Components.ActionBottomDialog;

/**
 * Recent chats: the dialogs held by DistributionCenter (pinned first, then by last message time),
 * loaded from the database or the server on first show and kept in step with DialogEvent posts.
 */
public class ChatListFragment extends BaseFragment {
    @BindView(R.id.dialogs_list_view)
    RecyclerView mLayoutDialogs;

    /**
     * Rows index straight into this list, so each change to it is paired with a matching adapter
     * notification.
     */
    public CopyOnWriteArrayList<LDialog> dialogs = new CopyOnWriteArrayList<>();
    private DialogsListAdapter mAdapter;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHideHeaderView(false);
        View v = inflater.inflate(R.layout.fragment_chatlist, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        // The check keeps a second initData from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLayoutDialogs.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLayoutDialogs.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) mLayoutDialogs.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new DialogsListAdapter();
        mLayoutDialogs.setAdapter(mAdapter);
        // Until the list was loaded once it comes from the database, or the server when that is empty.
        if (DistributionCenter.getInstance().isLoadedDialogList()) {
            updateDialogList();
        } else {
            reloadDialogList();
        }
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
        // The action type picks the branch; a type matching none of them is ignored.
        int type = dialogEvent.getActionType();
        if (DialogEvent.EVENT_DIALOG_UPDATE == type) {
            updateDialogItem((LDialog) dialogEvent.getObj());
        } else if (DialogEvent.EVENT_DIALOG_NOMORE == type) {
            // Only a dialog id of 0 refreshes the list; any other id leaves it as it is.
            if (dialogEvent.getDialogId() == 0) {
                updateDialogList();
            }
        } else if (DialogEvent.EVENT_DIALOG_ADD == type) {
            LDialog toDialog = (LDialog) dialogEvent.getObj();
            updateDialogList();
            // The list is refreshed first so the new row shows at once; the brief is requested
            // after it is in place.
            DistributionCenter.getInstance().loadDialogBriefInfo(toDialog.dialogId);
        } else if (DialogEvent.EVENT_DIALOG_DELETE == type) {
            // indexOf matches by LDialog equality, so a dialog not in the list changes nothing.
            int index = dialogs.indexOf(dialogEvent.getObj());
            if (-1 != index) {
                dialogs.remove(index);
                // Removing just that row keeps the other rows without a full rebind.
                mAdapter.notifyItemRemoved(index);
            }
        } else if (DialogEvent.EVENT_DIALOG_DETAIL == type) {
            if (dialogEvent.getObj() instanceof LDialog) {
                updateDialogItem((LDialog) dialogEvent.getObj());
            } else {
                // With no dialog object in the event, the cached dialog is looked up by id and
                // only its row is redrawn; if it is not in the list the redraw is skipped but the
                // brief is still requested.
                LDialog dialog = DistributionCenter.getInstance().getDialogFromCache(dialogEvent.getDialogId());
                int index = dialogs.indexOf(dialog);
                if (-1 != index) {
                    mAdapter.notifyItemChanged(index);
                }
                // A group's detail leaves it without its composed avatar; the brief composes it again.
                DistributionCenter.getInstance().loadDialogBriefInfo(dialogEvent.getDialogId());
            }
        }
    }

    /**
     * Replaces the row equal to newDialog. For example, a dialog at index 3 gets a new message and
     * re-sorts to 0: the indices differ and the whole list is copied again; had it stayed at 3,
     * only that row was redrawn. A non-null dialog not yet in the list causes a full copy, and
     * null does nothing.
     */
    private void updateDialogItem(LDialog newDialog) {
        int index = dialogs.indexOf(newDialog);
        // A dialog's last message moves it, so a known dialog whose place changes rebuilds the list.
        if (-1 != index) {
            dialogs.set(index, newDialog);
            mAdapter.notifyItemChanged(index);
            // Re-sorted before the comparison so the index read next reflects the new order.
            DistributionCenter.getInstance().resortDialogList();
            if (DistributionCenter.getInstance().getSgDialogs().indexOf(newDialog) != index) {
                updateDialogList();
            }
        } else if (newDialog != null) {
            updateDialogList();
        }
    }

    /**
     * notifyDataSetChanged is used because after a re-sort any row may have moved.
     */
    private void updateDialogList() {
        DistributionCenter.getInstance().resortDialogList();
        dialogs.clear();
        dialogs.addAll(DistributionCenter.getInstance().getSgDialogs());
        mAdapter.notifyDataSetChanged();
    }

    private void reloadDialogList() {
        // bindUntilEvent drops the result if the fragment is destroyed first, and results are
        // handled on the main thread because they touch the adapter.
        DialogsModel.getDiaLogsList().compose(this.<List<LDialog>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lDialogs -> {
                    for (LDialog lDialog : lDialogs) {
                        // Each loaded dialog is put into DistributionCenter, and the list shown is
                        // then copied from there rather than from lDialogs itself.
                        DistributionCenter.getInstance().putDialog(lDialog);
                    }
                    updateDialogList();
                }, throwable -> updateDialogList());
    }

    private void showActionDialog(final LDialog dialog) {
        // The index given to the click listener is the position in this list, so the order of the
        // two entries must match the branches below.
        List<CharSequence> list = new ArrayList<>(2);
        list.add(LocaleController.getString("ClearHistory", R.string.ClearHistory));
        list.add(LocaleController.getString("Delete", R.string.Delete));
        ActionBottomDialog actionDialog = new ActionBottomDialog(getContext());
        actionDialog.show();
        actionDialog.setActionList(list);
        actionDialog.setActionClickListener(index -> {
            // Clearing the history is option 2 of deleteDialog, deleting the chat option 1.
            if (index == 0) {
                DistributionCenter.getInstance().deleteDialog(dialog.dialogId, 2);
            } else if (index == 1) {
                DistributionCenter.getInstance().deleteDialog(dialog.dialogId, 1);
            }
        });
    }

    private class DialogsListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
        private DialogsListAdapter() {
            // Single mode lets only one row be swiped open at a time.
            setMode(Attributes.Mode.Single);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is an SGDialogCell; the adapter has a single view type.
            SGDialogCell cell = new SGDialogCell(requireContext());
            cell.setSeparatorEnable(true);
            cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SGDialogCell cell = (SGDialogCell) holder.itemView;
            final LDialog dialog = dialogs.get(position);
            cell.setDialog(dialog);
            cell.setOnDeleteClickListener(v -> {
                // Any swiped-open row is closed before the options are shown.
                closeAllItems();
                showActionDialog(dialog);
            });
            cell.setOnClickListener(v -> {
                // The extras come from the dialog captured when this row was bound.
                Intent intent = new SGIntent("org.sydetix.dao.dialogs.SGChatActivity");
                intent.putExtra("dialogId", dialog.dialogId);
                intent.putExtra("dialogTitle", dialog.dialogTitle);
                intent.putExtra("groupFlag", dialog.groupFlag);
                intent.putExtra("unreadMsgCount", dialog.unreadCount);
                startActivity(intent);
            });
            // Lets the swipe adapter's item manager track whether this position is open.
            mItemManger.bindView(cell, position);
        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }
    }
}
