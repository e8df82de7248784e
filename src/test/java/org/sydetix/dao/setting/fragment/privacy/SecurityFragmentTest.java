/*
 * Checks on the Security page that forbidding SMS-code login sends a user without a login password
 * to set one first, and that with a password the switch turns the restriction on at the stub
 * server.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;
import stubserver.ServerView;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class SecurityFragmentTest {
    /**
     * One intent, reused for both screens, that only names the Security page.
     */
    private static final Intent SECURITY = new Intent().putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_SECURITY);

    /** D2-16: forbidding SMS-code login first needs a login password; with one, the switch sets the restriction on the server. */
    @Test
    public void forbiddingSmsCodeLogin_needsAPasswordFirst_thenSwitchesTheRestrictionOnTheServer() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000161", "Ann");
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, SECURITY).setup().get();
        activity.findViewById(R.id.lv_forbid_sms_code).performClick();
        // With no password yet, tapping the row shows a dialog whose GoSetting button starts the
        // set-password activity, and the server flag stays off.
        Screen.withText(ShadowDialog.getLatestDialog(), activity.getString(R.string.GoSetting)).performClick();
        assertEquals("org.sydetix.dao.setting.SetPassWordActivity", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(ServerView.flag(uid, "restrictCodeLogin"));

        // A password is put on the server directly and a fresh screen is built so the account is
        // loaded again; the await waits for the local config to see the password.
        ServerView.setPassword(uid, "hash");
        GeneralActivity again = Robolectric.buildActivity(GeneralActivity.class, SECURITY).setup().get();
        await(() -> UserConfigCenter.getInstance().getCurrentUser().loginPwd);
        Switch sms = again.findViewById(R.id.switch_sms_code);
        assertFalse(sms.isChecked());
        again.findViewById(R.id.lv_forbid_sms_code).performClick();
        // The switch turns on once the server has answered, and then the server flag must be set.
        await(sms::isChecked);
        assertTrue(ServerView.flag(uid, "restrictCodeLogin"));
    }
}
