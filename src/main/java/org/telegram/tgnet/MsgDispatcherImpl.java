/*
 * Routes outgoing network messages either straight to the socket or into one of two deques that a
 * single-threaded executor drains, depending on login and channel state. Messages flagged as
 * before-login requests are sent at once or wait in waitTaskQueue, and all others go to
 * pendingTaskQueue; poll reads the wait deque before login and the pending deque after it. Every
 * sent message is also recorded in processTaskQueue. MsgTimeoutManager shares all three queues and
 * this executor to time out, retry or clear entries. Login events from the socket dispatcher move
 * waiting messages back through pushMsg.
 */
package org.telegram.tgnet;

import java.util.Deque;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;

import org.sydetix.business.receivemsg.ReceiveMsgFactory;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunnable;
import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.sgnet.SGClassStore;
import org.telegram.sgnet.ErrorCode;

public class MsgDispatcherImpl<T extends NetMessage> implements Runnable, MsgDispatcher<T> {
    private static final String TAG = "MsgDispatcherImpl";
    /**
     * Shared with MsgTimeoutManager, so drain loops and timeout checks run one after another on
     * this one thread, and a throttled drain also delays timeout checks.
     */
    ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Holds before-login requests that could not go out directly; it is drained only while not
     * logged in, and the login listener empties it.
     */
    Deque<T> waitTaskQueue = new LinkedBlockingDeque<>();
    /**
     * Holds regular messages; before login they only accumulate, because poll reads this deque
     * only once isLogin is true.
     */
    Deque<T> pendingTaskQueue = new LinkedBlockingDeque<>();
    /**
     * Holds messages already handed to sendMsg; the timeout manager removes them once answered,
     * timed out or requeued for a retry.
     */
    Queue<T> processTaskQueue = new ConcurrentLinkedQueue<>();
    SocketDispatcher dispatcher;
    private MsgTimeoutManager<T> msgTimeoutManager;
    private volatile boolean isLogin;
    private volatile boolean isChannelReady = false;
    /**
     * A null or finished future means no drain is running, and both isDirectSendMsg and
     * setupSendWaitMsg rely on that.
     */
    private volatile Future pendingQueueRunFuture;
    /**
     * Seconds to sleep after each queued send; any non-zero value also forces every message
     * through the queues.
     */
    private volatile int sendInterval = 0;

    MsgDispatcherImpl(SocketDispatcher dispatcher, ConnectState state) {
        this.dispatcher = dispatcher;
        // Both login events share one listener type, so an explicit change and a re-check are
        // handled the same way.
        dispatcher.register(DispatcherId.LoginChange, new LoginListenerRunnable());
        dispatcher.register(DispatcherId.LoginCheck, new LoginListenerRunnable());
        // Created last, because the timeout manager reads executorService, which the field
        // initializers have already set.
        msgTimeoutManager = new MsgTimeoutManager<>(this, dispatcher, state);
    }

    // A message may bypass the queues only when the channel is up, no throttling is set and nothing is queued or draining.
    private synchronized boolean isDirectSendMsg() {
        return isChannelReady && sendInterval == 0 && pendingTaskQueue.isEmpty() && (pendingQueueRunFuture == null || pendingQueueRunFuture.isDone());
    }

    @Override
    public boolean pushMsg(T t) {
        return pushInternal(false, t);
    }

    @Override
    public boolean rePushMsg(T t) {
        // Used by the timeout manager for retries; the message goes to the head of its deque so it
        // is sent before newer ones.
        return pushInternal(true, t);
    }

    @Override
    public void setMsgSendInterval(int intervalSeconds) {
        sendInterval = intervalSeconds;
    }

    @Override
    public int getMsgSendInterval() {
        return sendInterval;
    }

    /**
     * With is1stQueue the message goes to the head so it is polled next; otherwise it is appended
     * at the tail.
     */
    private boolean pushWaitingQueue(boolean is1stQueue, T t) {
        boolean ret;
        if (is1stQueue) {
            ret = waitTaskQueue.offerFirst(t);
        } else {
            ret = waitTaskQueue.offer(t);
        }
        String log = LogUtil.i(t.getLogTag(), SGClassStore.Instance().getCmdInfo(t.cmdId) + " 加入登陆前等待队列, 等待队列size: " +
                waitTaskQueue.size() + " send Interval: " + sendInterval);
        MonitorManager.getInstance().addMonitorLog(t.getLogTag(), log);
        return ret;
    }

    private boolean pushPendingQueue(boolean is1stQueue, T t) {
        boolean ret;
        if (is1stQueue) {
            ret = pendingTaskQueue.offerFirst(t);
        } else {
            ret = pendingTaskQueue.offer(t);
        }
        String log = LogUtil.i(t.getLogTag(), SGClassStore.Instance().getCmdInfo(t.cmdId) + " 加入登陆后等待队列, 等待队列size: " +
                pendingTaskQueue.size() + " send Interval: " + sendInterval);
        MonitorManager.getInstance().addMonitorLog(t.getLogTag(), log);
        return ret;
    }

    /**
     * The message is recorded before sending so the timeout manager tracks it even if the send
     * fails.
     */
    private boolean directSendMsg(T t) {
        processTaskQueue.add(t);
        return sendMsg(t);
    }

    /**
     * Example: not logged in, channel ready, no interval and nothing queued, with a regular
     * message. It lands in pendingTaskQueue and a drain starts, but that drain reads only
     * waitTaskQueue, so the message waits until login.
     */
    private boolean pushInternal(boolean is1stQueue, T t) {
        boolean ret;
        if (!isLogin) {
            if (isDirectSendMsg()) {
                if (t.isBeforeLoginReq()) {
                    ret = directSendMsg(t);
                } else {
                    ret = pushPendingQueue(is1stQueue, t);
                    setupSendWaitMsg();
                }
            } else {
                if (t.isBeforeLoginReq()) {
                    ret = pushWaitingQueue(is1stQueue, t);
                } else {
                    ret = pushPendingQueue(is1stQueue, t);
                }
                setupSendWaitMsg();
            }
        } else {
            if (isDirectSendMsg()) {
                ret = directSendMsg(t);
            } else {
                ret = pushPendingQueue(is1stQueue, t);
                setupSendWaitMsg();
            }
        }
        // Every push starts or re-arms the timeout check, so a message that was just queued or
        // sent gets a deadline.
        msgTimeoutManager.startRun();
        return ret;
    }

    /**
     * Without a ready channel nothing is started; the queued message then waits for onSuccess.
     */
    private void setupSendWaitMsg() {
        if (isChannelReady) {
            if (pendingQueueRunFuture == null || pendingQueueRunFuture.isDone()) {
                pendingQueueRunFuture = executorService.submit(this);
            }
        }
    }

    @Override
    public void began(int id) {
    }

    @Override
    public void onSuccess(int id) {
        isChannelReady = true;
        msgTimeoutManager.resetMsgOkRateCheck();
        // Drains whatever queued up while the channel was down, and resets the success-rate window
        // first so old failures do not trigger a reconnect.
        pendingQueueRunFuture = executorService.submit(this);
    }

    @Override
    public void onFail(int id, Object extra) {
        // A running drain stops at its next loop check; queued messages stay for the next
        // onSuccess.
        isChannelReady = false;
    }

    @Override
    public void run() {
        try {
            // Sends until the chosen deque is empty or the channel drops. With sendInterval 2,
            // each send is followed by a 2000 ms sleep.
            while (isChannelReady) {
                T msg = poll();
                if (msg != null) {
                    directSendMsg(msg);
                    if (sendInterval > 0) {
                        Thread.sleep(sendInterval * 1000);
                    }
                } else {
                    break;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends this drain; the remaining messages stay queued.
            e.printStackTrace();
        }
    }

    private T poll() throws InterruptedException {
        T t;
        if (!isLogin) {
            t = waitTaskQueue.pollFirst();
        } else {
            t = pendingTaskQueue.pollFirst();
        }
        return t;
    }

    @Override
    public boolean sendMsg(final T msg) {
        try {
            String log = LogUtil.i(msg.getLogTag(), " sendMsg, threadId: " + Thread.currentThread().getId() + " " + msg.toSampleString());
            MonitorManager.getInstance().addReportTagLog(msg.getLogTag(), log);
            msg.startSendMsg(System.currentTimeMillis());
            XLMessageHelper.sendNetMessage(msg, new XLMessageHelper.Callback() {
                @Override
                public void onSuccess() {
                    MonitorManager.getInstance().addReportTagLog(msg.getLogTag(), " send to socket channel success callback");
                }

                @Override
                public void onFail(Throwable cause) {
                    if (msg.callback != null) {
                        ReceiveMsgFactory.getInstance().processMsgCallback(msg.callback, ErrorCode.SEND_ERR);
                    }
                    String log = LogUtil.e(msg.getLogTag(), "send msg error !!!:\n msg:" + msg.toString() + SGClassStore.Instance().getCmdInfo(msg.cmdId), cause);
                    MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), log);
                }
            });
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String toString() {
        return " waitTaskQueue size: " + waitTaskQueue.size() + " pendingTaskQueue size: " + pendingTaskQueue.size() +
                " processTaskQueue size: " + processTaskQueue.size();
    }

    /**
     * With no arguments, the login state is read from UserConfigCenter; otherwise the first
     * argument must be a Boolean.
     */
    private class LoginListenerRunnable implements ArgsRunnable {
        @Override
        public void run(Object... args) {
            if (args == null || args.length == 0) {
                if (UserConfigCenter.isLogin()) {
                    isLogin = true;
                } else {
                    isLogin = false;
                }
            } else {
                isLogin = (boolean) args[0];
            }
            LogUtil.i("LoginListenerRunnable  isLogin: " + isLogin + " 等待发送的消息数：" + waitTaskQueue.size());
            if (isLogin) {
                T msg;
                // Because isLogin is now true, pushMsg never puts a message back into
                // waitTaskQueue, so this loop ends. Each message is sent directly or appended to
                // pendingTaskQueue.
                while ((msg = waitTaskQueue.pollFirst()) != null) {
                    pushMsg(msg);
                }
                setupSendWaitMsg();
            }
        }
    }
}
