/*
 * Runs a group chat against the stub server from login to the invite step. The logged-in user and
 * a second registered account share a group whose title and notice are changed through server
 * calls, so the client sees them only after its own sync. The test therefore waits twice: first
 * for stored group messages, then for a cached group detail holding both the member and the
 * notice. After that it opens the chat and builds each later screen from the intent the previous
 * one recorded: chat, info page, QR page, then the forward picker. The steps cannot be reordered.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.setting.QrCodeShowActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/**
 * A group chat's info page, opened from the chat's header, shows its members, name and notice and
 * switches mute (D1-29); its QR page shows the group's code, saves it and invites people (D2-11).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailQrCodeTest {

    @Test
    public void groupInfoAndQrCode() throws Exception {
        // The permissions are granted on the shadow application before any activity is built, so
        // every later screen already holds them, including the QR page's save to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900002901", "Ann");
        long bob = TestSGApplication.server.accounts.register("13900002902", "Bob");
        // The returned group id is the key for every later server call, cache lookup and intent
        // check in this test.
        long group = ServerSide.createGroup(bob, me);
        // Both edits are made as bob on the server side. They reach the logged-in client only
        // through its sync, which is why the awaits follow.
        ServerSide.call(bob, CmdId.EditGroupTitleReqCmdId_VALUE, SGGroupChatRpc.EditGroupTitleReq.newBuilder().setGroupId(group).setTitle("Club").build());
        ServerSide.call(bob, CmdId.EditGroupNoticeReqCmdId_VALUE, SGGroupChatRpc.EditGroupNoticeReq.newBuilder().setGroupId(group).setNotice("Meet at 8").build());
        // The chat is opened only after the client has stored at least one message for the group.
        await(() -> !SGChatActivityTest.stored(group).isEmpty());
        SGChatActivity chat = SGChatActivityTest.open(group);
        // The detail is cast to the group type. Without this wait, the member count and notice
        // assertions below would race the sync of the edits.
        await(() -> {
            SGLocalRPC.LGroupChatDialogDetail d = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(group);
            return d != null && d.members.containsKey(me) && "Meet at 8".equals(d.notice);
        });

        // D1-29: the header opens the group's info page
        SGChatActivityTest.drain(chat);
        // Robolectric does not start the next activity. It records the intent, and
        // getNextStartedActivity pops it from the chat's shadow.
        chat.findViewById(R.id.header_bar).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        // The default of false makes a missing extra fail the check, just as a false one does.
        assertTrue(details.getBooleanExtra("groupFlag", false));
        // setup() runs the create, start and resume steps, so the views below are already bound.
        ChatDetailActivity info = Robolectric.buildActivity(ChatDetailActivity.class, details).setup().get();
        RecyclerView members = info.findViewById(R.id.tv_chatdetail_avatar);
        // Two items, one for each member of the two-member group.
        assertEquals(2, members.getAdapter().getItemCount());
        assertTrue(Screen.text(info.findViewById(R.id.tic_chatdetail_groupname)).contains("Club"));
        assertTrue(Screen.text(info.findViewById(R.id.tic_chatdetail_groupnotice)).contains("Meet at 8"));
        // Ann is a plain member of a two-member group: no manage row, no member-count row, and no empty second set of rows.
        assertFalse(info.findViewById(R.id.tic_chatdetail_groupmanage).isShown());
        assertFalse(info.findViewById(R.id.layout_chatdetail_allmember).isShown());
        assertFalse(info.findViewById(R.id.group_name).isShown());
        assertFalse(info.findViewById(R.id.tv_delete_exit).isShown());
        TextView name = info.findViewById(R.id.tv_group_name);
        // The name view is filled later than the rows above, so it is polled rather than asserted.
        await(() -> "Club".equals(name.getText().toString())); // from the group's basic info
        info.findViewById(R.id.tcc_chatdetail_mute).performClick();
        // The mute switch is checked on the server's record, not on the switch's own state.
        await(() -> ServerSide.muted(me, group));

        // D2-11: its QR row shows the group's code
        info.findViewById(R.id.tic_chatdetail_groupqrcode).performClick();
        QrCodeShowActivity qr = Robolectric.buildActivity(QrCodeShowActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("Club", ((TextView) qr.findViewById(R.id.tv_qrcode_info_name)).getText().toString());
        // A non-null drawable only shows that some image was set. The code's content is not
        // checked here.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qrcode_info_qrcode)).getDrawable());

        // saved to the album from the menu
        shadowOf(qr).clickMenuItem(R.id.toolbar_right_icon);
        // The save entry is chosen by its visible text in the dialog the menu opened.
        Screen.tap(ShadowDialog.getLatestDialog(), qr.getString(R.string.SavePhoto));
        // Saving finishes asynchronously, so the test polls until the latest toast shows the
        // success text.
        await(() -> qr.getString(R.string.SaveSuccess).equals(ShadowToast.getTextOfLatestToast()));

        // invite: the group's invitation, stamped with the server's time, goes to the forward picker
        qr.findViewById(R.id.btn_qrcode_info_invite).performClick();
        // The application's shadow is used here instead of the QR page's shadow. The peek waits
        // without removing the intent, so getNextStartedActivity below can still take it.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.peekNextStartedActivity() != null);
        Intent forward = app.getNextStartedActivity();
        assertEquals("org.sydetix.dao.common.ForwardActivity", forward.getAction());
        // The mode is read with a default of 0, so a missing extra fails the check.
        assertEquals(2, forward.getIntExtra("mode", 0));
        // The cast fails the test if the data extra holds any other type. The invitation must
        // carry this group's id.
        assertEquals(group, ((SGMediaObject.GroupInvitation) forward.getSerializableExtra("data")).groupUin);
    }
}
