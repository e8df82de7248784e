package org.sydetix.dao.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    /** D1-12: logging out tells the server, ends the session and returns to the last user's login; a forced logout passes its reason on. */
    @Test
    public void logoutEndsTheSessionAndReturnsToTheLastUsersLogin() throws Exception {
        // a device always has an ANDROID_ID; Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long uid = AppUser.login(activity, "13800001201", "Leo");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        AtomicReference<Boolean> result = new AtomicReference<>();
        LoginModel.performLogout(true, result::set);
        await(() -> result.get() != null);
        assertTrue(result.get());
        assertFalse(UserConfigCenter.isLogin());
        assertEquals(uid, UserConfigCenter.getLastLoginUser().uin);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(next.getBooleanExtra("result", false));

        // logged in elsewhere: the other device's brand and model go to the login screen
        LoginModel.performLogout(false, (byte) 2, "Brand", "Model");
        Bundle extra = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra("extra");
        assertEquals(2, extra.getByte("type"));
        assertEquals("Brand", extra.getString("key.NEW_LOGIN_PHONE_BRAND"));
        assertEquals("Model", extra.getString("key.NEW_LOGIN_PHONE_MODEL"));
    }
}
