/*
 * Walks owner certification through two screens. The form enables submit only once all four fields
 * are filled, and submitting starts the SMS-code screen. That screen is built from the captured
 * intent and given the code the stub server recorded for the phone. The test then waits until the
 * server reports auth state 2 and the group-games screen has been started.
 */
package com.branerio.aifun.ui.discovery.jgroup.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.branerio.aifun.R;
import com.branerio.aifun.ui.discovery.jgroup.game.GroupGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.base.core.TestSGApplication;

import stubserver.AifunView;
import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class GroupOwnCertActivityTest {

    /** A1-32: the owner fills the form, gets an SMS code, enters it on the next screen and is certified; then the group games screen opens. */
    @Test
    public void certifiesTheOwnerWithTheSmsCode() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200321", "Owner");
        GroupOwnCertActivity form = Robolectric.buildActivity(GroupOwnCertActivity.class).setup().get();
        assertFalse(form.findViewById(R.id.mbtSubmit).isEnabled()); // an empty form
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etCardNum)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.etPhoneNum)).setText("13911200321");
        // With name, ID card and phone filled but no bank card, the submit button must still be
        // disabled.
        Button submit = form.findViewById(R.id.mbtSubmit);
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.etBankCardNum)).setText("6222020200112233445");
        // The bank card is the last required field, and filling it enables submit.
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Robolectric does not launch started activities, so the intent is captured here and built
        // explicitly on the next line.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(GroupCertSmsCodeActivity.class.getName(), next.getComponent().getClassName());
        GroupCertSmsCodeActivity sms = Robolectric.buildActivity(GroupCertSmsCodeActivity.class, next).setup().get();
        // The SMS code is created asynchronously after the screen opens, so the test polls for the
        // stub server's record before reading it.
        await(() -> TestSGApplication.server.lastCode("13911200321") != null);
        ((EditText) sms.findViewById(R.id.passwordView)).setText(TestSGApplication.server.lastCode("13911200321"));
        sms.findViewById(R.id.mbtSubmit).performClick();
        // Waits for the server's auth value for the user to reach 2 before checking where the app
        // navigates.
        await(() -> AifunView.auth(uid) == 2);
        await(() -> {
            // peekNextStartedActivity leaves the intent in the queue, so every poll looks at the
            // same head until the games screen appears.
            Intent games = shadowOf(sms).peekNextStartedActivity();
            return games != null && games.getComponent().getClassName().equals(GroupGameActivity.class.getName());
        });
    }
}
