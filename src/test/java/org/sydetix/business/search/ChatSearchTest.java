/*
 * Runs the record search of a group chat from start to end in Robolectric: Ann signs in, Bob
 * creates a group with her and posts two texts, Ann posts a link, and the test walks from the chat
 * to its details to the search screen. That one search activity and its input box serve all four
 * checks, so the steps must stay in their order. The text box is cleared before the link tab, and
 * back is pressed before the member picker. The group's detail must be loaded before the picked
 * member is read from it. Lists are read through a supplier because their fragments appear only
 * after the screen reacts.
 */
package org.sydetix.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Rows;
import stubserver.Screen;

/**
 * A group chat's records searched from its details: by text, jumping to the message (C49), one member's messages
 * (C50), the links sent in it (C51) and its red packets (C52).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {

    /** Waits until the list of the view (looked up anew each time) has the rows; returns its first row, bound. */
    private static View shown(Supplier<View> root, int id, int rows) throws InterruptedException {
        // The root is fetched again on each poll, since the fragment and its view may not exist
        // yet when waiting starts.
        await(() -> {
            // root.get() is called twice, so both calls are guarded by the null check.
            RecyclerView list = root.get() == null ? null : root.get().findViewById(id);
            // The count must equal rows exactly, not reach it, so a list still growing or holding
            // extra hits does not pass.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        // Reached only after the wait, so the list and its adapter are present here.
        return Rows.row(root.get().findViewById(id), 0);
    }

    /**
     * Gives null while the fragment with that tag has not been added or has no view yet; the cast
     * holds only for the record search screen.
     */
    private static View fragmentView(Activity screen, String tag) {
        Fragment f = ((ChatRecordSearchActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /**
     * Reads up to 50 stored messages of the dialog straight from the database, not from the
     * screen.
     */
    private static java.util.List<org.sydetix.foundation.db.greendao.bean.LMessage> stored(long dialog) {
        return org.sydetix.business.trade.DBOperationCenter.getInstance().loadFirstMessage(dialog, 50);
    }

    @Test
    public void searchesAGroupChatsRecords() throws Exception {
        // Permissions are granted before the first activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // The returned uid is Ann's, used below as the member Bob adds to his group.
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900004901", "Ann");
        try (Peer bob = new Peer("13900004902", "Bob")) {
            // Bob creates the group through a raw request naming Ann as its member; the group id
            // comes from the response.
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            bob.sendGroupText(group, "shall we have pizza tonight");
            bob.sendGroupText(group, "see you");
            // At least three stored messages: Bob's two texts and at least one more.
            await(() -> stored(group).size() >= 3);
            // The chat is opened before Ann sends, so her link goes out while the screen is
            // showing.
            SGChatActivity chat = SGChatActivityTest.open(group);
            SGMediaObject.Link link = new SGMediaObject.Link();
            link.title = "Menu";
            link.url = "http://menu.example/";
            SendMsgFactory.getInstance().sendLinkMsg(group, link);
            // Waits until Ann's own message has sendState 1, the value the send test pairs with a
            // server msgId.
            await(() -> stored(group).stream().anyMatch(m -> m.isOut && m.sendState == 1));
            // The group's detail is read later to find Bob's member entry, so it must be loaded
            // first.
            await(() -> DistributionCenter.getInstance().getDialogDetail(group) != null);

            // Pending work on the chat runs first, so the header click acts on a settled screen.
            SGChatActivityTest.drain(chat);
            chat.findViewById(R.id.header_bar).performClick();
            // The details screen is built from the intent the header click started.
            ChatDetailActivity details = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            details.findViewById(R.id.tic_chatdetail_record).performClick();
            // The search screen is built the same way, from the intent the record entry started.
            ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
            EditText input = search.findViewById(R.id.et_search_input);

            // C49: a word from the middle of Bob's message finds it; tapping the row opens the chat at that message
            input.setText("pizza");
            // Exactly one row, since only one of the stored messages contains "pizza".
            View hit = shown(() -> fragmentView(search, ChatRecordSearchFragment.TAG), R.id.rv, 1);
            assertTrue(Screen.text(hit).contains("shall we have pizza tonight"));
            hit.performClick();
            // The jump carries the dialog id and, under START_MSG_ID, the local id of the message
            // found.
            Intent jump = shadowOf(search).getNextStartedActivity();
            assertEquals(group, jump.getLongExtra("dialogId", 0));
            // The id in the jump is matched against the stored messages to prove it names the
            // pizza message.
            assertEquals("shall we have pizza tonight", stored(group).stream()
                    .filter(m -> m.getId() == jump.getLongExtra(SGChatActivity.START_MSG_ID, 0)).findFirst().get().msgPostContent);

            // C51: the links sent in the chat
            input.setText("");
            search.findViewById(R.id.search_link2).performClick();
            // One row, for the single link Ann sent.
            assertTrue(Screen.text(shown(() -> fragmentView(search, ChatLinkSearchFragment.TAG), R.id.recyclerView, 1)).contains("http://menu.example/"));

            // C50: one member's messages, the member picked from the group's members
            search.onBackPressed();
            search.findViewById(R.id.search_group_member).performClick();
            // The member picker is started for a result, with request code 24.
            ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
            assertEquals(24, pick.requestCode);
            // The picker's answer is faked: under "result" it returns Bob's entry from the group
            // detail's members, keyed by his uid.
            shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result",
                    ((SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(group)).members.get(bob.uid)));
            // The member screen is built from the intent the search screen starts once the result
            // arrives.
            ChatMemberRecordSearchActivity member = Robolectric.buildActivity(ChatMemberRecordSearchActivity.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            // Two rows, for Bob's two texts; row 0 holds "see you", his later one, so the newest
            // comes first.
            assertTrue(Screen.text(shown(() -> member.getWindow().getDecorView(), R.id.recyclerView, 2)).contains("see you"));

            // C52: nothing in the app opens the red-packet list; opened as the screen's own showSearchFragment does, it
            // lists none (the app has no red-packet messages and its query answers null) and says so
            Method show = ChatRecordSearchActivity.class.getDeclaredMethod("showSearchFragment", String.class);
            // Needed because the method is looked up with getDeclaredMethod and may not be public.
            show.setAccessible(true);
            show.invoke(search, ChatRedPacketSearchFragment.TAG);
            // The search_key text view holds the "none found" message.
            TextView none = search.findViewById(R.id.search_key);
            // The fragment, the none text and the visible empty view are all awaited together,
            // since they are filled in after the query answers.
            await(() -> fragmentView(search, ChatRedPacketSearchFragment.TAG) != null && search.getString(R.string.find_record_none2).contentEquals(none.getText())
                    && search.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
            // The list itself has no rows.
            assertEquals(0, ((RecyclerView) fragmentView(search, ChatRedPacketSearchFragment.TAG).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }
}
