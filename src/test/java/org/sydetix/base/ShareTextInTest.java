package org.sydetix.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;

import com.branerio.aifun.ui.MainAifunActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.utils.SharedpreferencesUtil;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;

/** S6: text another app shares reaches the launcher and, through the main screen, the forward picker. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextInTest {

    /** The next started screen whose action or class ends so (screens started meanwhile are skipped). */
    public static Intent started(ShadowApplication app, String actionEnd) {
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getAction() != null && next.getAction().endsWith(actionEnd)
                    || next.getComponent() != null && next.getComponent().getClassName().endsWith(actionEnd)) {
                return next;
            }
        }
        throw new AssertionError("not started: " + actionEnd);
    }

    /** Logs a user in and lets the launcher through (consent given, permissions granted). */
    public static ShadowApplication loggedIn(String phone) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "Ann");
        SharedpreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacyDialog", true);
        return app;
    }

    /** Runs the launcher on the delivered intent and the main screen it opens; returns the forward picker's intent. */
    public static Intent throughLaunchAndMain(ShadowApplication app, Intent sent) throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, ExternalEntryTest.delivered(sent)).setup().get();
        await(launch::isFinishing);
        Robolectric.buildActivity(MainAifunActivity.class, started(app, ".main.MainAifunActivity")).setup();
        return started(app, ".dao.common.ForwardActivity");
    }

    @Test
    public void sharedTextOpensTheForwardPicker() throws Exception {
        ShadowApplication app = loggedIn("13912000601");
        Intent forward = throughLaunchAndMain(app, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://share.example/a").putExtra(Intent.EXTRA_SUBJECT, "A page"));
        SGMediaObject.Link link = (SGMediaObject.Link) forward.getSerializableExtra("data");
        assertEquals("https://share.example/a", link.url);
        assertEquals("A page", link.title);
    }
}
