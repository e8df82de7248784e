/*
 * Checks that a private chat shows local tips stored by the app itself, not sent by the other
 * side. Ann adds Bob from his profile, and a stored message with the NewFriendTips constructor
 * appears in their dialog. Opening the chat then shows it as the last cell. After Bob blocks Ann
 * on the server, her next text leads to a stored SendFailTipsNotification, which then becomes the
 * last cell. Each check waits first on the database and then on the screen, because the cell
 * follows the stored message.
 */
package org.sydetix.business.sendmsg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.R;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.dao.dialogs.ChatMessageKindsTest;
import org.sydetix.dao.dialogs.SGChatActivity;
import org.sydetix.dao.dialogs.SGChatActivityTest;
import org.sydetix.dao.login.LoginActivity;
import org.sydetix.dao.user.UserRequestActivity;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGLocalRPC;
import org.telegram.ui.Cells.chat.NormalNotificationCell;
import org.telegram.ui.Cells.chat.SendFailNotificationCell;

import java.util.List;

import stubserver.AppUser;
import stubserver.Peer;

/** C54: the chat's local tips: "now friends" after adding a contact, and "send failed" when the other side blocked the user. */
@RunWith(RobolectricTestRunner.class)
public class LocalTipsTest {

    /**
     * In a private chat the dialog id is the other user's uid, so callers pass bob.uid.
     */
    private static List<LMessage> stored(long dialog) {
        return DBOperationCenter.getInstance().loadFirstMessage(dialog, 50);
    }

    @Test
    public void friendAndSendFailTipsShowInTheChat() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // Ann's uid is kept, so Bob's block request can name her.
        long me = AppUser.login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13900005401", "Ann");
        try (Peer bob = new Peer("13900005402", "Bob")) {
            // Ann adds Bob from his profile (found by search): the chat gets the "now friends" tip
            UserRequestActivity request = Robolectric.buildActivity(UserRequestActivity.class, new Intent()
                    .putExtra("userId", bob.uid).putExtra("from_where", (byte) 3)).setup().get();
            // Adding Bob from the profile is what leads to the friend tip.
            request.findViewById(R.id.btn_user_profile_add).performClick();
            // A tip is told apart from texts by its mediaConstructor, not by its content.
            await(() -> stored(bob.uid).stream().anyMatch(m -> m.mediaConstructor == SGLocalRPC.NewFriendTips.constructor));
            // The chat is opened only after the tip is stored, so the tip is already its last
            // message.
            SGChatActivity chat = SGChatActivityTest.open(bob.uid);
            // An exact class match, so a subclass cell would fail here.
            assertEquals(NormalNotificationCell.class, ChatMessageKindsTest.lastCell(chat).getClass());

            // Bob blocks Ann: her next text fails and the chat adds the "send failed" tip
            bob.call(CmdId.BlockContactsReqCmdId_VALUE, SGContactRpc.BlockContactsReq.newBuilder().setContactUid(me).setBlockFlag(true).build(), SGContactRpc.BlockContactsResp.parser());
            ((EditText) chat.findViewById(R.id.send_edt)).setText("Still there?");
            // The text is sent through the send button, as a user would send it.
            chat.findViewById(R.id.send_btn).performClick();
            await(() -> stored(bob.uid).stream().anyMatch(m -> m.mediaConstructor == SGLocalRPC.SendFailTipsNotification.constructor));
            // A second wait, because the cell list updates after the tip is stored.
            await(() -> ChatMessageKindsTest.lastCell(chat) instanceof SendFailNotificationCell);
        }
    }
}
