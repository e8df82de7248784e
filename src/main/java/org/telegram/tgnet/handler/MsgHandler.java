/*
 * Sits on both directions of the channel, pairing requests with replies. Outbound, it records each
 * request with a positive sequence in a sequence-keyed map and writes only its serialized payload.
 * Inbound, it decrypts each secure message, deserializes the body by command id, and looks up the
 * pending request by sequence to attach the response. A reply with no pending request becomes a
 * new NetMessage that carries only the response header fields. Both directions stamp the static
 * msgBusyTime.
 */
package org.telegram.tgnet.handler;

import androidx.collection.LongSparseArray;

import com.google.protobuf.Message;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import org.sydetix.foundation.monitor.MonitorManager;
import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.sgnet.SGClassStore;
import org.telegram.sgnet.SGNetworkMessage;
import org.telegram.tgnet.HandshakeModel;
import org.telegram.tgnet.NetMessage;
import org.telegram.tgnet.XLMessageHelper;

// gw消息
@ChannelHandler.Sharable
public class MsgHandler extends ChannelDuplexHandler {
    private static final String TAG = MsgHandler.class.getSimpleName();

    /**
     * Wall-clock time of the last write or read through any instance; being static, it is shared
     * by every channel using this class.
     */
    public static long msgBusyTime;

    /**
     * Pending requests keyed by message sequence, filled in write and emptied when the matching
     * reply arrives. A sequence of 0 or below is never stored, so a reply with such a sequence
     * always takes the unmatched path.
     */
    private LongSparseArray<NetMessage> msgProcessMap = new LongSparseArray<>();

    @Override
    public void write(ChannelHandlerContext ctx, Object data, ChannelPromise promise) throws Exception {
        msgBusyTime = System.currentTimeMillis();

        NetMessage netMessage = (NetMessage) data;
        if (netMessage.getMessageSeq() > 0) {
            msgProcessMap.put(netMessage.getMessageSeq(), netMessage);
        }

        // Only reqXLMsg is passed on, so outbound handlers further down see the wire message, not
        // the NetMessage.
        ctx.write(netMessage.reqXLMsg, promise);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object data) throws Exception {
        msgBusyTime = System.currentTimeMillis();
      
        XLSecureMessage xlSecureSerializedMsg = (XLSecureMessage) data;
        int cmdId = xlSecureSerializedMsg.getCmdId();
        try {
            // AES decryption is used only once HandshakeModel holds a key and IV and the reply is
            // not one of the two handshake command ids; until the handshake finishes, every reply
            // takes the false path.
            SGNetworkMessage.SGNetworkResponse xlNetworkResponse;
            // 握手相关回包不使用AES解密
            if ((cmdId != 268468227
                && cmdId != 268468228)
                && HandshakeModel.getInstance().hasAESKeyAndIV()) {
                xlNetworkResponse = XLMessageHelper.decryptSecureMessage(xlSecureSerializedMsg, true);
            } else {
                xlNetworkResponse = XLMessageHelper.decryptSecureMessage(xlSecureSerializedMsg, false);
            }
            // A null result ends processing with no downstream event, so no read-complete is fired
            // for this message.
            if (xlNetworkResponse == null) {
                return;
            }
            
            Message msgResponse = SGClassStore.Instance().deserialize(xlNetworkResponse.getBody().toByteArray(), cmdId, null);

            // 查找此回复属于哪个请求
            NetMessage netMessage = msgProcessMap.get(xlNetworkResponse.getMessageSeq());

            if (netMessage != null) {
                // The entry is removed before the callback check, so a second reply with the same
                // sequence finds nothing and is handled as unmatched.
                msgProcessMap.remove(netMessage.getMessageSeq());
                // 如果已经回调过（那么此消息被处理过），丢弃此回复
                if (netMessage.hasHandlerCallback()) {
                    String logInfo = LogUtil.e(netMessage.getLogTag()," MsgHandler 收到服务器消息 但是请求已经处理过回调callback，丢弃服务器结果."
                            + SGClassStore.Instance().getCmdInfo(netMessage.cmdId) + " ret errorCode: " + netMessage.errorCode);
                    MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), logInfo);
                    ctx.fireChannelReadComplete();
                    return;
                }

                netMessage.respMsg = msgResponse;
                String logInfo = LogUtil.d(netMessage.getLogTag()," MsgHandler 收到服务器消息 开始处理回调callback.");
                MonitorManager.getInstance().addReportTagLog(netMessage.getLogTag(), logInfo);
            } else {
                // A reply with no pending request is wrapped using the response's command id, uid
                // and sequence, so SysMsgHandler can still dispatch it by cmdId.
                netMessage = new NetMessage(null);
                netMessage.cmdId = cmdId;
                netMessage.uin = xlNetworkResponse.getUid();
                netMessage.setMessageSeq(xlNetworkResponse.getMessageSeq());
                netMessage.respMsg = msgResponse;
            }
            ctx.fireChannelRead(netMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
            ctx.fireChannelReadComplete();
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
    }
}
