package org.sydetix.business.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.foundation.db.greendao.bean.User;

/** C47: the signed-in user's settings are kept per user across logins, with defaults for a new one and an offset that only moves forward. */
@RunWith(RobolectricTestRunner.class)
public class UserConfigCenterTest {

    private static User user(long uin, String nick) {
        User u = new User();
        u.uin = uin;
        u.nickName = nick;
        u.phone = "139" + uin;
        return u;
    }

    @Test
    public void keepsSettingsPerUserAcrossLogins() {
        UserConfigCenter center = UserConfigCenter.getInstance();
        center.loginSuccessful(user(8001, "Ann"));
        assertTrue(UserConfigCenter.isLogin());
        assertEquals(8001, center.getClientUserUin());
        assertEquals(2, center.getCurrentUser().textSize);
        assertEquals("local_background_default", center.getCurrentUser().background);

        center.updateTextSize(3);
        center.updateMsgLastOffset(100);
        center.updateMsgLastOffset(90);
        assertEquals(100, center.getCurrentUser().msgLastOffset);

        center.logout();
        assertFalse(UserConfigCenter.isLogin());
        assertNull(center.getCurrentUser());
        assertEquals("Ann", UserConfigCenter.getLastLoginUser().nickName);

        center.loginSuccessful(user(8002, "Bob"));
        assertEquals(2, center.getCurrentUser().textSize);
        assertEquals(0, center.getCurrentUser().msgLastOffset);
        center.logout();

        center.loginSuccessful(user(8001, "Ann"));
        assertEquals(3, center.getCurrentUser().textSize);
        assertEquals(100, center.getCurrentUser().msgLastOffset);
    }
}
