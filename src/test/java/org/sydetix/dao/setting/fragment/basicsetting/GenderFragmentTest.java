/*
 * Checks the update check on the General page when the server offers a forced version. The stub
 * server is primed with a version code above any installed one and a response of update type 9
 * with two features. Clicking the upgrade row must show a dialog that cannot be cancelled and has
 * no Cancel button, and Update Now must open the download URL in a viewer.
 */
package org.sydetix.dao.setting.fragment.basicsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.setting.GeneralActivity;
import org.telegram.sgnet.SGLoginRpc;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class GenderFragmentTest {

    /** D2-5: a version the server marks forced (type 9) shows its features in a dialog that cannot be dismissed. */
    @Test
    public void checkingForUpdates_aForcedNewVersionOffersOnlyTheDownload() throws Exception {
        // The largest int as the server's latest version code makes the installed build count as
        // older, so the check offers the update.
        TestSGApplication.server.profiles.latestVersionCode = Integer.MAX_VALUE;
        TestSGApplication.server.profiles.latest = SGLoginRpc.CheckForNewVersionResp.newBuilder().setUpdateType(9)
                .setNewVersionName("9.9").setNewVersionUrl("https://dl.example/app.apk")
                .addNewVersionFeature("Faster").addNewVersionFeature("Safer").build();
        GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class, new Intent()
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_GENDER_SET)).setup().get();
        // Logged in after the activity is built. The idle that follows moves past the click guard
        // before the row is tapped.
        AppUser.login(activity, "13800000051", "Ann");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the 500 ms double-click window
        activity.findViewById(R.id.layout_general_upgrade).performClick();
        // The features must appear as dash-prefixed lines joined by a newline, so the wait also
        // ensures the dialog has been filled in.
        await(() -> ShadowDialog.getLatestDialog() != null && Screen.text(ShadowDialog.getLatestDialog()).contains("-Faster\n-Safer"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(Screen.text(dialog).contains("9.9"));
        // withText gives null when no view shows that text, so this proves there is no Cancel
        // button.
        assertEquals(null, Screen.withText(dialog, activity.getString(R.string.Cancel)));

        Screen.withText(dialog, activity.getString(R.string.UpdateNow)).performClick();
        // Update Now must start an ACTION_VIEW intent carrying exactly the server's download URL.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example/app.apk", download.getDataString());
    }
}
