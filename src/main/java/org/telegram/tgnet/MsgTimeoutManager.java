/*
 * Checks the dispatcher's sent, waiting and pending messages for timeouts, retries sends that go
 * unanswered, and counts successes and failures in the shared ConnectState. It runs on the
 * dispatcher's single-thread executor and reschedules itself at the earliest remaining deadline,
 * or stops when nothing falls due within 45 s. The runRequested flag catches startRun calls made
 * while a run is pending. After each check it may post a reconnect when the success rate is low.
 * Connect and disconnect events toggle a flag that pauses timeout checks on the two queues.
 */
package org.telegram.tgnet;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.LogUtil;

public class MsgTimeoutManager<T extends NetMessage> implements Runnable {
    private static final String TAG = MsgTimeoutManager.class.getSimpleName();
    /**
     * Overall lifetime of a message, measured from its birth time.
     */
    private static final long MSG_TIME_OUT = 45 * 1000L;
    /**
     * How long a sent message may go unanswered before it is resent or failed.
     */
    private static final long MSG_RESEND_TIME_OUT = 6 * 1000L;
    private volatile Future future;
    private volatile boolean disconnectServerFlag = false;
    /**
     * Read and written only under this object's monitor.
     */
    private boolean runRequested;
    private long lastRunTime;
    private long lastCheckMsgOkRateTime;
    private MsgDispatcherImpl<T> msgDispatcherImpl;
    ScheduledExecutorService executorService;
    SocketDispatcher dispatcher;
    ConnectState connectState;

    MsgTimeoutManager(MsgDispatcherImpl<T> msgDispatcherImpl, SocketDispatcher dispatcher, ConnectState connectState) {
        this.msgDispatcherImpl = msgDispatcherImpl;
        this.connectState = connectState;
        this.dispatcher = dispatcher;
        this.executorService = msgDispatcherImpl.executorService;
        this.lastRunTime = System.currentTimeMillis();

        this.dispatcher.register(DispatcherId.SocketStartConnectServer, new ConnectServerRunnable());
        this.dispatcher.register(DispatcherId.SocketStopConnectServer, new DisconnectServerRunnable());
    }

    /**
     * If a check is already scheduled or running, only a flag is set. The run that finishes
     * without a near deadline then reschedules immediately instead of clearing future.
     */
    public synchronized void startRun() {
        if (future == null || future.isDone() || future.isCancelled()) {
            future = executorService.submit(this);
        } else {
            runRequested = true;
        }
    }

    private void scheduleRun(long time, TimeUnit unit) {
        future = executorService.schedule(this, time, unit);
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        LogUtil.i("check msg timeout  now: " + CommonUtil.getCurrentTime() + " last interval time: " + (currentTime - lastRunTime) + " info: " + msgDispatcherImpl.toString());
        long processLatelyTimeout = checkProcessMsg(currentTime);
        long waitLatelyTimeout = checkPendingMsg(currentTime, msgDispatcherImpl.waitTaskQueue);
        long pendingLatelyTimeout = checkPendingMsg(currentTime, msgDispatcherImpl.pendingTaskQueue);
        // An empty queue contributes Integer.MAX_VALUE. Example: process 6000, wait MAX and
        // pending 12000 give a next check in 6000 ms.
        long minTimeout = Math.min(Math.min(processLatelyTimeout, waitLatelyTimeout), pendingLatelyTimeout);
        // Queues holding live messages yield deadlines at or under 45000 ms, so a result above
        // that means nothing is left to watch.
        if (minTimeout <= MSG_TIME_OUT) {
            scheduleRun(minTimeout, TimeUnit.MILLISECONDS);
            LogUtil.i("next check " + minTimeout + " info: " + msgDispatcherImpl.toString() + " sendSuccessTimes: " + connectState.sendSuccessTimes + " sendFailedTimes: " + connectState.sendFailedTimes);
        } else {
            LogUtil.i(" ~~~~ check msg finish ~~~~    info: " + msgDispatcherImpl.toString() + " sendSuccessTimes: " + connectState.sendSuccessTimes + " sendFailedTimes: " + connectState.sendFailedTimes);
            synchronized (this) {
                if (runRequested) {
                    runRequested = false;
                    scheduleRun(0, TimeUnit.MILLISECONDS);
                } else {
                    future = null;
                }
            }
        }

        // Too many failures at a low success rate trigger a reconnect, at most once every 15 seconds.
        if (connectState.sendFailedTimes > 10) {
            // The 0.6 threshold applies only after more than 10 failures, and the 15-second gap
            // keeps reconnects from repeating on every run.
            if (connectState.getSendMsgOkRate() < 0.6) {
                if (currentTime - lastCheckMsgOkRateTime > 15 * 1000) {
                    String log = LogUtil.e(" 消息发送成功率太低, sendSuccessTimes: " + connectState.sendSuccessTimes + " sendFailedTimes: " + connectState.sendFailedTimes);
                    MonitorManager.getInstance().addMonitorLog(TAG, log);
                    DispatcherCommand.postDispatcherReconnect(dispatcher, 1, true, TaskId.SendMsg, "消息发送成功率底，重连");
                    // Clearing the counters restarts the rate window, so the next reconnect needs
                    // fresh failures.
                    clearMsgOkRateArgs(currentTime);
                }
            }
        }
        // A run that finds the window older than 5 minutes resets the counters, so the rate
        // reflects recent sends.
        if (currentTime - lastCheckMsgOkRateTime > 5 * 60 * 1000) {
            clearMsgOkRateArgs(currentTime);
        }
        lastRunTime = currentTime;
    }

    private void clearMsgOkRateArgs(long currentTime) {
        connectState.clearMsgOkRateArgs();
        lastCheckMsgOkRateTime = currentTime;
    }

    public void resetMsgOkRateCheck() {
        clearMsgOkRateArgs(System.currentTimeMillis());
    }

    /**
     * Walks the queue from its head, treating the first live entry as the oldest. Answered entries
     * are dropped, and entries 45 s or older are failed. The walk stops at the first live entry
     * and returns the milliseconds left until it expires; for example, an entry born 30000 ms ago
     * gives 15000. An empty queue, or a disconnect, returns Integer.MAX_VALUE and skips the walk.
     */
    private long checkPendingMsg(long currentTime, Collection<T> pendingTaskQueue) {
        long diff = Integer.MAX_VALUE;
        if (pendingTaskQueue.size() == 0) {
            return diff;
        }
        if (disconnectServerFlag) {
            return diff;
        }
        Iterator<T> iterator = pendingTaskQueue.iterator();
        while (iterator.hasNext()) {
            T msg = iterator.next();
            long bornTime = msg.getBornTime();
            if (msg.hasHandlerCallback()) {
                iterator.remove();
            } else if (currentTime - bornTime >= MSG_TIME_OUT) {
                msg.onTimeoutCallback();
                iterator.remove();
                MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), " timeout task check timeout !!!");
                // Unsent timeouts count as send failures toward the reconnect check.
                connectState.sendFailedTimes++;
            } else {
                diff = MSG_TIME_OUT - (currentTime - bornTime);
                break;
            }
        }
        return diff;
    }

    /**
     * Classifies each sent message in order. Answered ones count as successes. A message already
     * retried fails after 6 s without a reply. A retryable one is resent at the head of the
     * pending deque. A non-retryable one younger than 45 s is kept, and the walk continues.
     * Anything older fails. Example: a retryable message sent 2000 ms ago stops the walk and
     * returns 4000.
     */
    private long checkProcessMsg(long currentTime) {
        long diff = Integer.MAX_VALUE;
        Collection<T> processTaskQueue = msgDispatcherImpl.processTaskQueue;
        if (processTaskQueue.size() == 0) {
            return diff;
        }
        Iterator<T> iterator = processTaskQueue.iterator();
        while (iterator.hasNext()) {
            T msg = iterator.next();
            long bornTime = msg.getBornTime();
            if (msg.hasHandlerCallback()) {
                iterator.remove();
                connectState.sendSuccessTimes++;
            } else if (msg.getRetryTimes() > 0 && msg.isSendMsgTimeout(currentTime, MSG_RESEND_TIME_OUT)) {
                msg.onTimeoutCallback();
                iterator.remove();
                connectState.sendFailedTimes++;
                MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), " timeout task check timeout !!! retry times: " + msg.getRetryTimes());
            } else if (msg.canRetry() && msg.isSendMsgTimeout(currentTime, MSG_RESEND_TIME_OUT)) {
                msg.startResendMsg(currentTime);
                iterator.remove();
                // The message left processTaskQueue above; resending adds it back.
                msgDispatcherImpl.rePushMsg(msg);
                // The resent message needs checking again within one resend window.
                diff = Math.min(MSG_RESEND_TIME_OUT, diff);
                MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), " timeout task , retry send !!!");
            } else if (!msg.canRetry() && currentTime - bornTime < MSG_TIME_OUT) {
                // The walk continues past this entry, because messages behind it may fall due
                // sooner.
                diff = Math.min(MSG_TIME_OUT - (currentTime - msg.lastSendTime()), diff);
            } else if (currentTime - bornTime >= MSG_TIME_OUT) {
                msg.onTimeoutCallback();
                iterator.remove();
                connectState.sendFailedTimes++;
                MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), " timeout task check timeout !!!");
            } else {
                diff = Math.min(MSG_RESEND_TIME_OUT - (currentTime - msg.lastSendTime()), diff);
                break;
            }
        }

        return diff;
    }

    private class DisconnectServerRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.i(" DisconnectServerRunnable ..... 断开连接服务器");
            // Pauses checks on the wait and pending queues only; sent messages are still checked.
            disconnectServerFlag = true;
        }
    }

    private class ConnectServerRunnable implements Runnable {
        @Override
        public void run() {
            LogUtil.i(" ConnectServerRunnable ..... 开始连接服务器");
            disconnectServerFlag = false;
        }
    }
}
