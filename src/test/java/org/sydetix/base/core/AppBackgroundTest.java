/*
 * Logs a user in, opens the main screen and stops both screens, then waits until the stub server's
 * online map records the user as offline. It then restarts the main screen and waits for the user
 * to be online again.
 */
package org.sydetix.base.core;

import static stubserver.AppUser.await;

import android.content.Intent;

import com.branerio.aifun.ui.MainAifunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

/** S9 (and S8's return): when the last screen stops the app reports the user offline, and online again when one starts. */
@RunWith(RobolectricTestRunner.class)
public class AppBackgroundTest {

    @Test
    public void backgroundReportsOfflineAndForegroundOnline() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The returned uin is the key the server's online map is read with.
        long me = AppUser.login(login.get(), "13912001501", "Ann");
        ActivityController<MainAifunActivity> main = Robolectric.buildActivity(MainAifunActivity.class, new Intent("org.sydetix.main.MainAifunActivity")
                .setClass(RuntimeEnvironment.getApplication(), MainAifunActivity.class)).setup();
        // Both screens are stopped, so no screen of the app is left started.
        login.pause().stop();
        main.pause().stop();
        // Boolean.FALSE.equals treats a missing entry as not yet offline rather than throwing.
        await(() -> Boolean.FALSE.equals(TestSGApplication.server.accounts.online.get(me)));
        main.start().resume();
        await(() -> Boolean.TRUE.equals(TestSGApplication.server.accounts.online.get(me)));
    }
}
