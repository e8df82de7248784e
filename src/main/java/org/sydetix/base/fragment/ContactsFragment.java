/*
 * Contacts tab built on the contact-list base fragment. It supplies its own header with group-chat
 * and script-list entries, fills the list with the contact manager's friend set, and routes taps
 * by each user's contactStatus. Long-pressing an eligible friend opens a one-item menu whose
 * Delete entry leads to a confirm dialog, then an asynchronous delete whose result, handled on the
 * main thread, removes the dialog, posts ContactsLoaded and shows a toast. Becoming visible starts
 * a friend sync if none has finished, and a granted contacts permission starts the local contact
 * sync.
 */
package org.sydetix.base.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.sydetix.R;
import org.sydetix.aifun.ui.ChatScriptListActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.SGIntent;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.contacts.bean.ContactEvent;
import org.sydetix.foundation.db.greendao.bean.User;
import org.sydetix.foundation.permission.PermissionCallback;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.ui.widget.ConfirmDialog;
import org.sydetix.foundation.ui.widget.SGAlertDialog;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.messenger.LocaleController;

/**
 * Contact person fragment
 */

public class ContactsFragment extends ContactsMatchFragment {

    /**
     * Filled from the header view, which the base class binds only when initHeaderView returns a
     * non-null view.
     */
    @BindView(R.id.layout_group_chat)
    RelativeLayout mLayoutGroup;

    @Override
    protected View initHeaderView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent so the base class can add it to the list as a header itself.
        // Returning a view here is also what makes the base class bind this fragment's annotated
        // fields and clicks to it.
        return inflater.inflate(R.layout.fragment_contacts_header, null);
    }

    @Override
    protected boolean setDisplaySubTxt() {
        return true;
    }

    @Override
    protected boolean setHideAdded() {
        return true;
    }

    /**
     * Left empty, so the loading bar never appears on this screen, including when
     * permissionGranted runs.
     */
    @Override
    protected void showLoadingBar() {

    }

    @Override
    protected void onItemClick(final User user, int position) {
        // A null user is ignored. Status 5 or 0 opens the chat screen keyed by uin. Status 1 opens
        // the request screen with name, avatar and source byte 7. Any other status does nothing.
        if (user != null) {
            if(user.contactStatus == 5 || user.contactStatus == 0){
                SGIntent intent = new SGIntent(".dao.dialogs.SGChatActivity");
                intent.putExtra("dialogId", user.uin);
                startActivity(intent);
            }else if(user.contactStatus == 1){
                SGIntent intent = new SGIntent(".dao.user.UserRequestActivity");
                intent.putExtra("userId", user.uin);
                intent.putExtra("USER.KEY_NAME", user.nickName);
                intent.putExtra("USER.KEY_AVATAR", user.smallAvatarUrl);
                intent.putExtra("from_where", (byte) 7);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onItemLongClick(final User user, int position) {
        LogUtil.e("rd96", "ContactsFragment long click"+position);
        // The menu is offered only to status 5 users whose uin is none of the three listed values;
        // every other user returns before a dialog is built.
        if (user == null) return;
        if (user.uin == 10000L || user.uin == 8000000003L || user.contactStatus != 5
                || user.uin == 8000000000L) {
            return;
        }

        ArrayList<String> selections = new ArrayList<>();
        selections.add(LocaleController.getString("Delete", R.string.Delete));
        SGAlertDialog sgAlertDialog = new SGAlertDialog(getActivity(), selections);
        sgAlertDialog.setDiaLogItemClick(new SGAlertDialog.DiaLogItemClick() {
            @Override
            public void onItemClick(int pos, String clickStr) {
                // The menu has a single entry, so position 0 is Delete.
                if (pos == 0) {
                    LogUtil.e("rd96", "删除点击");
                    showDeleteDialog(user);
                }
            }
        });
        sgAlertDialog.show();
    }

    private void showDeleteDialog(User user) {
        showDialog(null,
            LocaleController.getString("deleteFriendHint", R.string.deleteFriendHint),
            LocaleController.getString("Confirm", R.string.Confirm), LocaleController.getString("Cancel", R.string.Cancel),
            null, new ConfirmDialog.ConfirmClickListener() {
                @Override
                public void doConfirm() {
                    // The confirm dialog is closed and a progress dialog is shown before the
                    // delete starts; showDeleteDialogInternal hides the progress dialog again.
                    dismissDialog();
                    showLoadingProgressDialog("");
                    // bindUntilEvent(DESTROY) ends the subscription when the fragment is
                    // destroyed. The result is observed on the main thread because the handler
                    // touches dialogs and toasts.
                    ContactsManager.getInstance().deleteFriend(user).compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long deletedUin) throws Exception {
                                showDeleteDialogInternal(deletedUin, user);
                            }
                        });
                }
            });
    }

    private void showDeleteDialogInternal(Long deletedUin, User user) {
        hideLoadingProgressDialog();
        // The manager emits the uin it deleted. A match removes the local dialog, passing 3, and
        // posts ContactsLoaded so the base fragment's event handler reloads the list. A mismatch
        // is reported as a network error.
        if (user.uin == deletedUin) {
            DistributionCenter.getInstance().deleteDialog(user.uin, 3);
            ContactEvent.post(ContactEvent.Id.ContactsLoaded);
            Toast.makeText(getActivity(), LocaleController.getString("select_msg_delete_success_tips",
                R.string.select_msg_delete_success_tips), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), LocaleController.getString("NetworkError", R.string.NetworkError), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initMenu() {
        TextView mTitle = (TextView) mHeaderView.findViewById(R.id.tv_header_title);
        mTitle.setText(LocaleController.getString("Contacts", R.string.Contacts));
        mHeaderView.inflateMenu(R.menu.header_contacts_menu);
        mHeaderView.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Search opens the friend search screen in mode 1, where the base fragment uses
                // mode 7. Returning false leaves the menu event unconsumed.
                if (item.getItemId() == R.id.contacts_search) {
                    SGIntent intent = new SGIntent("org.sydetix.dao.contacts.view.SearchFriendActivity");
                    intent.putExtra("search_mode", 1);
                    startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    protected Set<User> getAdapterData() {
        // Friends, rather than the base class's matched phone-book users, fill the adapter.
        return ContactsManager.getInstance().getContactsUsers();
    }

    @OnClick(R.id.layout_group_chat)
    public void layoutGroupClick() {
        SGIntent intent = new SGIntent("org.sydetix.dao.contacts.view.GroupMineListActivity");
        startActivity(intent);
    }

    @OnClick(R.id.layout_group_script_kill)
    public void layoutGroupScriptKillClick() {
        Intent intent = ChatScriptListActivity.newIntent(getContext());
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is made visible, a friend sync starts unless the manager reports
        // that sync as finished.
        if (isVisibleToUser) {
            if (!ContactsManager.getInstance().isSyncFriendsFinished()) {
                ContactsManager.getInstance().startSyncClientFriends();
            }
        }
    }

    @Override
    protected void checkContactPermission() {
        // Same request as the base class. On denial nothing is shown, because onPermissionDenied
        // is empty here.
        PermissionRequestManager.request(this, "android.permission.READ_CONTACTS")
            .toSetting(getLocalString(R.string.PermissionContacts), getLocalString(R.string.GoSetting))
            .request(new PermissionCallback() {
                @Override
                public void onResult(boolean success, List<String> grantedList, List<String> deniedList) {
                    if (success) {
                        permissionGranted();
                    }
                }
            });
    }

    @Override
    public void permissionGranted() {
        showLoadingBar();
        ContactsManager.getInstance().startSyncLocalContactNew();
    }

    @Override
    public void onPermissionDenied(String permission) {

    }

    /**
     * Empty, so a NoMatchedUser event leaves the list as it is instead of inflating the
     * empty-state layout.
     */
    @Override
    protected void showNoContactsView() {

    }
}
