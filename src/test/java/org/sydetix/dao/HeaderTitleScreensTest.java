/*
 * Opens several signed-in screens and checks the title in the header each one binds, then checks
 * part of each screen's content. The server side is set up directly: Hal is registered, made
 * mutual friends with Bob and given an extra phone for him, and only then does the app sign in as
 * Hal. The friend card is reached by tapping Bob's avatar in their chat, and from it the test
 * dials, starts a voice call and opens the chat. Bob is closed before the add-me-way screen, which
 * turns a setting off and reads it back on the server.
 */
package org.sydetix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.dialogs.MediaSteps;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.videocall.VoiceCallService;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.ui.Cells.chat.ChatMsgCellWrapper;
import org.telegram.ui.Cells.chat.interfaces.ChatMsgIOCell;
import org.sydetix.R;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.setting.AboutActivity;
import org.sydetix.dao.setting.AddMeWayActivity;
import org.sydetix.dao.user.AssistantInfoActivity;
import org.sydetix.dao.user.UserInfoActivity;
import org.telegram.ui.Components.Switch;

import stubserver.AppUser;
import stubserver.Peer;
import stubserver.Screen;
import stubserver.ServerSide;
import stubserver.ServerView;

/** Screens whose title sits in the header the code binds (tv_header_title inside header_bar): each opens under its title and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTitleScreensTest {

    /**
     * Fails at once if the header title text differs.
     */
    private static <A extends Activity> A open(Class<A> screen, Intent intent, String title) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.header_bar).findViewById(R.id.tv_header_title)).getText().toString());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * D2-6 About, D2-58 the assistant's page, D2-52 my own profile card and a friend's, opened from his avatar in our
     * chat (dial his extra phone, voice call, send message), D2-14 a way to add me switched off on the server.
     */
    @Test
    public void signedInScreensOpenUnderTheirTitles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Peer bob = new Peer("13800010002", "Bob");
        // Hal is registered on the stub server, so the app's later login finds an existing
        // account.
        long hal = TestSGApplication.server.accounts.register("13800010001", "Hal");
        // Friendship is written on both sides, so each user lists the other.
        ServerView.friends(hal).add(bob.uid);
        ServerView.friends(bob.uid).add(hal);
        // An extra mobile for Bob is stored for Hal; the friend card later offers it to dial.
        ServerSide.call(hal, CmdId.UpdateContactAliasReqCmdId_VALUE, SGContactRpc.UpdateContactAliasReq.newBuilder()
                .setDestId(bob.uid).addAliasMobile("13900010003").build());
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800010001", "Hal");

        AboutActivity about = open(AboutActivity.class, new Intent(), "About");
        assertTrue(text(about, R.id.tv_name_version).startsWith("App name lite  "));

        AssistantInfoActivity assistant = open(AssistantInfoActivity.class, new Intent(), "Info");
        assertEquals("App assistant", text(assistant, R.id.tv_ass_type));

        UserInfoActivity card = open(UserInfoActivity.class, new Intent().putExtra("userId", me), "Info");
        assertEquals("Hal", text(card, R.id.tv_userinfo_name));
        // The delete entry is hidden on one's own card.
        assertEquals(View.GONE, card.findViewById(R.id.tic_userinfo_delete).getVisibility());

        bob.sendText(me, "hi");
        SGChatActivity chat = SGChatActivityTest.open(bob.uid);
        // The first cell holds Bob's "hi"; its avatar opens his card.
        ChatMsgCellWrapper cell = MediaSteps.cell(chat, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the double-tap guard
        SGChatActivityTest.drain(chat);
        ((ChatMsgIOCell) ReflectionHelpers.getField(cell, "baseCell")).getAvatarView().performClick();
        UserInfoActivity friend = open(UserInfoActivity.class, shadowOf(chat).getNextStartedActivity(), "Info");
        assertEquals("Bob", text(friend, R.id.tv_userinfo_name));
        ShadowActivity shownFriend = shadowOf(friend);
        // Tapping the phone row opens a dialog listing numbers; picking one starts a dial intent.
        friend.findViewById(R.id.tv_userinfo_phone1).performClick();
        Screen.tap(ShadowDialog.getLatestDialog(), "13900010003");
        Intent dial = shownFriend.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900010003", dial.getDataString());
        // Clearing out services already started means the next started service is the call's.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ; // services started before
        friend.findViewById(R.id.btn_voice).performClick();
        // The call service starts asynchronously, hence the wait.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VoiceCallService.class.getName(), call.getComponent().getClassName());
        // The call names Bob by his uid.
        assertEquals(bob.uid, call.getLongExtra("userId", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SGChatActivityTest.drain(friend);
        friend.findViewById(R.id.btn_userinfo_sendmsg).performClick(); // the button UserInfoActivity_ViewBinding binds
        assertEquals(bob.uid, shownFriend.getNextStartedActivity().getLongExtra("dialogId", 0));
        // Sending a message opens the chat and closes the card.
        assertTrue(friend.isFinishing());
        bob.close();

        AddMeWayActivity ways = open(AddMeWayActivity.class, new Intent(), "Add me way");
        Switch qrcode = ways.findViewById(R.id.iv_addmeway_qrcode);
        // The switch reflects the server's current value once loaded.
        await(qrcode::isChecked);
        ways.findViewById(R.id.lv_addmeway_qrcode).performClick();
        // Clicking the row flips the switch off.
        await(() -> !qrcode.isChecked());
        // The server flag is off as well, not only the switch on screen.
        assertFalse(ServerView.flag(me, "addByQrcode"));
    }
}
