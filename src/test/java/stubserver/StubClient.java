package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetAddress;
import java.security.KeyPair;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.Base64Utils;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.cryptography.ECDH_BC;
import org.sydetix.foundation.cryptography.RSAUtils;
import org.sydetix.foundation.cryptography.RandomUtil;
import org.sydetix.foundation.net.socket.XLConstant;
import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.net.socket.handler.FrameDecoder;
import org.sydetix.foundation.net.socket.handler.FrameEncoder;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGNetworkMessage;

/**
 * A plain client of the stand-in server built from the app's FrameEncoder/FrameDecoder, crypto
 * classes and key tables, doing what HandshakeModel and XLMessageHelper do (those are still left
 * out of the build): plaintext handshake at seq 0, then AES'd SGNetworkRequest envelopes.
 */
class StubClient implements AutoCloseable {
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel channel;
    /**
     * Waiting calls keyed by the messageSeq they sent; only the socket thread removes entries.
     */
    private final Map<Long, CompletableFuture<XLSecureMessage>> pending = new ConcurrentHashMap<>();
    /**
     * Numbers the three-argument call(); the first such call gets 1, so seq 0 stays for the
     * handshake's two calls.
     */
    private final AtomicLong seq = new AtomicLong();
    /** Frames nobody asked for (pushes), already decrypted: cmd id and body. */
    final BlockingQueue<Object[]> pushes = new LinkedBlockingQueue<>();
    /**
     * Both are null until handshake() succeeds; envelope() reads every frame as plaintext while
     * key is null.
     */
    String key, iv;
    /**
     * Copied into every outgoing SGNetworkRequest as they stand when call() runs.
     */
    long uid, deviceId, sessionId;

    StubClient(int port) throws Exception {
        // UnpooledByteBufAllocator(false) hands out heap buffers, not direct ones; sync() blocks
        // until connected, so a refused connection throws from this constructor.
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.ALLOCATOR, new UnpooledByteBufAllocator(false))
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new FrameDecoder(), new FrameEncoder(), new SimpleChannelInboundHandler<XLSecureMessage>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, XLSecureMessage msg) throws Exception {
                                // Runs on the event-loop thread. A reply that fails to decrypt or
                                // parse throws here, never completes its future, and its caller's
                                // get() times out after 10 s.
                                SGNetworkMessage.SGNetworkResponse resp = envelope(msg);
                                // Removed on the first match, so another frame carrying the same
                                // seq is treated as a push.
                                CompletableFuture<XLSecureMessage> f = pending.remove(resp.getMessageSeq());
                                if (f != null) {
                                    f.complete(msg);
                                } else {
                                    pushes.add(new Object[]{msg.cmdId, resp.getBody()});
                                }
                            }
                        });
                    }
                }).connect(InetAddress.getLoopbackAddress(), port).sync().channel();
    }

    private SGNetworkMessage.SGNetworkResponse envelope(XLSecureMessage msg) throws Exception {
        // 0x10008003 and 0x10008004 are 0x10001003 and 0x10001004 plus 0x7000, the reply ids the
        // two handshake calls wait for, so those replies are read unencrypted even after a key
        // exists.
        boolean plain = msg.cmdId == 0x10008003 || msg.cmdId == 0x10008004 || key == null;
        return SGNetworkMessage.SGNetworkResponse.parseFrom(plain ? msg.byteArray : AESCryptor.decrypt(msg.byteArray, key, iv));
    }

    /** Sends the request under cmdId and returns the reply body parsed as the Resp type of parser. */
    <T extends Message> T call(int cmdId, Message req, com.google.protobuf.Parser<T> parser, long s) throws Exception {
        // Example: a request sent as 0x10001003 expects its reply under 0x10001003 + 0x7000 =
        // 0x10008003.
        return call(cmdId, cmdId + 0x7000, req, parser, s);
    }

    /** As above, for a reply that comes under its own cmd id. */
    <T extends Message> T call(int cmdId, int replyCmdId, Message req, com.google.protobuf.Parser<T> parser, long s) throws Exception {
        // The two handshake requests cannot be encrypted because the key is derived only from
        // their replies.
        boolean encrypt = cmdId != 0x10001003 && cmdId != 0x10001004;
        byte[] data = SGNetworkMessage.SGNetworkRequest.newBuilder().setMessageSeq(s).setDeviceId(deviceId)
                .setSessionId(sessionId).setUid(uid).setBody(ByteString.copyFrom(req.toByteArray())).build().toByteArray();
        CompletableFuture<XLSecureMessage> f = new CompletableFuture<>();
        // Registered before the write, so a reply that arrives at once on the socket thread still
        // finds its future.
        pending.put(s, f);
        channel.writeAndFlush(new XLSecureMessage(cmdId, encrypt ? AESCryptor.encrypt(data, key, iv) : data));
        // A missing reply surfaces as a TimeoutException after 10 s.
        XLSecureMessage reply = f.get(10, TimeUnit.SECONDS);
        if (reply.cmdId != replyCmdId) {
            throw new AssertionError("reply cmd 0x" + Integer.toHexString(reply.cmdId));
        }
        return parser.parseFrom(envelope(reply).getBody());
    }

    <T extends Message> T call(int cmdId, Message req, com.google.protobuf.Parser<T> parser) throws Exception {
        return call(cmdId, req, parser, seq.incrementAndGet());
    }

    /** HandshakeModel's steps: ECDH pair, RSA'd sign, ECDSA check of the reply, shared key, confirm. */
    StubClient handshake() throws Exception {
        // The clock picks which entry of the key tables to use; the same index selects the RSA key
        // for the request and the EC key that verifies the reply.
        int index = (int) (System.currentTimeMillis() % XLConstant.PUBLICKEYS.size());
        KeyPair pair = ECDH_BC.genEcdhKeyPair();
        String pubKey = Base64Utils.encode(pair.getPublic().getEncoded());
        long timestamp = System.currentTimeMillis();
        String nonce = RandomUtil.generateString(10);
        // The signed text is nonce + "|" + SHA-256(pubKey + timestamp + index + nonce), which is
        // RSA-encrypted below and sent in Base64.
        byte[] sign = (nonce + "|" + CryptUtils.EncryptBySHA256(pubKey + timestamp + index + nonce)).getBytes();
        SGBaseRpc.HandshakeResp resp = call(0x10001003, SGBaseRpc.HandshakeReq.newBuilder().setPubKey(pubKey).setTimestamp(timestamp)
                .setPubkeyIndex(index).setSign(Base64Utils.encode(RSAUtils.encryptData(sign, RSAUtils.loadPublicKey(XLConstant.PUBLICKEYS.get(index)))))
                .build(), SGBaseRpc.HandshakeResp.parser(), 0);
        // The server signs its public key, its nonce and our nonce; a mismatch aborts before any
        // key is derived.
        if (!ECDH_BC.checkECDSA(Base64Utils.decode(XLConstant.EC_PUBLICKEYS.get(index)),
                (resp.getPubKey() + resp.getNonce() + nonce).getBytes(), Base64Utils.decode(resp.getSign()))) {
            throw new AssertionError("server signature");
        }
        String shared = ECDH_BC.bytesToHex(ECDH_BC.doECDH(pair.getPrivate().getEncoded(), Base64Utils.decode(resp.getPubKey())));
        // The key is the first 16 hex characters of the shared secret and the IV the last 16; for
        // a 64-character hex string these are characters 0–15 and 48–63.
        String k = shared.substring(0, 16), v = shared.substring(shared.length() - 16);
        // Proves we hold the same key by AES-encrypting SHA-256(server pubKey + server nonce) with
        // it. Seq 0 can be reused because the handshake reply already removed the first seq-0
        // entry.
        SGBaseRpc.ConfirmHandshakeResp confirm = call(0x10001004, SGBaseRpc.ConfirmHandshakeReq.newBuilder().setTimestamp(timestamp)
                .setSign(Base64Utils.encode(AESCryptor.encrypt(CryptUtils.EncryptBySHA256(resp.getPubKey() + resp.getNonce()).getBytes(), k, v)))
                .build(), SGBaseRpc.ConfirmHandshakeResp.parser(), 0);
        if (confirm.getErrorCode() != 0) {
            throw new AssertionError("confirm " + confirm.getErrorCode());
        }
        // Stored only after the confirm succeeds, so a failed handshake leaves the client in
        // plaintext mode.
        key = k;
        iv = v;
        return this;
    }

    Object[] nextPush() throws InterruptedException {
        // Returns null when no push arrives within 10 s.
        return pushes.poll(10, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully();
    }
}
