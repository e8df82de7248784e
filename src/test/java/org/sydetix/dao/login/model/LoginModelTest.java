package org.sydetix.dao.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.info.MeTab;
import com.branerio.aifun.ui.info.setting.SettingActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    /** D1-12: Settings' log-out button tells the server, ends the session, turns push off and returns to the last user's login; a forced logout passes its reason on. */
    @Test
    public void logoutEndsTheSessionAndReturnsToTheLastUsersLogin() throws Exception {
        // a device always has an ANDROID_ID; Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi"); // a Xiaomi phone: the main screen registers MiPush
        MeTab.login("13800001201");
        MeTab.open().getBinding().ivSetting.performClick();
        await(() -> !PushUtil.getRegisterToken().isEmpty());
        SettingActivity settings = MeTab.next(SettingActivity.class);

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        settings.findViewById(R.id.btnExit).performClick();
        await(() -> app.peekNextStartedActivity() != null && !UserConfigCenter.isLogin());
        Intent next = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), settings.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(next.getBooleanExtra("result", false));
        assertFalse(UserConfigCenter.isLogin());
        assertEquals(MeTab.uid, UserConfigCenter.getLastLoginUser().uin);
        assertEquals("", PushUtil.getRegisterToken());
        assertNull(MiPushClient.getRegId(settings));

        // logged in elsewhere: the other device's brand and model go to the login screen
        LoginModel.performLogout(false, (byte) 2, "Brand", "Model");
        Bundle extra = app.getNextStartedActivity().getBundleExtra("extra");
        assertEquals(2, extra.getByte("type"));
        assertEquals("Brand", extra.getString("key.NEW_LOGIN_PHONE_BRAND"));
        assertEquals("Model", extra.getString("key.NEW_LOGIN_PHONE_MODEL"));
    }
}
