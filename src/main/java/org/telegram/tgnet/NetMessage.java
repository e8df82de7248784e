/*
 * Tracks one outgoing request through sending, resending and timeout by implementing TimeoutMsg,
 * so a timeout tracker can ask whether it is overdue, retryable or already answered. It is built
 * from a ReqMsg whose sequence number it copies. The sender then fills in cmdId, the callback and
 * the encryption flag, and XLMessageHelper stores the encoded bytes in reqXLMsg. startSendMsg and
 * startResendMsg stamp lastSendTime, which isSendMsgTimeout measures against. A stored respMsg or
 * a first timeout marks the message as handled, so the timeout path fires the callback at most
 * once.
 */
package org.telegram.tgnet;

import com.google.protobuf.Message;

import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.net.socket.interfaces.TimeoutMsg;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.sgnet.SGClassStore;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;

public class NetMessage implements TimeoutMsg {
    private static final String TAG = NetMessage.class.getSimpleName();

    public Message respMsg;
    public int cmdId;
    public long uin;
    public XLSecureMessage reqXLMsg;
    public NetCallback<Message> callback;
    /**
     * Starts at -1; in this class only onTimeoutCallback overwrites it, with the send-timeout
     * error code.
     */
    public int errorCode = -1;

    private MsgHelper.ReqMsg reqMsg;

    /**
     * Volatile and set only by the timeout path; hasHandlerCallback also counts a stored respMsg
     * as handled.
     */
    private volatile boolean hasHandleCallback = false;
    private long messageSeq;
    private long born;
    private long lastSendTime;
    public int retryTimes; // 重试次数
    boolean isReqEncrypt;

    public NetMessage(MsgHelper.ReqMsg reqMsg, long bornTime) {
        this.reqMsg = reqMsg;
        this.born = bornTime;
        // A null reqMsg gives sequence 0, and getLogTag then falls back to "msg0".
        this.messageSeq = reqMsg != null ? reqMsg.msgSeq : 0;
    }

    @Override
    public String toString() {
        return "messageSeq: " + getMessageSeq() +
                "\nuin: " + uin +
                "\ndestId: " + (reqMsg != null ? reqMsg.destId : null) +
                "\nretryTimes: " + retryTimes +
                SGClassStore.Instance().getCmdInfo(cmdId) +
                "\nisReqEncrypt: " + isReqEncrypt +
                "\nrespMsg: " + respMsg;
    }

    public String toSampleString() {
        return "messageSeq: " + getMessageSeq() +
                "\nretryTimes: " + retryTimes +
                SGClassStore.Instance().getCmdInfo(cmdId);
    }

    public NetMessage(MsgHelper.ReqMsg reqMsg) {
        this(reqMsg, System.currentTimeMillis());
    }

    public MsgHelper.ReqMsg getReqMsg() {
        return reqMsg;
    }

    @Override
    public boolean hasHandlerCallback() {
        // Once a response is stored the message counts as handled even though the flag is unset,
        // so a late timeout logs instead of firing the callback.
        return hasHandleCallback || (respMsg != null);
    }

    @Override
    public long getMessageSeq() {
        return messageSeq;
    }

    @Override
    public void setMessageSeq(long msgSeq) {
        messageSeq = msgSeq;
    }

    @Override
    public long getBornTime() {
        return born;
    }

    @Override
    public long getExistTime() {
        // Age since construction, e.g. born 1000 and now 4500 gives 3500 ms.
        return System.currentTimeMillis() - born;
    }

    @Override
    public void onTimeoutCallback() {
        String log = LogUtil.e(getLogTag(), " process timeout !!!" + SGClassStore.Instance().getCmdInfo(cmdId) + "req:" + toString());
        MonitorManager.getInstance().addMonitorLog(getLogTag(), log);
        // A second timeout on an already handled message takes the else branch and only logs.
        if (!hasHandlerCallback()) {
            hasHandleCallback = true;
            // With a null body, Response keeps the code passed in, because it only probes non-null
            // bodies for their own error code.
            Response<Message> response = new Response<>(ErrorCode.SEND_TIMEOUT_ERR.getErrorCode(), null);
            errorCode = response.errorCode;
            if (callback != null) {
                callback.callback(response);
            }
        } else {
            log = LogUtil.e(getLogTag(), " error !! already process timeout done !!!");
            MonitorManager.getInstance().addMonitorLog(getLogTag(), log);
        }
    }

    @Override
    public void startSendMsg(long now) {
        lastSendTime = now;
    }

    @Override
    public void startResendMsg(long now) {
        // Only resends count, so after the first send retryTimes is still 0.
        retryTimes++;
        lastSendTime = now;
    }

    @Override
    public int getRetryTimes() {
        return retryTimes;
    }

    @Override
    public boolean isSendMsgTimeout(long now, long timeout) {
        // Inclusive test, e.g. lastSendTime 10000, timeout 5000 and now 15000 gives true; if no
        // send was stamped, lastSendTime is 0 and any now at least equal to timeout reads as
        // overdue.
        return (now - lastSendTime) >= timeout;
    }

    @Override
    public long lastSendTime() {
        return lastSendTime;
    }

    @Override
    public boolean canRetry() {
        // do some filter
        return cmdId > 0 && cmdId != 0x30011011 && cmdId != 0x30011012;
    }

    @Override
    public String getLogTag() {
        return reqMsg != null ? reqMsg.logTag : "msg" + messageSeq;
    }

    @Override
    public boolean isBeforeLoginReq() {
        return reqMsg != null && reqMsg.beforeLoginFlag;
    }
}
