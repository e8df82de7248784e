package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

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
        ActivityController<LaunchActivity> launcher = launch();
        LaunchActivity activity = launcher.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // its two links open the terms and the privacy policy in the app's web screen
        TextView message = dialog.findViewById(R.id.tv_message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals("org.sydetix.dao.common.WebViewActivity", activity.getPackageManager().resolveActivity(web, 0).activityInfo.name);
            assertTrue(web.getStringExtra("key.url").contains(i == 0 ? "/agreement.html?" : "/privacy-policy.html?"));
        }
        // back from the web screen, the same dialog still asks; no second one is stacked on it
        launcher.pause().stop().restart().start().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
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
        // the country list loads on an io thread, then login opens 1.2 s later
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        System.out.println("start: logged out, LaunchActivity reached " + target.activityInfo.name);
        assertEquals("org.sydetix.dao.login.LoginActivity", target.activityInfo.name);
        assertEquals(false, next.getBooleanExtra("result", true)); // S5: no last user yet
    }
}
