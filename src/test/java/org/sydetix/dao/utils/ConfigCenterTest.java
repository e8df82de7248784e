package org.sydetix.dao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.common.view.NotificationDialog;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import stubserver.AppUser;
import stubserver.ServerView;

/** The socket test runs first: a later app instance in the same JVM cannot reach the server again. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class ConfigCenterTest {

    /** D2-62: at login the app fetches the server's config: the addresses it names are stored, its alert settings followed. */
    @Test
    public void a_loginFetchesTheServersConfig() throws Exception {
        long uid = TestSGApplication.server.accounts.register("13800006201", "Ann");
        ServerView.setFlag(uid, "globalMute", true);
        TestSGApplication.server.profiles.config.put("redpacket.url", "http://redpacket.example/");
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800006201", "Ann");
        Context app = RuntimeEnvironment.getApplication();
        await(() -> "http://redpacket.example/".equals(SharedpreferencesUtil.getString(app, "redpacket.url", ""))
                && !UserConfigCenter.getInstance().getCurrentUser().noticeSwitch);
    }

    /**
     * D2-63 (ConfigCenter's prompts have no caller in the tree: called here on the screen): with notifications off the
     * prompt opens the app's notification settings; the battery prompt asks for the exemption.
     */
    @Test
    public void b_promptsForNotificationsAndBatteryExemption() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ConfigCenter.checkSystemNotificationSwitch(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        ConfigCenter.requestIgnoreBatteryOptimizations(activity);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
