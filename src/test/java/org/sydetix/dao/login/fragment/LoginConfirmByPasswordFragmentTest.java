/*
 * Checks signing back in by password after another device has taken over the account. A user
 * registered on the stub server logs in by SMS code and sets a password. A Peer then logs in with
 * the same phone and a named brand and model, which makes the app start the login screen. That
 * intent is replayed, and the password fragment must show a notice naming the phone, brand and
 * model. A wrong password shows the login error, and the right one is refused while the server
 * marks the account frozen. Once the freeze is lifted, the right password opens the main screen
 * for the same uid.
 */
package org.sydetix.dao.login.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.login.model.LoginModel;
import org.telegram.messenger.LocaleController;

import stubserver.Peer;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class LoginConfirmByPasswordFragmentTest {

    /** D1-3: after being logged in elsewhere, the last user sees the notice and signs in with the password (SHA-256 sent); a wrong one is refused,
     *  and so is the right one while the account is frozen (D2-64). */
    @Test
    public void theLastUserSeesTheOtherDeviceNoticeAndLogsInWithThePassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String phone = "13800001203";
        long uid = TestSGApplication.server.accounts.register(phone, "Noa");
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Asks for the code through LoginModel rather than the UI; subscribe only starts the
        // request, so the next line polls the server for the code.
        LoginModel.getCode(phone, "86").subscribe();
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        // Logs in with that code and sets pw-4711, the password the later steps type.
        LoginModel.loginByCode(first, phone, "86", TestSGApplication.server.lastCode(phone), "pw-4711").subscribe();
        await(UserConfigCenter::isLogin);
        // the same user logs in on another phone: the app is told which, and goes back to the login screen
        new Peer(phone, "Noa", "Xiaomi", "Mi 11").close();
        // A one-element array lets the lambda keep the found intent between polls.
        Intent[] started = new Intent[1];
        await(() -> {
            // Each poll drains the application's queue of started activities until it reaches one
            // whose action ends with .dao.login.LoginActivity, because other activities can be
            // started before it. Once one is found the loop stops, so later polls do not overwrite
            // it.
            for (Intent i; !(started[0] != null && started[0].getAction().endsWith(".dao.login.LoginActivity"))
                    && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started[0] = i;
            }
            return started[0] != null && started[0].getAction().endsWith(".dao.login.LoginActivity");
        });
        Intent back = started[0];

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // The fragment is looked up under its simple class name, the tag it was added with.
        LoginConfirmByPasswordFragment fragment = (LoginConfirmByPasswordFragment) activity.findFragmentByTag(LoginConfirmByPasswordFragment.class.getSimpleName());
        // Both the fragment's view and the notice must exist before the notice text and the name
        // field can be read.
        await(() -> fragment.getView() != null && ShadowDialog.getLatestDialog() != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        String shown = Screen.text(notice); // the notice names my number and the new phone
        assertTrue(shown, shown.contains(phone) && shown.contains("Xiaomi") && shown.contains("Mi 11"));
        // Dismissed before the fields behind it are used.
        notice.dismiss();
        assertEquals("Noa", ((TextView) fragment.getView().findViewById(R.id.tv_login_confirm_name)).getText().toString());

        EditText pwd = fragment.getView().findViewById(R.id.et_login_confirm_pwd);
        TextView error = fragment.getView().findViewById(R.id.tv_login_confirm_error);
        pwd.setText("pw-0000");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the double-click guard counts from the last tap
        // clickLogin is called on the fragment directly rather than through a button view.
        fragment.clickLogin();
        // The error view becomes visible only once the refusal has been handled.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.LoginError), error.getText().toString());

        // D2-64: while the account is frozen for 3 days, the right password is refused with the frozen notice
        TestSGApplication.server.accounts.frozenDays.put(uid, 3);
        pwd.setText("pw-4711");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        fragment.clickLogin();
        // Builds the expected text from the same string resource with 3 as its argument, so the
        // check matches whatever locale is active.
        String frozen = LocaleController.formatString("Account_Locked", R.string.Account_Locked, "3");
        await(() -> ShadowDialog.getLatestDialog() != null && Screen.text(ShadowDialog.getLatestDialog()).contains(frozen));
        assertFalse(UserConfigCenter.isLogin());
        // Lifts the freeze so the same password succeeds on the next try.
        TestSGApplication.server.accounts.frozenDays.remove(uid);

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the double-click guard
        // Cleared so the wait below only sees the start caused by this login.
        shadowOf(activity).clearNextStartedActivities();
        fragment.clickLogin();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("org.sydetix.main.MainAifunActivity", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(uid, UserConfigCenter.getInstance().getUser().uin);
    }
}
