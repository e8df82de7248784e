/*
 * Drives account requests outside login against the stub server, in one test with one logged-in
 * user and a peer. The covered requests are the country list, the push token, scanning a friend's
 * QR code, a contact's nickname change, group alias, group invitations and web login.
 * `tapInvitation` has the peer send an invitation into the open chat and returns the intent that
 * tapping it starts. `frame` draws a QR code into an NV21 preview buffer so the shadow camera can
 * feed it to the scanner. `get` reads raw replies from the stub server's HTTP side.
 */
package org.sydetix.dao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.base.push.PushUtil;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.dao.common.ScanCodeActivity;
import org.sydetix.dao.contacts.view.AddFriendActivity;
import org.sydetix.dao.user.UserRequestActivity;
import org.sydetix.dao.dialogs.view.GroupAliasActivity;
import org.sydetix.dao.login.model.CountryModel;
import org.sydetix.dao.utils.QrCodeUtils;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.common.ErrorActivity;
import org.sydetix.dao.common.InfoOverdueActivity;
import org.sydetix.dao.common.JoinGroupActivity;
import org.sydetix.dao.dialogs.ChatMessageKindsTest;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.telegram.ui.Cells.chat.ChatGroupInvitationCell;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;
import org.telegram.ui.Cells.InputCell;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGMediaObject;
import org.telegram.sgnet.SGUserRpc;

import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import java.net.URL;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerSide;

/** Account requests beside login, from the screens and models that send them. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobsTest {

    /** The first value of the model's observable, which may come on the main thread. */
    private static <T> T first(Observable<T> o) throws InterruptedException {
        // Polls until a value has been set; if more values arrive before the read, the latest one
        // is returned.
        AtomicReference<T> value = new AtomicReference<>();
        o.subscribe(value::set);
        await(() -> value.get() != null);
        return value.get();
    }

    private static String get(String path) throws Exception {
        // Fetches a path relative to the stub server's HTTP base URL.
        try (InputStream in = new URL(TestSGApplication.server.http.baseUrl() + path).openStream()) {
            // The "\\A" delimiter makes the whole body one token; an empty body would make next()
            // throw.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Bob sends Ann an invitation to the group made at the time; Ann taps it in their chat; returns the screen it opens. */
    private static Intent tapInvitation(SGChatActivity chat, Peer bob, long me, long group, long time) throws Exception {
        // The invitation carries the group id and time it was created; the time decides whether
        // the app treats it as expired.
        SGMediaObject.GroupInvitation invitation = new SGMediaObject.GroupInvitation();
        invitation.groupUin = group;
        invitation.groupTitle = "Bob's group";
        invitation.inviteFromUin = bob.uid;
        invitation.inviteFromNickName = "Bob";
        invitation.createTime = time;
        // Sent as a media message from Bob to Ann; the returned id is used to wait for it to reach
        // Ann's database.
        long msgId = bob.sendMedia(me, SGMediaObject.GroupInvitation.constructor, invitation.toJSONString());
        // Waits for both storage and display, so the cell tapped below is this invitation.
        await(() -> DBOperationCenter.getInstance().getMessageById(msgId) != null
                && ChatMessageKindsTest.lastCell(chat) instanceof ChatGroupInvitationCell);
        SGChatActivityTest.drain(chat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        ChatMsgCellWrapper cell = (ChatMsgCellWrapper) ChatMessageKindsTest.lastCell(chat);
        // Taps the cell's content view, which is where the cell handles clicks.
        cell.onClick(cell.getCellContentRootView());
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        // Pops the started intent so the next call waits for a new one.
        return shadowOf(chat).getNextStartedActivity();
    }

    /** A camera preview frame (NV21: the grey picture, then neutral colour) of the QR code of the text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        // The code is half the shorter side, e.g. a 640×480 preview gives a 240-pixel square.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at half size: 640×480
        // gives 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // White luma everywhere; the code's dark modules are drawn over it.
        java.util.Arrays.fill(data, (byte) 0xFF);
        // 0x80 in every chroma byte means no colour, so the frame is greyscale.
        java.util.Arrays.fill(data, size.width * size.height, data.length, (byte) 0x80);
        // Centres the code: for 640×480 and side 240, left is 200 and top is 120.
        int left = (size.width - side) / 2, top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only luma bytes are written, row by row at width stride; dark modules become
                    // black.
                    data[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return data;
    }

    /**
     * D1-7 country list, F2 push token, D1-13 scanning a user's QR code from Add Friend, C32 a contact's new nickname,
     * D1-36 group alias, D1-28 an invite link tapped in a chat (joined, expired, group gone), D1-10 web login.
     */
    @Test
    public void accountRequestsAreAnswered() throws Exception {
        assertTrue(CountryModel.getInstance().getCountryListFromServer().blockingFirst());
        // The server's list must map the dialling code "81" to Japan.
        assertEquals("Japan", CountryModel.getInstance().getCountryNameByCode("81"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        long me = AppUser.login(login, "13900001501", "Ann");
        // try-with-resources closes Bob's peer connection when the test ends, even on failure.
        try (Peer bob = new Peer("13900001502", "Bob")) {
            PushUtil.updatePushToken("token-1");
            // The server stores the token with a "lite:" prefix, so only the prefix is checked.
            await(() -> ServerSide.pushToken(me) != null && ServerSide.pushToken(me).startsWith("lite:token-1"));

            // D1-13: Add Friend's scan opens the scanner; the camera's frame shows Bob's QR code; Bob's page opens
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class)).setup().get();
            add.findViewById(R.id.layout_scancode).performClick();
            Intent scan = shadowOf(add).getNextStartedActivity();
            // The scanner is built from the intent Add Friend started, with the class set
            // explicitly.
            ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan.setClass(add, ScanCodeActivity.class)).setup().get();
            SurfaceView preview = scanner.findViewById(R.id.qrcode_preview);
            // Calls the surface callbacks by hand, since the scanner waits for its preview surface
            // before opening the camera.
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder()); // the preview's surface is ready
            }
            // The scanner's camera is read from its private field so that frames can be pushed
            // into it.
            java.lang.reflect.Field opened = ScanCodeActivity.class.getDeclaredField("mCamera");
            opened.setAccessible(true);
            Camera camera = (Camera) opened.get(scanner);
            // The frame matches the camera's preview size, so the scanner decodes it as a real
            // frame.
            shadowOf(camera).invokePreviewCallback(frame(ServerSide.qrcode(bob.uid), camera.getParameters().getPreviewSize()));
            await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
            Intent page = shadowOf(scanner).getNextStartedActivity();
            assertEquals(bob.uid, page.getLongExtra("userId", 0));
            UserRequestActivity bobsPage = Robolectric.buildActivity(UserRequestActivity.class, page.setClass(scanner, UserRequestActivity.class)).setup().get();
            assertEquals("Bob", ((TextView) bobsPage.findViewById(R.id.tv_user_profile_name)).getText().toString());
            // The scanner closes itself once it has opened the user's page.
            assertTrue(scanner.isFinishing());

            // Bob's friend request comes first; the nickname change is then expected to reach
            // Ann's dialog with Bob.
            ServerSide.call(bob.uid, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(me).build());
            ServerSide.call(bob.uid, CmdId.UpdateUserNickNameReqCmdId_VALUE, SGUserRpc.UpdateUserNickNameReq.newBuilder().setUserNickName("Robert").build());
            await(() -> "Robert".equals(DistributionCenter.getInstance().getOrCreateDialog(bob.uid).dialogTitle));

            long groupId = ServerSide.createGroup(me, bob.uid);
            GroupAliasActivity alias = Robolectric.buildActivity(GroupAliasActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GroupAliasActivity.class).putExtra("dialogId", groupId)).setup().get();
            ((InputCell) alias.findViewById(R.id.ic_simple_edittext)).setText("Captain");
            // The toolbar's right icon saves the alias and closes the screen.
            shadowOf(alias).clickMenuItem(R.id.toolbar_right_icon);
            await(alias::isFinishing);
            assertEquals("Captain", ServerSide.alias(groupId, me));

            // D1-28: Bob's invitation to his group, tapped in his chat; the join screen's Join puts Ann in the group.
            // An expired invitation opens the overdue page; one to a group that is gone says so.
            long bobsGroup = ServerSide.createGroup(bob.uid);
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            Intent join = tapInvitation(chat, bob, me, bobsGroup, System.currentTimeMillis());
            // Status 1 is expected for a fresh invitation; the intent's text is the failure
            // message.
            assertEquals(join.toString(), 1, join.getByteExtra("JoinGroupParams.GroupInvitation.Status", (byte) 0));
            JoinGroupActivity joining = Robolectric.buildActivity(JoinGroupActivity.class, join.setClass(chat, JoinGroupActivity.class)).setup().get();
            joining.findViewById(R.id.btn_join_group_confirm).performClick();
            // Joining must add Ann on the server and close the join screen before the chat opens.
            await(() -> ServerSide.members(bobsGroup).contains(me) && joining.isFinishing());
            assertEquals(bobsGroup, shadowOf(joining).getNextStartedActivity().getLongExtra("dialogId", 0));
            // 8 days back: 8 × 24 × 3600 × 1000 = 691200000 ms.
            Intent overdue = tapInvitation(chat, bob, me, bobsGroup, System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
            // Only resolved rather than started, since the intent's target decides the page.
            assertEquals(InfoOverdueActivity.class.getName(), chat.getPackageManager().resolveActivity(overdue, 0).activityInfo.name);
            String overduePage = Screen.text(Robolectric.buildActivity(InfoOverdueActivity.class, overdue.setClass(chat, InfoOverdueActivity.class)).setup().get().getWindow().getDecorView());
            assertTrue(overduePage, overduePage.contains(chat.getString(R.string.GroupInvitationExpired)) && overduePage.contains(chat.getString(R.string.GroupInvitationExpiredTips)));
            // An id offset from the real group, used as a group the server does not have.
            Intent gone = tapInvitation(chat, bob, me, bobsGroup + 1000, System.currentTimeMillis());
            ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, gone.setClass(chat, ErrorActivity.class)).setup().get();
            assertTrue(Screen.text(error.getWindow().getDecorView()).contains(chat.getString(R.string.GroupNotAlive)));

            // The stub server's "w/new" creates a web-login session whose "qrcode" text the app
            // would scan.
            String web = JSON.parseObject(get("w/new")).getString("qrcode");
            assertEquals(QrCodeUtils.MODE_WEB_LOGIN, QrCodeUtils.getModeFromResultText(web));
            WebLoginActivity webLogin = Robolectric.buildActivity(WebLoginActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebLoginActivity.class).putExtra("data", web)).setup().get();
            webLogin.findViewById(R.id.tv_login).performClick();
            await(webLogin::isFinishing);
            // The session key is the text after the last '/'; the server must report that session
            // as confirmed.
            assertTrue(JSON.parseObject(get("w/" + web.substring(web.lastIndexOf('/') + 1))).getBooleanValue("confirmed"));
        }
    }
}
