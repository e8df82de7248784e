/*
 * Checks setting the email from the personal-info page of General. After a login, the email row
 * opens ModifyEmailFragment. Save is fired through its header menu: a malformed address shows the
 * invalid-email notice, and a valid one is saved on the server and shown on the profile row.
 */
package org.sydetix.dao.setting.fragment.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.setting.GeneralActivity;

import java.time.Duration;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class ModifyEmailFragmentTest {

    /** D2-10: Mine, personal info, email "Not set": an address of the wrong form is refused, a valid one is saved on the server and shown. */
    @Test
    public void myEmailIsSetFromMyProfile() throws Exception {
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900002101", "Ann");
        GeneralActivity profile = Robolectric.buildActivity(GeneralActivity.class, new Intent("org.sydetix.dao.setting.GeneralActivity")
                .putExtra(GeneralActivity.BASE_FRAGMENT_TAG, GeneralActivity.TYPE_PERSONAL_INFO)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap (the app drops taps within 500 ms)
        profile.findViewById(R.id.lv_email).performClick();
        // Idling commits the fragment transaction so the lookup by tag finds the email page.
        shadowOf(Looper.getMainLooper()).idle();
        ModifyEmailFragment email = (ModifyEmailFragment) profile.getSupportFragmentManager().findFragmentByTag(ModifyEmailFragment.class.getSimpleName());
        EditText input = email.getView().findViewById(R.id.et_nick_email);

        // Without an at sign the address is refused on the page itself, so the notice can be read
        // right after Save.
        input.setText("ann.example.org");
        email.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        assertEquals(profile.getString(R.string.email_invalid), ((TextView) email.getView().findViewById(R.id.tv_empty_notify)).getText().toString());

        input.setText("ann@example.org");
        email.mHeaderView.getMenu().performIdentifierAction(R.id.toolbar_right_icon, 0);
        // Waits for the profile row to show the address. By then the server's user record must
        // hold it too.
        await(() -> "ann@example.org".contentEquals(((TextView) profile.findViewById(R.id.tv_person_email)).getText()));
        assertEquals("ann@example.org", ServerView.user(me).getEmail());
    }
}
