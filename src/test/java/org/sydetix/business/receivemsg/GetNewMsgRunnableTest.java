/*
 * Follows new private messages from the server into the local store. Bob sends Ann two texts.
 * After each one the test waits until the message is stored and Ann's saved message offset has
 * moved. It then checks order, content, direction, sender, the unread count and the dialog's top
 * message. The second part wraps the server's dialog-key handler so that the first key request
 * naming Cat gets a reply carrying only a key version. It then checks that both of Cat's texts are
 * still stored after a later request passes through the original handler.
 */
package org.sydetix.business.receivemsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.StubServer;

/** C25, C27: a new-message notice makes the app fetch from its offset, decrypt, store and count the messages as unread. */
@RunWith(RobolectricTestRunner.class)
public class GetNewMsgRunnableTest {

    @Test
    public void fetchesNoticedMessagesStoresThemDecryptedAndCountsThemUnread() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000401", "Ann");
        // Ann's uin as the app stores it after login; Bob's texts are addressed to this id.
        long me = UserConfigCenter.getInstance().getClientUserUin();
        try (Peer bob = new Peer("13900000402", "Bob")) {
            // The offset before any message arrives, used to tell when the first fetch has been
            // saved.
            long before = UserConfigCenter.getInstance().getCurrentUser().msgLastOffset;
            long first = bob.sendText(me, "Hello Ann");
            // the offset is saved after the fetched messages are stored
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10).size() == 1
                    && UserConfigCenter.getInstance().getCurrentUser().msgLastOffset > before);
            // Read after the first fetch so that the second fetch can be measured against it.
            long offset = UserConfigCenter.getInstance().getCurrentUser().msgLastOffset;
            long second = bob.sendText(me, "Are you there?");
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10).size() == 2
                    && UserConfigCenter.getInstance().getCurrentUser().msgLastOffset != offset);

            // loadFirstMessage returns newest first, so index 0 is the second text and index 1 is
            // the first.
            List<LMessage> got = DBOperationCenter.getInstance().loadFirstMessage(bob.uid, 10);
            assertEquals(second, got.get(0).msgId);
            assertEquals("Are you there?", got.get(0).msgPostContent);
            assertEquals(first, got.get(1).msgId);
            assertEquals("Hello Ann", got.get(1).msgPostContent);
            // isOut false and a srcUin equal to Bob's uid show the message was stored as received
            // from Bob.
            assertFalse(got.get(0).isOut);
            assertEquals(bob.uid, got.get(0).srcUin);
            // One new message moves the offset by exactly one; for example, 5 becomes 6.
            assertEquals(offset + 1, UserConfigCenter.getInstance().getCurrentUser().msgLastOffset);
            // Both received texts count as unread, and the dialog's top message is the later one.
            await(() -> DistributionCenter.getInstance().getOrCreateDialog(bob.uid).unreadCount == 2);
            assertEquals("Are you there?", DistributionCenter.getInstance().getOrCreateDialog(bob.uid).topMessagePostContent);
        }

        // C27: the first key reply for Cat's new chat has no entry for it; her message waits for the next reply
        try (Peer cat = new Peer("13900000403", "Cat")) {
            Field f = StubServer.class.getDeclaredField("handlers");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<Integer, StubServer.Handler> handlers = (Map<Integer, StubServer.Handler>) f.get(TestSGApplication.server);
            // The original handler is kept so every other key request still gets a normal answer.
            StubServer.Handler keys = handlers.get(CmdId.GetDialogKeyReqCmdId_VALUE);
            AtomicBoolean answered = new AtomicBoolean();
            // compareAndSet lets only the first request that names Cat's uid get the reply with no
            // key entries. Later requests, and any request without Cat, go to the saved handler.
            handlers.put(CmdId.GetDialogKeyReqCmdId_VALUE, (c, b) ->
                    SGPrivateChatRpc.GetDialogKeyReq.parseFrom(b).getDestIdList().contains(cat.uid) && answered.compareAndSet(false, true)
                            ? SGPrivateChatRpc.GetDialogKeyResp.newBuilder().setDialogKeyVersion(1).build() : keys.handle(c, b));
            cat.sendText(me, "Hello Ann");
            // Waiting until the empty reply has been served, before Cat's second text, makes sure
            // the first text's key fetch is the one that met it.
            await(answered::get);
            cat.sendText(me, "Are you there?");
            // Both texts present, newest first, show that the text which met the empty reply was
            // kept and stored after a later key reply.
            await(() -> {
                List<LMessage> got = DBOperationCenter.getInstance().loadFirstMessage(cat.uid, 10);
                return got.size() == 2 && "Are you there?".equals(got.get(0).msgPostContent) && "Hello Ann".equals(got.get(1).msgPostContent);
            });
        }
    }
}
