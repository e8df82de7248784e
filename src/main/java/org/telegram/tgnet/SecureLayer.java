/*
 * Runs the secure handshake as layer 2 of the socket stack, on top of a connected socket. A
 * lower-layer success resets the failure count and posts SocketStartHandshake. The Handshake task
 * clears auth data, starts the handshake and schedules a ReHandshake check after getTimeout().
 * ReHandshake either starts another handshake, counting the attempt in
 * connectState.handshakeFailedCounts, or after three failed attempts cancels pending tasks and
 * reconnects to the gateway. The HandshakeModel listener reports began, success and fail upward as
 * codes 0, 1 and 2. On success it pings and resets the count; on failure it posts a re-handshake.
 */
package org.telegram.tgnet;

import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.NetworkUtil;
import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.sydetix.foundation.net.socket.dispatcher.ArgsRunOnceTask;
import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.RunOnceTask;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.net.socket.interfaces.AbstractLayer;
import org.sydetix.foundation.net.socket.interfaces.ChannelCallback;
import org.sydetix.foundation.utils.LogUtil;

class SecureLayer extends AbstractLayer implements ChannelCallback {
    private static final String TAG = "SecureLayer";
    private static final String HANDSHAKE_TASK = "Handshake_task";
    private static final String RE_HANDSHAKE_TASK = "ReHandshake_task";
    private static final int HANDSHAKE_TIMEOUT = 6;
    /**
     * Compared against connectState.handshakeFailedCounts, which the success paths reset to 0.
     */
    private static final int MAX_HANDS_FAILED_COUNTS = 3; // 最近3次握手失败，重新连接

    private SocketDispatcher dispatcher;
    private HandshakeModel handshakeModel;
    private volatile boolean isHandShakeSuccess = false;
    private ConnectState connectState;

    SecureLayer(SocketDispatcher dispatcher, ConnectState connectState) {
        this.dispatcher = dispatcher;
        this.connectState = connectState;

        dispatcher.register(DispatcherId.SocketStartHandshake, new Handshake());
        dispatcher.register(DispatcherId.SocketReHandshake, new ReHandshake());
        handshakeModel = HandshakeModel.getInstance();
        handshakeModel.registerListener(new ChannelCallback() {
            @Override
            public void began(int layer) {
                // Handshake start is reported upward with the same code 0 that began(int) uses for
                // layer events.
                callback(0, null);
            }

            @Override
            public void onSuccess(int layer) {
                String log = LogUtil.e(TAG, " ---> startHandshake success !!!");
                MonitorManager.getInstance().addMonitorLog(TAG, log);

                try {
                    // Sends a ping right after the handshake succeeds, before the success flag and
                    // reset counter are set and the success is reported upward.
                    HandshakeModel.getInstance().sendPing();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                isHandShakeSuccess = true;
                connectState.handshakeFailedCounts = 0;

                callback(1, null);
            }

            @Override
            public void onFail(int layer, Object e) {
                String log = LogUtil.e(TAG, " ---> startHandshake fail !!!");
                MonitorManager.getInstance().addMonitorLog(TAG, log);
                // The failure goes upward only if a handshake had succeeded before; failures
                // during the first attempts are kept in this layer and retried.
                if (isHandShakeSuccess) {
                    callback(2, e);
                }
                // Cleared after the check, so later failures are not reported upward again until
                // another success; a soft re-handshake is then posted with delay 1.
                isHandShakeSuccess = false;
                // 握手失败，重新握手
                DispatcherCommand.postDispatcherReHandshake(dispatcher, 1, false, "握手失败，重新握手");
            }
        });
    }

    boolean isSecureConnectionOk() {
        return HandshakeModel.getInstance().isHandshakeOk();
    }

    @Override
    public void began(int layer) {
        callback(layer, 0, null);
    }

    @Override
    public void onSuccess(int layer) {
        callback(layer, 1, null);
        // A fresh lower-layer connection resets the counter so it gets the full three handshake
        // attempts.
        connectState.handshakeFailedCounts = 0;
        dispatcher.post(DispatcherId.SocketStartHandshake);
    }

    @Override
    public void onFail(int layer, Object e) {
        String log = LogUtil.e(TAG, " ---> clean Handshake auth Args");
        MonitorManager.getInstance().addMonitorLog(TAG, log);
        // Auth data is dropped when the lower layer fails, so the next handshake starts from
        // scratch.
        handshakeModel.clearAuthArgs();
        isHandShakeSuccess = false;
        callback(layer, 2, e);
    }

    private void reconnectGateway() {
        // Pending handshake and timeout-check tasks are cancelled first, so a stale check cannot
        // restart a handshake during the gateway reconnect.
        dispatcher.cancelTask(HANDSHAKE_TASK);
        dispatcher.cancelTask(RE_HANDSHAKE_TASK);
        DispatcherCommand.postDispatcherReconnect(dispatcher, 1, true, TaskId.Handshake, "握手失败，重连");
    }

    @Override
    public int getLayer() {
        return 2;
    }

    private int getTimeout() {
        if (NetworkUtil.isConnectedToWeakNetwork(SGApplication.applicationContext)) {
            // On a weak network the delay before the timeout check doubles from 6 to 12.
            return HANDSHAKE_TIMEOUT * 2;
        }

        return HANDSHAKE_TIMEOUT;
    }

    // 握手
    private class Handshake implements RunOnceTask {

        @Override
        public String getKey() {
            return HANDSHAKE_TASK;
        }

        @Override
        public void run() {
            try {
                // Auth data is cleared before each attempt, so the handshake never reuses keys
                // from an earlier session.
                handshakeModel.clearAuthArgs();

                String log = LogUtil.e(TAG, " ---> start startHandshake");
                MonitorManager.getInstance().addMonitorLog(TAG, log);
                // Once the handshake starts, a soft ReHandshake check is posted getTimeout()
                // later; if the handshake is done or still running by then, that check returns
                // without acting.
                handshakeModel.startHandshake();
                // 超时后检查握手结果
                DispatcherCommand.postDispatcherReHandshake(dispatcher, getTimeout(), false, "握手超时检测");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 握手超时，重新握手
    private class ReHandshake implements ArgsRunOnceTask {

        @Override
        public String getKey() {
            return RE_HANDSHAKE_TASK;
        }

        @Override
        public void run(Object... args) {
            // Without arguments the run is a soft check.
            boolean hard = false;
            String taskId = "";
            if (args != null && args.length > 0) {
                hard = (boolean) args[0];
                taskId = (String) args[1];
            }
            LogUtil.e(
                    " ReHandshake ..... taskId: " + taskId + " hard: " + hard + " 执行");

            // A soft check does nothing while a handshake is running or already OK, as
            // isNeedHandshake reports.
            if (!hard && !handshakeModel.isNeedHandshake()) {
                LogUtil.e(
                        " ReHandshake ..... 不需要重新握手，因为有握手操作还在进行 或 已经OK..");
                return;
            }

            if (hard) {
                // A hard request drops the auth data, so isHandshakeOk below is false and a new
                // attempt or a reconnect follows.
                handshakeModel.clearAuthArgs();
            }

            if (!handshakeModel.isHandshakeOk()) {
                // Trace: counts 0, 1 and 2 each post a new handshake and become 1, 2 and 3; at 3
                // the gateway is switched instead.
                if (connectState.handshakeFailedCounts < MAX_HANDS_FAILED_COUNTS) {
                    connectState.handshakeFailedCounts++;
                    String log = LogUtil.e(TAG, " ---> ReHandshake startHandshake");
                    MonitorManager.getInstance().addMonitorLog(TAG, log);
                    dispatcher.post(DispatcherId.SocketStartHandshake);
                } else {
                    // If the server shut the connection down, no reconnect is made and the counter
                    // stays at the limit, so later checks land here again until a success resets
                    // it.
                    if (!SocketLayerImpl.getInstance().isShutdownByServer()) {
                        String log = LogUtil.e(TAG, " ---> 握手失败超过 " + connectState.handshakeFailedCounts +
                                " 次，切换网关重连");
                        MonitorManager.getInstance().addMonitorLog(TAG, log);
                        reconnectGateway();
                    } else {
                        LogUtil.e(TAG, " ---> 握手失败超过 " + connectState.handshakeFailedCounts +
                                " 次，但是是服务器问题，不重连");
                    }
                }
            } else {
                LogUtil.e(TAG, " ---> 握手已成功，没有超时，不用重新握手");
            }
        }
    }
}
