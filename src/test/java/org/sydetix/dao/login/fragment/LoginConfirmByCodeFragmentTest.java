/*
 * Drives the login screen in Robolectric against the test application's stub server. A user is
 * logged in through AppUser.login and then logged out without a forced reason, and the intent that
 * logout starts is replayed to rebuild the login screen, which must greet that user by name. An
 * SMS code is requested through the screen and read back from the server. A code that cannot be
 * right is tried first to check the error text, and then the real code must open the main screen
 * and restore the session for the same uid.
 */
package org.sydetix.dao.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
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
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.model.LoginModel;

import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class LoginConfirmByCodeFragmentTest {

    /** D1-2: after a logout the login screen greets the last user, who signs back in with an SMS code; a wrong code shows why. */
    @Test
    public void theLastUserLogsBackInWithAnSmsCode() throws Exception {
        // Granted before any activity is built, so every screen created afterwards sees these
        // permissions as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        // Set before the first activity starts, so every later screen reads the same non-empty
        // ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001202", "Mia");
        // The login screen this logout starts is taken from the application's queue on the next
        // line, so nothing may start another activity in between.
        LoginModel.performLogout(false);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // Built from the logout's intent, so the screen receives whatever the logout put there;
        // the greeting checked next depends on that.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // Clears anything setup started, so the later peekNextStartedActivity wait only sees the
        // start made by the successful login.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("Mia", ((TextView) activity.findViewById(R.id.tv_login_confirm_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_login_register_sms_phone)).setText("13800001202");
        activity.findViewById(R.id.tv_login_confirm_code_getcode).performClick();
        // The server keeps the last code per phone number, so a non-null value means the request
        // has arrived.
        await(() -> TestSGApplication.server.lastCode("13800001202") != null);
        String code = TestSGApplication.server.lastCode("13800001202");

        EditText codeField = activity.findViewById(R.id.et_login_confirm_code_code);
        // The button stays disabled while the code field is empty, which is why text is always set
        // before each click.
        assertFalse(activity.findViewById(R.id.btn_login_confirm_next).isEnabled()); // no code typed yet
        // Picks a code that always differs from the real one: if the server issued 000000, 111111
        // is typed, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_login_confirm_next).performClick();
        TextView error = activity.findViewById(R.id.tv_login_confirm_error);
        // The error text starts empty, so any text at all means the rejection has been handled.
        await(() -> error.getText().length() > 0);
        assertEquals(activity.getString(R.string.PassCodeError), error.getText().toString());

        codeField.setText(code);
        // Runs the work posted by the text change before the click, so the screen acts on the real
        // code.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_login_confirm_next).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("org.sydetix.main.MainAifunActivity", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(UserConfigCenter.isLogin());
        assertEquals(uid, UserConfigCenter.getInstance().getUser().uin);
    }
}
