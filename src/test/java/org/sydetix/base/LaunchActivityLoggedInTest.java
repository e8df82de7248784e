/*
 * Checks that a logged-in launch, with privacy consent already stored, asks for the contacts
 * permission. A denial shows a prompt that leads to the app's details settings and leaves the
 * launcher open. A second launch with contacts granted finishes and starts the main screen.
 * Permissions are set on the process-wide application shadow, so they are granted before login,
 * and only contacts is denied before the first launch. The helper started drains the
 * started-activity queue, so screens opened by the login never reach the later checks.
 */
package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.permission.PermissionRequestManager;
import org.sydetix.foundation.utils.SharedpreferencesUtil;

import stubserver.AppUser;

/** S3, S4: a logged-in launch asks for storage and contacts; a denial stops there with a settings prompt; granted, main opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityLoggedInTest {

    /**
     * setup drives the launcher through create, start and resume, so its permission request has
     * already been made when this returns.
     */
    private static LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** The next started screen with this action (screens started meanwhile, as by the login, are skipped). */
    private static Intent started(ShadowApplication app, String actionEnd) {
        // Each call consumes the queue: intents before the match are dropped, and the result is
        // null once the queue is empty, so callers assert it non-null.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            // Intents with no action are skipped; the main screen's intent is matched by its
            // action's ".main.MainAifunActivity" suffix.
            if (next.getAction() != null && next.getAction().endsWith(actionEnd)) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void deniedContactsStopWithASettingsPrompt_grantedOpenMain() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000501", "Ann");
        // The same flag that agreeing in the privacy dialog sets, so the launcher skips the dialog
        // and goes straight to permissions.
        SharedpreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacyDialog", true);

        app.denyPermissions(Manifest.permission.READ_CONTACTS);
        LaunchActivity screen = launch();
        PermissionRequestManager.RequestFragment request = (PermissionRequestManager.RequestFragment)
                screen.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        // With every other permission granted, contacts must be the first one the launcher
        // requests.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the system permission screen as a started activity; matching it here
        // also takes it off the queue before the settings check.
        assertNotNull(started(app, "android.content.pm.action.REQUEST_PERMISSIONS"));
        // The denial is fed straight to the request fragment found by its tag, as the system's
        // answer would be.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the work the denial posted, which is what shows the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertFalse(screen.isFinishing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(started(app, Settings.ACTION_APPLICATION_DETAILS_SETTINGS));

        // Granting only contacts on top of the earlier grants leaves nothing denied for the
        // relaunch.
        app.grantPermissions(Manifest.permission.READ_CONTACTS);
        LaunchActivity again = launch();
        await(again::isFinishing);
        Intent main = started(app, ".main.MainAifunActivity");
        // The intent was matched by action only, so the package manager resolves it to the class
        // that actually handles it.
        String reached = again.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        System.out.println("start: logged in, LaunchActivity reached " + reached);
        assertEquals("com.branerio.aifun.ui.MainAifunActivity", reached);
    }
}
