/*
 * Registers Bea on the server, logs Ann in through the login screen, and opens Bea's profile
 * directly with a UserActivity intent carrying Bea's id as userId. It waits for Bea's name and an
 * unfollowed state with no followers, clicks follow, waits for the new label and count, and
 * finally checks the follow on the server side.
 */
package com.branerio.aifun.ui.user;

import static org.junit.Assert.assertTrue;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.widget.TextView;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AifunView;
import stubserver.AppUser;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /** A1-12: another user's profile shows their name and counters; following them reaches the server and the page reloads as followed. */
    @Test
    public void followsTheUserShown() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13911200122", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200121", "Ann");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("userId", bea)).setup().get();
        TextView follow = activity.findViewById(R.id.btnFollow);
        TextView fans = activity.findViewById(R.id.tvFollowerNum);
        await(() -> "Bea".contentEquals(((TextView) activity.findViewById(R.id.tvUserName)).getText()));
        // Both conditions are awaited together because the page fills in asynchronously: 关注 with a
        // count of 0 is the starting, unfollowed state.
        await(() -> "关注".contentEquals(follow.getText()) && "0".contentEquals(fans.getText()));

        follow.performClick();
        // The count moving from 0 to 1 must arrive together with the 已关注 label.
        await(() -> "已关注".contentEquals(follow.getText()) && "1".contentEquals(fans.getText()));
        // This reads the server's record rather than the screen.
        assertTrue(AifunView.follows(me, bea));
    }
}
