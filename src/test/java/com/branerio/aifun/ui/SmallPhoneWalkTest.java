/*
 * Walks on a 360×740 dp screen from the launcher intent through the privacy dialog and SMS login
 * to each of MainAifunActivity's four tabs. Each step is done with Layout.tap. After each screen
 * or tab, look hands the screen's decor view to Layout.picture and Layout.faults. Faults are
 * gathered in one list and checked once at the end, so a single run reports every screen's
 * problems.
 */
package com.branerio.aifun.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.LaunchActivity;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import stubserver.Layout;

/** S2, S5, D1-1, S10 on a 360×740 dp phone: from the launcher by touch to sign-in and each tab; every control the code uses shows and takes a tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SmallPhoneWalkTest {
    /**
     * Holds each fault found, prefixed with its screen name; the final assertion expects this list
     * to be empty.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * Passes the view tree and a screen name to Layout.picture, then records and prints each fault
     * that Layout.faults reports for the tree.
     */
    private void look(View root, String screen) throws Exception {
        Layout.picture(root, screen);
        for (String fault : Layout.faults(root)) {
            faults.add(screen + ": " + fault);
            System.out.println("FAULT " + screen + ": " + fault);
        }
    }

    /**
     * setClass replaces any component on the intent with the given class. visible() attaches the
     * window so views get laid out before they are inspected or tapped.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().visible().get();
    }

    @Test
    public void fromTheLauncherToEachTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        LaunchActivity launch = open(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The latest dialog shown after launch is taken to be the privacy dialog; tapping
        // btn_update lets the launcher go on.
        Dialog privacy = ShadowDialog.getLatestDialog();
        look(privacy.getWindow().getDecorView(), "1-privacy");
        Layout.tap(privacy.findViewById(R.id.btn_update));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still consume it.
        await(() -> shadowOf(launch).peekNextStartedActivity() != null);
        LoginActivity login = open(LoginActivity.class, shadowOf(launch).getNextStartedActivity());
        look(login.getWindow().getDecorView(), "2-login");

        String phone = "13911377001";
        // The phone is registered with the test server before a code is asked for. The code is
        // then read back from the server once it has been sent.
        TestSGApplication.server.accounts.register(phone, "Ann");
        ((EditText) login.findViewById(R.id.et_login_register_sms_phone)).setText(phone);
        Layout.tap(login.findViewById(R.id.tv_login_register_sms_getcode));
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_login_register_sms_code)).setText(TestSGApplication.server.lastCode(phone));
        Layout.tap(login.findViewById(R.id.btn_login_register_sms_next));
        // The wait ends only on an intent whose action ends with ".main.MainAifunActivity";
        // String.valueOf turns a null action into "null", so it never matches.
        await(() -> { Intent i = shadowOf(login).peekNextStartedActivity(); return i != null && String.valueOf(i.getAction()).endsWith(".main.MainAifunActivity"); });
        MainAifunActivity main = open(MainAifunActivity.class, shadowOf(login).getNextStartedActivity());
        ViewPager pager = main.findViewById(com.branerio.aifun.R.id.viewPager);
        // The tab ids are listed in pager order, so tapping tabs[i] must leave the pager on page
        // i.
        int[] tabs = {com.branerio.aifun.R.id.clHome, com.branerio.aifun.R.id.clDiscovery, com.branerio.aifun.R.id.clChat, com.branerio.aifun.R.id.clMine};
        for (int i = 0; i < tabs.length; i++) {
            Layout.tap(main.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            look(main.getWindow().getDecorView(), "3-tab" + i);
        }
        // Joining the faults makes the failure message list every one; an empty string means none
        // was found.
        assertEquals("", String.join("\n", faults));
    }
}
