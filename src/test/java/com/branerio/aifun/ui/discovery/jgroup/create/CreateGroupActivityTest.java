/*
 * Creates a group as a certified owner from start to finish: filling the form, taking an avatar
 * through the camera flow, receiving tags from the tag picker and submitting. It then follows the
 * new group's chat header into its info page. Each external screen is faked by capturing its
 * started intent and returning a result through ShadowActivity. The main looper is idled after
 * clicks that post dialog or result work.
 */
package com.branerio.aifun.ui.discovery.jgroup.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sydetix.dao.login.LoginActivity;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.Screen;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

    /** A1-30: a certified owner names the group, takes an avatar photo, picks tags and submits; the server holds the group and its chat opens. */
    @Test
    public void createsAPublicGroupAndOpensItsChat() throws Exception {
        long uid = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911200301", "Lord");
        // The user is certified on the server before the screen is built.
        AifunView.certify(uid);
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The submit button stays disabled while the title field is empty.
        assertFalse(activity.findViewById(R.id.mbtSubmit).isEnabled()); // no name yet
        ((EditText) activity.findViewById(R.id.edTitle)).setText("桌游同好会");
        ((EditText) activity.findViewById(R.id.etgroupIntroduce)).setText("周末一起玩");

        // The camera area opens a bottom-sheet fragment tagged "BottomDialog"; idling the looper
        // runs the fragment transaction so its view exists.
        activity.findViewById(R.id.clCamera).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(R.id.mTakePhotosTv).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The take-photo option starts the image-capture intent for a result. The test answers it
        // with a 4×4 bitmap under the "data" extra, the extra a camera intent uses to return a
        // thumbnail.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A non-empty small avatar URL shows that the returned photo was processed into an avatar.
        assertNotEquals("", activity.smallAvatarUrl);

        activity.findViewById(R.id.mGroupTagCl).performClick();
        Intent tags = shadow.getNextStartedActivityForResult().intent;
        // The tag picker answers with result code 2001 and a comma-separated string; two tags give
        // a count of 2 in the label.
        shadow.receiveResult(tags, 2001, new Intent().putExtra("tags", "桌游,剧本杀"));
        assertTrue(Screen.text(activity.getWindow().getDecorView()).contains("已关联2个标签"));

        activity.findViewById(R.id.mbtSubmit).performClick();
        // Polls the server until it reports a group with this title owned by the user; a nonzero
        // id means the group was created.
        await(() -> AifunView.ownedGroup(uid, "桌游同好会") != 0);
        // The screen finishes itself after the group is created, and the chat intent is read only
        // after that.
        await(activity::isFinishing);
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(SGChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(AifunView.ownedGroup(uid, "桌游同好会"), chat.getLongExtra("dialogId", 0));

        // A1-44's way in: the new group's chat header opens its info page (the app got the group's details)
        long group = chat.getLongExtra("dialogId", 0);
        // The header's info page needs the group's details in DistributionCenter, so the test
        // waits for them first.
        await(() -> DistributionCenter.getInstance().getDialogDetail(group) != null);
        // SGChatActivityTest's helpers open the chat and drain its pending work before the header
        // is tapped.
        SGChatActivity room = SGChatActivityTest.open(group);
        SGChatActivityTest.drain(room);
        room.findViewById(R.id.header_bar).performClick();
        ChatDetailActivity info = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        // The info page fills the group name asynchronously, so the name view is polled.
        await(() -> Screen.text(info.findViewById(R.id.tic_chatdetail_groupname)).contains("桌游同好会"));
    }
}
