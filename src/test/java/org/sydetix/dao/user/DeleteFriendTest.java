/*
 * Checks that deleting a friend from the profile sheet removes the friendship on the stub server
 * and in ContactsManager.
 */
package org.sydetix.dao.user;

import static org.junit.Assert.assertFalse;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.setting.GeneralActivity;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerView;

/** D2-54: a friend is deleted from their profile: the sheet's red row removes them on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class DeleteFriendTest {

    @Test
    public void aFriendIsDeletedFromTheirProfile() throws Exception {
        long me = TestSGApplication.server.accounts.register("13800005401", "Ann");
        long bob = TestSGApplication.server.accounts.register("13800005402", "Bob");
        // The friendship is stored on both sides, and the test waits for the local contacts to see
        // Bob before opening his profile.
        ServerView.friends(me).add(bob);
        ServerView.friends(bob).add(me);
        AppUser.login(Robolectric.buildActivity(GeneralActivity.class).setup().get(), "13800005401", "Ann");
        await(() -> ContactsManager.getInstance().isFriend(bob));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", bob)).setup().get();

        profile.findViewById(R.id.tic_userinfo_delete).performClick();
        // Screen.tap picks the sheet entry by its deleteFriend label.
        Screen.tap(ShadowDialog.getLatestDialog(), profile.getString(R.string.deleteFriend));
        // Both the server list and the local contacts are polled, since each changes only after
        // the server answers.
        await(() -> !ServerView.friends(me).contains(bob) && !ContactsManager.getInstance().isFriend(bob));
        assertFalse(ServerView.friends(me).contains(bob));
    }
}
