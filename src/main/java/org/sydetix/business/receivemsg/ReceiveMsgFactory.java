package org.sydetix.business.receivemsg;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnableWrapper;
import org.sydetix.foundation.net.socket.dispatcher.SafetyRunnable;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.Response;

/**
 * Threads of the receive side: one for fetching new messages (incremental and sharing-group
 * pulls share one runnable each, so their state persists), one for pushes, one for callbacks.
 */
public class ReceiveMsgFactory {
    private final ExecutorService getMsgExecutor = Executors.newSingleThreadExecutor(CommonUtil.threadFactory("GetMsgThread", false));
    private final ExecutorService receiveExecutor = Executors.newSingleThreadExecutor(CommonUtil.threadFactory("ReceiveMsgThread", false));
    private final ExecutorService processExecutor = Executors.newSingleThreadExecutor(CommonUtil.threadFactory("MsgProcessThread", false));

    private final GetNewMsgRunnable getNewMsgRunnable = new GetNewMsgRunnable();
    private final GetGroupShareMsgRunnable getGroupShareMsgRunnable = new GetGroupShareMsgRunnable();
    /**
     * Offset up to which a compressed package already fetched the messages; 0 while none was.
     */
    private volatile long compressMsgGetOffset;

    private ReceiveMsgFactory() {
    }

    public static ReceiveMsgFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * @param resp the new-message notice, or null for a plain sync
     */
    public void addGetNewMsgTask(final SGPrivateChatRpc.NewMessageNotificationResp resp) {
        getMsgExecutor.execute(SafetyRunnable.wrapper(new Runnable() {
            @Override
            public void run() {
                getNewMsgRunnable.setLatestMsgSeqNo(resp);
                getNewMsgRunnable.run();
            }
        }));
    }

    public void addGetGroupShareMsgTask(long dialogId, List<SGRpcStructure.DialogMessage> dialogMessageList, String tag) {
        getMsgExecutor.execute(SafetyRunnable.wrapper(ArgsRunnableWrapper.wrapper(getGroupShareMsgRunnable, dialogId, dialogMessageList, tag)));
    }

    public void addGetGroupShareMsgTask(long dialogId, long offsetSeqNo, String tag) {
        getMsgExecutor.execute(SafetyRunnable.wrapper(ArgsRunnableWrapper.wrapper(getGroupShareMsgRunnable, dialogId, offsetSeqNo, tag)));
    }

    public void addCheckSharingGroupMsgTask() {
        getMsgExecutor.execute(SafetyRunnable.wrapper(new CheckGroupSharingMsgRunnable()));
    }

    public void addReceiveTask(Runnable task) {
        receiveExecutor.execute(SafetyRunnable.wrapper(task));
    }

    public void addProcessTask(Runnable task) {
        processExecutor.execute(SafetyRunnable.wrapper(task));
    }

    /**
     * Tells a request's callback, on the process thread, that it failed with the given code.
     */
    public void processMsgCallback(final NetCallback callback, final ErrorCode errorCode) {
        if (callback == null) {
            return;
        }
        addProcessTask(new Runnable() {
            @Override
            public void run() {
                callback.callback(new Response<>(errorCode.getErrorCode(), null));
            }
        });
    }

    public long getCompressMsgGetOffset() {
        return compressMsgGetOffset;
    }

    static class Holder {
        static final ReceiveMsgFactory INSTANCE = new ReceiveMsgFactory();
    }
}
