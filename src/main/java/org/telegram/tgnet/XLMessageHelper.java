/*
 * Turns a NetMessage into wire bytes and back. sendNetMessage wraps the serialized request body in
 * an SGNetworkRequest envelope carrying sequence, device, session, user, protocol version and
 * destination. It then AES-encrypts the envelope with the handshake key when isReqEncrypt is set,
 * stores the result on the message and gives the message to NettyClient. The write result goes to
 * the optional Callback, and an I/O failure or a missing future can trigger a reconnect.
 * decryptSecureMessage reverses the encoding and returns null if no bytes result or the parse
 * fails.
 */
package org.telegram.tgnet;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.UserConfigCenter;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.net.socket.DispatcherCommand;
import org.sydetix.foundation.net.socket.NettyClient;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.net.socket.dispatcher.SocketDispatcherImpl;
import org.sydetix.foundation.net.socket.dispatcher.TaskId;
import org.sydetix.foundation.utils.CommonUtil;
import org.telegram.sgnet.SGNetworkMessage;

public class XLMessageHelper {
    /**
     * Read lazily on first use; 0 means not loaded yet, so an app version of 0 would be read again
     * on every call.
     */
    private static int mProtocolVer = 0;

    // 发送包装好的网络消息
    public static void sendNetMessage(NetMessage netMessage, Callback callback) throws InterruptedException {
        // Create network request builder
        SGNetworkMessage.SGNetworkRequest.Builder xlNetworkRequestBuilder = createNetworkRequestBuilder(netMessage.getMessageSeq(), netMessage.getReqMsg().destId);

        // Construct the network request
        ByteString bodyByteString = ByteString.copyFrom(netMessage.getReqMsg().req.toByteArray());
        xlNetworkRequestBuilder.setBody(bodyByteString);
        SGNetworkMessage.SGNetworkRequest xlNetworkRequest = xlNetworkRequestBuilder.build();

        // Encrypt the network request
        XLSecureMessage xlSecureMessage = encryptNetworkRequest(netMessage.cmdId, xlNetworkRequest,
                netMessage.isReqEncrypt);
        // Stored on the message before sending, because NettyClient receives the whole NetMessage
        // rather than the bytes.
        netMessage.reqXLMsg = xlSecureMessage;
        // send message
        ChannelFuture future = NettyClient.getInstance().sendMessage(netMessage);

        // With no callback, or no future, no listener is added and the write outcome goes
        // unreported.
        if (callback != null && future != null) {
            future.addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) throws Exception {
                    if (future != null) {
                        if (future.isSuccess()) {
                            // io 写入成功
                            callback.onSuccess();
                        } else {
                            // A failed write with a cause posts a hard reconnect with delay 1;
                            // without a cause there is no reconnect, and onFail gets null.
                            Throwable e = future.cause();
                            if (e != null) {
                                // 发送失败，重连
                                DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(),
                                        1, true, TaskId.SendMsg,
                                        "消息发送失败，io异常:" + e.toString());
                            }
                            callback.onFail(e);
                        }
                    }
                }
            });
        }

        // A null future means nothing was written. A soft reconnect with delay 3 is posted only if
        // the connection is down and the server did not shut it, and the Callback is never invoked
        // in this case.
        if (future == null) {
            if (!SocketLayerImpl.getInstance().checkConnectIsOk() && !SocketLayerImpl.getInstance().isShutdownByServer()) {
                DispatcherCommand.postDispatcherReconnect(SocketDispatcherImpl.getInstance(), 3,
                        false, TaskId.SendMsg,
                        "消息发送失败，sendMessage null");
            }
        }
    }

    interface Callback {
        void onSuccess();

        void onFail(Throwable e);
    }

    public static SGNetworkMessage.SGNetworkRequest.Builder createNetworkRequestBuilder(long messageSeq,
                                                                                       long destId) {
        SGNetworkMessage.SGNetworkRequest.Builder xlNetworkRequestBuilder = SGNetworkMessage.SGNetworkRequest.newBuilder();
        xlNetworkRequestBuilder.setMessageSeq(messageSeq);
        xlNetworkRequestBuilder.setDeviceId(NettyEndpoint.getInstance().getDeviceId());
        xlNetworkRequestBuilder.setSessionId(NettyEndpoint.getInstance().getSessionId());
        xlNetworkRequestBuilder.setUid(UserConfigCenter.getInstance().getClientUserUin());
        // Fetched once and kept in a static field, so every later envelope reuses the same
        // version.
        if (mProtocolVer == 0) {
            mProtocolVer = CommonUtil.getAppVersion(SGApplication.applicationContext);
        }
        xlNetworkRequestBuilder.setProtocolVersion(mProtocolVer);
        xlNetworkRequestBuilder.setDestId(destId);

        return xlNetworkRequestBuilder;
    }

    public static XLSecureMessage encryptNetworkRequest(int cmdId, SGNetworkMessage.SGNetworkRequest xlNetworkRequest,
                                                        boolean encryptFlag) throws InterruptedException {
        // Encrypt the network request
        XLSecureMessage xlSecureMessage = new XLSecureMessage();
        xlSecureMessage.cmdId = cmdId;
        byte[] byteArrayBeforeEncryption = xlNetworkRequest.toByteArray();
        byte[] byteArrayAfterEncryption;
        // The key and IV come from HandshakeModel at each call; with the flag false the envelope
        // bytes go out as they are.
        if (encryptFlag) {
            String aesKey = HandshakeModel.getInstance().getAESKey();
            String aesKeyIV = HandshakeModel.getInstance().getAuthKeyIV();
            byteArrayAfterEncryption = AESCryptor.encrypt(byteArrayBeforeEncryption, aesKey, aesKeyIV);
        } else {
            byteArrayAfterEncryption = byteArrayBeforeEncryption;
        }
        xlSecureMessage.byteArray = byteArrayAfterEncryption;
        return xlSecureMessage;
    }

    public static SGNetworkMessage.SGNetworkResponse decryptSecureMessage(XLSecureMessage xlSecureMessage,
                                                                          boolean encryptFlag) throws InterruptedException {
        byte[] byteArrayAfterDecryption;
        // The flag has to match the one used when the message was encoded, or the bytes are read
        // in the wrong form.
        if (encryptFlag) {
            String aesKey = HandshakeModel.getInstance().getAESKey();
            String aesKeyIV = HandshakeModel.getInstance().getAuthKeyIV();
            byteArrayAfterDecryption = AESCryptor.decrypt(xlSecureMessage.byteArray, aesKey, aesKeyIV);
        } else {
            byteArrayAfterDecryption = xlSecureMessage.byteArray;
        }

        // A null from decryption gives null, and a parse failure is only logged and also returns
        // null, so callers must handle null.
        if (byteArrayAfterDecryption != null) {
            SGNetworkMessage.SGNetworkResponse xlNetworkResponse = null;
            try {
                xlNetworkResponse = SGNetworkMessage.SGNetworkResponse.parseFrom(byteArrayAfterDecryption);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            return xlNetworkResponse;
        }
        return null;
    }
}
