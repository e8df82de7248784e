/*
 * Checks the login-password change screen. The submit helper fills the current, new and repeat
 * fields and taps Next, and error reads the inline error text. One test walks through the length,
 * repeat, wrong-current and accepted cases in that order, on the same activity and server user.
 * Every case before the last relies on the server still holding the hash of secret1.
 */
package org.sydetix.dao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.dao.setting.util.ToastDialog;
import org.sydetix.foundation.cryptography.CryptUtils;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    /**
     * Assigned at the start of the test and read by submit and error, so neither helper works
     * before it is set.
     */
    private ModifyPasswordActivity activity;

    private void submit(String old, String newPwd, String again) {
        ((EditText) activity.findViewById(R.id.et_modify_password_oldpwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_modify_password_newpwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.et_modify_password_newpwd2)).setText(again);
        activity.findViewById(R.id.tv_next).performClick();
    }

    private String error() {
        return ((TextView) activity.findViewById(R.id.tv_error)).getText().toString();
    }

    /** D2-17: passwords need 6-15 characters and a matching repeat; a wrong current one is refused by the server; a right one is replaced (SHA-256) and the screen closes. */
    @Test
    public void changingTheLoginPassword_checksLengthRepeatAndTheCurrentPassword() throws Exception {
        activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        long uid = AppUser.login(activity, "13800000171", "Ann");
        ServerView.setPassword(uid, CryptUtils.EncryptBySHA256("secret1"));

        // Five characters and sixteen characters are both refused on the screen itself, with no
        // server round trip, so the error text can be read right after the click.
        submit("secret1", "abc12", "abc12");
        assertEquals(activity.getString(R.string.PasswordLengthError), error());
        submit("secret1", "abcdefghijklmnop", "abcdefghijklmnop");
        assertEquals(activity.getString(R.string.PasswordLengthError), error());
        // The lengths are valid here, but the repeat differs, so the mismatch message is shown
        // instead.
        submit("secret1", "newpass1", "newpass2");
        assertEquals(activity.getString(R.string.two_new_psd_diff), error());

        // A wrong current password reaches the server, so the refusal appears only after the
        // reply. The stored hash must still be that of secret1.
        submit("wrong12", "newpass1", "newpass1");
        await(() -> activity.getString(R.string.PasswordError).equals(error()));
        assertEquals(CryptUtils.EncryptBySHA256("secret1"), ServerView.password(uid));

        submit("secret1", "newpass1", "newpass1");
        // On success a ToastDialog is showing and the server holds the new hash. The test expects
        // the screen to be finishing once 1.6 seconds of main-looper time have passed.
        await(() -> ShadowDialog.getLatestDialog() instanceof ToastDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(CryptUtils.EncryptBySHA256("newpass1"), ServerView.password(uid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(activity.isFinishing());
    }
}
