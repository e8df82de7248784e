/*
 * Checks that the read-receipt and online-status switches on the privacy page start from the stub
 * server's flags, and that tapping their rows changes those flags.
 */
package org.sydetix.dao.setting.fragment.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFragmentTest {

    /** D2-13: the switches show the server's settings; a tap changes the setting on the server, then the switch and the stored config. */
    @Test
    public void readReceiptsAndOnlineStatus_followTheServerAndAreSwitchedThere() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000131", "Ann");
        // The flag is changed on the server before the screen is built, so an unchecked switch can
        // come only from the screen's own load.
        ServerView.setFlag(uid, "readReceipt", false);
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PRIVACY)).setup().get();
        Switch receipt = activity.findViewById(R.id.switch_receipt), online = activity.findViewById(R.id.switch_onlinestatus);
        // The switches update after the server answers, hence the polling. Online status is never
        // set here and is expected to be on.
        await(() -> !receipt.isChecked());
        assertTrue(online.isChecked());

        activity.findViewById(R.id.lv_receipt).performClick();
        await(() -> receipt.isChecked());
        // After the switch flips, the server flag and the locally stored user config must both
        // agree with it.
        assertTrue(ServerView.flag(uid, "readReceipt"));
        assertTrue(UserConfigCenter.getInstance().getCurrentUser().getUserReceiptState());

        activity.findViewById(R.id.lv_onlinestatus).performClick();
        await(() -> !online.isChecked());
        assertFalse(ServerView.flag(uid, "onlineStatus"));
        assertFalse(UserConfigCenter.getInstance().getCurrentUser().getOnlineStatusState());
    }
}
