/*
 * Logs in, lets a peer send one text, and then drives in turn the private-chat requests the models
 * issue beyond plain sending: a reply, a read acknowledgement, typing, the screenshot and
 * burn-after-reading settings with a screenshot notice, open and closed state from the chat
 * screen's lifecycle, a recall from the message menu, and a delete. Each step is confirmed on the
 * server stub or on Bob's side before the next one runs. Later steps depend on earlier ones: the
 * recall acts on my reply and the delete acts on Bob's text.
 */
package org.sydetix.dao.dialogs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.R;
import org.sydetix.business.sendmsg.SendMsgFactory;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.db.greendao.bean.ReferenceDialogMessage;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.xlnet.XLNotificationObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;

/** The private-chat requests past plain sending, as the chat screen's models send them, reach the other user. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatServerJobsTest {

    /**
     * Returns the first of the dialog's first 20 stored messages with the given direction, an id
     * above zero and send state 1, or null if there is none. With only Bob's text and my reply
     * present, each direction selects one of them.
     */
    private static LMessage find(long dialog, boolean out) {
        for (LMessage m : DBOperationCenter.getInstance().loadFirstMessage(dialog, 20)) {
            if (m.isOut == out && m.msgId > 0 && m.sendState == 1) {
                return m;
            }
        }
        return null;
    }

    /** C8 reply, C33 read ack, C37 typing, D1-33 + C36 screenshot notice, D1-33 burn, F3 open chat, C43 recall, C10/C42 delete. */
    @Test
    public void chatActionsReachTheOtherUser() throws Exception {
        // Permissions are granted before login so that no permission prompt interrupts the steps
        // that follow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001201", "Ann");
        try (Peer bob = new Peer("13900001202", "Bob")) {
            long hi = bob.sendText(me, "hi");
            await(() -> find(bob.uid, false) != null);
            LMessage received = find(bob.uid, false);
            assertEquals(hi, received.msgId);

            // The quoted message is built from the received text, with Bob as source and me as
            // destination.
            ReferenceDialogMessage ref = new ReferenceDialogMessage();
            ref.msgId = hi;
            ref.srcUin = bob.uid;
            ref.destUin = me;
            ref.msgPostContent = received.msgPostContent;
            SendMsgFactory.getInstance().sendReplyMsg(bob.uid, "re: hi", ref, new ArrayList<>());
            await(() -> find(bob.uid, true) != null);
            // The reply is checked as the text at index 1 of what Bob has from me.
            assertEquals(Collections.singletonList("re: hi"), bob.textsFrom(me).subList(1, 2));

            DialogsModel.notifyPrivateMessagesBeenRead(bob.uid, Collections.singletonList(hi));
            await(() -> ServerSide.notices(bob.uid, XLNotificationObject.SendPrivateChatReadAckNotification.constructor).size() == 1);
            // The single read-ack notice must carry the id of Bob's text.
            assertTrue(ServerSide.notices(bob.uid, XLNotificationObject.SendPrivateChatReadAckNotification.constructor).get(0).contains(String.valueOf(hi)));

            DialogsModel.notifyPrivateServerIsInput(bob.uid);
            assertTrue(bob.awaitPush(CmdId.StartTypingPrivateChatMessagePushRespCmdId_VALUE));

            AtomicReference<Boolean> done = new AtomicReference<>();
            DetailModel.updateChatDialogScreenshotConfig(bob.uid, false, true).subscribe(done::set);
            await(() -> done.get() != null);
            // getAndSet(null) clears the holder, so the next wait sees the burn setting's own
            // result rather than this one.
            assertEquals(true, done.getAndSet(null));
            ChatModel.sendTakeChatScreenshotMsg(bob.uid, false);
            await(() -> ServerSide.notices(bob.uid, XLNotificationObject.TakePrivateChatScreenshotNotification.constructor).size() == 1);
            DetailModel.updateChatDialogBurnAfterReadingConfig(bob.uid, false, true, 30).subscribe(done::set);
            await(() -> done.get() != null);
            assertEquals(true, done.get());
            // Exactly one burn-after-reading notice must reach Bob.
            assertEquals(1, ServerSide.notices(bob.uid, XLNotificationObject.TurnOnPrivateChatBurnAfterReadingNotification.constructor).size());

            // F3: the chat screen tells the server the chat is open while it shows, and closed when it leaves
            new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs();
            ActivityController<SGChatActivity> chat = Robolectric.buildActivity(SGChatActivity.class,
                    new Intent("org.sydetix.dao.dialogs.SGChatActivity").putExtra("dialogId", bob.uid)).setup();
            // Setting up the screen for Bob's dialog marks the chat open on the server. Pausing it
            // must clear that mark.
            await(() -> ServerSide.inChat(me, bob.uid));
            chat.pause();
            await(() -> !ServerSide.inChat(me, bob.uid));

            // C43, D1-26: my reply recalled from its menu in the chat: Bob is told, and my own copy turns into the recall
            // notice (no longer a text that offers Recall)
            chat.resume();
            // The id is taken before the recall so that the later check reads that same row by id.
            long mine = find(bob.uid, true).msgId;
            // Drives the item-click model directly with a Recall action, which stands for picking
            // Recall from the message's menu.
            new ChatItemClickModel(chat.get(), find(bob.uid, true), new ChatDiaLogBuilder(chat.get(), 0, 0))
                    .onItemClick(0, new ChatAction(chat.get().getString(R.string.Recall), 0));
            await(() -> ServerSide.notices(bob.uid, XLNotificationObject.RecallPrivateChatMessageNotification.constructor).size() == 1);
            // My copy counts as recalled when its stored media constructor becomes the recall
            // notice's.
            await(() -> DBOperationCenter.getInstance().getMessageById(mine).mediaConstructor == XLNotificationObject.RecallPrivateChatMessageNotification.constructor);

            // Deletes Bob's received text locally and then waits until the server records the
            // delete of that message id for me.
            DistributionCenter.getInstance().deleteMessage(received);
            await(() -> ServerSide.deleted(me, hi));
        }
    }
}
