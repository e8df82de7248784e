/*
 * Logs in by SMS code from the login screen against the stub server. `openLogin` grants the
 * permissions the screen asks for, opens it, and checks that the first run starts the intro pages.
 * `loginWithSmsCode` types a number, requests a code, types the code the server recorded and taps
 * next, returning the intent that follows. An unknown number must lead to registration without a
 * login; a registered one must reach the main screen logged in.
 */
package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void openLogin() {
        // Granting these up front keeps permission prompts from stopping the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the first login opens the intro pages over the login screen
        assertEquals("org.sydetix.guide.GuideActivity", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Returns the next started intent and removes it, so a second call waits for a fresh one.
     */
    private Intent loginWithSmsCode(String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_login_register_sms_phone)).setText(phone);
        activity.findViewById(R.id.tv_login_register_sms_getcode).performClick();
        // The code is read from the stub server, which records each code it sends.
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_login_register_sms_code)).setText(TestSGApplication.server.lastCode(phone));
        // Runs pending main-thread work after typing, so the next button reacts to the entered
        // code.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_login_register_sms_next).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** D1-1. The app keeps one socket per process, so both branches run in one test. */
    @Test
    public void logsInWithAnSmsCode_aNewNumberGoesOnToRegistration_aKnownUserReachesTheMainScreen() throws Exception {
        Intent next = loginWithSmsCode("13800000001");
        // Resolved to check its target, since this intent is only inspected.
        assertEquals(RegisterActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals(false, UserConfigCenter.isLogin());

        // Registered only now, so the first number stays unknown.
        long uid = TestSGApplication.server.accounts.register("13800000002", "Ann");
        next = loginWithSmsCode("13800000002");
        // The main screen is opened by this action string.
        assertEquals("org.sydetix.main.MainAifunActivity", next.getAction());
        assertEquals(true, UserConfigCenter.isLogin());
        assertEquals(uid, UserConfigCenter.getInstance().getUser().uin);
    }
}
