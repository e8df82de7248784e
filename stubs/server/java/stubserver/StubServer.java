// Stand-in for the app's IM socket server (tests and local runs): the app's framing, handshake, AES
// layer and SGNetwork envelope on a loopback port; requests go by cmd id to Accounts, Contacts, Chats,
// Groups, Dialogs, Profiles, Calls; Aifun (feed, comments, follows), Games (games, groups, gift packs), Wallet; HttpSide (HTTP gateways, Mall, PayWallet, Storage).
package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.cryptography.ECDH_BC;
import org.sydetix.foundation.cryptography.RandomUtil;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGNetworkMessage;

public class StubServer {
    public interface Handler {
        /** The reply body; null leaves the request unanswered. */
        Message handle(Conn conn, ByteString body) throws Exception;
    }

    /** Thrown by a handler: the reply is the Resp of the request with only this errorCode. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(ErrorCode code) {
            super(code.name());
            this.code = code.getErrorCode();
        }
    }

    private static final int RESP = 0x7000;

    final Map<Integer, Handler> handlers = new HashMap<>();
    /** Replies whose cmd id is not the request's + 0x7000. */
    final Map<Integer, Integer> replyCmds = new HashMap<>();
    final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    public final Accounts accounts;
    public final Contacts contacts;
    public final Chats chats;
    public final PrivateChats privateChats;
    public final AccountExtras accountExtras;
    public final Groups groups;
    public final Profiles profiles;
    public final Aifun aifun;
    public final Games games;
    public final Wallet wallet;
    public final HttpSide http;
    private final Properties keys;
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private Channel server;

    public StubServer(Properties keys) {
        this.keys = keys;
        on(CmdId.HeartbeatReqCmdId_VALUE, (c, b) -> SGBaseRpc.HeartbeatResp.getDefaultInstance());
        on(CmdId.SystemCurrentTimeMillisReqCmdId_VALUE, (c, b) -> SGBaseRpc.SystemCurrentTimeMillisResp.newBuilder()
                .setCurrentTimeMillis(System.currentTimeMillis()).build());
        accounts = new Accounts(this);
        contacts = new Contacts(this);
        chats = new Chats(this);
        privateChats = new PrivateChats(this);
        groups = new Groups(this);
        new Dialogs(this);
        profiles = new Profiles(this);
        new Calls(this);
        aifun = new Aifun(this);
        games = new Games(this);
        wallet = new Wallet(this);
        http = new HttpSide(this);
        accountExtras = new AccountExtras(this);
    }

    void on(int reqCmd, Handler handler) {
        handlers.put(reqCmd, handler);
    }

    /** The private key halves: system property stubserver.keys, else stubs/server/keys.properties above the working dir. */
    public static Properties loadKeys() throws Exception {
        String path = System.getProperty("stubserver.keys");
        File file = path != null ? new File(path) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); file == null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/keys.properties").exists()) {
                file = new File(dir, "stubs/server/keys.properties");
            }
        }
        Properties keys = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in);
        }
        return keys;
    }

    /** Listens on the loopback address; port 0 takes any free port. Returns the port. */
    public int start(int port) throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new Conn());
                    }
                }).bind(InetAddress.getLoopbackAddress(), port).sync().channel();
        http.start();
        return port();
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        server.close().syncUninterruptibly();
        http.stop();
        group.shutdownGracefully();
    }

    /** The last verification code sent to the phone number, or null. */
    public String lastCode(String phone) {
        return accounts.codes.get(phone);
    }

    /** Sends an unrequested Resp to every open connection of the user. */
    void push(long uid, int cmd, Message body) {
        for (Conn c : conns) {
            if (c.uid == uid && c.key != null) {
                c.send(cmd, 0, body.toByteArray());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0);
        StubServer s = new StubServer(loadKeys());
        System.out.println("stubserver listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.start(port));
        s.server.closeFuture().sync();
    }

    /** One client connection: frames in ('C' 0xFF len cmd payload crc), frames out ('S' 0xFF ...). */
    public class Conn extends ByteToMessageDecoder {
        Channel ch;
        String key, iv;
        long uid, deviceId, session;
        /** False while the app says it is in the background (UpdateUserOnlineStatusReq). */
        boolean online = true;
        private String pendingKey, pendingIv, srvPubKey, srvNonce;

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            ch = ctx.channel();
            conns.add(this);
            super.channelActive(ctx);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            conns.remove(this);
            super.channelInactive(ctx);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            cause.printStackTrace();
            ctx.close();
        }

        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
            while (in.readableBytes() >= 11) {
                int start = in.readerIndex();
                if (in.getByte(start) != 'C' || in.getByte(start + 1) != (byte) 0xFF) {
                    in.skipBytes(1);
                    continue;
                }
                int length = in.getIntLE(start + 2);
                if (length < 11) {
                    in.skipBytes(2);
                    continue;
                }
                if (in.readableBytes() < length) {
                    return;
                }
                int cmd = in.getIntLE(start + 6);
                byte[] payload = new byte[length - 11];
                in.getBytes(start + 10, payload);
                in.skipBytes(length);
                onFrame(cmd, payload);
            }
        }

        private void onFrame(int cmd, byte[] payload) throws Exception {
            boolean plain = cmd == CmdId.HandshakeReqCmdId_VALUE || cmd == CmdId.ConfirmHandshakeReqCmdId_VALUE;
            byte[] data = plain ? payload : key == null ? null : AESCryptor.decrypt(payload, key, iv);
            if (data == null) {
                System.out.println("stubserver: dropped undecryptable frame 0x" + Integer.toHexString(cmd));
                return;
            }
            SGNetworkMessage.SGNetworkRequest req = SGNetworkMessage.SGNetworkRequest.parseFrom(data);
            if (uid == 0 && req.getSessionId() != 0) {
                accounts.resume(this, req.getSessionId(), req.getUid(), req.getDeviceId());
            }
            byte[] body;
            try {
                Message resp;
                if (cmd == CmdId.HandshakeReqCmdId_VALUE) {
                    resp = handshake(SGBaseRpc.HandshakeReq.parseFrom(req.getBody()));
                } else if (cmd == CmdId.ConfirmHandshakeReqCmdId_VALUE) {
                    resp = confirm(SGBaseRpc.ConfirmHandshakeReq.parseFrom(req.getBody()));
                } else if (handlers.containsKey(cmd)) {
                    resp = handlers.get(cmd).handle(this, req.getBody());
                } else {
                    System.out.println("stubserver: no handler for cmd 0x" + Integer.toHexString(cmd));
                    throw new Fail(ErrorCode.ERR_CMDID_INVALID);
                }
                if (resp == null) {
                    return;
                }
                body = resp.toByteArray();
            } catch (Fail f) {
                body = errorBody(f.code);
            }
            send(replyCmds.getOrDefault(cmd, cmd + RESP), req.getMessageSeq(), body);
            if (cmd == CmdId.ConfirmHandshakeReqCmdId_VALUE && pendingKey != null) {
                key = pendingKey;
                iv = pendingIv;
            }
        }

        private SGBaseRpc.HandshakeResp handshake(SGBaseRpc.HandshakeReq req) throws Exception {
            int index = req.getPubkeyIndex();
            Base64.Decoder b64 = Base64.getDecoder();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(b64.decode(keys.getProperty("rsa." + index)))));
            String[] sign = new String(rsa.doFinal(b64.decode(req.getSign())), StandardCharsets.UTF_8).split("\\|");
            if (sign.length != 2 || !sign[1].equals(CryptUtils.EncryptBySHA256(req.getPubKey() + req.getTimestamp() + index + sign[0]))) {
                throw new Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            KeyPair pair = ECDH_BC.genEcdhKeyPair();
            srvPubKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
            srvNonce = RandomUtil.generateString(10);
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(b64.decode(keys.getProperty("ec." + index)))));
            signer.update((srvPubKey + srvNonce + sign[0]).getBytes(StandardCharsets.UTF_8));
            String shared = ECDH_BC.bytesToHex(ECDH_BC.doECDH(pair.getPrivate().getEncoded(), b64.decode(req.getPubKey())));
            pendingKey = shared.substring(0, 16);
            pendingIv = shared.substring(shared.length() - 16);
            key = null;
            return SGBaseRpc.HandshakeResp.newBuilder().setPubKey(srvPubKey).setNonce(srvNonce)
                    .setSign(Base64.getEncoder().encodeToString(signer.sign())).build();
        }

        private SGBaseRpc.ConfirmHandshakeResp confirm(SGBaseRpc.ConfirmHandshakeReq req) {
            byte[] sign = pendingKey == null ? null : AESCryptor.decrypt(Base64.getDecoder().decode(req.getSign()), pendingKey, pendingIv);
            if (sign == null || !new String(sign, StandardCharsets.UTF_8).equals(CryptUtils.EncryptBySHA256(srvPubKey + srvNonce))) {
                pendingKey = null;
                throw new Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGBaseRpc.ConfirmHandshakeResp.getDefaultInstance();
        }

        void send(int cmd, long seq, byte[] body) {
            byte[] data = SGNetworkMessage.SGNetworkResponse.newBuilder().setMessageSeq(seq).setDeviceId(deviceId)
                    .setUid(uid).setBody(ByteString.copyFrom(body)).build().toByteArray();
            if (cmd != CmdId.HandshakeRespCmdId_VALUE && cmd != CmdId.ConfirmHandshakeRespCmdId_VALUE) {
                data = AESCryptor.encrypt(data, key, iv);
            }
            ByteBuf out = ch.alloc().buffer(data.length + 11);
            out.writeByte('S').writeByte(0xFF).writeIntLE(data.length + 11).writeIntLE(cmd).writeBytes(data).writeByte(0);
            ch.writeAndFlush(out);
        }

        /** The logged-in user of this connection; fails with ERR_SESSIONID_INVALID before login. */
        long user() {
            if (uid == 0) {
                throw new Fail(ErrorCode.ERR_SESSIONID_INVALID);
            }
            return uid;
        }
    }

    /** A Resp body holding only field 1 (errorCode), which every Resp message of the app starts with. */
    private static byte[] errorBody(int code) throws Exception {
        byte[] body = new byte[1 + CodedOutputStream.computeInt32SizeNoTag(code)];
        CodedOutputStream out = CodedOutputStream.newInstance(body);
        out.writeInt32(1, code);
        out.flush();
        return body;
    }
}
