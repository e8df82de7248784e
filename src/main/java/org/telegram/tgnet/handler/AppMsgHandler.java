/*
 * Takes decoded inbound messages and, for those carrying a callback, queues a task on the
 * receive-message factory that wraps the response in a Response with code 0 and invokes the
 * callback there rather than in this method. Messages without a callback are dropped here, and
 * read-complete is fired either way.
 */
package org.telegram.tgnet.handler;

import com.google.protobuf.Message;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.sydetix.business.receivemsg.ReceiveMsgFactory;
import org.sydetix.foundation.monitor.MonitorManager;
import org.telegram.tgnet.NetMessage;
import org.telegram.tgnet.Response;

// 应用层消息
@ChannelHandler.Sharable
public class AppMsgHandler extends SimpleChannelInboundHandler<NetMessage> {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, NetMessage msg) throws Exception {
        // 只处置有回调的消息
        if (msg.callback != null) {
            MonitorManager.getInstance().addMonitorLog(msg.getLogTag(), " AppMsgHandler 开始加入MsgProcessTask队列");
            // The callback runs on whatever thread drains the factory's process queue, so msg is
            // read when the task runs, not when it is queued.
            ReceiveMsgFactory.getInstance().addProcessTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        MonitorManager.getInstance().addMonitorLog(msg.getLogTag()," AppMsgHandler MsgProcessTask 开始处理消息");
                        Response<Message> resp = new Response<>(0, msg.respMsg);
                        msg.callback.callback(resp);
                        MonitorManager.getInstance().addMonitorLog(msg.getLogTag()," AppMsgHandler MsgProcessTask 处理消息完成");
                    } catch (Exception e) {
                        // A throwing callback is caught and only logged; nothing is reported back
                        // to the channel or the requester.
                        MonitorManager.getInstance().addMonitorLog(msg.getLogTag()," AppMsgHandler MsgProcessTask 处理消息失败!!!");
                    }
                }
            });
        }

        ctx.fireChannelReadComplete();
    }
}
