/*
 * Checks that two server pushes each end the user's session, using Robolectric. The user is logged
 * in from a LoginActivity through AppUser.login, and Peer.push delivers a session-killed push.
 * loggedOutTo waits until a LoginActivity intent is started and the user is no longer logged in.
 * Then the same account logs in again and receives a frozen-account push, and the test checks the
 * type and frozen type in the intent's "extra" bundle.
 */
package org.telegram.tgnet.handler;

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
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import stubserver.AppUser;
import stubserver.Peer;

/** C5: the server ends the session (login elsewhere) or freezes the account; the app logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgHandlerTest {

    /** Waits for the login screen the logout opens (on the receive thread), skipping screens the login opened. */
    private static Intent loggedOutTo(ShadowApplication app) throws InterruptedException {
        Intent[] login = new Intent[1];
        await(() -> {
            // Started activities are taken one at a time until one targets LoginActivity; any
            // other screen is dropped so it cannot be mistaken for the logout.
            for (Intent next; login[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                login[0] = next.getAction().endsWith(".dao.login.LoginActivity") ? next : null;
            }
            return login[0] != null;
        });
        // This check runs only after the login intent shows up, so it confirms the logout cleared
        // the login state and did not just open a screen.
        assertEquals(false, UserConfigCenter.isLogin());
        return login[0];
    }

    @Test
    public void sessionKilledAndAccountFrozenPushesLogOut() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // The login calls below take this screen as their activity.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        long uid = AppUser.login(screen, "13900000201", "Ann");
        Peer.push(uid, CmdId.SessionKilledNotificationRespCmdId_VALUE, SGBaseRpc.SessionKilledNotificationResp.getDefaultInstance());
        Intent login = loggedOutTo(app);
        // After a session-killed push the logout intent's "extra" bundle has type 2; after the
        // frozen push below it has type 1.
        assertEquals(2, login.getBundleExtra("extra").getByte("type"));

        // A fresh login is needed so the second push has a live session to end.
        AppUser.login(screen, "13900000201", "Ann");
        Peer.push(uid, CmdId.UserFrozenToLoginRespCmdId_VALUE, SGUserRpc.UserFrozenToLoginResp.newBuilder().setFrozenType(2).build());
        login = loggedOutTo(app);
        assertEquals(1, login.getBundleExtra("extra").getByte("type"));
        // The frozenType of 2 sent in the push reaches the login screen under the key
        // "key.KEY_FROZEN_TYPE".
        assertEquals(2, login.getBundleExtra("extra").getInt("key.KEY_FROZEN_TYPE"));
    }
}
