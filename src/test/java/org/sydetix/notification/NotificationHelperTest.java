/*
 * Logs a user in, marks the app's process as cached in the shadow activity manager so that the app
 * counts as in the background, and tells the server the user is away. Each of two texts from a
 * peer must then add one notification. The first notification must read "Bob Send new message" and
 * carry the sender's uid as dialogId in its content intent.
 */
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
import org.sydetix.business.trade.UserConfigCenter;

import java.util.Collections;
import java.util.List;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.ServerSide;

/** F5: each message to the app in the background is pushed as a new-message notice and shows a notification in the background that opens the sender's chat. */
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
        // IMPORTANCE_CACHED is a background importance, so any check of the running processes sees
        // the app as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // the app tells the server it went to the background, as SGApplication's foreground listener does
        UserConfigCenter.getInstance().updateUserStatus(false);
        // The peer's texts are sent only after the server has recorded the away status, so both
        // arrive under it.
        await(() -> ServerSide.away(me));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try (Peer bob = new Peer("13900000602", "Bob")) {
            bob.sendText(me, "hi");
            // Waiting for exactly one before the second send shows that each message adds its own
            // notification instead of replacing the first.
            await(() -> shadowOf(nm).getAllNotifications().size() == 1);
            bob.sendText(me, "again");
            await(() -> shadowOf(nm).getAllNotifications().size() == 2);

            List<Notification> shown = shadowOf(nm).getAllNotifications();
            assertEquals("Bob Send new message", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // getSavedIntent reads the intent wrapped in the pending intent; the default 0 would
            // show the extra was missing.
            assertEquals(bob.uid, shadowOf(shown.get(0).contentIntent).getSavedIntent().getLongExtra("dialogId", 0));
        }
    }
}
