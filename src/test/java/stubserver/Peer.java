package stubserver;

import com.google.protobuf.Message;

import org.sydetix.base.core.TestSGApplication;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a second user of the stand-in server with a client of its own, and pushes from the server. */
public final class Peer implements AutoCloseable {
    public final long uid;
    private final StubClient client;
    private long localId;

    /** Registers the phone's account and logs it in by SMS code on a connection of its own. */
    public Peer(String phone, String nickName) throws Exception {
        this(phone, nickName, "", "");
    }

    /** The same, from a device of the brand and model given. */
    public Peer(String phone, String nickName, String brand, String model) throws Exception {
        StubServer server = TestSGApplication.server;
        uid = server.accounts.register(phone, nickName);
        client = new StubClient(server.port()).handshake();
        client.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder()
                .setPhoneNum(phone).build(), SGLoginRpc.SendCodeWithSignOutStatusResp.parser());
        SGLoginRpc.LoginBySmsCode2Resp resp = client.call(CmdId.LoginBySmsCode2ReqCmdId_VALUE, SGLoginRpc.LoginBySmsCode2Req.newBuilder()
                .setPhoneNum(phone).setPasscode(server.lastCode(phone)).setBrand(brand).setModel(model).build(), SGLoginRpc.LoginBySmsCode2Resp.parser());
        client.uid = uid;
        client.deviceId = resp.getDeviceId();
        client.sessionId = resp.getSessionId();
    }

    private SGRpcStructure.AesKeyAndIV key(long dest) throws Exception {
        return client.call(CmdId.GetDialogKeyReqCmdId_VALUE, SGPrivateChatRpc.GetDialogKeyReq.newBuilder().addDestId(dest).build(),
                SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryOrThrow(String.valueOf(dest));
    }

    /** Sends a private text message encrypted with the dialog key; returns its msgId. */
    public long sendText(long dest, String text) throws Exception {
        SGRpcStructure.AesKeyAndIV k = key(dest);
        return client.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder()
                .setDestId(dest).setLocalId(++localId).setMsgPostContent(AESCryptor.encryptMsgText(text, k.getAesKey(), k.getAesIV())).build(),
                SGPrivateChatRpc.SendPrivateChatMessageResp.parser()).getMsgId();
    }

    /** Sends a text to a group chat encrypted with the group's key; returns its msgId. */
    public long sendGroupText(long group, String text) throws Exception {
        SGRpcStructure.AesKeyAndIV k = key(group);
        return client.call(CmdId.SendGroupChatMessageReqCmdId_VALUE, org.telegram.sgnet.SGGroupChatRpc.SendGroupChatMessageReq.newBuilder()
                .setGroupId(group).setLocalId(++localId).setMsgPostContent(AESCryptor.encryptMsgText(text, k.getAesKey(), k.getAesIV())).build(),
                org.telegram.sgnet.SGGroupChatRpc.SendGroupChatMessageResp.parser()).getMsgId();
    }

    /** Sends a private media message (constructor and attribute JSON, encrypted with the dialog key, as the app sends one); returns its msgId. */
    public long sendMedia(long dest, int constructor, String attribute) throws Exception {
        SGRpcStructure.AesKeyAndIV k = key(dest);
        return client.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder()
                .setDestId(dest).setLocalId(++localId).setMediaFlag(true).setMediaConstructor(constructor)
                .setMediaAttribute(AESCryptor.encryptMsgText(attribute, k.getAesKey(), k.getAesIV())).build(),
                SGPrivateChatRpc.SendPrivateChatMessageResp.parser()).getMsgId();
    }

    /** The decrypted texts this user received from the sender, in order. */
    public List<String> textsFrom(long sender) throws Exception {
        SGRpcStructure.AesKeyAndIV k = key(sender);
        List<String> texts = new ArrayList<>();
        SGPrivateChatRpc.GetNewMessageResp got = client.call(CmdId.GetNewMessageReqCmdId_VALUE,
                SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(0).setRows(100).build(), SGPrivateChatRpc.GetNewMessageResp.parser());
        if (got.containsMsg(String.valueOf(sender))) {
            for (SGRpcStructure.DialogMessage m : got.getMsgOrThrow(String.valueOf(sender)).getDialogMessageList()) {
                texts.add(AESCryptor.decryptMsgText(m.getMsgPostContent(), k.getAesKey(), k.getAesIV()));
            }
        }
        return texts;
    }

    /** Waits (up to 10 s per push) for a push with the cmd id on this user's connection, skipping others. */
    public boolean awaitPush(int cmd) throws InterruptedException {
        for (Object[] p; (p = client.nextPush()) != null; ) {
            if (((Number) p[0]).intValue() == cmd) {
                return true;
            }
        }
        return false;
    }

    /** Sends a request of this user; returns the reply. */
    public <T extends Message> T call(int cmd, Message req, com.google.protobuf.Parser<T> parser) throws Exception {
        return client.call(cmd, req, parser);
    }

    /** The messages of this user's dialog with the sender (a user or a group), from the start of its log, in order. */
    public List<SGRpcStructure.DialogMessage> messagesFrom(long dialog) {
        SGPrivateChatRpc.GetNewMessageResp got;
        try {
            got = client.call(CmdId.GetNewMessageReqCmdId_VALUE,
                SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(0).setRows(1000).build(), SGPrivateChatRpc.GetNewMessageResp.parser());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return got.containsMsg(String.valueOf(dialog)) ? got.getMsgOrThrow(String.valueOf(dialog)).getDialogMessageList() : new ArrayList<>();
    }

    /** Waits (up to 10 s a frame) for a push with this cmd id; returns its body. */
    public com.google.protobuf.ByteString nextPush(int cmd) throws Exception {
        for (Object[] p = client.nextPush(); p != null; p = client.nextPush()) {
            if ((int) p[0] == cmd) {
                return (com.google.protobuf.ByteString) p[1];
            }
        }
        throw new AssertionError("no push " + cmd);
    }

    /** Sends an unrequested frame (a push) with the cmd id to the user's open connections. */
    public static void push(long uid, int cmd, Message body) {
        TestSGApplication.server.push(uid, cmd, body);
    }

    @Override
    public void close() {
        client.close();
    }
}
