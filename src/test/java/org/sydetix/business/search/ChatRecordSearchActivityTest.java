package org.sydetix.business.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.sydetix.business.sendmsg.SendMsgFactory;

import stubserver.AppUser;
import stubserver.Peer;

/**
 * Searching a group chat's records from its details: by text, jumping to the message (C49), one member's
 * messages (C50), and the links sent in it (C51).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecordSearchActivityTest {

    /** Waits until the list shows the rows; returns its first row, bound. */
    private static RecyclerView.ViewHolder shown(java.util.function.Supplier<android.view.View> root, int id, int rows) throws InterruptedException {
        await(() -> {
            RecyclerView list = root.get() == null ? null : root.get().findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = root.get().findViewById(id);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row;
    }

    @Test
    public void searchesAGroupChatsRecords() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001331", "Ann");
        try (Peer bob = new Peer("13900001332", "Bob")) {
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            bob.sendGroupText(group, "pizza tonight");
            bob.sendGroupText(group, "see you");
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(group, 10).size() >= 3);
            SGChatActivity chat = org.sydetix.dao.dialogs.SGChatActivityTest.open(group);
            SGMediaObject.Link link = new SGMediaObject.Link();
            link.title = "Menu";
            link.url = "http://menu.example/";
            SendMsgFactory.getInstance().sendLinkMsg(group, link);
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(group, 10).stream().anyMatch(m -> m.isOut && m.sendState == 1));
            await(() -> DistributionCenter.getInstance().getDialogDetail(group) != null);

            org.sydetix.dao.dialogs.SGChatActivityTest.drain(chat);
            chat.findViewById(R.id.header_bar).performClick();
            ChatDetailActivity details = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            details.findViewById(R.id.tic_chatdetail_record).performClick();
            ChatRecordSearchActivity search = Robolectric.buildActivity(ChatRecordSearchActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();

            // C49: a word finds Bob's message; tapping it opens the chat at that message
            ((EditText) search.findViewById(R.id.et_search_input)).setText("pizza");
            shown(() -> search.getWindow().getDecorView(), R.id.rv, 1).itemView.performClick();
            Intent jump = shadowOf(search).getNextStartedActivity();
            assertEquals(group, jump.getLongExtra("dialogId", 0));
            assertEquals("pizza tonight", DBOperationCenter.getInstance().loadFirstMessage(group, 10).stream()
                    .filter(m -> m.getId() == jump.getLongExtra(SGChatActivity.START_MSG_ID, 0))
                    .findFirst().get().msgPostContent);

            // C51: the links of the chat
            ((EditText) search.findViewById(R.id.et_search_input)).setText("");
            search.findViewById(R.id.search_link1).performClick();
            shown(() -> search.getSupportFragmentManager().findFragmentByTag(ChatLinkSearchFragment.TAG) == null ? null
                    : search.getSupportFragmentManager().findFragmentByTag(ChatLinkSearchFragment.TAG).getView(), R.id.recyclerView, 1);

            // C50: one member's messages, picked from the members
            search.onBackPressed();
            search.findViewById(R.id.search_group_member).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
            assertEquals(24, pick.requestCode);
            shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result",
                    ((SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(group)).members.get(bob.uid)));
            ChatMemberRecordSearchActivity member = Robolectric.buildActivity(ChatMemberRecordSearchActivity.class,
                    shadowOf(search).getNextStartedActivity()).setup().get();
            shown(() -> member.getWindow().getDecorView(), R.id.recyclerView, 2);
        }
    }
}
