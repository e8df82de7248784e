/*
 * Follows the script-kill group list from start to end against the server run in the test. Bob
 * creates a group with Ann and renames it, and Ann opens the Chat tab's friends page and taps the
 * header's script-kill row. ChatScriptListActivity is built from the intent that tap started. The
 * group's row is tapped to open the chat. Its Delete button is then used twice, first choosing
 * Clear History and then Delete, and each result is awaited in the local database, the fragment's
 * dialogs list or the server.
 */
package org.sydetix.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branerio.aifun.ui.MainAifunActivity;
import com.branerio.aifun.ui.chat.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.aifun.ui.ChatScriptListActivity;
import org.sydetix.aifun.ui.ChatScriptListFragment;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import stubserver.Rows;
import stubserver.Screen;
import stubserver.ServerSide;

/** D2-59: my script-kill group chats, from the friends page: a chat is listed and opens, its history is cleared, it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatScriptListTest {

    @Test
    public void groupChatsAreListedOpenedClearedAndDeleted() throws Exception {
        // Both accounts exist on the server before loggedIn signs in with Ann's number;
        // createGroup then makes Bob the creator with Ann as a member.
        long me = TestSGApplication.server.accounts.register("13912005901", "Ann");
        long bob = TestSGApplication.server.accounts.register("13912005902", "Bob");
        ShadowApplication app = ShareTextInTest.loggedIn("13912005901");
        long group = ServerSide.createGroup(bob, me);
        ServerSide.call(bob, CmdId.EditGroupTitleReqCmdId_VALUE, SGGroupChatRpc.EditGroupTitleReq.newBuilder().setGroupId(group).setTitle("Murder Night").build());
        // Waits until the group dialog is cached and at least one message is stored, so that
        // clearing the history later has something to remove.
        await(() -> DistributionCenter.getInstance().getDialogFromCache(group) != null && !DBOperationCenter.getInstance().loadFirstMessage(group, 50).isEmpty());

        // Chat tab, friends page, its header's script-kill groups row
        MainAifunActivity main = Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup().get();
        // Tapping the Chat tab adds ChatFragment, which is then found by type among the activity's
        // fragments.
        main.findViewById(com.branerio.aifun.R.id.clChat).performClick();
        ChatFragment chat = (ChatFragment) main.getSupportFragmentManager().getFragments().stream().filter(ChatFragment.class::isInstance).findFirst().get();
        ((ViewPager) chat.getView().findViewById(com.branerio.aifun.R.id.viewPager)).setCurrentItem(2);
        // Pager page 2 is the friends page, and its ContactsFragment may appear only later, so the
        // test waits for it before looking it up.
        await(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(ContactsFragment.class::isInstance));
        ContactsFragment friends = (ContactsFragment) chat.getChildFragmentManager().getFragments().stream().filter(ContactsFragment.class::isInstance).findFirst().get();
        ListView list = friends.sidebarListViewModel.listView.getWrappedList();
        while (app.getNextStartedActivity() != null) ;
        // The started-activity queue was drained just above, so the next started lookup sees the
        // intent this tap starts. getView(0) builds the header row, and the script-kill row inside
        // it is clicked.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout_group_script_kill).performClick(); // row 0 is the header
        // Robolectric does not launch a started activity on its own, so the screen is built from
        // the intent the tap queued.
        ChatScriptListActivity screen = Robolectric.buildActivity(ChatScriptListActivity.class, ShareTextInTest.started(app, "ChatScriptListActivity")).setup().get();
        // The fragment is registered under its canonical class name as its tag.
        ChatScriptListFragment groups = (ChatScriptListFragment) screen.getSupportFragmentManager().findFragmentByTag(ChatScriptListFragment.class.getCanonicalName());
        RecyclerView rows = groups.getView().findViewById(R.id.dialogs_list_view);
        // A dialog with the group's id and the new title shows that both the group and its rename
        // reached the list.
        await(() -> groups.dialogs.stream().anyMatch(d -> d.dialogId == group && "Murder Night".equals(d.dialogTitle)));
        // The row index is found with indexOf against the cached dialog; if no element equals it,
        // at is -1.
        int at = groups.dialogs.indexOf(DistributionCenter.getInstance().getDialogFromCache(group));

        // a tap opens the group's chat
        View title = Screen.withText(Rows.row(rows, at), "Murder Night");
        while (!title.hasOnClickListeners()) title = (View) title.getParent();
        // The loop above climbs from the title text to the first ancestor that has a click
        // listener, which is the view that handles the row's taps.
        title.performClick();
        // The tap must start the chat screen with the group's id and groupFlag set to true.
        Intent opened = ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity");
        assertEquals(group, opened.getLongExtra("dialogId", 0));
        assertTrue(opened.getBooleanExtra("groupFlag", false));

        // its delete button offers clearing the history
        Screen.withText(Rows.row(rows, at), screen.getString(R.string.Delete)).performClick();
        // Delete opens a dialog. Clear History empties the stored messages while the chat stays
        // listed, so at still points at the same row for the next step.
        Screen.tap(ShadowDialog.getLatestDialog(), screen.getString(R.string.ClearHistory));
        await(() -> DBOperationCenter.getInstance().loadFirstMessage(group, 50).isEmpty());

        // and deleting the chat, here and on the server
        Screen.withText(Rows.row(rows, at), screen.getString(R.string.Delete)).performClick();
        Screen.tap(ShadowDialog.getLatestDialog(), screen.getString(R.string.Delete));
        // Deletion counts as done only when the dialog is gone from the fragment's list and the
        // server also reports the group hidden for Ann.
        await(() -> groups.dialogs.stream().noneMatch(d -> d.dialogId == group) && ServerSide.hidden(me, group));
    }
}
