/*
 * Checks, on SafePasswordActivity, that the safe-protect and net-lock switches turn on only
 * through the warning dialog's OK, that Cancel leaves them off, and that net lock turns off with a
 * single tap.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.sydetix.dao.setting.SafePasswordActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class SafePasswordFragmentTest {

    /** ButterKnife drops a second click until the main looper has run. */
    private static void click(SafePasswordActivity activity, int id) {
        // Idling before the click rather than after it lets each call follow an earlier one
        // without being dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** D2-21: with a PIN set, safe-protect and net lock turn on only after the warning is confirmed, and off at once. */
    @Test
    public void safeProtectAndNetLock_needTheWarningConfirmedToTurnOn() throws Exception {
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000211", "Ann");
        // The PIN is written straight into the user config rather than set through the screen.
        UserConfigCenter.getInstance().updateUserSafePassword("123456");
        SafePasswordActivity activity = Robolectric.buildActivity(SafePasswordActivity.class).setup().get();
        Switch protect = activity.findViewById(R.id.switch_safe_protect), netLock = activity.findViewById(R.id.switch_net_lock);
        // Fetched once and asserted after each tap, so the test relies on the screen updating this
        // same config object rather than replacing it.
        UserConfig config = UserConfigCenter.getInstance().getCurrentUser();

        click(activity, R.id.lv_safe_protect);
        // Screen.withText finds the dialog's button by its Cancel label; afterwards the switch and
        // the stored state must both still be off.
        Screen.withText(ShadowDialog.getLatestDialog(), activity.getString(R.string.Cancel)).performClick();
        assertFalse(protect.isChecked());
        assertFalse(config.getSafeProtectState());
        click(activity, R.id.lv_safe_protect);
        Screen.withText(ShadowDialog.getLatestDialog(), activity.getString(R.string.OK)).performClick();
        assertTrue(protect.isChecked());
        assertTrue(config.getSafeProtectState());

        click(activity, R.id.lv_net_switch);
        Screen.withText(ShadowDialog.getLatestDialog(), activity.getString(R.string.OK)).performClick();
        assertTrue(netLock.isChecked());
        assertTrue(config.getSwitch2());
        // Turning net lock off shows no dialog, so the switch and the stored flag are checked
        // right after the tap.
        click(activity, R.id.lv_net_switch);
        assertFalse(netLock.isChecked());
        assertFalse(config.getSwitch2());
    }
}
