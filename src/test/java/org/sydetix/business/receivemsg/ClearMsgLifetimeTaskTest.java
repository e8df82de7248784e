package org.sydetix.business.receivemsg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGLocalRPC;

import java.util.stream.Collectors;

/** C28: a group's messages older than its message lifetime are purged; a chat left empty shows the purge note. */
@RunWith(RobolectricTestRunner.class)
public class ClearMsgLifetimeTaskTest {
    private static final long HOUR = 3_600_000L;

    private static void group(long id, boolean lifetime) {
        SGLocalRPC.LGroupChatDialogDetail detail = new SGLocalRPC.LGroupChatDialogDetail();
        detail.dialogId = id;
        detail.msgLifetimeFlag = lifetime;
        detail.msgLifetime = HOUR;
        DBOperationCenter.getInstance().replaceGroupInfo(detail);
    }

    private static void message(long groupId, String text, long age) {
        LMessage m = SendMsgBean.createBasicLMessage(groupId, text);
        m.msgSendTime = System.currentTimeMillis() - age;
        DBOperationCenter.getInstance().insertMessageToDB(m);
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(groupId);
        dialog.topMessageSendTime = m.msgSendTime;
        dialog.topMessagePostContent = text;
        dialog.unreadCount++;
        DistributionCenter.getInstance().putDialogAndDB(dialog);
    }

    private static String texts(long groupId) {
        return DBOperationCenter.getInstance().loadFirstMessage(groupId, 10).stream().map(m -> m.msgPostContent).collect(Collectors.joining(","));
    }

    @Test
    public void purgesExpiredMessagesOfLifetimeGroupsOnly() {
        long kept = 20000000001L, emptied = 20000000002L, plain = 20000000003L;
        group(kept, true);
        group(emptied, true);
        group(plain, false);
        message(kept, "old", 2 * HOUR);
        message(kept, "new", HOUR / 6);
        message(emptied, "old1", 3 * HOUR);
        message(emptied, "old2", 2 * HOUR);
        message(plain, "old", 2 * HOUR);

        assertEquals(2, DBOperationCenter.getInstance().getAllOnMsgLifetimeGroupInfo().size());
        for (long id : new long[]{kept, emptied}) {
            ClearMsgLifetimeTask task = new ClearMsgLifetimeTask(id, HOUR);
            task.run();
            task.run(); // the pass that finds nothing more settles the chat's preview
        }

        assertEquals("new", texts(kept));
        assertEquals("new", DistributionCenter.getInstance().getOrCreateDialog(kept).topMessagePostContent);
        assertEquals("", texts(emptied));
        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(emptied);
        assertEquals("[消息已定时清理]", dialog.topMessagePostContent);
        assertEquals(0, dialog.unreadCount);
        assertEquals("old", texts(plain));
    }
}
