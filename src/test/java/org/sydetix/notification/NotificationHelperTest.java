package org.sydetix.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;

import java.util.Collections;
import java.util.List;

import stubserver.AppUser;
import stubserver.Peer;

/** F5: each pushed new-message notice shows a notification in the background that opens the sender's chat. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void pushedNoticesShowNotificationsThatOpenTheChat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000601", "Ann");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        SGPrivateChatRpc.NewMessagePushResp notice = SGPrivateChatRpc.NewMessagePushResp.newBuilder().setBriefDialogMessage(
                SGRpcStructure.BriefDialogMessage.newBuilder().setSrcId(1000999).setSrcName("Bob")).build();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Peer.push(me, CmdId.NewMessagePushRespCmdId_VALUE, notice);
        await(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Peer.push(me, CmdId.NewMessagePushRespCmdId_VALUE, notice);
        await(() -> shadowOf(nm).getAllNotifications().size() == 2);

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals("Bob Send new message", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1000999, shadowOf(shown.get(0).contentIntent).getSavedIntent().getLongExtra("dialogId", 0));
    }
}
