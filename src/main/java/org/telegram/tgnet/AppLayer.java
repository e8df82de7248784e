/*
 * Connects a socket connection's lifecycle to a queued request dispatcher built from the same
 * SocketDispatcher and ConnectState. began, onSuccess and onFail are re-emitted to this layer's
 * listeners as codes 0, 1 and 2. Outgoing messages enter through pushMsg, and the send interval is
 * delegated to the dispatcher.
 */
package org.telegram.tgnet;

import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.ConnectState;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcher;
import org.sydetix.foundation.net.socket.interfaces.AbstractLayer;
import org.sydetix.foundation.net.socket.interfaces.ChannelCallback;
import org.sydetix.foundation.utils.LogUtil;

public class AppLayer extends AbstractLayer implements ChannelCallback {

    private static final String TAG = AppLayer.class.getSimpleName();

    private SocketDispatcher dispatcher;
    private MsgDispatcher<NetMessage> msgDispatcher;

    AppLayer(SocketDispatcher dispatcher, ConnectState connectState) {
        this.dispatcher = dispatcher;
        msgDispatcher = new MsgDispatcherImpl<>(dispatcher, connectState);
    }

    @Override
    public int getLayer() {
        return 3;
    }

    @Override
    public void began(int connectId) {
        callback(connectId, 0, null);
    }

    @Override
    public void onSuccess(int connectId) {
        callback(connectId, 1, null);

        // Only connection id 2 starts the message dispatcher: it gets began and then onSuccess,
        // and this layer emits its own 0 and 1 between them, with no connection id.
        if (connectId == 2) {
            // 塞给请求消息分派层
            msgDispatcher.began(connectId);
            // 数据传输层
            callback(0, null);
            msgDispatcher.onSuccess(connectId);
            callback(1, null);
        }
    }

    @Override
    public void onFail(int connectId, Object errorObj) {
        // Failures reach the message dispatcher for every connection id, unlike success.
        callback(connectId, 2, errorObj);

        // 塞给请求消息分派层
        msgDispatcher.onFail(connectId, errorObj);
    }

    boolean pushMsg(NetMessage netMessage) {
        //  塞给请求消息分派层
        String msg = LogUtil.d(netMessage.getLogTag(), " begin to push send queue: " + netMessage.toSampleString());
        MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), msg);
        return msgDispatcher.pushMsg(netMessage);
    }

    public void setSendMsgInterval(int interval) {
        msgDispatcher.setMsgSendInterval(interval);
    }

    public int getSendMsgInterval() {
        return msgDispatcher.getMsgSendInterval();
    }

}
