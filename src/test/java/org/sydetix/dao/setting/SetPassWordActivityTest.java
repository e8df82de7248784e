/*
 * Checks setting a login password by SMS code. A logged-in user requests a code, which the stub
 * server records per phone number. A wrong code must leave the server with no password, and a
 * mismatched repeat is caught on the screen. The right code with a matching repeat stores the
 * SHA-256 hash on the server and marks the local user as having a login password. The steps share
 * one activity and one server user, so their order matters.
 */
package org.sydetix.dao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.cryptography.CryptUtils;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class SetPassWordActivityTest {

    /** D2-18: the code goes to my own number; a wrong code is refused; the right one sets the password (SHA-256) and the screen closes. */
    @Test
    public void settingThePasswordBySms_needsTheCodeSentToMyNumber() throws Exception {
        String phone = "13800000182";
        long uid = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), phone, "Ann");
        SetPassWordActivity activity = Robolectric.buildActivity(SetPassWordActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.et_paypassword_sms_code);
        View confirm = activity.findViewById(R.id.btn_paypassword_sms_confirm);
        // Confirm starts disabled. It is checked again after the code and both password fields are
        // filled.
        assertFalse(confirm.isEnabled());

        activity.findViewById(R.id.btn_paypassword_sms_get).performClick();
        // Both waits are needed: the server must have recorded a code, and the countdown label
        // must be shown, before the sent code is read.
        await(() -> TestSGApplication.server.lastCode(phone) != null);
        await(() -> activity.findViewById(R.id.tv_paypassword_sms_reget_time).getVisibility() == View.VISIBLE);
        String sent = TestSGApplication.server.lastCode(phone);
        // Picks a code that surely differs from the sent one. It uses 000000 unless that was the
        // code sent, in which case it uses 111111.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        ((EditText) activity.findViewById(R.id.edit_psd)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.edit_psd_again)).setText("newpass1");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        await(() -> activity.getString(R.string.PassCodeError).equals(ShadowToast.getTextOfLatestToast()));
        // The refused code must leave the server with no password at all.
        assertNull(ServerView.password(uid));

        // The right code with a mismatched repeat is stopped on the screen, so the error text is
        // read straight after the click.
        code.setText(sent);
        ((EditText) activity.findViewById(R.id.edit_psd_again)).setText("newpass2");
        confirm.performClick();
        assertEquals(activity.getString(R.string.PasswordDifferent), ((TextView) activity.findViewById(R.id.tv_modify_password_error)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_psd_again)).setText("newpass1");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce resets on the main looper
        confirm.performClick();
        // Once the screen is finishing, the server holds the SHA-256 hash of newpass1 and the
        // local user record reports that a login password exists.
        await(activity::isFinishing);
        assertEquals(CryptUtils.EncryptBySHA256("newpass1"), ServerView.password(uid));
        assertTrue(UserConfigCenter.getInstance().getCurrentUser().loginPwd);
    }
}
