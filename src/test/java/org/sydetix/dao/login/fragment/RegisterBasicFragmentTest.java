/*
 * Walks the first registration step on RegisterActivity. The phone is typed, a code is requested
 * and read back from the stub server, and a password is entered, but the terms box is left
 * unchecked. The first click must show the privacy error. Once the box is checked, the same click
 * must start RegisterActivity again with the result extra naming the profile fragment, and the
 * server must now hold a password for the new user's uid.
 */
package org.sydetix.dao.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.RegisterActivity;

import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class RegisterBasicFragmentTest {

    /** D1-4: registering takes phone, SMS code and password, refuses until the terms are accepted, then goes on to the profile step. */
    @Test
    public void registersWithPhoneCodeAndPasswordOnceTheTermsAreAccepted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13800001204";
        ((EditText) activity.findViewById(R.id.et_login_register_sms_phone)).setText(phone);
        // The code is requested with the screen's own button, then read back from the server's
        // record for this phone.
        activity.findViewById(R.id.tv_login_register_sms_getcode).performClick();
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        ((EditText) activity.findViewById(R.id.et_login_register_sms_code)).setText(TestSGApplication.server.lastCode(phone));
        ((EditText) activity.findViewById(R.id.et_login_password_code)).setText("pw-4712");
        ((CheckBox) activity.findViewById(R.id.cb_sure)).setChecked(false);
        // Runs pending main-looper work so the screen has taken in every field before the first
        // click.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_login_register_sms_next).performClick();
        // The error is read right after idling, with no wait, so the terms refusal has to happen
        // on the main thread without a server round trip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.PrivacyNotAgreed), ((TextView) activity.findViewById(R.id.tv_login_register_sms_error)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.cb_sure)).setChecked(true);
        activity.findViewById(R.id.btn_login_register_sms_next).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The next step is RegisterActivity again; which page it shows is carried in the result
        // extra checked next.
        assertEquals(RegisterActivity.class.getName(), activity.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals("RegisterInfoNewFragment", next.getStringExtra("result"));
        // uin is read from the user the registration stored locally, and it must match an account
        // that now has a password on the server.
        assertTrue(ServerSide.hasPassword(UserConfigCenter.getInstance().getUser().uin));
    }
}
