package com.branerio.aifun.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.login.LoginActivity;

import stubserver.AppUser;
import stubserver.ServerSide;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class GroupIntroduceJoinTest {

    /** A user joins a group from its introduction: the server's chat group takes the user in and the group's chat opens. */
    @Test
    public void joiningFromTheIntroductionOpensTheGroupChat() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200051", "Ann");
        long groupId = 10000000002L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupIntroduceActivity.class)
                .putExtra("groupId", groupId).putExtra("groupOwnerId", 1L);
        GroupIntroduceActivity activity = Robolectric.buildActivity(GroupIntroduceActivity.class, intent).setup().get();
        await(() -> activity.getBinding().includeCoordinator.tvGroupName.getText().length() > 0);
        assertEquals("共1人", activity.getBinding().includeCoordinator.tvMemeberNumber.getText().toString());

        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the login started
        }
        activity.getBinding().btnJoinGroup.performClick();
        Screen.withText(ShadowDialog.getLatestDialog(), "入群").performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(SGChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getLongExtra("dialogId", 0));
        assertTrue(ServerSide.members(groupId).contains(uid));
    }
}
