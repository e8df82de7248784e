package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.dao.dialogs.model.DetailModel;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.utils.LimitQueue;
import org.telegram.messenger.Consts;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.tgnet.MsgSendIntercept;
import org.sydetix.dao.dialogs.model.ChatDiaLogBuilder;
import org.sydetix.dao.dialogs.model.ChatItemClickModel;
import org.sydetix.dao.dialogs.model.bean.ChatAction;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.ui.Cells.chat.ChatGroupInvitationCell;
import org.telegram.ui.Cells.chat.NormalNotificationCell;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerSide;
import stubserver.ServerView;

/**
 * A group chat opened in the app loads its details (C39); admin and title notices update them (C30) and show as
 * notice cells (C29); the screenshot and burn-after-reading toggles come from notices (C31); "@" picks a member who is mentioned (C7);
 * the group's invitation card goes out (C19); a message is recalled (C43) and deleted (C42) from its menu; a
 * failed text is resent from its cell (C10).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private static SGLocalRPC.LGroupChatDialogDetail detail(long group) {
        return (SGLocalRPC.LGroupChatDialogDetail) DistributionCenter.getInstance().getDialogDetail(group);
    }

    /** The app drops a detail request sent within 1 s of the last one (MsgSendIntercept): waits until one would go out. */
    @SuppressWarnings("unchecked")
    private static void detailRequestsAccepted() throws Exception {
        java.lang.reflect.Field sent = MsgSendIntercept.class.getDeclaredField("sendMsgInterceptMap");
        sent.setAccessible(true);
        java.util.Map<Long, LimitQueue<Long>> times = (java.util.Map<Long, LimitQueue<Long>>) sent.get(MsgSendIntercept.getInstance());
        await(() -> {
            LimitQueue<Long> last = times.get((long) CmdId.GetGroupChatDialogDetailNewReqCmdId_VALUE);
            return last == null || System.currentTimeMillis() - last.getLast() > 1000;
        });
    }

    /** The newest cell of the chat that shows the text. */
    private static View cell(SGChatActivity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        for (int i = list.getAdapter().getItemCount() - 1; ; i--) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            if (Screen.text(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
    }

    @Test
    public void groupChatScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001321", "Ann");
        try (Peer bob = new Peer("13900001322", "Bob")) {
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            await(() -> !SGChatActivityTest.stored(group).isEmpty());
            SGChatActivity chat = SGChatActivityTest.open(group);
            await(() -> detail(group) != null && detail(group).members.containsKey(bob.uid));

            // C30: Bob makes Ann an admin (the notice reloads the detail) and names the group
            detailRequestsAccepted();
            bob.call(CmdId.AddGroupChatAdminReqCmdId_VALUE, SGGroupChatRpc.AddGroupChatAdminReq.newBuilder().setGroupId(group).addMemberUid(me).build(),
                    SGGroupChatRpc.AddGroupChatAdminResp.parser());
            await(() -> detail(group).adminIdList.contains(me));
            bob.call(CmdId.EditGroupTitleReqCmdId_VALUE, SGGroupChatRpc.EditGroupTitleReq.newBuilder().setGroupId(group).setTitle("Club").build(),
                    SGGroupChatRpc.EditGroupTitleResp.parser());
            await(() -> "Club".equals(detail(group).dialogTitle));

            // C29: the title notice shows in the chat as a notice cell
            await(() -> ChatMessageKindsTest.lastCell(chat) instanceof NormalNotificationCell && Screen.text(ChatMessageKindsTest.lastCell(chat)).contains("Club"));
            // and so does the message-lifetime notice, naming Bob
            bob.call(CmdId.UpdateGroupMessageLifetimeFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.newBuilder()
                    .setGroupId(group).setGroupMessageLifetimeFlag(true).build(), SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp.parser());
            await(() -> Screen.text(ChatMessageKindsTest.lastCell(chat)).contains(chat.getString(R.string.GroupMsgLifetimeOnTwo, "\"Bob\"")));
            // and so does the notice that the group's member limit was raised, naming the new limit
            ServerSide.memberLimitChanged(group, bob.uid, 500, 2000);
            await(() -> ChatMessageKindsTest.lastCell(chat) instanceof NormalNotificationCell && Screen.text(ChatMessageKindsTest.lastCell(chat)).contains("2000"));

            // C31: Bob turns on screenshot notices for the group; the app's chat takes it from the notice
            bob.call(CmdId.UpdateGroupChatDialogTakeScreenshotConfigReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.newBuilder()
                    .setGroupId(group).setTakeScreenshotFlag(true).build(), SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp.parser());
            await(() -> DistributionCenter.getInstance().getOrCreateDialog(group).takeScreenshotFlag);
            // and burn-after-reading (10 s): the notice sets it on the stored dialog and the loaded detail
            bob.call(CmdId.UpdateGroupChatDialogBurnAfterReadingConfigReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.newBuilder()
                    .setGroupId(group).setBurnAfterReadingFlag(true).setBurnAfterReadingTime(10).build(), SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp.parser());
            await(() -> detail(group).burnAfterReadingFlag && detail(group).burnAfterReadingTime == 10);
            await(() -> { // the stored dialog is written on another thread
                LDialog burning = DBOperationCenter.getInstance().getDialogFormDB(group);
                return burning.burnAfterReadingFlag && burning.takeScreenshotFlag && burning.burnAfterReadingTime == 10;
            });

            // C7: a picked member whose chip is deleted again is not mentioned
            EditText box = chat.findViewById(R.id.send_edt);
            box.setText("@");
            ShadowActivity.IntentForResult atPick = shadowOf(chat).getNextStartedActivityForResult();
            shadowOf(chat).receiveResult(atPick.intent, Activity.RESULT_OK, new Intent().putExtra("result", detail(group).members.get(bob.uid)));
            ImageSpan chip = box.getText().getSpans(0, box.length(), ImageSpan.class)[0];
            box.getText().delete(box.getText().getSpanStart(chip), box.getText().getSpanEnd(chip));
            box.setText("hi");
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> bob.messagesFrom(group).stream().anyMatch(m -> m.getSrcId() == me && m.getMediaConstructor() == 0));
            assertTrue(bob.messagesFrom(group).stream().noneMatch(m -> m.getSrcId() == me && m.getAtFlag()));

            // C7: "@" opens the member picker; the picked member is mentioned in the sent text
            EditText input = chat.findViewById(R.id.send_edt);
            input.setText("@");
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(Consts.CONTACT_SELECT.GROUP_AT_OPERATE, pick.intent.getByteExtra(Consts.CONTACT_SELECT.KEY_ACTION, (byte) 0));
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", detail(group).members.get(bob.uid)));
            input.append("lunch?");
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> bob.messagesFrom(group).stream().anyMatch(m -> m.getAtFlag() && m.getSrcId() == me));

            // C19: the group's invitation card, shared from its QR page, goes to the group
            ChatMessageKindsTest.forward(group, new Intent().putExtra("mode", 2).putExtra("data", DetailModel.createGroupInvitationObject(group, 0)));
            await(() -> bob.messagesFrom(group).stream().anyMatch(m -> m.getMediaConstructor() == SGMediaObject.GroupInvitation.constructor));
            assertEquals(ChatGroupInvitationCell.class, ChatMessageKindsTest.lastCell(chat).getClass());

            // C43: recalling the mentioning message from its menu tells the members
            LMessage mention = SGChatActivityTest.stored(group).stream().filter(m -> m.isOut && m.mediaConstructor == 0).findFirst().get();
            new ChatItemClickModel(chat, mention, new ChatDiaLogBuilder(chat, 0, 0)).onItemClick(0, new ChatAction(chat.getString(R.string.Recall), 0));
            await(() -> bob.messagesFrom(group).stream().anyMatch(m -> m.getMediaConstructor() == XLNotificationObject.RecallGroupChatMessageNotification.constructor));

            // C42: deleting the invitation card from its menu removes it here and on the server
            LMessage card = SGChatActivityTest.stored(group).stream().filter(m -> m.mediaConstructor == SGMediaObject.GroupInvitation.constructor).findFirst().get();
            new ChatItemClickModel(chat, card, new ChatDiaLogBuilder(chat, 0, 0)).onItemClick(0, new ChatAction(chat.getString(R.string.Delete), 0));
            await(() -> SGChatActivityTest.stored(group).stream().noneMatch(m -> m.localId == card.localId) && ServerView.deleted(me, card.msgId));

            // C10: a text that failed while Ann was out of the group is resent from its cell's fail mark once she is back:
            // the app deletes the failed copy on the server, then sends the text anew
            bob.call(CmdId.DeleteGroupChatUserReqCmdId_VALUE, SGGroupChatRpc.DeleteGroupChatUserReq.newBuilder().setGroupId(group).addMemberUid(me).build(),
                    SGGroupChatRpc.DeleteGroupChatUserResp.parser());
            input.setText("again");
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> SGChatActivityTest.stored(group).stream().anyMatch(m -> "again".equals(m.msgPostContent) && m.sendState == 2));
            View failedCell = cell(chat, "again");
            LMessage failed = SGChatActivityTest.stored(group).stream().filter(m -> "again".equals(m.msgPostContent)).findFirst().get();
            long texts = bob.messagesFrom(group).stream().filter(m -> m.getSrcId() == me && m.getMediaConstructor() == 0).count();
            bob.call(CmdId.AddGroupChatUserNewReqCmdId_VALUE, SGGroupChatRpc.AddGroupChatUserNewReq.newBuilder().setGroupId(group).addMemberUid(me).build(),
                    SGGroupChatRpc.AddGroupChatUserNewResp.parser());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap, not a double tap
            failedCell.findViewById(R.id.image_state).performClick();
            await(() -> ServerView.deleted(me, failed.msgId));
            await(() -> SGChatActivityTest.stored(group).stream().anyMatch(m -> "again".equals(m.msgPostContent) && m.sendState == 1 && m.msgId != 0));
            await(() -> bob.messagesFrom(group).stream().filter(m -> m.getSrcId() == me && m.getMediaConstructor() == 0).count() == texts + 1);

        }
    }
}
