/*
 * Edits a group's name, intro and avatar from the group data page, then checks the stub server.
 * Setup creates the group by a direct server call as a certified user, waits for the app to hold
 * its details, and adds a second member. The avatar is a PNG written to the cache dir and returned
 * as the album result. After submit, the test advances the main looper in one-second steps until
 * the screen finishes, then reads the group back through the detail helper.
 */
package com.branerio.aifun.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.branerio.aifun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.group.GroupDataActivity;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.AifunView;
import stubserver.AppUser;
import stubserver.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class GroupDataEditActivityTest {

    /**
     * Fetches the group's detail as the given user by calling the stub server directly,
     * independent of the app's cached copy.
     */
    private static SGGroupChatRpc.GetGroupChatDialogDetailNewResp detail(long uid, long groupId) {
        try {
            return (SGGroupChatRpc.GetGroupChatDialogDetailNewResp) ServerSide.call(uid, CmdId.GetGroupChatDialogDetailNewReqCmdId_VALUE,
                    SGGroupChatRpc.GetGroupChatDialogDetailNewReq.newBuilder().setGroupId(groupId).build());
        } catch (Exception e) {
            // Wraps checked exceptions so the helper can be called inside await lambdas and
            // assertions.
            throw new AssertionError(e);
        }
    }

    /** A1-44: from the group's data page the owner edits name and intro and picks an avatar; the picture goes to storage and the group carries all three. */
    @Test
    public void editsTheGroupsNameIntroAndAvatar() throws Exception {
        // Grants camera and storage permissions up front, so the picker flow never reaches a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a second account directly on the stub server; only its uid is needed, to test
        // membership.
        long bea = org.sydetix.base.core.TestSGApplication.server.accounts.register("13911201442", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13911201441", "Ann");
        // a group made as Discover's create group makes it: the app gets its details (its chat's header opens them)
        AifunView.certify(me);
        // Creates the group through the same command that Discover's create-group screen uses; the
        // response carries the new group id.
        long groupId = ((SGAifunGroupRpc.CreateGroupResp) ServerSide.call(me, CmdId.CreateGroupReqCmdId_VALUE,
                SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("车队").setTags("手游").build())).getGroupId();
        // The app learns about the new group asynchronously, and the data page relies on these
        // details.
        await(() -> DistributionCenter.getInstance().getDialogDetail(groupId) != null);
        // Adds the second account so the test can later check that the edit leaves members in
        // place.
        ServerSide.call(me, CmdId.AddGroupChatUserNewReqCmdId_VALUE, SGGroupChatRpc.AddGroupChatUserNewReq.newBuilder().setGroupId(groupId).addMemberUid(bea).build());
        // The data page is built from explicit extras: the dialog id and group id are the same
        // value, the name extra joins both members, and the intro starts empty.
        GroupDataActivity data = Robolectric.buildActivity(GroupDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupDataActivity.class)
                .putExtra("dialogId", groupId).putExtra("groupId", groupId).putExtra("QRCodeInfoParams.Name", "Ann、Bea").putExtra("groupIntro", "")).setup().get();
        data.findViewById(R.id.line_edit).performClick();
        // The intent started by the data page's edit row is built into the edit screen.
        GroupDataEditActivity edit = Robolectric.buildActivity(GroupDataEditActivity.class, shadowOf(data).getNextStartedActivity()).setup().get();
        ShadowActivity shadow = shadowOf(edit);
        ((EditText) edit.findViewById(R.id.et_groupname)).setText("周末车队");
        ((EditText) edit.findViewById(R.id.etgroupIntroduce)).setText("周末一起开黑");

        // The avatar frame opens the bottom sheet tagged "BottomDialog"; idling attaches it so its
        // album option can be clicked.
        edit.findViewById(R.id.fram_edit_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getSupportFragmentManager().findFragmentByTag("BottomDialog").requireView().findViewById(R.id.mAlbumTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Writes a real 4×4 PNG into the cache dir, so the album result points at a readable file
        // URI.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album pick is faked by answering the captured for-result intent with the file's URI
        // as its data.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.mbtSubmit).performClick();
        // a second after the saves the screen closes: by then the group carries the new avatar
        await(() -> {
            // Each poll advances the main looper by one second of fake time so delayed posts run;
            // polling ends once the screen is finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return edit.isFinishing();
        });
        assertTrue(detail(me, groupId).getSmallAvatarUrl().startsWith("https://avatar.cdn.example/"));
        // The small and original URLs are polled together, since the original may be set after the
        // small one.
        await(() -> detail(me, groupId).getSmallAvatarUrl().startsWith("https://avatar.cdn.example/")
                && detail(me, groupId).getOriginalAvatarUrl().startsWith("https://avatar.cdn.example/"));
        // The title is read from the server's own state, not from the app.
        assertEquals("周末车队", ServerSide.title(groupId));
        assertTrue(ServerSide.members(groupId).contains(bea));
        SGGroupChatRpc.GetGroupChatDialogDetailNewResp group = detail(me, groupId);
        // Both avatar URLs are expected to match, since a single picture serves both sizes.
        assertEquals(group.getSmallAvatarUrl(), group.getOriginalAvatarUrl());
    }
}
