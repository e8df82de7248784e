/*
 * Pulls new messages for a shared group dialog from the server and hands them to a batch
 * processor, with at most one live request per dialog. run takes a dialog id, then either a list
 * of pushed messages or an explicit sequence number, then a task tag. It keeps per-dialog request
 * state in processDialog, works out the offset to pull from, stores that offset on the dialog, and
 * sends a GetNewSharingGroupMessageReq through NettyEndpoint. The network callback either passes
 * the messages to ProcessNewMsg with a CallBackListener or queues a retry through
 * ReceiveMsgFactory. Once processing ends, the listener stores the new offset and queues another
 * pull if the server reports more messages.
 */
package org.sydetix.business.receivemsg;

import android.util.Log;

import com.google.protobuf.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.receivemsg.MsgEventExecutor.BatchProcessListener;
import org.sydetix.business.receivemsg.MsgEventExecutor.MsgCountStrategyImpl;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.monitor.MsgMonitor.GetMsgRecord;
import org.sydetix.foundation.monitor.MsgMonitor.GetNewMsgMonitor;
import org.sydetix.foundation.monitor.TimeoutTag;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnable;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.MsgHelper;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * Runs with positional arguments: object[0] is the dialog id as a Long, object[1] is a List of
 * DialogMessage or a Long, and object[2] is a String tag.
 */
public class GetGroupShareMsgRunnable implements ArgsRunnable {
    private static final String TAG = "GetGroupShareMsgRunnable";

    /**
     * 6000 ms. isLastRequestRunning compares against it, so a RUNNING request older than this no
     * longer blocks a new one for the same dialog.
     */
    private static final int REQUEST_TIMEOUT = 1000 * 6;
    /**
     * This single counter covers every dialog this instance handles. Only a successful response
     * resets it to 0, so after one retry that also fails, later failures just mark the event
     * FINISH.
     */
    private static final int MAX_RETRY_TIMES = 1;

    /**
     * 3000 ms, compared with dialog.lastGetNewMsgTime in run when a pushed list is already covered
     * by the stored offset.
     */
    public static final int REQ_INTERVAL = 1000 * 3; //拉取消息请求时间超过此时间后，才重新请求

    /**
     * Holds one event per dialog id, created lazily by init and read by run, the network callback
     * and the listener. Entries are not removed here.
     */
    private Map<Long, GetGroupSharingMsgEvent> processDialog = new ConcurrentHashMap<>();
    private int retryTimes = 0;

    public GetGroupShareMsgRunnable() {
    }

    /**
     * Returns the existing event or creates and registers a new one. latestSeqNo only ever rises:
     * with 50 stored, a call with 40 leaves 50 and a call with 60 sets 60.
     */
    private GetGroupSharingMsgEvent init(long dialogId, long latestMsgSeqNo) {
        GetGroupSharingMsgEvent event = processDialog.get(dialogId);
        if (event == null) {
            event = new GetGroupSharingMsgEvent();
            event.dialogId = dialogId;
            processDialog.put(dialogId, event);
        }
        if (event.latestSeqNo < latestMsgSeqNo) {
            event.latestSeqNo = latestMsgSeqNo;
        }
        return event;
    }

    @Override
    public void run(Object... object) {
        long offsetSeqNo;
        if (null == object || object.length < 0) {
            return;
        }
        // Any object[1] that is neither a List nor a Long ends the call before any state is
        // touched.
        long dialogId = (long) object[0];
        List<SGRpcStructure.DialogMessage> dialogMessageList = null;

        // -1 marks list mode; the later checks on offsetSeqNo == -1 depend on this value.
        offsetSeqNo = -1L;
        String tag = (String) object[2];

        if (object[1] instanceof List) {
            dialogMessageList = (List<SGRpcStructure.DialogMessage>) object[1];
        } else if (object[1] instanceof Long) {
            offsetSeqNo = (long) object[1];
        } else {
            return;
        }
        // A positive explicit sequence number is used as is; otherwise the last pushed message's
        // seqno is used, which assumes the newest message is last in the list.
        long tmpSeqNo = offsetSeqNo > 0 ? offsetSeqNo : dialogMessageList.get(dialogMessageList.size() - 1).getSeqno();
        GetGroupSharingMsgEvent reqEvent = init(dialogId, tmpSeqNo);
        // Another request for this dialog started less than REQUEST_TIMEOUT ago, so this call does
        // nothing.
        if (reqEvent.isLastRequestRunning()) {
            return;
        }

        LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(dialogId);

        // In list mode the push is dropped when its last seqno is already at or below the stored
        // offset and the last pull was under 3 s ago. Example: offset 120, last pushed seqno 118,
        // last pull 1 s ago, so the call returns.
        if (offsetSeqNo == -1 && dialogMessageList.get(dialogMessageList.size() - 1).getSeqno() <= dialog.getGroupMsgSeqOffset()
                && System.currentTimeMillis() - dialog.lastGetNewMsgTime < REQ_INTERVAL) {
            return;
        }

        long msgOff = dialog.getGroupMsgSeqOffset();
        // With no stored offset, the pull starts just before the first pushed message: a first
        // seqno of 101 gives 100.
        if (msgOff == 0 && null != dialogMessageList) {
            msgOff = dialogMessageList.get(0).getSeqno() - 1;
        }

        //以降序情况下最小的seqNo作为拉取消息seqNo
        long getMsgSeqOff = dialog.getGettingGroupMsgSeqOffset();
        // A positive in-progress offset that is lower than msgOff wins. Example: msgOff 150 and
        // in-progress 120 give 120, so a pull left unfinished is redone from its start.
        if (getMsgSeqOff > 0) {
            if (getMsgSeqOff > msgOff) {
                msgOff = msgOff;
            } else {
                msgOff = getMsgSeqOff;
            }
        }

        // Offsets below ReceiveMsgFactory's compressed-message offset are logged and dropped
        // without changing any state.
        if (msgOff < ReceiveMsgFactory.getInstance().getCompressMsgGetOffset()) {
            LogUtil.e(TAG, " \u62c9\u53d6\u538b\u7f29\u5305\u6d88\u606f\u5df2\u7ecf\u62c9\u53d6\u4e86\u6b64\u65b0\u6d88\u606f\uff0c\u6240\u4ee5\u4e22\u6389\u8fd9\u6b21\u8bf7\u6c42\uff01\uff01\uff01");
            return;
        }

        // The event is set to RUNNING before sending so that concurrent calls for this dialog stop
        // at the running check. lastGetNewMsgTime feeds the 3 s check above.
        reqEvent.state = State.RUNNING;
        reqEvent.lastReqTime = System.currentTimeMillis();
        dialog.lastGetNewMsgTime = reqEvent.lastReqTime;
        dialog.setSharingGroupFlag(true);

        // Stored and synced through updateDialogSeqNo so the next run sees it as the in-progress
        // offset. The success callback clears it to 0.
        dialog.setGettingGroupMsgSeqOffset(msgOff);
        updateDialogSeqNo(dialog);

        SGGroupChatRpc.GetNewSharingGroupMessageReq.Builder req = SGGroupChatRpc.GetNewSharingGroupMessageReq.newBuilder();
        req.setGroupId(dialogId);
        req.setOffset(msgOff);
        // The row count comes from MsgCountStrategyImpl, which the callback feeds with each
        // request's elapsed time.
        int row = MsgCountStrategyImpl.getInstance().getCount();
        req.setRows(row);
        MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(req.build());
        reqMsg.acceptedBodyFormat = 1;
        LogUtil.e(reqMsg.logTag, " taskId: " + tag + " \u8c03\u7528 GetGroupShareMsgRunnable: " + reqMsg);
        String log = LogUtil.e2f(reqMsg.logTag, " >>> \u8bf7\u6c42\u670d\u52a1\u5668\u62c9\u53d6\u8bfb\u6269\u6563\u65b0\u6d88\u606f \u5ba2\u6237\u7aefmsgOffset : " + msgOff + " \u8bf7\u6c42msgSeq: " + reqMsg.msgSeq);
        // Starts an 8 s monitor tag for this request; the finally block in the callback checks it.
        MonitorManager.getInstance().beganTimeoutTag(reqMsg.logTag, TAG).setTimeoutValue(8 * 1000);
        MonitorManager.getInstance().addReportTagLog(reqMsg.logTag, log);

        // Final copies let the anonymous callback capture these values.
        final int finalRow = row;
        final long finalMsgOff = msgOff;
        final MsgHelper.ReqMsg finalReqMsg = reqMsg;
        NetCallback<Message> callback = new NetCallback<Message>() {
            @Override
            public void callback(Response response) {
                TimeoutTag timeoutTag = null;
                try {
                    // On success the shared retry counter resets, the in-progress offset is
                    // cleared and the elapsed time goes to the count strategy.
                    if (response != null && response.errorCode == 0) {
                        GetGroupShareMsgRunnable.this.retryTimes = 0;
                        long curTime = System.currentTimeMillis();
                        long elapseTime = curTime - reqEvent.lastReqTime;
                        dialog.setGettingGroupMsgSeqOffset(0);
                        SGGroupChatRpc.GetNewSharingGroupMessageResp resp = (SGGroupChatRpc.GetNewSharingGroupMessageResp) response.resp;
                        MsgCountStrategyImpl.getInstance().setLastReqElapseTime(elapseTime);
                        String info = LogUtil.e2f(finalReqMsg.logTag, " \u5171\u4eab\u6d88\u606f\u670d\u52a1\u5668\u6210\u529f\u56de\u5305,\u8017\u65f6:" + elapseTime + " req row: " + finalRow + " " + dialogId + " new msg size: " + resp.getDialogMessageList().size());
                        MonitorManager.getInstance().addMonitorLog(finalReqMsg.logTag, info);
                        // Fills the monitor record, wraps the messages in a one-entry map keyed by
                        // dialog id and hands them to ProcessNewMsg. reqEvent stays RUNNING until
                        // the listener changes it.
                        if (resp.getDialogMessageList().size() > 0) {

                            GetMsgRecord getMsgRecord = GetNewMsgMonitor.getInstance().getRecord(finalReqMsg.msgSeq + "");
                            getMsgRecord.getNewMsgOffset = finalMsgOff;
                            getMsgRecord.getNewMsgSeq = finalReqMsg.msgSeq;
                            getMsgRecord.startReqTime = reqEvent.lastReqTime;
                            getMsgRecord.serverOffset = resp.getEndOffset();
                            getMsgRecord.serverSeqNo = resp.getSeqno();
                            getMsgRecord.isSharingMsg = true;
                            getMsgRecord.respTime = System.currentTimeMillis();

                            HashMap<Long, List<SGRpcStructure.DialogMessage>> onLineMapList = new HashMap<>(1);
                            onLineMapList.put(dialogId, resp.getDialogMessageList());

                            ProcessNewMsg.getInstance().onProcess(finalReqMsg, resp.getReferenceMap(), onLineMapList, getMsgRecord, new CallBackListener(finalReqMsg, dialog, resp, reqEvent, getMsgRecord));
                        } else {
                            // With no messages returned, the pull is complete: the event becomes
                            // FINISH and NOMORE events are posted.
                            reqEvent.state = State.FINISH;
                            EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                            info = LogUtil.e(finalReqMsg.logTag, " <<< \u6ca1\u6709\u62c9\u53d6\u5230\u8bfb\u6269\u6563\u65b0\u6d88\u606f");
                            MonitorManager.getInstance().addReportTagLog(finalReqMsg.logTag, info);
                            EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                        }
                    } else {
                        // Covers a null response or a nonzero error code. The elapsed time is
                        // still recorded, then a retry is requested using the event's latestSeqNo.
                        long curTime = System.currentTimeMillis();
                        long elapseTime = curTime - reqEvent.lastReqTime;
                        MsgCountStrategyImpl.getInstance().setLastReqElapseTime(elapseTime);
                        LogUtil.e2f(finalReqMsg.logTag, " \u62c9\u53d6\u8bfb\u6269\u6563\u6d88\u606f\u5931\u8d25\u6216\u8d85\u65f6, \u8017\u65f6: " + elapseTime + "  " + (response != null ? response : "null"));
                        //消息请求异常，需要重新拉取
                        EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                        GetGroupShareMsgRunnable.this.retryRequest(reqEvent, dialog.dialogId, reqEvent.latestSeqNo, "\u6d88\u606f\u8bf7\u6c42\u8d85\u65f6\u6216\u5f02\u5e38\uff0c\u91cd\u65b0\u8bf7\u6c42");
                    }
                } catch (Exception e) {
                    //消息请求异常，需要重新拉取
                    GetGroupShareMsgRunnable.this.retryRequest(reqEvent, dialog.dialogId, reqEvent.latestSeqNo, "\u6d88\u606f\u8bf7\u6c42\u8d85\u65f6\u6216\u5f02\u5e38\uff0c\u91cd\u65b0\u8bf7\u6c42");
                    // The retry is queued before the exception is reported, so a failure in
                    // reporting cannot block the retry.
                    MonitorManager.getInstance().reportException("GetGroupShareMsgException", e);
                } finally {
                    // If the 8 s monitor tag timed out, the total duration and current gateway
                    // address are logged and the report is ended. Otherwise the collected log is
                    // fetched and cleaned.
                    timeoutTag = MonitorManager.getInstance().getTimeoutTag(finalReqMsg.logTag);
                    if (timeoutTag != null && timeoutTag.isTimeout()) {
                        String message = " GetGroupShareMsgRunnable\u5904\u7406\u56de\u5305\u6d88\u606f\u65f6\u95f4\u8fc7\u957f[" + (System.currentTimeMillis() - timeoutTag.getBeganTime()) + "ms]\uff0c  cur gateway: " + SocketAddressManager.getInstance(SGApplication.applicationContext).getCurrentAddressString();

                        MonitorManager.getInstance().addReportTagLog(finalReqMsg.logTag, message);
                        MonitorManager.getInstance().endReportTag(finalReqMsg.logTag);
                    } else {
                        MonitorManager.getInstance().getReportLogAndClean(timeoutTag);
                    }
                }
            }
        };
        NettyEndpoint.getInstance().sendRequest(reqMsg, callback);
    }

    /**
     * Writes the dialog, with its offsets and flags, through DistributionCenter to its cache and
     * database.
     */
    private void updateDialogSeqNo(LDialog dialog) {
        DistributionCenter.getInstance().syncPutDialogAndDB(dialog);
    }

    //重新拉取消息
    private void retryRequest(GetGroupSharingMsgEvent reqEvent, long dialogId, long reqOffset, String tag) {
        // FINISH is set first so the running check in run no longer blocks a new request, even
        // when no retry is queued.
        reqEvent.state = State.FINISH;
        if (retryTimes < MAX_RETRY_TIMES) {
            retryTimes++;
            ReceiveMsgFactory.getInstance().addGetGroupShareMsgTask(dialogId, reqOffset, tag);
        }
    }

    /**
     * One listener per non-empty response. It holds the request, dialog, response, event and
     * monitor record that the processing callbacks need.
     */
    private class CallBackListener implements BatchProcessListener {
        private MsgHelper.ReqMsg reqMsg;
        private LDialog dialog;
        private SGGroupChatRpc.GetNewSharingGroupMessageResp resp;
        private GetMsgRecord getMsgRecord;
        private GetGroupSharingMsgEvent reqEvent;
        private Record taskRecord;
        private long startTime;

        CallBackListener(MsgHelper.ReqMsg reqMsg, LDialog dialog, SGGroupChatRpc.GetNewSharingGroupMessageResp resp, GetGroupSharingMsgEvent reqEvent, GetMsgRecord getMsgRecord) {
            this.reqMsg = reqMsg;
            this.dialog = dialog;
            this.resp = resp;
            this.reqEvent = reqEvent;
            this.getMsgRecord = getMsgRecord;
        }

        @Override
        public void processStart(long dialogId) {
            // processFinish reads taskRecord, so it relies on processStart having run first on the
            // same listener.
            taskRecord = new Record();
            taskRecord.token = dialogId;
            taskRecord.startTime = System.currentTimeMillis();
            LogUtil.e2f(reqMsg.logTag, " >>>>>> \u8bfb\u6269\u6563\u4efb\u52a1\u542f\u52a8 token: " + dialogId + " threadName: " + Thread.currentThread().getName() + " " + dialog.dialogId);
        }

        @Override
        public void processFinish(long dialogId) {
            LogUtil.e(reqMsg.logTag, " <<<<<< processFinish \u4efb\u52a1\u5b8c\u6210 ... token: " + dialogId + " \u8017\u65f6: " + (System.currentTimeMillis() - taskRecord.startTime) + " threadName: " + Thread.currentThread().getName() + " " + dialog.dialogId);

        }

        @Override
        public void processError(long dialogId, Throwable throwable) {
            //上报错误，重新拉取消息
            String log = LogUtil.e2f(reqMsg.logTag, " >>>>>> processError " + throwable.getMessage() + "\n" + Log.getStackTraceString(throwable) + " " + dialog.dialogId);
            MonitorManager.getInstance().addReportMonitorLog("processMsgException", log);
            // Allows up to MAX_FAILED_RETRY_TIMES (2) reprocessing attempts per dialog, each
            // re-queued from the original request offset. FAIL makes finishedExecuteAllTask skip
            // storing an offset. Once the limit is reached, the counter resets and the event
            // becomes FINISH.
            getMsgRecord.handlerException = true;
            getMsgRecord.setEnd();
            if (reqEvent.retryTimes < reqEvent.MAX_FAILED_RETRY_TIMES) {
                reqEvent.state = State.FAIL;
                reqEvent.retryTimes++;
                ReceiveMsgFactory.getInstance().addGetGroupShareMsgTask(dialog.dialogId, getMsgRecord.getNewMsgOffset, "\u8bfb\u6269\u6563\u6d88\u606f\u5904\u7406\u5f02\u5e38\uff0c\u91cd\u65b0\u8bf7\u6c42");
            } else {
                reqEvent.retryTimes = 0;
                reqEvent.state = State.FINISH;
            }
        }

        @Override
        public void beganExecuteTask() {
            LogUtil.e(reqMsg.logTag, " \u5f00\u59cb\u542f\u52a8\u5904\u7406\u8bfb\u6269\u6563\u6d88\u606f threadName: " + Thread.currentThread().getName() + " " + dialog.dialogId);
            // The start time for totalCostTime in finishedExecuteAllTask.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void finishedExecuteAllTask() {
            getMsgRecord.totalCostTime = System.currentTimeMillis() - startTime;
            getMsgRecord.setEnd();
            LogUtil.e2f(reqMsg.logTag, " <<< \u6240\u6709\u8bfb\u6269\u6563\u6d88\u606f\u5904\u7406\u5b8c\u6210, \u6240\u6709\u6d88\u606f\u5904\u7406\u8017\u65f6: " + getMsgRecord.totalCostTime + " ... threadName: " + Thread.currentThread().getName() + " " + dialog.dialogId);

            // The offset is stored only when no processing error marked the event FAIL.
            if (reqEvent.state != State.FAIL){
                // Takes the smaller of endOffset and seqno, so 200 and 250 give 200. If that is 0
                // while messages were returned, the last message's seqno is used instead.
                long newLastOffset = resp.getEndOffset() < resp.getSeqno() ? resp.getEndOffset() : resp.getSeqno();
                if (newLastOffset == 0 && resp.getDialogMessageList().size() > 0) {
                    newLastOffset = resp.getDialogMessage(resp.getDialogMessageCount() - 1).getSeqno();
                }
                dialog.setGroupMsgSeqOffset(newLastOffset);
                updateDialogSeqNo(dialog);

                reqEvent.state = State.FINISH;
                // Pulling continues while the stored offset is behind the server's seqno or behind
                // the latest seqno seen locally: 200 below 250 queues a new task with 250.
                boolean needContinue = newLastOffset < resp.getSeqno() || newLastOffset < reqEvent.latestSeqNo;
                if (needContinue) {
                    LogUtil.e(TAG, " \u8bfb\u6269\u6563\u8fd8\u6709\u65b0\u6d88\u606f \u7ee7\u7eed\u62c9\u53d6 ---------> " + dialog.dialogId + " \u5f53\u524dseqNo: " + newLastOffset + " \u6700\u5927seqNo: " + resp.getSeqno() + " " + reqEvent.latestSeqNo);
                    ReceiveMsgFactory.getInstance().addGetGroupShareMsgTask(dialog.dialogId, resp.getSeqno(), "GetGroupShareMsgRunnable");
                } else {
                    LogUtil.e(TAG, " \u8bfb\u6269\u6563\u7fa4\u6ca1\u6709\u65b0\u6d88\u606f " + dialog.dialogId + " \u5f53\u524dseqNo: " + newLastOffset + " \u6700\u5927seqNo: " + resp.getSeqno() + " " + reqEvent.latestSeqNo);
                    EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                }
            }
        }

        /**
         * The dialog id (token) and start time of one processing task, used only for the duration
         * log.
         */
        class Record {
            long token;
            long startTime;
        }
    }


    /**
     * DEFAULT is a new event, RUNNING a request in flight, FINISH a pull done or abandoned, and
     * FAIL a processing error awaiting retry.
     */
    enum State {
        DEFAULT, RUNNING, FINISH, FAIL
    }


    /**
     * Per-dialog state shared by run, the network callback and the listener. latestSeqNo and state
     * are volatile, so writes from callback threads are visible to run. retryTimes here counts
     * processing failures separately from the outer request retries.
     */
    private class GetGroupSharingMsgEvent {
        static final int MAX_FAILED_RETRY_TIMES = 2;

        long dialogId;
        long lastReqTime;
        volatile long latestSeqNo;
        volatile State state = State.DEFAULT;

        int retryTimes;

        /**
         * True only while RUNNING and started within REQUEST_TIMEOUT, so a request whose callback
         * never arrives stops blocking after 6 s.
         */
        boolean isLastRequestRunning() {
            return state == State.RUNNING && System.currentTimeMillis() - lastReqTime < REQUEST_TIMEOUT;
        }
    }

}
