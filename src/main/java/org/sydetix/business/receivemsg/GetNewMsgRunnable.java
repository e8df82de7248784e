/*
 * Pulls new messages from the server page by page and keeps the stored message offset from moving
 * past messages whose processing has not finished. Each run first checks for a request still in
 * flight and for too many queued responses, then requests from the larger of the last queued
 * offset and the stored offset. The response callback wraps the result in a GetNewMsgEvent, and
 * onProcess splits the dialogs into normal and sharing-group batches. The event's offset is then
 * written at once or queued. When a batch finishes, CallBackListener marks its event done, and
 * handleGetNewMsgEvent drains finished events from the head of the queue in order, persisting each
 * offset. The state, retry counters and offset queue are shared by run, the callback and the
 * processing listener.
 */
package org.sydetix.business.receivemsg;

import android.util.Log;

import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.base.core.SGApplication;
import org.sydetix.business.event.DialogEvent;
import org.sydetix.business.receivemsg.MsgEventExecutor.BatchProcessListener;
import org.sydetix.business.receivemsg.MsgEventExecutor.MsgCountStrategyImpl;
import org.sydetix.business.trade.DistributionCenter;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.db.greendao.bean.LDialog;
import org.sydetix.foundation.db.greendao.bean.UserConfig;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.monitor.MsgMonitor.GetMsgRecord;
import org.sydetix.foundation.monitor.MsgMonitor.GetNewMsgMonitor;
import org.sydetix.foundation.monitor.TimeoutTag;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.sydetix.foundation.utils.LogUtil;
import org.telegram.sgnet.NetCallback;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.tgnet.MsgHelper;
import org.telegram.tgnet.MsgSendIntercept;
import org.telegram.tgnet.NettyEndpoint;
import org.telegram.tgnet.Response;

/**
 * 发起请求服务器拉增量消息 的线程 (非ui线程)
 */
public class GetNewMsgRunnable implements Runnable {
    private static final String TAG = "GetNewMsgRunnable";
    /**
     * With more than this many queued events, run stops fetching and tries to flush finished
     * events instead.
     */
    private static final int MaxWaitProcessEvent = 5;
    /**
     * retryTimes goes back to 0 on every successful response, so one retry is allowed per run of
     * consecutive failures; handleFailRetryTimes counts processing errors and is reset only when
     * its limit is reached.
     */
    private static final int MAX_RETRY_TIMES = 1, MAX_HANDLE_FAIL_RETRY_TIMES = 2;
    private int retryTimes = 0;
    private int handleFailRetryTimes;
    /**
     * Milliseconds; it bounds the in-flight window in isLastRequestRunning, and the monitor tag
     * gets this plus 2000.
     */
    private static final int GET_MSG_TIMEOUT = 6000;
    /**
     * Events in response order that have not yet been persisted; offsets are written only from the
     * head, so the stored offset never passes a batch that is still being processed.
     */
    private Deque<GetNewMsgEvent> getOffsetList = new LinkedBlockingDeque<>();
    private volatile State state = State.DEFAULT;
    /**
     * Send time of the last request, used both for the in-flight check and for the elapsed time
     * reported to MsgCountStrategyImpl.
     */
    private long lastRequestTime;
    //项目启动到现在 最新消息的offset
    private volatile long latestMsgSeqNo;

    /**
     * One per successful response, holding the offset to persist once its messages are handled.
     */
    private class GetNewMsgEvent {
        // 服务器回包 返回的新消息的最新offset
        long offset;
        // 是否所有消息处理完成
        boolean isHandlerOk;
        /**
         * Arrival time of the response; run force-completes a head event that has stayed
         * unfinished for more than ten minutes after this.
         */
        long handleTime;
    }

    enum State {
        DEFAULT,
        RUNNING,
        FINISH,
        FAIL
    }

    /**
     * A request counts as in flight only while state is RUNNING and under 6000 ms have passed
     * since sending, e.g. sent at t=0 and still RUNNING at t=7000 gives false, so a lost callback
     * blocks new fetches only briefly.
     */
    boolean isLastRequestRunning() {
        return this.state == State.RUNNING
                && System.currentTimeMillis() - lastRequestTime < GET_MSG_TIMEOUT;
    }

    /**
     * Null notifications are ignored; otherwise the value is overwritten without comparison, so a
     * smaller seqno lowers it, and hasMoreMsg reads it.
     */
    public void setLatestMsgSeqNo(SGPrivateChatRpc.NewMessageNotificationResp latestMsgSeqNo) {
        if (latestMsgSeqNo != null) {
            this.latestMsgSeqNo = latestMsgSeqNo.getSeqno();
        }
    }

    @Override
    public void run() {
        //如果上次请求还未返回  直接丢掉这次请求
        if (isLastRequestRunning()) {
            LogUtil.e(TAG, " 上一次请求服务器拉取新消息还没有返回或超时，所以丢掉这次请求！！！");
            return;
        }
        // Backpressure: flush finished events from the head before deciding whether to skip this
        // fetch.
        if (getOffsetList.size() > MaxWaitProcessEvent) {
            handleGetNewMsgEvent();
            int waitProcess = getOffsetList.size();
            if (waitProcess > MaxWaitProcessEvent) {
                GetNewMsgEvent event = getOffsetList.getFirst();
                // A head event still unfinished ten minutes after its response is marked handled
                // so a later run can flush it; this run still returns without fetching.
                if (System.currentTimeMillis() - event.handleTime > 10 * 60 * 1000) {
                    event.isHandlerOk = true;
                }
            }

            LogUtil.e(TAG, " 等待处理的消息太多了，先暂停拉取新消息！！！" + "等待处理数：" + waitProcess);
            return;
        }
        final UserConfig userConfig = UserConfigCenter.getInstance().getCurrentUser();
        if (userConfig == null) {
            return;
        }
        final long storedOffset = userConfig.getMsgLastOffset();
        final long compressMsgGetOffset = ReceiveMsgFactory.getInstance().getCompressMsgGetOffset();
        // Skips the request while the stored offset is behind the offset reached by
        // ReceiveMsgFactory's compressed-message fetch.
        if (storedOffset < compressMsgGetOffset) {
            LogUtil.e(TAG, " 拉取压缩包消息已经拉取了此新消息，所以丢掉这次请求！！！");
            return;
        }

        // Set before sending so isLastRequestRunning drops overlapping runs; DialogEvent 1 is
        // posted here and DialogEvent 0 after the response.
        state = State.RUNNING;
        EventBus.getDefault().post(new DialogEvent(1, DialogEvent.EVENT_DIALOG_NOMORE));

        SGPrivateChatRpc.GetNewMessageReq.Builder request = SGPrivateChatRpc.GetNewMessageReq.newBuilder();
        long msgLastOffset;
        if (!getOffsetList.isEmpty()) {
            // Starts from the newest offset already fetched even when it is not yet persisted, so
            // queued pages are not requested twice, e.g. queue tail 500 and stored 300 gives 500.
            msgLastOffset = Math.max(getOffsetList.getLast().offset, userConfig.msgLastOffset);
        } else {
            msgLastOffset = userConfig.msgLastOffset;
        }
        request.setOffset(msgLastOffset);

        // Page size comes from MsgCountStrategyImpl, which the callback feeds with each request's
        // elapsed time.
        final int row = MsgCountStrategyImpl.getInstance().getCount();
        request.setRows(row);

        SGPrivateChatRpc.GetNewMessageReq getNewMessageReq = request.build();
        final MsgHelper.ReqMsg reqMsg = MsgHelper.wrap(getNewMessageReq);
        this.lastRequestTime = System.currentTimeMillis();
        String log = LogUtil.e2f(reqMsg.logTag, " >>> 请求服务器拉取新消息 客户端msgOffset : " +
                msgLastOffset + " 请求msgSeq: " + reqMsg.msgSeq);
        MonitorManager.getInstance().beganTimeoutTag(reqMsg.logTag,
                "getNewMessage").setTimeoutValue(GET_MSG_TIMEOUT + 2000);
        MonitorManager.getInstance().addReportTagLog(reqMsg.logTag, log);

        // Copy of the request offset for use inside the callback.
        final long reqOffset = msgLastOffset;
        NettyEndpoint.getInstance().sendRequest(reqMsg, new NetCallback<Message>() {
            @Override
            public void callback(Response<Message> response) {
                try {
                    // Only errorCode 0 counts as success; a null response or any other code takes
                    // the retry path.
                    if (response != null && response.errorCode == 0) {
                        retryTimes = 0;
                        SGPrivateChatRpc.GetNewMessageResp getNewMessageResp = (SGPrivateChatRpc.GetNewMessageResp) response.resp;
                        long handleTime = System.currentTimeMillis();

                        long consumeTime = handleTime - lastRequestTime;
                        MsgCountStrategyImpl.getInstance().setLastReqElapseTime(consumeTime);
                        String log = LogUtil.e2f(reqMsg.logTag, " 服务器成功回包,耗时:" + consumeTime + " req row: " + row
                                + " 服务器offset : " + getNewMessageResp.getOffset()
                                + " 服务器seqNo : " + getNewMessageResp.getSeqno()
                                + " 有消息对话：" + getNewMessageResp.getMsgMap().keySet());
                        MonitorManager.getInstance().addMonitorLog(reqMsg.logTag, log);

                        if (consumeTime > GET_MSG_TIMEOUT) {
                            String debugLog = " GetNewMessage回包时间过长[" + consumeTime + "ms]，"
                                    + " [req] offset=" + reqOffset + ", sendReqTime=" + lastRequestTime
                                    + "  [resp] offset=" + getNewMessageResp.getOffset() + " , seqno=" + getNewMessageResp.getSeqno()
                                    + ", cur gateway: " + SocketAddressManager.getInstance(SGApplication.applicationContext).getCurrentAddressString();
                            MonitorManager.getInstance().addReportTagLog(reqMsg.logTag, debugLog);
                        }

                        long offset;
                        // The event takes the smaller of server offset and seqno, e.g. offset 120
                        // and seqno 100 gives 100.
                        if (getNewMessageResp.getOffset() < getNewMessageResp.getSeqno()) {
                            offset = getNewMessageResp.getOffset();
                        } else {
                            offset = getNewMessageResp.getSeqno();
                        }
                        GetNewMsgEvent getNewMsgEvent = new GetNewMsgEvent();
                        getNewMsgEvent.offset = offset;
                        getNewMsgEvent.handleTime = handleTime;
                        GetMsgRecord getMsgRecord;

                        // Only non-empty responses go through onProcess; an empty page is done at
                        // once.
                        if (getNewMessageResp.getMsgCount() > 0) {
                            getMsgRecord = GetNewMsgMonitor.getInstance().getRecord("" + reqMsg.msgSeq);
                            getMsgRecord.getNewMsgOffset = reqOffset;
                            getMsgRecord.getNewMsgSeq = reqMsg.msgSeq;
                            getMsgRecord.startReqTime = lastRequestTime;
                            getMsgRecord.respTime = handleTime;
                            getMsgRecord.serverOffset = getNewMessageResp.getOffset();
                            getMsgRecord.serverSeqNo = getNewMessageResp.getSeqno();
                            onProcess(reqMsg, getNewMessageResp, getNewMsgEvent, getMsgRecord);
                            // onProcess sets isHandlerOk before returning only when there were no
                            // normal messages, so the record is closed here; otherwise
                            // CallBackListener closes it.
                            if (getNewMsgEvent.isHandlerOk) {
                                getMsgRecord.setEnd();
                            }
                        } else {
                            getNewMsgEvent.isHandlerOk = true;
                        }
                        // The offset is written directly only when no earlier event is waiting;
                        // otherwise it is queued so offsets reach the store in response order.
                        if (getNewMsgEvent.isHandlerOk && getOffsetList.isEmpty()) {
                            updateOffsetToDB(getNewMsgEvent.offset);
                        } else {
                            getOffsetList.addLast(getNewMsgEvent);
                        }
                        // Set to FINISH before getMoreMsg so the follow-up task is not dropped by
                        // isLastRequestRunning.
                        state = State.FINISH;
                        getMoreMsg(reqMsg, getNewMessageResp);

                    } else {
                        long handleTime = System.currentTimeMillis();
                        long consumeTime = handleTime - lastRequestTime;
                        MsgCountStrategyImpl.getInstance().setLastReqElapseTime(consumeTime);
                        // The log says timeout, but this branch also covers any non-zero error
                        // code.
                        String log = LogUtil.e(reqMsg.logTag, " 服务器回包超时, 耗时: " + consumeTime + "  "
                                + (response != null ? response : "null"));
                        MonitorManager.getInstance().addMonitorLog(reqMsg.logTag, log);
                        EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
                        retryRequest();
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or processing the response also lead to a retry.
                    MonitorManager.getInstance().reportException(TAG, e);
                    retryRequest();
                } finally {
                    // Runs on success, failure and exception alike, so the monitor tag is always
                    // closed and DialogEvent(0, EVENT_DIALOG_NOMORE) is always posted.
                    checkedGetNewMsgTimeout(reqMsg);
                }
            }
        });
    }

    /**
     * 重试请求
     */
    private void retryRequest() {
        // Sets FINISH so the queued retry is not blocked; only MAX_RETRY_TIMES retries are queued
        // until a success resets the counter.
        state = State.FINISH;
        if (retryTimes < MAX_RETRY_TIMES) {
            retryTimes++;
            ReceiveMsgFactory.getInstance().addGetNewMsgTask(null);
        }
    }

    /**
     * Splits the response by dialog: plain messages go to ProcessNewMsg with one task per dialog,
     * and sharing-group messages go to separate group-share tasks.
     */
    public void onProcess(MsgHelper.ReqMsg reqMsg, SGPrivateChatRpc.GetNewMessageResp getNewMessageResp
            , GetNewMsgEvent getNewMsgEvent, GetMsgRecord getMsgRecord) {
        // Normal dialogs go into one map handled together by ProcessNewMsg; sharing-group messages
        // go into another map, one group-share task per dialog.
        HashMap<Long, List<SGRpcStructure.DialogMessage>> normalMsg = new HashMap<>();
        HashMap<Long, List<SGRpcStructure.DialogMessage>> groupShareMsg = new HashMap<>();
        for (String key : getNewMessageResp.getMsgMap().keySet()) {
            long uid = Long.valueOf(key);
            LDialog dialog = DistributionCenter.getInstance().getOrCreateDialog(uid);
            List<SGRpcStructure.DialogMessage> dialogMessages = getNewMessageResp.getMsgMap().get(key).getDialogMessageList();
            // Only group dialogs (uid above MIN_GROUP_UIN) whose last message carries the sharing
            // flag take the group-share path.
            if (uid > DistributionCenter.MIN_GROUP_UIN) {
                // Reads the last message, so each dialog list must contain at least one entry.
                SGRpcStructure.DialogMessage dialogLastMessage = dialogMessages.get(dialogMessages.size() - 1);
                if (dialogLastMessage.getSharingGroupFlag()) {
                    // 倒数一条消息msgSeq<=群消息seqOffset
                    if (dialogLastMessage.getSeqno() <= dialog.getGroupMsgSeqOffset()) {
                        // 最近更新小于3秒
                        if (System.currentTimeMillis() - dialog.lastGetNewMsgTime < 3000) {
                            // Drops the dialog when its last seqno is already covered by the
                            // dialog's group seq offset and it was fetched within the last 3
                            // seconds.
                            continue;
                        }
                    }
                    // A dialog already flagged as sharing sends its whole list to the group-share
                    // task.
                    if (dialog.getSharingGroupFlag()) {
                        groupShareMsg.put(uid, dialogMessages);
                    } else {
                        // Splits at the first flagged message, e.g. flags [no, no, yes, yes] gives
                        // index 2: two normal messages and two group-share messages; since the
                        // last message is flagged, a match is always found.
                        int index = 0;
                        for (int i = 0; i < dialogMessages.size(); i++) {
                            SGRpcStructure.DialogMessage m = dialogMessages.get(i);
                            if (m.getSharingGroupFlag()) {
                                index = i;
                                break;
                            }
                        }
                        if (index > 0) {
                            // The normal part is copied into a new list, while the group-share
                            // part stays a subList view of the response list.
                            normalMsg.put(uid, new ArrayList<>(dialogMessages.subList(0, index)));
                            groupShareMsg.put(uid, dialogMessages.subList(index, dialogMessages.size()));
                        } else {
                            groupShareMsg.put(uid, dialogMessages);
                        }
                    }
                } else {
                    normalMsg.put(uid, dialogMessages);
                }
            } else {
                normalMsg.put(uid, dialogMessages);
            }
        }

        if (normalMsg.size() > 0) {
            // The listener is told how many normal dialogs, and so how many tasks, make up this
            // batch.
            CallBackListener listener = new CallBackListener(reqMsg, normalMsg.size()
                    , getNewMessageResp, getNewMsgEvent, getMsgRecord);
            ProcessNewMsg.getInstance().onProcess(reqMsg, getNewMessageResp.getReferenceMap(), normalMsg, getMsgRecord, listener);
        } else {
            // With no normal messages the event is done at once; group-share tasks queued below do
            // not hold back the offset.
            getNewMsgEvent.isHandlerOk = true;
        }
        // 分享消息另外启动一个任务
        if (groupShareMsg.size() > 0) {
            for (Long dialogId : groupShareMsg.keySet()) {
                List<SGRpcStructure.DialogMessage> dialogMesageList = groupShareMsg.get(dialogId);
                for (SGRpcStructure.DialogMessage message : dialogMesageList) {
                    // Message ids are recorded in the monitor record before the group-share task
                    // is queued.
                    getMsgRecord.putSharingMsgId(dialogId, message.getMsgId());
                }
                ReceiveMsgFactory.getInstance().addGetGroupShareMsgTask(dialogId, dialogMesageList, "GetNewMsgRunnable");
            }
        }
    }

    /**
     * More remains when the server offset is behind either the response seqno or the latest pushed
     * seqno.
     */
    private boolean hasMoreMsg(SGPrivateChatRpc.GetNewMessageResp getNewMessageResp) {
        return getNewMessageResp.getOffset() < getNewMessageResp.getSeqno()
                || getNewMessageResp.getOffset() < latestMsgSeqNo;
    }

    // 检测超时问题
    private void checkedGetNewMsgTimeout(MsgHelper.ReqMsg reqMsg) {
        // Posts DialogEvent 0, then reports and ends the tag if it ran past its limit, otherwise
        // collects and clears its log.
        EventBus.getDefault().post(new DialogEvent(0, DialogEvent.EVENT_DIALOG_NOMORE));
        TimeoutTag timeoutTag = MonitorManager.getInstance().getTimeoutTag(reqMsg.logTag);
        if (timeoutTag != null && timeoutTag.isTimeout()) {
            String debugLog = " GetNewMessage处理回包消息时间过长[" + (System.currentTimeMillis() - timeoutTag.getBeganTime()) + "ms]，"
                    + "  cur gateway: " + SocketAddressManager.getInstance(SGApplication.applicationContext).getCurrentAddressString();
            MonitorManager.getInstance().addReportTagLog(reqMsg.logTag, debugLog);
            MonitorManager.getInstance().endReportTag(reqMsg.logTag);
        } else {
            MonitorManager.getInstance().getReportLogAndClean(timeoutTag);
        }
    }

    /**
     * Under the lock that processError also takes, pops finished events from the head and persists
     * each offset in order, stopping at the first unfinished one; e.g. [A done, B pending, C done]
     * persists only A. Returns true if anything was flushed.
     */
    private boolean handleGetNewMsgEvent() {
        boolean hasOk = false;
        GetNewMsgEvent getNewMsgEvent;
        synchronized (this) {
            while (!getOffsetList.isEmpty() && getOffsetList.getFirst().isHandlerOk) {
                getNewMsgEvent = getOffsetList.pollFirst();
                if (getNewMsgEvent != null) {
                    updateOffsetToDB(getNewMsgEvent.offset);
                }
                hasOk = true;
            }
        }
        return hasOk;
    }

    private void updateOffsetToDB(long offset) {
        UserConfigCenter.getInstance().updateMsgLastOffset(offset);
    }

    /**
     * Either queues another fetch or clears the intercept's last request offset and posts
     * DialogEvent 0.
     */
    private void getMoreMsg(MsgHelper.ReqMsg reqMsg, SGPrivateChatRpc.GetNewMessageResp getNewMessageResp) {
        if (hasMoreMsg(getNewMessageResp)) {
            String log = LogUtil.e(reqMsg.logTag, " 还有更多新消息 继续拉取 ------> ");
            MonitorManager.getInstance().addReportTagLog(reqMsg.logTag, log);
            ReceiveMsgFactory.getInstance().addGetNewMsgTask(null);
        } else {
            MsgSendIntercept.getInstance().cleanLastGetNewMsgReqOffset();
            LogUtil.e(reqMsg.logTag, "  新消息已拉取完，没有更多新消息了");
            EventBus.getDefault().post(new DialogEvent(0L, DialogEvent.EVENT_DIALOG_NOMORE));
        }
    }

    /**
     * 多个处理消息任务 的回调
     */
    private class CallBackListener implements BatchProcessListener {

        private MsgHelper.ReqMsg reqMsg;
        /**
         * Used only in the log line when execution starts.
         */
        private int taskCounts;
        private SGPrivateChatRpc.GetNewMessageResp resp;
        private long startTime;
        private GetNewMsgEvent getNewMsgEvent;
        /**
         * Counts started tasks; processStart increments it to number each task.
         */
        private int num;
        private GetMsgRecord getMsgRecord;

        class Record {
            int num;
            long startTime;
            long token;
        }

        /**
         * Per-thread record, so processFinish reads the one processStart set on the same thread.
         */
        private ThreadLocal<Record> recordThreadLocal = new ThreadLocal<>();

        CallBackListener(MsgHelper.ReqMsg reqMsg, int taskCounts, SGPrivateChatRpc.GetNewMessageResp resp
                , GetNewMsgEvent getNewMsgEvent, GetMsgRecord getMsgRecord) {
            this.reqMsg = reqMsg;
            this.taskCounts = taskCounts;
            this.resp = resp;
            this.getNewMsgEvent = getNewMsgEvent;
            this.getMsgRecord = getMsgRecord;
        }

        @Override
        public void processStart(long token) {
            Record task = new Record();
            task.num = ++num;
            task.token = token;
            task.startTime = System.currentTimeMillis();
            recordThreadLocal.set(task);
            LogUtil.e2f(reqMsg.logTag, " >>>>>> 任务" + task.num + " 启动 token: " + token
                    + " threadName: " + Thread.currentThread().getName());
        }

        @Override
        public void processFinish(long token) {
            Record task = recordThreadLocal.get();
            LogUtil.e(reqMsg.logTag, " <<<<<< processFinish 任务"
                    + task.num + " ... token: " + token + " 耗时: " +
                    (System.currentTimeMillis() - task.startTime) + " threadName: "
                    + Thread.currentThread().getName());
        }

        @Override
        public void processError(long token, Throwable e) {
            String log = LogUtil.e2f(reqMsg.logTag, " >>>>>> processError " + e.getMessage()
                    + "\n" + Log.getStackTraceString(e));
            MonitorManager.getInstance().addReportMonitorLog("processMsgException", log);
            // A processing error closes the monitor record as failed.
            getMsgRecord.handlerException = true;
            getMsgRecord.setEnd();
            // Only an event still in the queue is rolled back.
            if (!getOffsetList.contains(getNewMsgEvent)) {
                return;
            }
            // Within the limit, events are removed from the tail up to and including this one,
            // then a new fetch is queued; e.g. with [A, B, C] and an error on B, C and B are
            // removed. The next run starts from A's offset or the stored one, so those pages are
            // fetched again.
            if (handleFailRetryTimes < MAX_HANDLE_FAIL_RETRY_TIMES) {
                handleFailRetryTimes++;
                synchronized (GetNewMsgRunnable.this) {
                    while (!getOffsetList.isEmpty()) {
                        GetNewMsgEvent event = getOffsetList.getLast();
                        if (event == getNewMsgEvent) {
                            getOffsetList.remove(event);
                            break;
                        } else {
                            getOffsetList.remove(event);
                        }
                    }
                }
                ReceiveMsgFactory.getInstance().addGetNewMsgTask(null);
            } else {
                // Past the limit the event is marked done so the queue can drain, and the counter
                // starts again.
                getNewMsgEvent.isHandlerOk = true;
                handleFailRetryTimes = 0;
            }
        }

        @Override
        public void beganExecuteTask() {
            LogUtil.e(reqMsg.logTag, " 开始启动处理消息，任务数: " + taskCounts
                    + " threadName: " + Thread.currentThread().getName());
            // Start of the batch, used for totalCostTime.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void finishedExecuteAllTask() {
            getMsgRecord.totalCostTime = System.currentTimeMillis() - startTime;
            getMsgRecord.setEnd();
            LogUtil.e2f(reqMsg.logTag, " <<< 所有消息处理任务完成, 所有消息处理耗时: " + getMsgRecord.totalCostTime
                    + " ... threadName: " + Thread.currentThread().getName());
            // Marks this event done, then flushes; getMoreMsg runs again only when something was
            // flushed.
            getNewMsgEvent.isHandlerOk = true;
            boolean hasOk = handleGetNewMsgEvent();
            if (hasOk) {
                getMoreMsg(reqMsg, resp);
            }
        }
    }
}
