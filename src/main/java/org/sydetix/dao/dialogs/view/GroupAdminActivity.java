/*
 * Lists a group's admins in a five-column avatar grid and lets the user add or remove admins.
 * loadAdmins rebuilds the list from the admin id list and the cached group detail. It runs on
 * every onResume and on each detail event for this dialog delivered through EventBus. Adding goes
 * through the contact picker; removing sends a request and leaves the list untouched, so the later
 * detail event refreshes it.
 */
package org.sydetix.dao.dialogs.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.common.model.ContactSelectModel;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.telegram.messenger.ChatUtils;
import org.telegram.messenger.Consts;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.AvatarCell;

/**
 * The group's admins from the cached detail. The add row opens the member picker in admin mode; a
 * long press on an admin removes the admin role after confirming. The list follows the detail,
 * which the server reloads after each change.
 */
public class GroupAdminActivity extends BaseActivity {
    /**
     * Read from the "dialogId" extra; it is 0 when the extra is absent.
     */
    private long mDialogId;
    /**
     * Admins in the order of the admin id list; loadAdmins rebuilds it in place and the adapter
     * reads it.
     */
    private final List<GroupMember> mAdmins = new ArrayList<>();
    private AdminAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_admin);
        mDialogId = getIntent().getLongExtra("dialogId", 0);
        initTitle(LocaleController.getString("SetGroupAdmin", R.string.SetGroupAdmin), true);
        RecyclerView recyclerView = findViewById(R.id.rv_group_admin);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new AdminAdapter();
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_group_admin_add).setOnClickListener(v -> {
            Intent intent = new SGIntent(".dao.common.selectcontact.SelectContactActivity");
            intent.putExtra("dialogId", mDialogId);
            intent.putExtra("groupFlag", true);
            intent.putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_ADMIN);
            startActivity(intent);
        });
        // Registered here and unregistered in onDestroy, so detail events arrive for the screen's
        // whole life, including while it is paused behind the picker.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume shows admins added in the picker once this screen is back in front.
        loadAdmins();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(DialogEvent event) {
        // Only detail events for this group trigger a reload; other dialogs and action types are
        // ignored.
        if (event.getDialogId() == mDialogId && event.getActionType() == DialogEvent.EVENT_DIALOG_DETAIL) {
            loadAdmins();
        }
    }

    private void loadAdmins() {
        // Cleared first, so a missing detail or id list leaves an empty grid rather than stale
        // entries.
        mAdmins.clear();
        SGLocalRPC.LGroupChatDialogDetail detail = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(mDialogId);
        List<Long> adminIds = ContactSelectModel.getAdminIdList(mDialogId);
        if (detail != null && adminIds != null) {
            for (Long uid : adminIds) {
                // Ids that have no member in the cached detail are skipped, so the grid can be
                // shorter than the id list.
                GroupMember member = detail.members.get(uid);
                if (member != null) {
                    mAdmins.add(member);
                }
            }
        }
        // Runs on every path, so the grid also empties when nothing was found.
        mAdapter.notifyDataSetChanged();
    }

    private void deleteAdmin(final GroupMember member) {
        showDialog(null, LocaleController.getString("Delete", R.string.Delete) + " " + member.memberName + "?",
                LocaleController.getString("Confirm", R.string.Confirm), LocaleController.getString("Cancel", R.string.Cancel),
                null, () -> {
                    dismissDialog();
                    showLoadingProgressDialog();
                    // Removes only this member; bindUntilEvent drops the reply once the activity
                    // is destroyed.
                    ContactSelectModel.deleteGroupAdmin(mDialogId, Collections.singletonList(member.memberUid))
                            .compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(errorCode -> {
                                hideLoadingProgressDialog();
                                // Error code 0 means success and shows nothing; ChatUtils handles
                                // a timeout code, and any other code shows the failure alert.
                                if (errorCode != 0 && !ChatUtils.handleTimeoutException(this, errorCode)) {
                                    showAlertDialog(LocaleController.getString("UpdateFail", R.string.UpdateFail));
                                }
                            });
                });
    }

    private class AdminAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new AvatarCell(GroupAdminActivity.this)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GroupMember member = mAdmins.get(position);
            // Shows the member's alias when one is set, else the member name.
            String name = TextUtils.isEmpty(member.memberAlias) ? member.memberName : member.memberAlias;
            AvatarCell cell = (AvatarCell) holder.itemView;
            cell.setData(name, member.memberSmallAvatarUrl, true);
            // The listener is set on every bind because cells are recycled, so it has to capture
            // the member at this position.
            cell.setOnLongClickListener(v -> {
                deleteAdmin(member);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mAdmins.size();
        }
    }
}
