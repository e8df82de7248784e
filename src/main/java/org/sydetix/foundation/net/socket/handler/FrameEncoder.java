/*
 * Writes each XLSecureMessage as one little-endian frame: the marker 'C', 0xFF, the total length,
 * the command id, the payload and a zero check byte.
 */
package org.sydetix.foundation.net.socket.handler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.utils.LogUtil;

public class FrameEncoder extends MessageToByteEncoder<XLSecureMessage> {

    private static final String TAG = "FrameEncoder";

    public FrameEncoder() {
        super();
    }

    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext,
                          XLSecureMessage xlSecureMessage, ByteBuf byteBuf)
            throws UnsupportedEncodingException {
        try {
            ByteBuf out = byteBuf.order(ByteOrder.LITTLE_ENDIAN);
            // The length counts every byte written: 2 marker bytes, 4 length bytes, 4 id bytes and
            // 1 check byte around the payload, so a 4-byte payload gives 15.
            int length = 8 + xlSecureMessage.byteArray.length + 3;
            out.writeByte('C');
            out.writeByte(0xFF);
            out.writeInt(length);
            out.writeInt(xlSecureMessage.cmdId);
            out.writeBytes(xlSecureMessage.byteArray);
            //这里暂时没做CRC
            out.writeByte(0x0);
        } catch (Throwable e) {
            // Failures are logged and not rethrown to the pipeline.
            e.printStackTrace();
            LogUtil.e2f(TAG, e.getMessage(), e);
        }

    }
}
