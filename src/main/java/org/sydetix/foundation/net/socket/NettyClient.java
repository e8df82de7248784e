/*
 * Singleton Netty TCP client that owns a one-thread NIO event loop group, the Bootstrap and the
 * current channel. init must run before doConnect, because doConnect dereferences the bootstrap
 * that init builds. doConnect starts an asynchronous connect; its listener later stores the
 * channel and updates the volatile connecting and connected flags. The submit methods run or
 * schedule work on the same event loop, so those tasks share the thread that handles channel I/O.
 * sendMessage writes to whatever channel is current, and shutdownSocket closes it and clears the
 * flags.
 */
package org.sydetix.foundation.net.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;

import org.sydetix.foundation.net.socket.address.SocketAddress;
import org.sydetix.foundation.net.socket.handler.ChannelHandlerManager;
import org.sydetix.foundation.net.socket.handler.FrameDecoder;
import org.sydetix.foundation.net.socket.handler.FrameEncoder;
import org.sydetix.foundation.net.socket.handler.ReconnectHandler;
import org.sydetix.foundation.utils.LogUtil;

public class NettyClient {

    private SocketChannel socketChannel;
    private Bootstrap bootstrap;
    /**
     * Built with a single thread, so I/O callbacks and submitted tasks all run one at a time.
     */
    private NioEventLoopGroup workGroup;

    private SocketAddress currentSocketAddress;

    private volatile boolean isConnected = false;
    private volatile boolean isConnecting = false;
    private long lastConnectTime;

    private NettyClient() {
        workGroup = new NioEventLoopGroup(1);
    }

    public static NettyClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization guarantees exactly one instance.
     */
    static class Holder {
        static final NettyClient INSTANCE = new NettyClient();
    }

    public void init(final ChannelHandlerManager channelHandlerManager) {

        try {
            bootstrap = new Bootstrap();
            // A connect attempt fails after 10000 ms, and TCP keep-alive is enabled on each
            // channel.
            bootstrap.group(workGroup)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {

                        @Override
                        protected void initChannel(SocketChannel ch) throws Exception {
                            ChannelPipeline p = ch.pipeline();

                            // Fires an all-idle event after 60 seconds with neither a read nor a
                            // write; the handler's default unit is seconds.
                            p.addLast(new IdleStateHandler(0, 0, 60));

                            // Order matters here. Inbound bytes pass FrameDecoder, then
                            // ReconnectHandler, then the managed handlers. Outbound writes travel
                            // tail to head, so they pass the managed handlers and ReconnectHandler
                            // before FrameEncoder encodes them.
                            p.addLast(new FrameDecoder());
                            p.addLast(new FrameEncoder());

                            p.addLast(new ReconnectHandler());

                            // The same handler instances are added to the pipeline of every new
                            // channel. Netty refuses a second addition of a handler not marked
                            // @Sharable, so a second connection needs sharable handlers here.
                            if (channelHandlerManager != null) {
                                for (ChannelHandler handler : channelHandlerManager.getAllHandler()) {
                                    p.addLast(handler);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            workGroup.shutdownGracefully();
        }
    }

    ChannelFuture doConnect(SocketAddress address) throws InterruptedException {
        // The request is ignored when a channel is already connected or a connect is in flight. In
        // that case null is returned, so callers must handle null.
        if (!isConnected() && !isConnecting) {
            currentSocketAddress = address;
            isConnecting = true;
            lastConnectTime = System.currentTimeMillis();
            LogUtil.e("connected to server: { " + currentSocketAddress.toString() + " } ...");

            ChannelFuture channelFuture = bootstrap.connect(currentSocketAddress.getIp(), currentSocketAddress.getPort());

            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    // Runs on the event loop once the attempt completes. isConnecting is cleared
                    // last in both branches, so a new doConnect is accepted only after the channel
                    // and flag are settled.
                    if (future.isSuccess()) {
                        socketChannel = (SocketChannel) future.channel();
                        LogUtil.e("connected to server: { " + socketChannel.remoteAddress().toString() + " } ...ok");
                        isConnected = true;
                    } else {
                        LogUtil.e("connected to server { " + currentSocketAddress.toString() + " }...fail");
                        socketChannel = null;
                        isConnected = false;
                    }
                    isConnecting = false;
                }
            });
            return channelFuture;
        } else {
            // The log shows currentSocketAddress, which is the earlier target, not the address
            // passed to this call.
            LogUtil.e("drop this connect action!!! because is already connected to server: { " + currentSocketAddress.toString() + " } ...");
            return null;
        }
    }

    Future<?> submit(Runnable runnable) {
        return workGroup.submit(runnable);
    }

    ScheduledFuture<?> submit(Runnable runnable, long delay, TimeUnit timeUnit) {
        return workGroup.schedule(runnable, delay, timeUnit);
    }

    boolean isConnected() {
        SocketChannel channel = socketChannel;
        // True when the flag is set or the channel is active. The flag stays true after the
        // channel drops until shutdownSocket clears it; checkConnectIsOk looks only at the
        // channel.
        return isConnected || (channel != null && channel.isActive());
    }

    boolean checkConnectIsOk() {
        // Reads the field once into a local so the null check and the isActive call see the same
        // channel.
        SocketChannel channel = socketChannel;
        return (channel != null && channel.isActive());
    }

    boolean isConnecting() {
        return isConnecting;
    }

    public <T> ChannelFuture sendMessage(T message) throws InterruptedException {
        SocketChannel channel = socketChannel;
        if (channel != null && message != null) {
            // Returns the write future so callers can observe the outcome; returns null when there
            // is no channel or the message is null.
            return channel.writeAndFlush(message);
        }
        return null;
    }

    void shutdownSocket() {
        // Flags are cleared before closing. Netty's close is asynchronous, and its future is not
        // awaited here.
        isConnecting = false;
        isConnected = false;
        if (socketChannel != null) {
            try {
                socketChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        socketChannel = null;
    }
}
