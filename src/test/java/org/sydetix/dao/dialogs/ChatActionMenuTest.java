/*
 * Tests the message long-press menu and message clicks in a group chat against the stub server.
 * Helpers long-press a message cell, find the popup's action list, and bind every action row off
 * screen so a row can be found and clicked by its label. The test sends a group text, has two
 * members acknowledge it, and checks the Detail page and Collect. It then posts a location message
 * and two received file messages through the event bus to check the map intent, a download and the
 * expired-file page. Every later step reads the chat's live message list, taken by reflection at
 * the start.
 */
package org.sydetix.dao.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.common.FileInfoActivity;
import org.sydetix.foundation.aliyun.AliyunManager;
import java.io.File;
import java.nio.file.Files;
import org.sydetix.dao.dialogs.location.GoogleMarkerActivity;
import org.sydetix.business.event.SGChatEvent;
import org.sydetix.business.sendmsg.SendMsgBean;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGMediaObject;
import org.greenrobot.eventbus.EventBus;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;

import stubserver.AppUser;
import stubserver.Screen;
import stubserver.ServerSide;

/** The long-press menu of a message in a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActionMenuTest {

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        // Needed because the fields read this way are private.
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Long-presses the message's bubble and returns the menu rows, bound. */
    static List<View> menu(SGChatActivity chat, int position) throws Exception {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        list.scrollToPosition(position); // the user scrolls the message into view first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ChatMsgCellWrapper cell = (ChatMsgCellWrapper) holder.itemView;
        // A long-press at point (0, 0) of the bubble's content view opens the action popup.
        cell.onLongPress(cell.getCellContentRootView(), 0, 0);
        // Runs the posted work that shows the popup before the popup is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView actions = find(popup.getContentView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < actions.getAdapter().getItemCount(); i++) {
            // Every row is created with view type 0 and bound off screen, giving one row per
            // action whichever rows the popup itself laid out.
            RecyclerView.ViewHolder row = actions.getAdapter().createViewHolder(actions, 0);
            actions.getAdapter().bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    static View row(List<View> rows, String name) {
        for (View row : rows) {
            // The newline right after the name keeps a label from matching a longer label that
            // only begins with it; the first match wins.
            if (Screen.text(row).contains(name + "\n")) {
                return row;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static RecyclerView find(View v) {
        // Depth-first search that returns the first RecyclerView in child order, or null when the
        // tree has none.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView hit = find(((ViewGroup) v).getChildAt(i));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** D1-23 Detail and D1-26 Collect: my sent group message offers both; Detail opens who read it and who only received it, Collect stores it.
     *  D1-56: a location message opens the map at its point. D1-50: a received file downloads from its message. */
    @Test
    public void myGroupMessageOffersDetailAndCollect() throws Exception {
        // Sets a fixed device id in secure settings before logging in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        long bea = TestSGApplication.server.accounts.register("13800001511", "Bea");
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800001510", "Ada");
        long cid = TestSGApplication.server.accounts.register("13800001512", "Cid");
        // Ada, Bea and Cid form the group, so both acknowledgements below come from members.
        long groupId = ServerSide.createGroup(me, bea, cid);
        SGChatActivity chat = SGChatActivityTest.open(groupId);
        ((EditText) chat.findViewById(R.id.send_edt)).setText("hello all");
        chat.sendTextMsg();
        // This is the chat's own list, so the awaits below see messages as the chat adds them.
        List<LMessage> messages = field(chat, "mMessages");
        // Waits until the newest message reaches sendState 1 before its position is taken.
        await(() -> !messages.isEmpty() && messages.get(messages.size() - 1).sendState == 1);
        int position = messages.size() - 1;

        // D1-23: Bea's app reads the message, Cid's only receives it; Detail shows who read and who received
        SGGroupChatRpc.GroupChatMessage acked = SGGroupChatRpc.GroupChatMessage.newBuilder().setGroupId(groupId).setUserId(me)
                .addMsgId(messages.get(position).msgId).build();
        // Bea's read acknowledgement and Cid's arrival acknowledgement name the same message id,
        // and the server handles each as coming from that member.
        ServerSide.call(bea, CmdId.SendGroupChatReadAckReqCmdId_VALUE, SGGroupChatRpc.SendGroupChatReadAckReq.newBuilder().addGroupChatMessage(acked).build());
        ServerSide.call(cid, CmdId.SendGroupChatArrivalAckReqCmdId_VALUE, SGGroupChatRpc.SendGroupChatArrivalAckReq.newBuilder().addGroupChatMessage(acked).build());
        // String.valueOf turns a still-null status into "null", so the check keeps waiting instead
        // of throwing.
        await(() -> String.valueOf(messages.get(position).statusDetailJson).contains("\"notArrivalNum\":0"));
        row(menu(chat, position), chat.getString(R.string.Detail)).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // Resolves the started intent through the package manager to see which activity it
        // reaches. The screen is then built with that class set explicitly.
        assertEquals(MsgDetailActivity.class.getName(), chat.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent.setClass(chat, MsgDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screen.text(detail.getWindow().getDecorView()).contains("hello all"));
        // names ends each row with a newline, so "Bea\n" means the read list holds only Bea.
        assertEquals("Bea\n", names(detail.findViewById(R.id.rv_msg_detail_group_read_list)));
        assertEquals("Cid\n", names(detail.findViewById(R.id.rv_msg_detail_group_arrive_list)));

        // The local id is read before Collect, because it is the key the collection check looks up
        // afterwards.
        long localId = messages.get(position).localId;
        row(menu(chat, position), chat.getString(R.string.collection)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looks for the button labelled Known in the latest dialog; it is null when no such dialog
        // is showing.
        TextView known = (TextView) Screen.withText(org.robolectric.shadows.ShadowDialog.getLatestDialog(), chat.getString(R.string.Known));
        if (known != null) {
            known.performClick(); // the first collection explains itself once
        }
        await(() -> DBOperationCenter.getInstance().isCollectionExist(localId));

        // D1-56: a shared location opens the map at its coordinates.
        SGMediaObject.Location place = new SGMediaObject.Location();
        place.title = "Harbour";
        place.lat = 22.54;
        place.lon = 114.05;
        place.locationType = 2;
        // Built the way the app builds a location message, then marked sent and posted as a
        // new-message event for this group, so the chat adds it like any other.
        LMessage located = SendMsgBean.createLocationMsg(groupId, "", place);
        located.sendState = 1;
        EventBus.getDefault().post(new SGChatEvent(groupId, SGChatEvent.EVENT_SGCHAT_ADDMSG, located));
        // Waits both for the list to hold the message and for its row to be laid out, because the
        // click needs the cell view.
        await(() -> messages.contains(located) && list(chat).findViewHolderForAdapterPosition(messages.size() - 1) != null);
        ChatMsgCellWrapper cell = (ChatMsgCellWrapper) list(chat).findViewHolderForAdapterPosition(messages.size() - 1).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        cell.onClick(cell.getCellContentRootView());
        Intent map = shadowOf(chat).getNextStartedActivity();
        assertEquals(GoogleMarkerActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(22.54, map.getDoubleExtra("lat", 0), 0);
        assertEquals(114.05, map.getDoubleExtra("lon", 0), 0);

        // D1-50: a file someone sent is downloaded from its message.
        ServerSide.putObject(AliyunManager.BUCKETNAME_MSG, "f/notes.txt", "meet at ten".getBytes());
        SGMediaObject.File sent = new SGMediaObject.File();
        sent.fileKey = "f/notes.txt";
        sent.title = "notes.txt";
        sent.extension = "txt";
        sent.size = 11;
        LMessage file = SendMsgBean.createBasicLMessage(groupId, "");
        file.mediaFlag = true;
        file.mediaConstructor = SGMediaObject.File.constructor;
        file.mediaAttribute = sent.toJSONString();
        // Marks the message as received from Bea rather than sent by this user.
        file.isOut = false;
        file.srcUin = bea;
        file.receiveState = 1;
        EventBus.getDefault().post(new SGChatEvent(groupId, SGChatEvent.EVENT_SGCHAT_ADDMSG, file));
        await(() -> messages.contains(file) && list(chat).findViewHolderForAdapterPosition(messages.size() - 1) != null);
        cell = (ChatMsgCellWrapper) list(chat).findViewHolderForAdapterPosition(messages.size() - 1).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cell.onClick(cell.getCellContentRootView());
        FileInfoActivity info = Robolectric.buildActivity(FileInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.btn_fileinfo_download).performClick();
        // The save path is read after the click, from the file page's private field.
        String saved = field(info, "mFileSavePath");
        // Waits until the saved file holds all 11 bytes before reading it back.
        await(() -> new File(saved).length() == 11);
        assertEquals("meet at ten", new String(Files.readAllBytes(new File(saved).toPath())));

        // D1-50: a file gone from storage; its page hides the download button and says the file has expired.
        sent.fileKey = "f/gone.txt";
        LMessage gone = SendMsgBean.createBasicLMessage(groupId, "");
        gone.mediaFlag = true;
        gone.mediaConstructor = SGMediaObject.File.constructor;
        gone.mediaAttribute = sent.toJSONString();
        gone.isOut = false;
        gone.srcUin = bea;
        gone.receiveState = 1;
        EventBus.getDefault().post(new SGChatEvent(groupId, SGChatEvent.EVENT_SGCHAT_ADDMSG, gone));
        await(() -> messages.contains(gone) && list(chat).findViewHolderForAdapterPosition(messages.size() - 1) != null);
        cell = (ChatMsgCellWrapper) list(chat).findViewHolderForAdapterPosition(messages.size() - 1).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        cell.onClick(cell.getCellContentRootView());
        FileInfoActivity expired = Robolectric.buildActivity(FileInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        TextView notice = expired.findViewById(R.id.tv_fileinfo_expired);
        // The expired notice stays hidden until a download is tried.
        org.junit.Assert.assertFalse(notice.isShown());
        expired.findViewById(R.id.btn_fileinfo_download).performClick();
        await(notice::isShown);
        assertEquals(expired.getString(R.string.file_expired), notice.getText().toString());
        org.junit.Assert.assertFalse(expired.findViewById(R.id.btn_fileinfo_download).isShown());
    }

    /** The member names a detail list shows. */
    private static String names(RecyclerView list) {
        // Joins the member names from the detail list, one per line, reading each row through the
        // stub row helper.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) stubserver.Rows.row(list, i).findViewById(R.id.tv_item_msg_detail_group_status_username)).getText()).append('\n');
        }
        return sb.toString();
    }

    private static RecyclerView list(SGChatActivity chat) {
        return chat.findViewById(R.id.chat_list);
    }
}
