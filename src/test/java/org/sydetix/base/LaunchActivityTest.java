package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

/** S2: the app starts (SGApplication) and its launcher asks for privacy consent; declining leaves, agreeing logged out opens login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static ActivityController<LaunchActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    @Test
    public void decliningThePrivacyPolicyLeaves() {
        LaunchActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ib_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer take clicks again
        assertTrue(activity.isFinishing());
        assertEquals(false, SharedpreferencesUtil.getBoolean(activity, "privacyDialog", false));
    }

    @Test
    public void agreeingWithNoUserOpensLogin() throws InterruptedException {
        LaunchActivity activity = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertTrue(SharedpreferencesUtil.getBoolean(activity, "privacyDialog", false));
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100); // the country list loads on an io thread, then login opens 1.2 s later
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        System.out.println("start: logged out, LaunchActivity reached " + target.activityInfo.name);
        assertEquals("org.sydetix.dao.login.LoginActivity", target.activityInfo.name);
        assertEquals(false, next.getBooleanExtra("result", true)); // S5: no last user yet
    }
}
