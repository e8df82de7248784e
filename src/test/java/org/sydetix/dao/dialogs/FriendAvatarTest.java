/*
 * Checks that a friend's avatar opens full screen from their profile and can be saved. Two
 * accounts are registered as mutual friends on the stub server, and both avatar objects are stored
 * before Bob's account sets them. After Ann logs in, the test walks from the chat header through
 * the chat details and the profile to the avatar screen. It waits for the big object to land at
 * its avatar path and the screen to allow long presses, then checks that a single saved .jpg
 * equals the original. A profile of an unknown user must start nothing on an avatar tap.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.sydetix.dao.dialogs.MediaSteps.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.contacts.ContactsManager;
import org.sydetix.dao.user.UserImageActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.telegram.messenger.SGFileLoader;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGUserRpc;

import java.io.File;
import java.nio.file.Files;

import stubserver.ServerSide;
import stubserver.ServerView;

/** D2-57: a friend's avatar, tapped on their profile (from the chat's details), shows full screen with the original fetched from cloud storage, and a long press saves it. */
@RunWith(RobolectricTestRunner.class)
public class FriendAvatarTest {

    /** Whether the screen shows the fetched original (a long press saves only then). */
    private static boolean shownOriginal(UserImageActivity avatar) {
        // Reads the screen's private canLongClick flag by reflection.
        try {
            return ChatActionMenuTest.<Boolean>field(avatar, "canLongClick");
        } catch (Exception e) {
            // Any reflection failure is rethrown as an unchecked AssertionError, which fails the
            // test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFriendsAvatarOpensFullScreenAndIsSaved() throws Exception {
        // Both accounts are registered on the server directly, before the app logs in.
        long me = TestSGApplication.server.accounts.register("13900002171", "Ann");
        long bob = TestSGApplication.server.accounts.register("13900002172", "Bob");
        // Friendship is added both ways, so Bob can become Ann's contact.
        ServerView.friends(me).add(bob);
        ServerView.friends(bob).add(me);
        // Kept to compare with the fetched and saved files; the small avatar is a separate PNG.
        byte[] original = MediaSteps.png(null);
        ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar-bob", MediaSteps.png(null));
        ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar-bob-big", original);
        // Acting as Bob on the server, this points his small and original avatar at the two stored
        // object names.
        ServerSide.call(bob, CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder()
                .setSmallAvatarUrl("avatar-bob").setOrginAvatarUrl("avatar-bob-big").build());
        MediaSteps.login("13900002171", "Ann");
        // The profile opens the avatar only for someone in contacts or the block list, as the
        // final check shows.
        await(() -> ContactsManager.getInstance().getUserFormUsersOrBlock(bob) != null);

        SGChatActivity chat = SGChatActivityTest.open(bob);
        SGChatActivityTest.drain(chat);
        // The header opens the chat details; their rela_group_data row opens Bob's profile.
        chat.findViewById(R.id.header_bar).performClick();
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        SGChatActivityTest.drain(detail);
        detail.findViewById(R.id.rela_group_data).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.iv_userinfo_avatar).performClick(); // the avatar, as the binding joins it
        UserImageActivity avatar = Robolectric.buildActivity(UserImageActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        // The fetched original is kept under the avatar path for its object name "avatar-bob-big".
        File fetched = new File(SGFileLoader.getInstance().getAvatarPath("avatar-bob-big"));
        await(() -> fetched.length() == original.length && shownOriginal(avatar));
        avatar.findViewById(R.id.img_user_img).performLongClick();
        String success = avatar.getString(R.string.SaveSuccess);
        await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // Only .jpg files in the save directory count; exactly one must be there.
        File[] saved = new File(SGFileLoader.getInstance().getDirectoryPath(7)).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));

        // on the profile of someone in neither contacts nor block list, a tap on the avatar opens nothing
        long carl = TestSGApplication.server.accounts.register("13900002173", "Carl");
        // Carl is registered only on the server, so he is in neither Ann's contacts nor her block
        // list.
        UserInfoActivity stranger = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userId", carl)).setup().get();
        stranger.findViewById(R.id.iv_userinfo_avatar).performClick();
        // A null next intent means the tap started no activity.
        assertNull(shadowOf(stranger).getNextStartedActivity());
    }
}
