package org.sydetix.dao.dialogs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.dialogs.ChatDetailActivity;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.TextCheckCell;

import stubserver.AppUser;
import stubserver.Rows;
import stubserver.Screen;
import stubserver.ServerSide;

/** The group switches of the chat info page (ChatDetailActivity, opened from the chat's header), and DetailModel's burn setting. */
@RunWith(RobolectricTestRunner.class)
public class DetailModelTest {

    /** Confirms the info page's latest question. */
    private static void ok(ChatDetailActivity info) {
        Screen.withText(ShadowDialog.getLatestDialog(), info.getString(R.string.OK)).performClick();
    }

    /** D1-30 mute, D1-31 save/remove contact, D1-32 message lifetime, D1-35 an admin quits, from the info page, where an admin's tap on another member's avatar opens her request page; D1-33 burn-after-reading. */
    @Test
    public void groupSwitchesReachTheServerAndLeavingHandsTheGroupOn() throws Exception {
        long bea = TestSGApplication.server.accounts.register("13800003002", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800003001", "Ada");
        long groupId = ServerSide.createGroup(bea, me); // Bea's group, where I am an admin
        ServerSide.call(bea, CmdId.AddGroupChatAdminReqCmdId_VALUE, SGGroupChatRpc.AddGroupChatAdminReq.newBuilder().setGroupId(groupId).addMemberUid(me).build());
        await(() -> !DBOperationCenter.getInstance().loadFirstMessage(groupId, 1).isEmpty());
        SGChatActivity chat = SGChatActivityTest.open(groupId);
        await(() -> {
            SGLocalRPC.LGroupChatDialogDetail d = (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(groupId);
            return d != null && d.members.containsKey(me) && d.members.get(me).admin && d.adminIdList.contains(me);
        });
        SGChatActivityTest.drain(chat);
        chat.findViewById(R.id.header_bar).performClick();
        ChatDetailActivity info = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        SGChatActivityTest.drain(info);

        info.findViewById(R.id.tcc_chatdetail_mute).performClick();
        await(() -> ServerSide.muted(me, groupId));
        TextCheckCell saved = info.findViewById(R.id.tcc_chatdetail_savetocontact);
        saved.performClick();
        await(() -> ServerSide.saved(me, groupId) && saved.isChecked());
        saved.performClick();
        await(() -> !ServerSide.saved(me, groupId) && !saved.isChecked());

        info.findViewById(R.id.tcc_chatdetail_msg_lifetime).performClick();
        ok(info);
        await(() -> ServerSide.lifetime(groupId));

        AtomicReference<Object> result = new AtomicReference<>();
        DetailModel.updateChatDialogBurnAfterReadingConfig(groupId, true, true, 30).subscribe(result::set);
        await(() -> result.get() != null);
        assertEquals(true, result.get());

        // an admin taps another member's avatar in the strip: that member's request page opens, as from a group
        Rows.row(info.findViewById(R.id.tv_chatdetail_avatar), 0).performClick(); // Bea, the owner, comes first
        Intent request = shadowOf(info).getNextStartedActivity();
        assertEquals("org.sydetix.dao.user.UserRequestActivity", request.getAction());
        assertEquals(bea, request.getLongExtra("userId", 0));
        assertEquals(Consts.UserProfileParams.FROM_GROUPCHAT, request.getByteExtra("from_where", (byte) 0));

        info.findViewById(R.id.tv_chatdetail_deleteexit).performClick(); // an admin quits the group
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> !ServerSide.members(groupId).contains(me) && info.isFinishing());
        assertEquals(Arrays.asList(bea), ServerSide.members(groupId));
        assertFalse(ServerSide.admins(groupId).contains(me));
    }
}
