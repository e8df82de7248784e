/*
 * Logs a user in directly through UserConfigCenter with PIN 1234, then opens another screen and
 * expects it to start the lock screen. On the first lock, a wrong PIN shows the error and clears
 * the field, and the right one closes the lock with the user still logged in. A second lock, built
 * from the same intent, gets five wrong PINs, which logs the user out and starts the login screen.
 * Each setText of four digits acts as a complete entry.
 */
package org.sydetix.base.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.R;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.setting.SafePasswordActivity;
import org.sydetix.foundation.db.greendao.bean.User;

/** S8, F6: coming to the foreground with a PIN set shows the lock; a wrong PIN is counted, the right one unlocks, the fifth miss logs out. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenBySafePsdActivityTest {

    /**
     * Consumes the started-activity queue up to the match and returns null when nothing matches,
     * so the null assertions that follow are the points of failure.
     */
    private static Intent started(ShadowApplication app, String actionEnd) {
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getAction() != null && next.getAction().endsWith(actionEnd)) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void foregroundShowsTheLock_rightPinUnlocks_fifthMissLogsOut() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        User ann = new User();
        ann.uin = 8201;
        ann.nickName = "Ann";
        UserConfigCenter.getInstance().loginSuccessful(ann);
        UserConfigCenter.getInstance().updateUserSafePassword("1234");

        // Opening any screen with a PIN set is enough to start the lock.
        Robolectric.buildActivity(SafePasswordActivity.class).setup();
        Intent lock = started(app, ".base.core.LockScreenBySafePsdActivity");
        assertNotNull(lock);

        ActivityController<LockScreenBySafePsdActivity> first = Robolectric.buildActivity(LockScreenBySafePsdActivity.class, lock).setup();
        EditText pin = first.get().findViewById(R.id.edit_safe_psd);
        // A wrong four-digit entry shows the error, clears the field and leaves the lock open.
        pin.setText("1111");
        TextView error = first.get().findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", pin.getText().toString());
        assertFalse(first.get().isFinishing());
        pin.setText("1234");
        assertTrue(first.get().isFinishing());
        // The first lock is destroyed before the second one is built from the same intent.
        first.pause().stop().destroy();
        assertTrue(UserConfigCenter.isLogin());

        ActivityController<LockScreenBySafePsdActivity> second = Robolectric.buildActivity(LockScreenBySafePsdActivity.class, lock).setup();
        pin = second.get().findViewById(R.id.edit_safe_psd);
        for (int i = 0; i < 5; i++) {
            pin.setText("0000");
        }
        assertFalse(UserConfigCenter.isLogin());
        Intent login = started(app, ".dao.login.LoginActivity");
        // The test pins the byte stored under "type" in the "extra" bundle of the login intent.
        assertEquals(5, login.getBundleExtra("extra").getByte("type"));
    }
}
