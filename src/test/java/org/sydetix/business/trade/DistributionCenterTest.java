package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.dao.dialogs.model.DialogsModel;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.AppUser;
import stubserver.Peer;

/** C38, C44: the chats with the messages Ann gets: pinned first, then newest, with preview and unread count; the launcher badge counts unread chats that are not muted. */
@RunWith(RobolectricTestRunner.class)
public class DistributionCenterTest {

    private static LDialog dialog(long id) {
        return DistributionCenter.getInstance().getOrCreateDialog(id);
    }

    private static List<Long> ids(List<LDialog> dialogs, long... of) {
        List<Long> wanted = Arrays.stream(of).boxed().collect(Collectors.toList());
        return dialogs.stream().map(d -> d.dialogId).filter(wanted::contains).collect(Collectors.toList());
    }

    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).collect(Collectors.toList());
        return sent.isEmpty() ? -1 : sent.get(sent.size() - 1).getIntExtra("badge_count", -1);
    }

    @Test
    public void listsChatsPinnedFirstThenNewest_badgeCountsUnmutedUnread() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900003801", "Ann");
        try (Peer bob = new Peer("13900003802", "Bob"); Peer carol = new Peer("13900003803", "Carol")) {
            bob.sendText(me, "Hi from Bob");
            await(() -> dialog(bob.uid).unreadCount == 1);
            carol.sendText(me, "one");
            // a new chat's first message waits for the chat's key; the next one is sent once it is shown
            await(() -> dialog(carol.uid).unreadCount == 1 && "one".equals(dialog(carol.uid).topMessagePostContent));
            carol.sendText(me, "two");
            await(() -> dialog(carol.uid).unreadCount == 2 && "two".equals(dialog(carol.uid).topMessagePostContent));

            // C38: newest first (the stored list, once the message thread has written Carol's last message); a pinned chat goes above
            await(() -> ids(DBOperationCenter.getInstance().getAllDialogList(), bob.uid, carol.uid).equals(Arrays.asList(carol.uid, bob.uid)));
            assertEquals(Arrays.asList(carol.uid, bob.uid), ids(DialogsModel.getDiaLogsList().blockingFirst(), bob.uid, carol.uid));
            DistributionCenter.getInstance().updateDialogStickyConfig(dialog(bob.uid), true);
            await(() -> ids(DistributionCenter.getInstance().getSgDialogs(), bob.uid, carol.uid).equals(Arrays.asList(bob.uid, carol.uid)));
            assertEquals("Hi from Bob", dialog(bob.uid).topMessagePostContent);

            // C44: all three unread messages count; once Carol's chat is muted, her next one leaves only Bob's
            await(() -> lastBadge() == 3);
            DetailModel.updateDialogMuteConfig(carol.uid, true);
            carol.sendText(me, "three");
            await(() -> dialog(carol.uid).unreadCount == 3 && lastBadge() == 1);
        }
    }
}
