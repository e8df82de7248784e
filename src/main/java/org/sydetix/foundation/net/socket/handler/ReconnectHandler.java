/*
 * Schedules reconnects through the dispatcher when the connection drops. exceptionCaught only
 * raises a flag, and channelInactive reads it. After an exception it reconnects with an interval
 * of 3. After a drop the client did not start, it waits the square of the count SocketLayerImpl
 * returns, capped at 180. After a client-side close it does nothing. channelActive clears the flag
 * for each new connection.
 */
package org.sydetix.foundation.net.socket.handler;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetSocketAddress;

import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.LogUtil;

/*
 * 重连策略：
 * 1.由于网络异常，导致网络连接断开，3秒后重连
 * 2.由于服务器主动连接断开，重连间隔按断开次数的平方增长，最多180秒
 * 3.由于客户端主动网络连接断开，不需要重连
 */
@ChannelHandler.Sharable
public class ReconnectHandler extends ChannelDuplexHandler {

    private static final String TAG = ReconnectHandler.class.getSimpleName();

    /**
     * Set by exceptionCaught and consumed by channelInactive; because the handler is sharable,
     * every channel it is added to shares this one field.
     */
    private boolean isShutdownByException = false;

    public ReconnectHandler() {
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        isShutdownByException = false;
        LogUtil.e(" channelActive: ----------------------------- 连接成功！");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        //由于异常导致网络连接断开，需要重连
        LogUtil.e2f(TAG, " exceptionCaught: -------------------> 连接异常 ", cause);
        // Not passing the exception on to super stops it here, which leaves reconnect handling to
        // channelInactive.
        isShutdownByException = true;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        //断开连接
        InetSocketAddress inetSocketAddress = (InetSocketAddress) ctx.channel().remoteAddress();
        LogUtil.e2f(" channelInactive: " + inetSocketAddress.getAddress().getHostName()
                + ":" + inetSocketAddress.getPort() + " 连接断开！");
        if (isShutdownByException) { //由于异常导致网络连接断开，需要重连
            LogUtil.e2f(" 由于异常导致网络连接断开，需要重连  -------> reconnect!!!!!");
            // The socket is shut down before the reconnect is posted, and the flag is cleared
            // afterwards so a later server-side drop takes the other branch.
            SocketLayerImpl.getInstance().shutdownSocket();
            DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 3,
                    false, TaskId.Socket, "连接异常，重连");
            isShutdownByException = false;
        } else {
            if (!SocketLayerImpl.getInstance().isShutdownByClient()) {
                int shutdownByServerCounts = SocketLayerImpl.getInstance()
                        .addShutdownByServerCounts();
                SocketLayerImpl.getInstance().shutdownSocket();
                // Counts of 1, 5 and 14 give intervals of 1, 25 and 196, and the last is cut to
                // 180.
                int connectInterval = (int) Math.pow(shutdownByServerCounts, 2);//按断开次数的平方增长
                if (connectInterval > 180) {
                    connectInterval = 180;
                }
                LogUtil.e2f(" 由于服务器网络连接断开，需要重连  -------> reconnect!!!!! shutdownByServerCounts: "
                        + shutdownByServerCounts + " connect interval: " + connectInterval);
                DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(),
                        connectInterval, false, TaskId.ServerStop, "连接异常，服务器主动断开重连");
            } else {
                LogUtil.e2f(" 由于客服端主动网络连接断开，不需要重连  -------> ");
            }

        }
    }

}
