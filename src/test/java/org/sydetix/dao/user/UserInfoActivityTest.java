package org.sydetix.dao.user;

import static stubserver.AppUser.await;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.ServerView;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** D2-53: a friend is blocked from their profile (on the server, delete hidden) and unblocked again. */
    @Test
    public void aFriendIsBlockedAndUnblocked() throws Exception {
        long me = TestSGApplication.server.accounts.register("13800005301", "Ann");
        long bob = TestSGApplication.server.accounts.register("13800005302", "Bob");
        ServerView.friends(me).add(bob);
        ServerView.friends(bob).add(me);
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800005301", "Ann");
        await(() -> ContactsManager.getInstance().getUserFormUsersOrBlock(bob) != null);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", bob)).setup().get();

        profile.findViewById(R.id.tic_userinfo_block).performClick();
        await(() -> ServerView.blocks(me).contains(bob) && profile.findViewById(R.id.tic_userinfo_delete).getVisibility() == View.GONE);
        profile.findViewById(R.id.tic_userinfo_block).performClick();
        await(() -> !ServerView.blocks(me).contains(bob) && profile.findViewById(R.id.tic_userinfo_delete).getVisibility() == View.VISIBLE
                && !ContactsManager.getInstance().isBlock(bob));
    }
}
