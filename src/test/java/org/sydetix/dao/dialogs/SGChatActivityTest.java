package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.telegram.messenger.SGFileLoader;
import org.telegram.messenger.ScreenshotObserver;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.ui.Cells.chat.ChatReplyTextCell;
import org.telegram.xlnet.XLNotificationObject;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerView;

/**
 * The private chat screen as opened from the app: read receipts both ways (C33), typing notices (C37), a quoted
 * reply (C8), the screenshot notice (C36), and its details screen, opened from the header, which brings the avatar (C48), to pin (C40) and clear
 * the history (C41).
 */
@RunWith(RobolectricTestRunner.class)
public class SGChatActivityTest {

    static List<LMessage> stored(long dialog) {
        return DBOperationCenter.getInstance().loadFirstMessage(dialog, 50);
    }

    /** Opens the chat as the chat list does (the screenshot watcher needs the pictures folder a device has). */
    public static SGChatActivity open(long dialogId) {
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Pictures/Screenshots").mkdirs();
        SGChatActivity chat = Robolectric.buildActivity(SGChatActivity.class, new Intent("org.sydetix.dao.dialogs.SGChatActivity").putExtra("dialogId", dialogId)).setup().get();
        try { // the first page is read on an io thread; the bar hides when it is shown
            await(() -> chat.findViewById(R.id.title_loading_bar).getVisibility() == android.view.View.GONE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return chat;
    }

    /** Drops the screens started so far (the login starts some), so the next one read is the one a click starts. */
    public static void drain(android.app.Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // earlier screens
        }
    }

    static boolean bobGot(Peer bob, long me, int constructor, String content) {
        for (SGRpcStructure.DialogMessage m : bob.messagesFrom(me)) {
            if (m.getMediaConstructor() == constructor && m.getMsgPreContent().contains(content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void privateChatScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900001301", "Ann");
        try (Peer bob = new Peer("13900001302", "Bob")) {
            ServerView.putObject(AliyunManager.BUCKETNAME_USER, "avatar/bob", new byte[]{1, 2, 3});
            bob.call(CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder().setSmallAvatarUrl("avatar/bob").build(),
                    SGUserRpc.UpdateUserAvatarResp.parser());
            long hi = bob.sendText(me, "Hi Ann");
            await(() -> stored(bob.uid).size() > 0);
            SGChatActivity chat = open(bob.uid);

            // C33: the shown message is reported read to Bob
            await(() -> bobGot(bob, me, XLNotificationObject.SendPrivateChatReadAckNotification.constructor, String.valueOf(hi)));

            // C37: typing tells Bob; Bob typing shows in the title
            EditText input = chat.findViewById(R.id.send_edt);
            input.setText("Fine");
            assertEquals(me, SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp.parseFrom(
                    bob.nextPush(CmdId.StartTypingPrivateChatMessagePushRespCmdId_VALUE)).getDestId());
            bob.call(CmdId.StartTypingPrivateChatReqCmdId_VALUE, SGPrivateChatRpc.StartTypingPrivateChatReq.newBuilder().setDestId(me).build(),
                    SGPrivateChatRpc.StartTypingPrivateChatResp.parser());
            TextView title = chat.findViewById(R.id.tv_header_title);
            await(() -> title.getText().toString().contains(chat.getString(R.string.Typing)));

            // C8: a reply quoting Bob's message reaches Bob and shows as a reply cell
            chat.referView(stored(bob.uid).get(0));
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> bob.messagesFrom(me).stream().anyMatch(m -> m.getMsgIdReferenced() == hi));
            await(() -> stored(bob.uid).get(0).sendState == 1 && stored(bob.uid).get(0).isOut);
            LMessage reply = stored(bob.uid).get(0);
            assertEquals("Fine", reply.msgPostContent);
            assertEquals(ChatReplyTextCell.class, ChatMessageKindsTest.lastCell(chat).getClass());

            // C33: Bob's read receipt marks the reply read
            bob.call(CmdId.SendPrivateChatReadAckReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatReadAckReq.newBuilder()
                    .addChatMessage(SGPrivateChatRpc.ChatMessage.newBuilder().setDestId(me).addMsgId(reply.msgId)).build(),
                    SGPrivateChatRpc.SendPrivateChatReadAckResp.parser());
            await(() -> stored(bob.uid).stream().anyMatch(m -> m.msgId == reply.msgId && m.otherReadFlag));

            // C36: with screenshot notices on for the chat, a screenshot while the chat is in front tells Bob
            Boolean[] on = new Boolean[1];
            org.sydetix.dao.dialogs.model.DetailModel.updateChatDialogScreenshotConfig(bob.uid, false, true).subscribe(r -> on[0] = r);
            await(() -> Boolean.TRUE.equals(on[0]));
            Field listener = ScreenshotObserver.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((ScreenshotObserver.OnScreenshotTakenListener) listener.get(ScreenshotObserver.getInstance())).onScreenshotTaken("/sdcard/s.png");
            await(() -> bobGot(bob, me, XLNotificationObject.TakePrivateChatScreenshotNotification.constructor, "Ann"));

            // C40: the header opens the chat's details, which pin it
            drain(chat);
            chat.findViewById(R.id.header_bar).performClick();
            Intent details = shadowOf(chat).getNextStartedActivity();
            assertEquals(ChatDetailActivity.class.getName(), details.getComponent().getClassName());
            ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, details).setup().get();
            // C48: the details bring Bob's avatar, which the app downloads
            await(() -> SGFileLoader.getInstance().isAvatarExist("avatar/bob"));
            detail.findViewById(R.id.tcc_chatdetail_stickytop).performClick();
            await(() -> ServerView.pinned(me, bob.uid));

            // C41: clearing the history there empties the chat
            detail.findViewById(R.id.tic_chatdetail_clearhistory).performClick();
            Screen.withText(ShadowDialog.getLatestDialog(), detail.getString(R.string.OK)).performClick();
            RecyclerView list = chat.findViewById(R.id.chat_list);
            await(() -> stored(bob.uid).isEmpty() && list.getAdapter().getItemCount() == 0);

        }
    }
}
