/*
 * Static helpers that post socket-layer tasks to a dispatcher, keyed by DispatcherId. Reconnect
 * and re-handshake tasks go to the dispatcher the caller passes in, with delays in seconds. Login,
 * compression, time-calibration and setup tasks always go to the SocketDispatcherImpl singleton.
 */
package org.sydetix.foundation.net.socket;

import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.net.socket.dispatcher.DispatcherId;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.LogUtil;

public class DispatcherCommand {

    /**
     * @param dispatcher Dispatcher
     * @param delay      时间单位是秒
     * @param ignore     ignore：如果事件队列中已经有重连接任务了，这次重新就被忽略；当为false，重连接任务会重新排队
     * @param taskId     taskId: 调用重连动作TaskId
     * @param taskParams taskParams：传一个String参数，在任务执行时，可以方便获取调用当时的参数信息
     */
    public static void postDispatcherReconnect(SocketDispatcher dispatcher,
                                               int delay, boolean ignore, TaskId taskId, String taskParams) {
        // While the socket layer reports a server exception, only reconnects tagged
        // TaskId.ServerExcept are queued. Any other request is dropped after a log line, and no
        // retry is scheduled for it.
        if (SocketLayerImpl.getInstance().isServerException() && taskId != TaskId.ServerExcept) {
            LogUtil.e(" 服务器异常，此时不允许重连！！！！");
            return;
        }
        // The delay is interpreted in seconds. ignore, taskId and taskParams are handed to the
        // dispatcher unchanged.
        dispatcher.postDelay(DispatcherId.SocketReconnectServer, delay, TimeUnit.SECONDS, ignore, taskId, taskParams);
    }

    /**
     * Dispatch a task for re-handshake with server
     *
     * @param dispatcher Dispatcher
     * @param delay      seconds
     * @param ignore     ignore or reset
     * @param taskParams task params
     */
    public static void postDispatcherReHandshake(SocketDispatcher dispatcher,
                                                 int delay, boolean ignore, String taskParams) {
        // Unlike the reconnect helper, this one posts without checking the server-exception state.
        dispatcher.postDelay(DispatcherId.SocketReHandshake, delay, TimeUnit.SECONDS, ignore, taskParams);
    }

    public static void postDispatcherLoginChange(boolean isLogin) {
        // Posted with no delay, carrying the new login flag as the task argument.
        SocketDispatcherImpl.getInstance().post(DispatcherId.LoginChange, isLogin);
    }

    public static void postDispatcherLoginCheck(int delay) {
        // delay is interpreted in seconds.
        SocketDispatcherImpl.getInstance().postDelay(DispatcherId.LoginCheck, delay, TimeUnit.SECONDS);
    }

    public static void postDispatcherCheckCompressMsg() {
        SocketDispatcherImpl.getInstance().post(DispatcherId.CheckCompressMsg);
    }

    public static void postDispatcherCalibrateServerTime() {
        SocketDispatcherImpl.getInstance().post(DispatcherId.CalibrateServerTime);
    }

    public static void postDispatcherAppSetup() {
        SocketDispatcherImpl.getInstance().post(DispatcherId.AppSetup);
    }
}
