package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static stubserver.AppUser.await;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.model.LoginModel;
import org.telegram.tgnet.HandshakeModel;

import stubserver.AppUser;
import stubserver.Peer;

/** C47: the signed-in user's settings (text size, background, PIN, message offset) are kept per user across a logout and logins through the app. */
@RunWith(RobolectricTestRunner.class)
public class UserConfigCenterTest {

    private static long login(String phone, String nickName) throws InterruptedException {
        return AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, nickName);
    }

    /** Logs out from the app; waits, as a user typing the next login would, until the reconnection it starts has a new key. */
    private static void logout() throws InterruptedException {
        String key = HandshakeModel.getInstance().getAESKey();
        LoginModel.performLogout(true);
        await(() -> !UserConfigCenter.isLogin());
        await(() -> HandshakeModel.getInstance().isHandshakeOk() && !key.equals(HandshakeModel.getInstance().getAESKey()));
        assertNull(UserConfigCenter.getInstance().getCurrentUser());
    }

    @Test
    public void keepsSettingsPerUserAcrossLogoutAndLogin() throws Exception {
        // a device always has an ANDROID_ID (the logout request carries it); Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        UserConfigCenter center = UserConfigCenter.getInstance();
        long ann = login("13900001471", "Ann");
        try (Peer bob = new Peer("13900001473", "Bob")) {
            bob.sendText(ann, "Hi Ann");
            await(() -> center.getCurrentUser().msgLastOffset > 0);
        }
        long offset = center.getCurrentUser().msgLastOffset;
        center.updateTextSize(4);
        center.updateBackground("local_background_two");
        center.updateUserSafePassword("1357");
        logout();
        assertEquals(ann, UserConfigCenter.getLastLoginUser().uin);

        // another user on the same device starts from the defaults
        long cid = login("13900001472", "Cid");
        assertEquals(cid, center.getClientUserUin());
        assertEquals(2, center.getCurrentUser().textSize);
        assertEquals("local_background_default", center.getCurrentUser().background);
        assertNull(center.getCurrentUser().safePassword);
        center.updateTextSize(1);
        logout();
        assertEquals("Cid", UserConfigCenter.getLastLoginUser().nickName);

        // Ann comes back to her own settings
        assertEquals(ann, login("13900001471", "Ann"));
        assertEquals(4, center.getCurrentUser().textSize);
        assertEquals("local_background_two", center.getCurrentUser().background);
        assertEquals("1357", center.getCurrentUser().safePassword);
        assertEquals(offset, center.getCurrentUser().msgLastOffset);
    }
}
