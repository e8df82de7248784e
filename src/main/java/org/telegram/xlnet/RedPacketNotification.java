package org.telegram.xlnet;

/**
 * A notification that a red packet was opened: which packet, when it was sent, who sent and who
 * took it, and the other party shown in the chat.
 */
public interface RedPacketNotification {

    long getRedPacketId();

    long getPacketSendTime();

    long getSenderId();

    long getTakerId();

    String getTargetNickname();

    long getTargetUid();
}
