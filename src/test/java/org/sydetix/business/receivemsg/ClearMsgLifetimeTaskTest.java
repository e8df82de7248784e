/*
 * Checks the purge driven by a group's message lifetime. Ann logs in, and Bob creates a group with
 * her and sends a text. The server's time handler is then swapped to answer 25 hours ahead and the
 * app is told to resync. Once the app's server clock runs more than a day ahead, Bob turns the
 * lifetime flag on. The purge is confirmed when the group's stored messages are gone, the dialog's
 * top message holds the purge note and its unread count is zero.
 */
package org.sydetix.business.receivemsg;

import static org.junit.Assert.assertEquals;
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
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.tgnet.NettyEndpoint;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.StubServer;

/** C28: a group's messages older than its message lifetime (a day on the stand-in) are purged; the emptied chat shows the purge note. */
@RunWith(RobolectricTestRunner.class)
public class ClearMsgLifetimeTaskTest {

    @Test
    public void purgesMessagesOlderThanTheGroupsLifetime() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900002801", "Ann");
        // Peer is used in try-with-resources, so Bob's Peer is closed when the block ends, whether
        // the checks passed or failed.
        try (Peer bob = new Peer("13900002802", "Bob")) {
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            bob.sendGroupText(group, "old news");
            // The message is stored before the clock moves, so its send time falls more than a day
            // before the app's new server time.
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(group, 10).stream().anyMatch(m -> "old news".equals(m.msgPostContent)));

            // a day and an hour pass: the server's clock, which the app keeps in step with, runs that far ahead
            Field f = StubServer.class.getDeclaredField("handlers");
            // The server's handler map is private and is reached by reflection. Replacing one
            // entry changes only the answer to the time request.
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<Integer, StubServer.Handler> handlers = (Map<Integer, StubServer.Handler>) f.get(TestSGApplication.server);
            // 25 * 3_600_000 ms is 25 hours, which is one hour past the 24-hour threshold awaited
            // below.
            handlers.put(CmdId.SystemCurrentTimeMillisReqCmdId_VALUE, (c, b) -> SGBaseRpc.SystemCurrentTimeMillisResp.newBuilder()
                    .setCurrentTimeMillis(System.currentTimeMillis() + 25 * 3_600_000L).build());
            // Running the setup dispatch again makes the app ask for the time again, so it picks
            // up the shifted answer.
            DispatcherCommand.postDispatcherAppSetup();
            // This compares against the local clock, so it passes only once the app has taken on
            // the shifted server time.
            await(() -> NettyEndpoint.getInstance().getCurServerTimeMillis() - System.currentTimeMillis() > 24 * 3_600_000L);

            // Bob turns on the group's message lifetime; the app takes the notice and purges what is older
            bob.call(CmdId.UpdateGroupMessageLifetimeFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.newBuilder()
                    .setGroupId(group).setGroupMessageLifetimeFlag(true).build(), SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp.parser());
            // This dialog object is polled in the wait below, so the wait relies on the notice
            // updating the cached dialog's fields in place.
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(group);
            await(() -> DBOperationCenter.getInstance().loadFirstMessage(group, 10).isEmpty() && "[消息已定时清理]".equals(dialog.topMessagePostContent)
                    && dialog.unreadCount == 0);
        }
    }
}
