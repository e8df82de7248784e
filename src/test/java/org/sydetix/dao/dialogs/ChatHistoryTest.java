/*
 * The peer sends 25 numbered texts, and the test waits until all are stored and the dialog has
 * unread messages. When the chat opens, it loads the newest 20, and the test waits for read acks
 * covering both ends of that page. Scrolling to the top loads the remaining five and sends their
 * ack. Finally, the model's online-time query is called directly, once for the peer and once for
 * an id with no account in this test.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.model.ChatModel;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.Response;
import org.telegram.xlnet.XLNotificationObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.Peer;

/** A chat with more messages than a page: opened, it shows the newest page, pages back on scrolling up and tells Bob each page was read (D1-21); it asks for Bob's last online time (D1-22). */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    /** Whether Bob was told that Ann read the message. */
    private static boolean read(Peer bob, long me, long msgId) {
        // Searches bob's messages from me for read-ack notifications. Each one's JSON content is
        // parsed into the notification class, and the test checks whether its id list holds msgId.
        return bob.messagesFrom(me).stream().anyMatch(m -> m.getMediaConstructor() == XLNotificationObject.SendPrivateChatReadAckNotification.constructor
                && JSON.parseObject(m.getMsgPreContent(), XLNotificationObject.SendPrivateChatReadAckNotification.class).msgIdList.contains(msgId));
    }

    @Test
    public void aChatPagesBackMarkingItsMessagesReadAndAsksForTheOnlineTime() throws Exception {
        long me = MediaSteps.login("13900002131", "Ann");
        try (Peer bob = new Peer("13900002132", "Bob")) {
            // Each ids[i] holds the id of the text "m" + (i + 1), so ids[24] is m25 and ids[0] is
            // m1.
            long[] ids = new long[25];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = bob.sendText(me, "m" + (i + 1));
            }
            // The wait also requires unread > 0, so the zero checked later is caused by opening
            // the chat.
            await(() -> SGChatActivityTest.stored(bob.uid).size() == 25 && DistributionCenter.getInstance().getDialogFromCache(bob.uid).unreadCount > 0);

            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            List<LMessage> shown = ChatActionMenuTest.field(chat, "mMessages");
            await(() -> shown.size() == 20);
            // The list runs oldest first. The newest 20 of 25 are m6 to m25, so position 0 holds
            // m6.
            assertEquals("m6", shown.get(0).msgPostContent);
            // ids[24] and ids[5] are the ends of the first page, m25 and m6.
            await(() -> read(bob, me, ids[24]) && read(bob, me, ids[5]));
            await(() -> DistributionCenter.getInstance().getDialogFromCache(bob.uid).unreadCount == 0);

            RecyclerView list = chat.findViewById(R.id.chat_list);
            // Scrolling 10000 px up reaches the top, which triggers loading the older page. After
            // that, all 25 are shown, with m1 first.
            list.scrollBy(0, -10000);
            await(() -> shown.size() == 25);
            assertEquals("m1", shown.get(0).msgPostContent);
            await(() -> read(bob, me, ids[0]));

            // D1-22: Bob's online time, as the chat asks for it
            AtomicReference<Response> online = new AtomicReference<>();
            // The response is captured in an AtomicReference and polled, because it arrives
            // asynchronously.
            ChatModel.getUserOnlineTime(bob.uid).subscribe(online::set);
            await(() -> online.get() != null);
            assertEquals(0, online.get().errorCode);
            assertTrue(online.get().resp instanceof SGUserRpc.GetUserOnlineTimeResp);
            // The reference is cleared, so the next wait sees only the second response.
            online.set(null);
            ChatModel.getUserOnlineTime(424242L).subscribe(online::set);
            await(() -> online.get() != null);
            // An unknown id must come back with the server's user-not-exist error code.
            assertEquals(ErrorCode.ERR_USER_NOT_EXIST.getErrorCode(), online.get().errorCode);
        }
    }
}
