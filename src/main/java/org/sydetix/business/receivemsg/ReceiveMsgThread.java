/*
 * Runs one push message, chosen by its protobuf type. A new-message push hands its brief dialog
 * message to NotificationHelper. Sign-out and session-killed pushes log out with the codes 3 and
 * 2, the latter also passing the brand and model from the push. A message of any other type does
 * nothing.
 */
package org.sydetix.business.receivemsg;

import com.google.protobuf.Message;

import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.notification.NotificationHelper;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGPrivateChatRpc;

/**
 * Handles a server push: a new-message notice for the notification bar, a sign-out, or a session
 * killed by a login elsewhere.
 */
public class ReceiveMsgThread implements Runnable {
    private final Message message;

    public ReceiveMsgThread(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (message instanceof SGPrivateChatRpc.NewMessagePushResp) {
            NotificationHelper.getInstance().handleNewMessage(((SGPrivateChatRpc.NewMessagePushResp) message).getBriefDialogMessage());
        } else if (message instanceof SGBaseRpc.SignOutNotificationResp) {
            LoginModel.performLogout(false, (byte) 3);
        } else if (message instanceof SGBaseRpc.SessionKilledNotificationResp) {
            SGBaseRpc.SessionKilledNotificationResp killed = (SGBaseRpc.SessionKilledNotificationResp) message;
            LoginModel.performLogout(false, (byte) 2, killed.getBrand(), killed.getModel());
        }
    }
}
