/*
 * Ends the inbound pipeline, driving the ping keepalive on idle and dispatching each response by
 * command id. When the channel goes fully idle it sends a ping and schedules a 10-second check
 * that requests a reconnect if the ping is still outstanding. The ping reply resets the ping state
 * and cancels that check, so the future field links userEventTriggered and channelRead0. Other
 * replies go to handshake, gateway-list, message, sign-out, typing and frozen-account handling,
 * and unmatched replies fall back to the request's callback. Any exception closes the channel.
 */
package org.telegram.tgnet.handler;

import com.google.protobuf.Message;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.sydetix.business.event.NotifyInputState;
import org.sydetix.business.receivemsg.ReceiveMsgFactory;
import org.sydetix.business.receivemsg.ReceiveMsgThread;
import org.sydetix.dao.login.model.LoginModel;
import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.sgnet.SGClassStore;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.tgnet.HandshakeModel;
import org.telegram.tgnet.NetMessage;
import org.telegram.tgnet.Response;

// 系统消息
@ChannelHandler.Sharable
public class SysMsgHandler extends SimpleChannelInboundHandler<NetMessage> {
    private static final String TAG = "SysMsgHandler";
    /**
     * The pending ping-timeout check, replaced on each new ping; if this Sharable instance sits in
     * several pipelines, they all share this one field.
     */
    private ScheduledFuture future;

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            // Only ALL_IDLE triggers the keepalive; reader-only or writer-only idle events do
            // nothing beyond read-complete.
            if (state == IdleState.ALL_IDLE) {
                try {
                    // If a ping is still outstanding when the channel goes idle again, that ping
                    // counts as unanswered and a reconnect is posted at once instead of sending a
                    // second ping.
                    if (!HandshakeModel.getInstance().isPinging()) {
                        NetMessage message = HandshakeModel.getInstance().sendPing();
                        
                        // Ten seconds after the ping, a still-true isPinging means no reply
                        // arrived; the ping-reply branch below resets that flag and cancels this
                        // task.
                        future = SocketDispatcherImpl.getInstance().submitTask(new Runnable() {
                            @Override
                            public void run() {
                                if (HandshakeModel.getInstance().isPinging()) {
                                    String logInfo = LogUtil.e(TAG, "reconnect service !!! because ping-pong response timeout 1 msgSeq:"
                                            + message.getMessageSeq());
                                    MonitorManager.getInstance().addMonitorLog(TAG, logInfo);
                                    DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 2, true, TaskId.Ping, "ping包不回，重连");
                                }
                            }
                        }, 10, TimeUnit.SECONDS);
                    } else {
                        String logInfo = LogUtil.e(TAG, "reconnect service !!! because ping-pong response timeout 2");
                        MonitorManager.getInstance().addMonitorLog(TAG, logInfo);

                        DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 2, true, TaskId.Ping, "ping包不回，重连");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Read-complete is fired for every IdleStateEvent whatever its state; other user
            // events are neither handled nor forwarded.
            ctx.fireChannelReadComplete();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The exception is not passed further down the pipeline; closing the channel is the only
        // recovery done here.
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, NetMessage netMessage) throws Exception {
        int cmdId = netMessage.cmdId;
        Message msgResponse = netMessage.respMsg;
        // A message with no deserialized body is not dispatched, and its callback, if any, is
        // never run.
        if (msgResponse == null) {
            ctx.fireChannelReadComplete();
            return;
        }

        String logInfo = LogUtil.i(netMessage.getLogTag(), "[SysMsgHandler Received] 收到回包: req:" + SGClassStore.Instance().getCmdInfo(cmdId));
        // The receipt is reported only for a non-zero sequence; sequence-0 messages are logged
        // locally only.
        if (netMessage.getMessageSeq() != 0) {
            MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), logInfo);
        }

        // ping回包
        if (cmdId == 268468225) {
            HandshakeModel.getInstance().resetPingState();
            // The isDone guard skips a check that has already run; cancel(false) does not
            // interrupt one that is running.
            if (future != null && !future.isDone()) {
                future.cancel(false);
            }
        } else if (cmdId == 1073905667) {
            SGUserRpc.GetGatewayIpListResp resp = (SGUserRpc.GetGatewayIpListResp) msgResponse;
            // The cast assumes the body deserialized for this command id is a
            // GetGatewayIpListResp; any other type would throw ClassCastException into
            // exceptionCaught and close the channel.
            HandshakeModel.getInstance().updateGatewayIpList(resp);
        } else if (cmdId == 1610711040) {
            LogUtil.e("rd96", "有新消息 NewMessageNotificationRespCmdId_VALUE：：" + cmdId);
            SGPrivateChatRpc.NewMessageNotificationResp resp = (SGPrivateChatRpc.NewMessageNotificationResp) msgResponse;
            // The notification itself is queued as a fetch task, while the push branch below hands
            // its full response to a ReceiveMsgThread.
            ReceiveMsgFactory.getInstance().addGetNewMsgTask(resp);
        } else if (cmdId == 1610715135) {
            LogUtil.e("rd96", "通知栏的新消息 NewMessagePushRespCmdId_VALUE：：" + cmdId);
            SGPrivateChatRpc.NewMessagePushResp resp =  (SGPrivateChatRpc.NewMessagePushResp) msgResponse;
            LogUtil.e("rd96", "通知栏的新消息 NewMessagePushRespCmdId_VALUE：：" + resp.toString());
            ReceiveMsgFactory.getInstance().addReceiveTask(new ReceiveMsgThread(resp));
        } else if (cmdId == 268468231) {
            SGBaseRpc.SignOutNotificationResp resp = (SGBaseRpc.SignOutNotificationResp) msgResponse;
            LogUtil.e("rd96", "退出登录 SignOutNotificationRespCmdId_VALUE：：" + cmdId);
            ReceiveMsgFactory.getInstance().addReceiveTask(new ReceiveMsgThread(resp));
        } else if (cmdId == 268468229) {
            // This response is queued without a cast, so ReceiveMsgThread receives the generic
            // Message.
            ReceiveMsgFactory.getInstance().addReceiveTask(new ReceiveMsgThread(msgResponse));
            LogUtil.e("rd96", "多客户端下线 SessionKilledNotificationRespCmdId_VALUE：：" + cmdId + " / " +  msgResponse.toString());
        } else if (cmdId == 268468227) {
            // These two handshake replies are the ones MsgHandler leaves out of AES decryption.
            HandshakeModel.getInstance().handleHandshakeCallback((SGBaseRpc.HandshakeResp) msgResponse);
        } else if (cmdId == 268468228) {
            HandshakeModel.getInstance().handleConfirmHandshakeCallback((SGBaseRpc.ConfirmHandshakeResp) msgResponse);
        } else if (cmdId == 1610715134) {
            SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp resp = (SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp) msgResponse;

            // Private-chat typing events post destId with an empty nickname; of the group events,
            // only the start event carries the sender's nickname.
            EventBus.getDefault().post(new NotifyInputState(resp.getDestId(), "", true));
        } else if (cmdId == 1610715133) {
            SGPrivateChatRpc.EndTypingPrivateChatMessagePushResp resp = (SGPrivateChatRpc.EndTypingPrivateChatMessagePushResp) msgResponse;

            EventBus.getDefault().post(new NotifyInputState(resp.getDestId(), "", false));
        } else if (cmdId == 1610780670) {
            SGGroupChatRpc.StartTypingGroupChatMessagePushResp resp = (SGGroupChatRpc.StartTypingGroupChatMessagePushResp) msgResponse;

            EventBus.getDefault().post(new NotifyInputState(resp.getGroupId(), resp.getNickName(), true));
        } else if (cmdId == 1610780669) {
            SGGroupChatRpc.EndTypingGroupChatMessagePushResp resp = (SGGroupChatRpc.EndTypingGroupChatMessagePushResp) msgResponse;

            EventBus.getDefault().post(new NotifyInputState(resp.getGroupId(), "", false));
        }  else if (cmdId == 805408767) {
            LogUtil.e("rd96", "封号通知   UserFrozenToLoginRespCmdId_VALUE :::" + cmdId);
            SGUserRpc.UserFrozenToLoginResp resp =  (SGUserRpc.UserFrozenToLoginResp) msgResponse;
            LoginModel.performLogout(false, (byte) 1, resp.getFrozenType());

        } else if (netMessage.callback != null) {
            ReceiveMsgFactory.getInstance().addProcessTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String logInfo = LogUtil.i(netMessage.getLogTag(), " AppMsgHandler MsgProcessTask 开始处理消息");
                        MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), logInfo);

                        // Code 0 is always used here, since a reply only reaches this point with a
                        // deserialized body.
                        Response<Message> resp = new Response<>(0, netMessage.respMsg);
                        netMessage.callback.callback(resp);
                    } catch (Exception e) {
                        String logInfo = LogUtil.e(netMessage.getLogTag(), " AppMsgHandler MsgProcessTask 处理消息失败!!! ", e);
                        MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), logInfo);
                    }
                }
            });
        }

        // Read-complete is fired after dispatch whether or not a branch matched; a queued callback
        // may still be pending at that point.
        ctx.fireChannelReadComplete();
    }

}
