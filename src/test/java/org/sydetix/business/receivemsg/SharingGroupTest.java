/*
 * Checks how a large group's messages reach the store. Bob creates a group of 500 that includes
 * Ann, and his first text must leave the dialog flagged as a sharing group with a group sequence
 * offset of 1 and a getting offset of 0. After a second text is stored, the login activity is
 * paused and stopped, that message is deleted and a getting offset of 1 is saved on the dialog.
 * When the activity is started and resumed, the message must be stored again and the getting
 * offset must return to 0.
 */
package org.sydetix.business.receivemsg;

import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppUser.await;

import android.Manifest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.LMessage;
import org.sydetix.dao.login.LoginActivity;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGGroupChatRpc;

import stubserver.AppUser;
import stubserver.Peer;

/** C26: the messages of a large "sharing" group are pulled from the group's own log and stored, and a broken-off pull is resumed. */
@RunWith(RobolectricTestRunner.class)
public class SharingGroupTest {

    /**
     * Up to 50 stored messages of the dialog.
     */
    private static List<LMessage> stored(long dialog) {
        return DBOperationCenter.getInstance().loadFirstMessage(dialog, 50);
    }

    @Test
    public void sharingGroupMessagesArePulledAndStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        long me = AppUser.login(screen.get(), "13900002601", "Ann");
        try (Peer bob = new Peer("13900002602", "Bob")) {
            // a group of 500: Bob, Ann and 498 others
            SGGroupChatRpc.CreateGroupChatDialogReq.Builder create = SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(me);
            // 498 extra members plus Ann and Bob make 500. Each gets a distinct number made by
            // appending the zero-padded index; for example, i = 7 appends 0007.
            for (int i = 0; i < 498; i++) {
                create.addMemberUid(TestSGApplication.server.accounts.register("1390026" + String.format("%04d", i), "M" + i));
            }
            long group = bob.call(CmdId.CreateGroupChatDialogReqCmdId_VALUE, create.build(), SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            // Creating the group leaves at least one stored message, and the test waits for it
            // before sending texts.
            await(() -> !stored(group).isEmpty());

            bob.sendGroupText(group, "Big news");
            await(() -> stored(group).stream().anyMatch(m -> "Big news".equals(m.msgPostContent)));
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(group);
            // After the first text, the sequence offset is 1 and the getting offset is back at 0
            // once the pull has finished.
            await(() -> dialog.getSharingGroupFlag() && dialog.getGroupMsgSeqOffset() == 1 && dialog.getGettingGroupMsgSeqOffset() == 0);

            // A pull broken off (the app stopped while it pulled Bob's second message) is resumed from its offset
            // when the app comes back to the foreground.
            bob.sendGroupText(group, "More news");
            // Waiting for sequence offset 2 makes sure the second text was fully handled before
            // the interrupted pull is set up.
            await(() -> stored(group).stream().anyMatch(m -> "More news".equals(m.msgPostContent)) && dialog.getGroupMsgSeqOffset() == 2);
            // Pausing and stopping the only activity sends the app to the background, so the start
            // and resume below bring it back to the foreground.
            screen.pause().stop();
            // Deleting the stored copy and setting the getting offset to 1 leaves the state an
            // interrupted pull of message 2 would leave.
            DBOperationCenter.getInstance().deleteMessageFromDB(stored(group).stream().filter(m -> "More news".equals(m.msgPostContent)).findFirst().get().localId);
            dialog.setGettingGroupMsgSeqOffset(1);
            // Saves the changed dialog so that the return to the foreground sees the pending
            // getting offset.
            DistributionCenter.getInstance().syncPutDialogAndDB(dialog);
            screen.start().resume();
            // The message comes back and the getting offset returns to 0 only if the pull was
            // started again from the saved offset.
            await(() -> stored(group).stream().anyMatch(m -> "More news".equals(m.msgPostContent)) && dialog.getGettingGroupMsgSeqOffset() == 0);
        }
    }
}
