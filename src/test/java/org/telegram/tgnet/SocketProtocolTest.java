/*
 * Tests the app's socket protocol under Robolectric against a server side built in the test from
 * plain JDK crypto and the private keys in stubs/server/keys.properties. handshake() drives the
 * HandshakeModel singleton step by step. It checks the RSA-encrypted sign, answers with an
 * ECDSA-signed ECDH response, derives the same shared secret, and checks the client's AES key, IV
 * and confirm sign. The second test first completes a handshake, then pushes an encrypted
 * heartbeat through an EmbeddedChannel holding the app's FrameDecoder, FrameEncoder and
 * MsgHandler. It checks the frame's byte layout and feeds the bytes back in, once as a reply and
 * once as a push. setUp runs before each test and wires NettyClient into SocketLayerImpl's private
 * client field.
 */
package org.telegram.tgnet;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sydetix.base.core.SGApplication;
import org.sydetix.foundation.cryptography.ECDH_BC;
import org.sydetix.foundation.net.socket.NettyClient;
import org.sydetix.foundation.net.socket.SocketLayerImpl;
import org.sydetix.foundation.net.socket.XLSecureMessage;
import org.sydetix.foundation.net.socket.handler.FrameDecoder;
import org.sydetix.foundation.net.socket.handler.FrameEncoder;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGNetworkMessage;
import org.telegram.tgnet.handler.MsgHandler;

/**
 * Connecting securely and sending a request: the app's handshake agrees on one AES key with a
 * server that holds the private halves of the key tables (stubs/server/keys.properties), and a
 * request framed and encrypted by the app decodes back through the app's decoder and MsgHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the socket layer alone, without the app's own start
public class SocketProtocolTest {

    static {
        // Netty's defaults on Android.
        System.setProperty("io.netty.allocator.type", "unpooled");
        // These are set in a static initializer so they are in place when the class loads, before
        // any Netty class in the test reads them.
        System.setProperty("io.netty.noPreferDirect", "true");
    }

    @Before
    public void setUp() throws Exception {
        // The socket layer and HandshakeModel use this context, so it must be set before any of
        // their calls below.
        SGApplication.applicationContext = RuntimeEnvironment.getApplication();
        // Sends before a connection find no channel; the socket layer then only queues a reconnect.
        Field client = SocketLayerImpl.class.getDeclaredField("client");
        client.setAccessible(true);
        // The singleton is patched, so every later send in the same JVM goes through NettyClient;
        // getDeclaredField plus setAccessible is needed because the field is not public.
        client.set(SocketLayerImpl.getInstance(), NettyClient.getInstance());
    }

    private static Properties serverKeys() throws Exception {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        // Climbs parent folders from the working directory, so the file is found whether tests run
        // from the module or from the project root.
        while (!new File(dir, "stubs/server/keys.properties").exists()) {
            dir = dir.getParentFile();
        }
        Properties keys = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "stubs/server/keys.properties"))) {
            keys.load(in);
        }
        return keys;
    }

    private static String sha256Hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x gives two lowercase hex digits per byte, so a SHA-256 digest becomes 64
            // characters, matching the form the client puts in its sign.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Plays the server's side of the handshake with plain JDK crypto; returns its key + IV (32 chars).
     */
    private static String handshake() throws Exception {
        Properties keys = serverKeys();
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        KeyFactory ec = KeyFactory.getInstance("EC");
        Base64.Decoder b64 = Base64.getDecoder();

        HandshakeModel model = HandshakeModel.getInstance();
        // HandshakeModel is a singleton shared by both tests; clearing it first keeps a previous
        // test's key or nonce from leaking into this handshake.
        model.clearAuthArgs();
        NetMessage reqMessage = model.genHandshakeReq();
        assertEquals(0x10001003, reqMessage.cmdId);
        SGBaseRpc.HandshakeReq req = (SGBaseRpc.HandshakeReq) reqMessage.getReqMsg().req;

        // server: RSA-decrypt "nonce|sha256(pubKey+timestamp+index+nonce)" and check it
        int idx = req.getPubkeyIndex();
        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The private key is chosen by the index the client sent, from the entry "rsa.<idx>"
        // holding Base64 PKCS#8 bytes.
        rsaCipher.init(Cipher.DECRYPT_MODE, rsa.generatePrivate(new PKCS8EncodedKeySpec(b64.decode(keys.getProperty("rsa." + idx)))));
        // The plaintext has the form nonce|digest, so sign[0] is the client nonce and sign[1] its
        // hex digest.
        String[] sign = new String(rsaCipher.doFinal(b64.decode(req.getSign())), StandardCharsets.UTF_8).split("\\|");
        String clientNonce = sign[0];
        assertEquals(10, clientNonce.length());
        // The digest input joins pubKey, timestamp, index and nonce as strings in that order; any
        // other order gives a different hash.
        assertEquals(sha256Hex(req.getPubKey() + req.getTimestamp() + idx + clientNonce), sign[1]);

        // server: own ECDH pair, nonce, ECDSA signature with the key table's private half
        KeyPair serverPair = ECDH_BC.genEcdhKeyPair();
        String srvPubKey = Base64.getEncoder().encodeToString(serverPair.getPublic().getEncoded());
        String srvNonce = "srvNonce42";
        Signature signer = Signature.getInstance("SHA256withECDSA");
        PrivateKey ecPrivate = ec.generatePrivate(new PKCS8EncodedKeySpec(b64.decode(keys.getProperty("ec." + idx))));
        signer.initSign(ecPrivate);
        // The signed bytes are the server's public key, then its nonce, then the client's nonce,
        // and the client must verify exactly this string.
        signer.update((srvPubKey + srvNonce + clientNonce).getBytes(StandardCharsets.UTF_8));
        SGBaseRpc.HandshakeResp resp = SGBaseRpc.HandshakeResp.newBuilder().setErrorCode(0).setPubKey(srvPubKey)
                .setNonce(srvNonce).setSign(Base64.getEncoder().encodeToString(signer.sign())).build();

        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(serverPair.getPrivate());
        agreement.doPhase(ec.generatePublic(new java.security.spec.X509EncodedKeySpec(b64.decode(req.getPubKey()))), true);
        StringBuilder shared = new StringBuilder();
        for (byte b : agreement.generateSecret()) {
            shared.append(String.format("%02x", b));
        }
        // For example, a 32-byte secret gives 64 hex chars; the key is chars 0–15 and the IV is
        // chars 48–63.
        String serverKey = shared.substring(0, 16);
        String serverIv = shared.substring(shared.length() - 16);

        // A true result means the client accepted the ECDSA signature and derived its own secret,
        // which the next two lines compare with the server's.
        assertTrue(model.handleHandshakeCallback(resp));
        assertEquals(serverKey, model.getAESKey());
        assertEquals(serverIv, model.getAuthKeyIV());

        // server: the confirm sign decrypts under its key to sha256(srvPubKey+srvNonce)
        SGBaseRpc.ConfirmHandshakeReq confirm = (SGBaseRpc.ConfirmHandshakeReq) model.genConfirmHandshake().getReqMsg().req;
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are used as the UTF-8 bytes of 16 hex characters, so each is 16 bytes and
        // the cipher is AES-128.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(serverKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(serverIv.getBytes(StandardCharsets.UTF_8)));
        assertEquals(sha256Hex(srvPubKey + srvNonce), new String(aes.doFinal(b64.decode(confirm.getSign())), StandardCharsets.UTF_8));

        model.handleConfirmHandshakeCallback(SGBaseRpc.ConfirmHandshakeResp.newBuilder().setErrorCode(0).build());
        // The handshake only counts as complete after the confirm reply is handled, not after the
        // first callback.
        assertTrue(model.isHandshakeOk());
        // 16 key characters plus 16 IV characters give the 32 characters the first test checks.
        return serverKey + serverIv;
    }

    @Test
    public void handshakeAgreesOnTheSameAesKeyAsTheServer() throws Exception {
        String keyAndIv = handshake();
        assertEquals(32, keyAndIv.length());
    }

    @Test
    public void encryptedFrameDecodesBackIntoTheSameRequest() throws Exception {
        handshake();
        SGBaseRpc.HeartbeatReq req = SGBaseRpc.HeartbeatReq.newBuilder().setPingId(4711).setDisconnectDelay(60).build();
        NetMessage message = new NetMessage(MsgHelper.wrap(req));
        // The cmdId is copied from the wrapped request so that the frame header and the encryption
        // below carry the same command.
        message.cmdId = message.getReqMsg().cmd;
        assertTrue(message.getMessageSeq() > 0);
        SGNetworkMessage.SGNetworkRequest envelope = XLMessageHelper.createNetworkRequestBuilder(message.getMessageSeq(), 0)
                .setBody(ByteString.copyFrom(req.toByteArray())).build();
        message.reqXLMsg = XLMessageHelper.encryptNetworkRequest(message.cmdId, envelope, true);

        // the app's pipeline, as NettyClient builds it
        EmbeddedChannel channel = new EmbeddedChannel(new FrameDecoder(), new FrameEncoder(), new MsgHandler());
        channel.writeOutbound(message);
        ByteBuf out = channel.readOutbound();
        byte[] frame = new byte[out.readableBytes()];
        out.readBytes(frame);
        out.release();

        // The header is the marker 'C', then 0xFF, then a little-endian int32 total length, then a
        // little-endian int32 cmdId, which makes 10 bytes; one 0 byte closes the frame. A 100-byte
        // frame therefore holds an 89-byte payload starting at offset 10.
        ByteBuffer head = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals('C', head.get());
        assertEquals((byte) 0xFF, head.get());
        assertEquals(frame.length, head.getInt());
        assertEquals(message.cmdId, head.getInt());
        assertEquals(0, frame[frame.length - 1]);
        byte[] payload = new byte[frame.length - 11];
        System.arraycopy(frame, 10, payload, 0, payload.length);
        assertArrayEquals(message.reqXLMsg.byteArray, payload);

        // the server answers with the same bytes under its own marker
        frame[0] = 'S';
        channel.writeInbound(Unpooled.wrappedBuffer(frame));
        NetMessage back = channel.readInbound();
        // assertSame shows the handler pairs a reply with the NetMessage it wrote out, and sets
        // respMsg on that same object instead of making a new one.
        assertSame(message, back);
        assertEquals(req, back.respMsg);

        // a frame the app did not ask for arrives as a push with the frame's cmdId
        XLSecureMessage push = new XLSecureMessage(message.cmdId, message.reqXLMsg.byteArray);
        EmbeddedChannel encoder = new EmbeddedChannel(new FrameEncoder());
        encoder.writeOutbound(push);
        ByteBuf pushed = encoder.readOutbound();
        // setByte leaves the reader index alone, so the whole frame, marker included, is still
        // readable.
        pushed.setByte(0, 'S');
        channel.writeInbound(pushed);
        NetMessage unsolicited = channel.readInbound();
        assertNotNull(unsolicited);
        assertEquals(message.cmdId, unsolicited.cmdId);
        assertEquals(req, unsolicited.respMsg);
    }
}
