/*
 * Splits inbound bytes into frames and turns each one into an XLSecureMessage of command id and
 * payload. A frame is the marker 'S', 0xFF, then a little-endian int total length, an int command
 * id, the payload and one trailing check byte that is read and dropped. Incomplete data is rewound
 * to the mark, so Netty's cumulation retries once more bytes arrive.
 */
package org.sydetix.foundation.net.socket.handler;

import android.util.Log;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteOrder;
import java.util.List;

import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.net.socket.XLUtil;
import org.sydetix.foundation.utils.LogUtil;

public class FrameDecoder extends ByteToMessageDecoder {

    private static final String TAG = "FrameDecoder";

    public FrameDecoder() {
        super();
    }

    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf,
                          List<Object> list) throws Exception {
        try {
                ByteBuf in = byteBuf.order(ByteOrder.LITTLE_ENDIAN);
                if (in.readableBytes() < 6) {
                    return;
                }
                in.markReaderIndex();
                byte stx1 = in.readByte();
                byte stx2 = in.readByte();
                // Slides a two-byte window forward one byte at a time until it matches the marker;
                // if the buffer runs out first, the reader goes back to the mark and the same
                // bytes are scanned again on the next read.
                while (!(stx1 == 'S' && stx2 == (byte) 0xFF)) {
                    Log.w(TAG, "ignore unknown byte:" + XLUtil.byteToHexStringWith0xPrefix(stx1));
                    if (!in.isReadable()) {
                        in.resetReaderIndex();
                        return;
                    }
                    stx1 = stx2;
                    stx2 = in.readByte();
                }
                if (in.readableBytes() < 4) {
                    in.resetReaderIndex();
                    return;
                }
                int length = in.readInt();
                //取得协议头部到协议体尾的长度
                int remain = length - 6;
                // The length covers the whole frame, so remain is command id plus payload plus
                // check byte; for example, length 15 gives remain 9 and a 4-byte payload.
                // Returning here leaves the marker and length consumed.
                if (remain < 4 + 1) {
                    Log.w(TAG, "ignore frame with invalid length:" + length);
                    return;
                }
                int readable = in.readableBytes();
                if (readable < remain) {
                    in.resetReaderIndex();
                    return;
                }
                int cmdId = in.readInt();
                byte[] byteArray = new byte[remain - 4 - 1];
                in.readBytes(byteArray);
                //去掉CRC，暂时不用
                in.readByte();
                final XLSecureMessage xlSecureMessage = new XLSecureMessage(cmdId, byteArray);
                list.add(xlSecureMessage);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e2f(TAG, e.getMessage(), e);
        }
    }
}
