/*
 * Logs a user in against the stub server and registers a second account, then opens
 * UserRequestActivity for that account with a from_where extra. It waits until the profile name
 * loaded from the server appears and checks that the origin cell shows the Search label. It then
 * taps Add and checks two things: the server now lists the second account as a friend, and the
 * activity started next is the contact card for the same user id.
 */
package org.sydetix.dao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserRequestActivityTest {

    /** D2-56: a stranger found by search shows the server's profile and where it came from; Add sends the request and opens the contact card. */
    @Test
    public void aStrangerFromSearch_showsTheProfile_andAddSendsAFriendRequest() throws Exception {
        // The id that login returns belongs to the logged-in user. It is needed at the end to read
        // that user's friend list from the server.
        long me = AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800000561", "Ann");
        long bob = TestSGApplication.server.accounts.register("13800000562", "Bob");
        // The assertion below expects this from_where value to appear in the origin cell as the
        // Search label.
        UserRequestActivity activity = Robolectric.buildActivity(UserRequestActivity.class, new Intent()
                .putExtra("userId", bob).putExtra("from_where", (byte) 3)).setup().get();
        TextView name = activity.findViewById(R.id.tv_user_profile_name);
        // The name comes from the stub server after setup returns, so the test polls for it
        // instead of asserting right away.
        await(() -> "Bob".equals(name.getText().toString()));
        assertTrue(Screen.text(activity.findViewById(R.id.cell_user_profile_from)).contains(activity.getString(R.string.Search)));

        activity.findViewById(R.id.btn_user_profile_add).performClick();
        // The friendship and the started card are checked only after the screen is finishing, so
        // the work behind Add has finished first.
        await(activity::isFinishing);
        assertTrue(ServerView.friends(me).contains(bob));
        Intent card = shadowOf(activity).getNextStartedActivity();
        // The card is matched by its intent action string, not by a component class.
        assertEquals("org.sydetix.dao.user.UserInfoActivity", card.getAction());
        assertEquals(bob, card.getLongExtra("userId", 0));
    }
}
