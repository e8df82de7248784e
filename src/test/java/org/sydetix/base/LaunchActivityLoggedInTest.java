package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    private static LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    @Test
    public void deniedContactsStopWithASettingsPrompt_grantedOpenMain() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900000501", "Ann");
        SharedpreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacyDialog", true);
        // the login itself opens the main screen (on its own threads)
        await(() -> {
            for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
                if (next.getAction() != null && next.getAction().endsWith(".main.MainAifunActivity")) {
                    return true;
                }
            }
            return false;
        });

        app.denyPermissions(Manifest.permission.READ_CONTACTS);
        LaunchActivity screen = launch();
        PermissionRequestManager.RequestFragment request = (PermissionRequestManager.RequestFragment)
                screen.getSupportFragmentManager().findFragmentByTag("PermissionRequest");
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        app.grantPermissions(Manifest.permission.READ_CONTACTS);
        LaunchActivity again = launch();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("com.branerio.aifun.main.MainAifunActivity", shadowOf(again).getNextStartedActivity().getAction());
        assertEquals(true, again.isFinishing());
    }
}
