/*
 * Exercises the group screens against the test server in one long scenario. Four accounts are
 * registered, and the user befriends three of them and logs in. The user then builds a group by
 * picking two friends, starts a private chat, renames the group, edits its notice, turns on join
 * approval and makes one member admin. Members are added and removed through the contact picker,
 * and finally one is removed from the members page. Each screen is built directly from the intent
 * extras it needs (dialogId, the picker's action, isAdmin, groupFlag). Each step waits on the
 * server's view of the group, not on the UI. Later steps rely on the group id found after the
 * first pick and on the membership that earlier steps leave.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenuItem;
import org.sydetix.R;
import org.sydetix.base.core.BaseFragment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.selectcontact.SelectContactActivity;
import org.sydetix.dao.common.view.ActionMenuWindow;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.dialogs.group.MemberManageActivity;
import org.sydetix.dao.dialogs.view.GroupAdminActivity;
import org.sydetix.dao.dialogs.view.GroupManageActivity;
import org.sydetix.dao.dialogs.view.GroupNameActivity;
import org.telegram.messenger.Consts;
import org.sydetix.dao.dialogs.view.GroupNoticeActivity;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.GroupMember;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.ui.Cells.InputCell;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/** Making a group or a chat from picked friends, and a group's name and notice. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /** Ticks the people shown with these ids and taps the picker's done item. */
    private static SelectContactActivity pick(Intent intent, long... uids) {
        // Every picker step of the test goes through here; the picker's mode comes only from the
        // intent's extras.
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        RoboMenu menu = new RoboMenu(picker);
        // Fills the empty RoboMenu the way the framework would, so that menu.getItem(0) below has
        // an item to select.
        picker.onCreateOptionsMenu(menu);
        // Rows are matched in the list wrapped by the sticky-header view, whose adapter gives each
        // row's item id.
        ListView list = ((StickyListHeadersListView) picker.findViewById(R.id.lv_contact_select_list)).getWrappedList();
        for (long uid : uids) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Every row is scanned for each uid; a uid with no matching row is skipped without
                // failing, so a later await is what catches it.
                if (list.getAdapter().getItemId(i) == uid) {
                    list.performItemClick(null, i, uid);
                }
            }
        }
        // The first menu item is the picker's done action, which acts on the rows ticked above.
        picker.onOptionsItemSelected(menu.getItem(0));
        return picker;
    }

    /** D1-44 (ActionMenuWindow: nothing constructs it, the chat tab's "+" has a popup of its own; the new-chat picker,
     *  action 3, is started by its own intent), D1-41 rename, D1-42 notice edited by the owner, D1-39 join approval,
     *  D1-40 a new admin, D1-37 members added and removed (the group screens as the chat info page starts them). */
    @Test
    public void groupFromPickedFriendsAndItsNameAndNotice() throws Exception {
        // Gives the device a fixed secure ANDROID_ID before any login happens.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The accounts are registered and befriended on the server side, so the app only learns of
        // them through its own sync after login.
        long bea = TestSGApplication.server.accounts.register("13800001551", "Bea");
        long cai = TestSGApplication.server.accounts.register("13800001552", "Cai");
        long dan = TestSGApplication.server.accounts.register("13800001553", "Dan");
        long me = TestSGApplication.server.accounts.register("13800001550", "Ada");
        for (long uid : new long[]{bea, cai, dan}) {
            ServerSide.call(me, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(uid).build());
        }
        FragmentActivity home = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppUser.login((LoginActivity) home, "13800001550", "Ada");
        // Waits until the synced contacts include all three friends, since the pickers match rows
        // by these uids.
        await(() -> ContactsManager.getInstance().getFriends().stream().filter(u -> u.uin == bea || u.uin == cai || u.uin == dan).count() == 3);

        // The popup is built by hand and its group-chat row tapped; the picker that this starts is
        // read from the home screen's shadow.
        new ActionMenuWindow(home).getContentView().findViewById(R.id.layout_group_chat).performClick();
        pick(shadowOf(home).getNextStartedActivity(), bea, cai);
        // The new group is found from cai's side, and its members are compared as sets, so their
        // order does not matter.
        await(() -> ServerSide.groupsOf(cai).size() == 1);
        long groupId = ServerSide.groupsOf(cai).get(0);
        assertEquals(new HashSet<>(Arrays.asList(me, bea, cai)), new HashSet<>(ServerSide.members(groupId)));

        // In action 3 the picker finishes at once with the picked friend's uid as dialogId in its
        // result intent.
        SelectContactActivity newChat = pick(new Intent().putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 3), bea);
        assertEquals(bea, shadowOf(newChat).getResultIntent().getLongExtra("dialogId", 0));
        assertTrue(newChat.isFinishing());

        GroupNameActivity name = Robolectric.buildActivity(GroupNameActivity.class,
                new Intent().putExtra("dialogId", groupId)).setup().get();
        ((InputCell) name.findViewById(R.id.ic_simple_edittext)).getWrapEditText().setText("Board games");
        // The toolbar's right icon is fed in as a menu item to save the typed name, and the
        // server's title is awaited.
        name.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_right_icon));
        await(() -> "Board games".equals(ServerSide.title(groupId)));

        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, new Intent()
                .putExtra("dialogId", groupId).putExtra("isAdmin", true)).setup().get();
        // The notice screen opens on its show fragment, and with isAdmin true its right icon
        // brings in the edit fragment.
        BaseFragment show = notice.findFragmentByTag("GroupNoticeShowFragment");
        show.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_right_icon));
        // Both the fragment and its view are awaited, because the EditText below is looked up
        // inside that view.
        await(() -> notice.findFragmentByTag("GroupNoticeEditFragment") != null
                && notice.findFragmentByTag("GroupNoticeEditFragment").getView() != null);
        BaseFragment edit = notice.findFragmentByTag("GroupNoticeEditFragment");
        ((EditText) edit.getView().findViewById(R.id.et_groupnotice_edit_notice)).setText("Friday at eight");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_right_icon));
        await(() -> "Friday at eight".equals(ServerSide.notice(groupId)));

        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, new Intent().putExtra("dialogId", groupId)).setup().get();
        // The verification row turns join approval on, which ServerSide.auth then reports.
        manage.findViewById(R.id.layout_groupmanage_groupverify).performClick();
        await(() -> ServerSide.auth(groupId));
        manage.findViewById(R.id.layout_groupmanage_admin).performClick();
        // Only the admin screen's start is checked, by resolving the started intent to its
        // activity class.
        assertEquals(GroupAdminActivity.class.getName(), manage.getPackageManager()
                .resolveActivity(shadowOf(manage).getNextStartedActivity(), 0).activityInfo.name);
        // Loads the group's detail into DistributionCenter and waits for it, so the admin and
        // member pickers start with the detail present.
        DistributionCenter.getInstance().loadDialogDetail(DistributionCenter.getInstance().getOrCreateDialog(groupId));
        await(() -> DistributionCenter.getInstance().getDialogDetail(groupId) != null);
        pick(new Intent().putExtra("dialogId", groupId)
                .putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_ADMIN), cai);
        await(() -> ServerSide.admins(groupId).contains(cai));

        // In the picker, GROUP_INSERT adds the ticked friend and GROUP_DELETE removes the ticked
        // member.
        pick(new Intent().putExtra("dialogId", groupId).putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_INSERT), dan);
        await(() -> ServerSide.members(groupId).contains(dan));
        pick(new Intent().putExtra("dialogId", groupId).putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_DELETE), bea);
        // A confirmation dialog is optional here; its OK button is clicked only if the latest
        // dialog shows one.
        View ok = Screen.withText(ShadowDialog.getLatestDialog(), RuntimeEnvironment.getApplication().getString(R.string.OK));
        if (ok != null) {
            ok.performClick();
        }
        await(() -> !ServerSide.members(groupId).contains(bea));

        // D1-37 from the members page the info page's all-members row opens: 管理, delete, tick Dan, 确认, confirm.
        // the info page's detail as the server has it: a detail load within a second of another is dropped (MsgSendIntercept),
        // and the one after the new admin may have been, so it is asked for again until it holds
        await(() -> {
            // On each pass, if the cached detail has not yet caught up, a reload is asked for and
            // the await polls again.
            SGLocalRPC.LGroupChatDialogDetail d = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(groupId);
            boolean fresh = d.members.containsKey(dan) && !d.members.containsKey(bea) && d.members.containsKey(cai) && d.members.get(cai).admin;
            if (!fresh) {
                DistributionCenter.getInstance().loadDialogDetail(DistributionCenter.getInstance().getOrCreateDialog(groupId));
            }
            return fresh;
        });
        // a delete-picker row bound to the admin Cai, then reused for Dan, drops the admin badge
        StickyListHeadersListView removeList = Robolectric.buildActivity(SelectContactActivity.class, new Intent().putExtra("dialogId", groupId)
                .putExtra("CONTACT_SELECT.KEY_ACTION", Consts.CONTACT_SELECT.GROUP_DELETE)).setup().get().findViewById(R.id.lv_contact_select_list);
        // The delete list holds two rows here, for cai and dan, the remaining members besides the
        // user.
        await(() -> removeList.getCount() == 2);
        // The same view is handed back to getView for both rows, as a recycling list does.
        View row = null;
        for (long uid : new long[]{cai, dan}) {
            for (int i = 0; i < removeList.getCount(); i++) {
                if (removeList.getAdapter().getItemId(i) == uid) row = removeList.getAdapter().getView(i, row, removeList);
            }
            // For example, on the first pass cai's row must show tv_admin VISIBLE; on the second,
            // the reused view bound to dan must show GONE.
            assertEquals(uid == cai ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_admin).getVisibility());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS); // the page asks for contacts first
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class,
                new Intent().putExtra("dialogId", groupId).putExtra("groupFlag", true)).setup().get();
        TextView manageLabel = members.findViewById(R.id.tv_manage);
        // The label tracks the page's mode: 管理 at first, 删除 after choosing delete, and 确认 once a
        // member is ticked.
        assertTrue(manageLabel.isShown());
        assertEquals("管理", manageLabel.getText().toString());
        members.findViewById(R.id.rela_manage).performClick();
        Screen.tap(ShadowDialog.getLatestDialog(), members.getString(R.string.delete_member));
        assertEquals("删除", manageLabel.getText().toString());
        StickyListHeadersListView memberList = members.findViewById(R.id.invite_contact_stickyList);
        // Three members remain (the user, cai and dan), and only dan's row is clicked, using a
        // real row view from the wrapped list's adapter.
        await(() -> memberList.getCount() == 3);
        ListView rows = memberList.getWrappedList();
        for (int i = 0; i < memberList.getCount(); i++) {
            if (((GroupMember) memberList.getAdapter().getItem(i)).memberUid == dan) rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
        }
        assertEquals("确认", manageLabel.getText().toString());
        members.findViewById(R.id.rela_manage).performClick();
        // The second tap on the manage row opens a confirmation, and btn_confirm there sends the
        // removal that the server must apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> !ServerSide.members(groupId).contains(dan));
    }
}
