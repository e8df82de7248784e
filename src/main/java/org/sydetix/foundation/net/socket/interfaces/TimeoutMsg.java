/*
 * Contract for tracking a sent message by sequence number: its send and resend times, retry count
 * and whether another retry is allowed, a timeout test against a given time and limit, and a
 * callback once it expires.
 */
package org.sydetix.foundation.net.socket.interfaces;

/**
 * A request in flight, watched for resend and timeout.
 */
public interface TimeoutMsg {
    boolean hasHandlerCallback();

    long getMessageSeq();

    void setMessageSeq(long msgSeq);

    long getBornTime();

    long getExistTime();

    void onTimeoutCallback();

    void startSendMsg(long now);

    void startResendMsg(long now);

    int getRetryTimes();

    boolean isSendMsgTimeout(long now, long timeout);

    long lastSendTime();

    boolean canRetry();

    String getLogTag();

    boolean isBeforeLoginReq();
}
