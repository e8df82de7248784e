package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.foundation.db.greendao.bean.LDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** C38, C44: the chat list comes from the stored chats, pinned first, then newest; the launcher badge counts unread chats that are not muted. */
@RunWith(RobolectricTestRunner.class)
public class DistributionCenterTest {

    private static LDialog dialog(long id, long time, int unread, boolean sticky, boolean mute) {
        LDialog d = new LDialog();
        d.dialogId = id;
        d.groupFlag = id > DistributionCenter.MIN_GROUP_UIN;
        d.topMessageSendTime = time;
        d.unreadCount = unread;
        d.stickyFlag = sticky;
        d.muteFlag = mute;
        DistributionCenter.getInstance().syncPutDialogAndDB(d);
        return d;
    }

    private static List<Long> ids(List<LDialog> dialogs) {
        return dialogs.stream().map(d -> d.dialogId).collect(Collectors.toList());
    }

    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).collect(Collectors.toList());
        return sent.isEmpty() ? -1 : sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    @Test
    public void listsChatsPinnedFirstThenNewest_badgeCountsUnmutedUnread() throws Exception {
        LDialog ann = dialog(1001, 100, 2, false, false);
        LDialog bob = dialog(1002, 300, 3, false, true);
        LDialog group = dialog(20000000001L, 50, 1, true, false);

        assertEquals(Arrays.asList(group.dialogId, bob.dialogId, ann.dialogId), ids(DialogsModel.getDiaLogsList().blockingFirst()));

        DistributionCenter.getInstance().getOrCreateDialog(ann.dialogId).topMessageSendTime = 400;
        DistributionCenter.getInstance().resortDialogList();
        assertEquals(Arrays.asList(group.dialogId, ann.dialogId, bob.dialogId), ids(DistributionCenter.getInstance().getSgDialogs()));

        DistributionCenter.getInstance().updateTotalUnReadNumber();
        await(() -> lastBadge() == 3);
    }
}
