package org.sydetix.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.branerio.aifun.ui.MainAifunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.ShareTextInTest;
import org.sydetix.base.core.TestSGApplication;
import stubserver.ServerSide;
import org.sydetix.base.service.PushService;
import org.sydetix.business.trade.UserConfigCenter;

/** F1, F2, F4 from the main screen a logged-in start reaches (one login: the socket serves one app instance per JVM). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static Intent startedService(ShadowApplication app, Class<?> type) {
        for (Intent next; (next = app.getNextStartedService()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    @Test
    public void pushServiceTokenUploadAndLocalPush() throws Exception {
        ShadowApplication app = ShareTextInTest.loggedIn("13912001001");
        long me = UserConfigCenter.getInstance().getClientUserUin();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi"); // a Xiaomi phone: the app registers MiPush
        Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup();

        // F1: the main screen starts the sticky service, which starts itself again when destroyed.
        Intent start = startedService(app, PushService.class);
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create();
        assertEquals(Service.START_STICKY, service.get().onStartCommand(start, 0, 1));
        service.destroy();
        startedService(app, PushService.class);

        // F2: each start of the main screen registers MiPush and uploads its reg id (this one, then F4's).
        String sdk = ":" + Build.VERSION.SDK_INT;
        await(() -> ("lite:mi-1" + sdk).equals(ServerSide.pushToken(me)));

        // F4: a local push with no chats loaded yet goes through the launcher and main screen to the chat.
        long bob = TestSGApplication.server.accounts.register("13912001002", "Bob");
        PushUtil.pushToLocalReceiver(RuntimeEnvironment.getApplication(), String.valueOf(bob));
        shadowOf(Looper.getMainLooper()).idle();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, ShareTextInTest.started(app, "LaunchActivity")).setup().get();
        await(launch::isFinishing);
        Intent main = ShareTextInTest.started(app, ".main.MainAifunActivity");
        assertEquals(bob, main.getLongExtra("dialogId", 0));
        ActivityController<MainAifunActivity> opened = Robolectric.buildActivity(MainAifunActivity.class, main).setup();
        assertEquals(bob, ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity").getLongExtra("dialogId", 0));

        // F2: the server's failed-token notice makes the app register again and upload the new reg id.
        await(() -> ("lite:mi-2" + sdk).equals(ServerSide.pushToken(me)));
        TestSGApplication.server.accountExtras.tokenFailed(me);
        await(() -> ("lite:mi-3" + sdk).equals(ServerSide.pushToken(me)) && ("mi-3" + sdk).equals(PushUtil.getRegisterToken()));

        // F4: the main screen recreated (a rotation) does not open the chat again
        opened.recreate();
        assertThrows(AssertionError.class, () -> ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity"));

        // a tapped push notification's trampoline opens the chat and closes itself
        SGPushReceiverActivity tapped = Robolectric.buildActivity(SGPushReceiverActivity.class, new Intent().putExtra("dialogId", bob)).setup().get();
        assertEquals(bob, ShareTextInTest.started(app, ".dao.dialogs.SGChatActivity").getLongExtra("dialogId", 0));
        assertTrue(tapped.isFinishing());
    }
}
