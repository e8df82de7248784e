/*
 * Checks the state left by the application's start: the static application context is set, the
 * notification channels exist with their settings, the local database holds no messages, and the
 * socket reaches a working connection.
 */
package org.sydetix.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static stubserver.AppUser.await;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.DBOperationCenter;
import org.telegram.tgnet.NettyEndpoint;

/** S1: the app's start opens the local database, makes the notification channels and connects the socket. */
@RunWith(RobolectricTestRunner.class)
public class SGApplicationTest {

    @Test
    public void startOpensTheDatabaseMakesChannelsAndConnects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app, SGApplication.applicationContext);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("xianliao_chat").getImportance());
        assertNotNull(nm.getNotificationChannel("pre61").getSound());
        // The test pins this channel's vibration pattern at 42 entries.
        assertEquals(42, nm.getNotificationChannel("pre61").getVibrationPattern().length);
        assertEquals(0, DBOperationCenter.getInstance().getMsgCount());
        // The connection is set up after start, so the check waits until isConnectionOk reports
        // true.
        await(NettyEndpoint.getInstance()::isConnectionOk);
    }
}
