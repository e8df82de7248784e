/*
 * Singleton filter that tells the sender whether a request repeats too soon and should be dropped.
 * Dialog detail requests are throttled per command by the time of the last accepted send.
 * New-message requests are compared by offset and time with the last accepted one, and a dropped
 * one posts a no-more dialog event. msgIntervalIntercept applies the new-message check first, then
 * the dialog detail check.
 */
package org.telegram.tgnet;

import com.google.protobuf.Message;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.foundation.utils.LimitQueue;
import org.telegram.sgnet.SGCmd;
import org.telegram.sgnet.SGPrivateChatRpc;

public class MsgSendIntercept {
    private final static int MIN_MSG_INTERCEPT = 1000;
    private final static int MIN_GET_NEW_MSG_INTERCEPT = 4000;
    /**
     * Keyed by command id, with a history of accepted send times created with a limit of 10; only
     * the latest entry is read.
     */
    Map<Long, LimitQueue<Long>> sendMsgInterceptMap = new HashMap<>();
    private LastGetNewMsg lastGetNewMsg;

    private MsgSendIntercept() {
    }

    public static MsgSendIntercept getInstance() {
        return Holder.INSTANCE;
    }

    // Drops dialog detail requests of the same command sent again within MIN_MSG_INTERCEPT ms.
    private boolean isNeedInterceptCmd(long cmd, Message req) {
        boolean need = false;
        if (cmd == SGCmd.CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber() ||
                cmd == SGCmd.CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber()) {
            long currentTime = System.currentTimeMillis();
            LimitQueue<Long> queue = sendMsgInterceptMap.get(cmd);
            if (queue == null) {
                // The first request of a command is always accepted and seeds its history.
                queue = new LimitQueue<>(10);
                sendMsgInterceptMap.put(cmd, queue);
                queue.add(currentTime);
            } else {
                long lastTime = queue.getLast();
                // Rejected times are not recorded, so the window counts from the last accepted
                // send. Example: accepted at 5000 ms, a repeat at 5800 (gap 800) is dropped, and
                // one at 6100 passes.
                if (currentTime - lastTime <= MIN_MSG_INTERCEPT) {
                    need = true;
                } else {
                    queue.add(currentTime);
                }
            }
        }
        return need;
    }

    boolean msgIntervalIntercept(long cmdId, Message req) {
        if (interceptGetNewMessage(cmdId, req)) {
            return true;
        }

        if (isNeedInterceptCmd(cmdId, req)) {
            return true;
        }
        return false;
    }

    // Drops a GetNewMessage request repeating the previous offset within MIN_GET_NEW_MSG_INTERCEPT ms.
    boolean interceptGetNewMessage(long cmdId, Message req) {
        boolean need = false;
        if (cmdId == SGCmd.CmdId.GetNewMessageReqCmdId.getNumber()) {
            // The cast relies on every request with this command id being a GetNewMessageReq.
            SGPrivateChatRpc.GetNewMessageReq newMessageReq = (SGPrivateChatRpc.GetNewMessageReq) req;
            long currentTime = System.currentTimeMillis();
            if (lastGetNewMsg == null) {
                lastGetNewMsg = new LastGetNewMsg();
                lastGetNewMsg.lastTime = currentTime;
                lastGetNewMsg.msgLastOffset = newMessageReq.getOffset();
            } else {
                // Both offset and time must match for a drop. Example: offset 20 accepted at 0 ms,
                // offset 20 at 3000 is dropped, and offset 20 at 4000 passes because the
                // comparison is strict.
                if (lastGetNewMsg.msgLastOffset == newMessageReq.getOffset() && currentTime - lastGetNewMsg.lastTime < MIN_GET_NEW_MSG_INTERCEPT) {
                    need = true;
                    // Tells listeners there is nothing more to load instead of sending the
                    // repeated request.
                    EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
                } else {
                    lastGetNewMsg.lastTime = currentTime;
                    lastGetNewMsg.msgLastOffset = newMessageReq.getOffset();
                }
            }
        }
        return need;
    }

    /**
     * Only the offset is reset, and lastTime stays. A following request at offset 0 within 4000 ms
     * of the last accepted one is still dropped, while any other offset passes.
     */
    public void cleanLastGetNewMsgReqOffset() {
        if (lastGetNewMsg != null) {
            lastGetNewMsg.msgLastOffset = 0;
        }
    }

    private class LastGetNewMsg {
        long msgLastOffset;
        long lastTime;
    }

    static class Holder {
        final static MsgSendIntercept INSTANCE = new MsgSendIntercept();
    }
}
