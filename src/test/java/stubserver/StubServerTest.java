package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.sydetix.foundation.cryptography.AESCryptor;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

/**
 * The stand-in IM server, driven by a client made of the app's framing and crypto classes: the
 * secure connection, accounts (register and log in by code or password), contacts (search,
 * request, accept) and private chat (send, push notice, sync).
 */
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadKeys());
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SGLoginRpc.LoginBySmsCode2Resp loginByCode(StubClient c, String phone, String password) throws Exception {
        assertEquals(0, c.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder()
                .setPhoneNum(phone).setLangCode("86").build(), SGLoginRpc.SendCodeWithSignOutStatusResp.parser()).getErrorCode());
        SGLoginRpc.LoginBySmsCode2Resp resp = c.call(CmdId.LoginBySmsCode2ReqCmdId_VALUE, SGLoginRpc.LoginBySmsCode2Req.newBuilder()
                .setPhoneNum(phone).setLangCode("86").setPasscode(server.lastCode(phone)).setDeviceType(1)
                .setPassword(password == null ? "" : CryptUtils.EncryptBySHA256(password)).build(), SGLoginRpc.LoginBySmsCode2Resp.parser());
        assertEquals(0, resp.getErrorCode());
        c.uid = resp.getUser().getUid();
        c.deviceId = resp.getDeviceId();
        c.sessionId = resp.getSessionId();
        return resp;
    }

    /** Registration as the app does it: code login of a new number (no nickname yet), then the profile. */
    private StubClient register(String phone, String nickName) throws Exception {
        StubClient c = new StubClient(server.port()).handshake();
        assertEquals("", loginByCode(c, phone, "secret-" + phone).getUser().getNickName());
        assertEquals(0, c.call(CmdId.ReplenishUserInfoReqCmdId_VALUE, SGUserRpc.ReplenishUserInfoReq.newBuilder()
                .setUserNickName(nickName).setGender(1).setBirthDay("2000-01-01").build(), SGUserRpc.ReplenishUserInfoResp.parser()).getErrorCode());
        return c;
    }

    private SGRpcStructure.User addFriend(StubClient c, long uid) throws Exception {
        SGContactRpc.AddFriendResp resp = c.call(CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(uid).build(),
                SGContactRpc.AddFriendResp.parser());
        assertEquals(0, resp.getErrorCode());
        return resp.getUser();
    }

    private SGPrivateChatRpc.GetNewMessageResp sync(StubClient c, long offset) throws Exception {
        return c.call(CmdId.GetNewMessageReqCmdId_VALUE, SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(offset).setRows(20).build(),
                SGPrivateChatRpc.GetNewMessageResp.parser());
    }

    private long noticedSeqno(StubClient c) throws Exception {
        Object[] push = c.nextPush();
        assertNotNull(push);
        assertEquals(CmdId.NewMessageNotificationRespCmdId_VALUE, push[0]);
        return SGPrivateChatRpc.NewMessageNotificationResp.parseFrom((ByteString) push[1]).getSeqno();
    }

    private SGRpcStructure.AesKeyAndIV dialogKey(StubClient c, long dest) throws Exception {
        return c.call(CmdId.GetDialogKeyReqCmdId_VALUE, SGPrivateChatRpc.GetDialogKeyReq.newBuilder().addDestId(dest).build(),
                SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryOrThrow(String.valueOf(dest));
    }

    @Test
    public void secureConnectionAnswersHeartbeatsAndRejectsWhatItCannotServe() throws Exception {
        try (StubClient c = new StubClient(server.port()).handshake()) {
            assertEquals(0, c.call(CmdId.HeartbeatReqCmdId_VALUE, SGBaseRpc.HeartbeatReq.newBuilder().setPingId(101).setDisconnectDelay(60).build(),
                    SGBaseRpc.HeartbeatResp.parser(), 0).getErrorCode());
            assertTrue(c.call(CmdId.SystemCurrentTimeMillisReqCmdId_VALUE, SGBaseRpc.SystemCurrentTimeMillisReq.getDefaultInstance(),
                    SGBaseRpc.SystemCurrentTimeMillisResp.parser()).getCurrentTimeMillis() > 0);
            assertEquals(ErrorCode.ERR_SESSIONID_INVALID.getErrorCode(), c.call(CmdId.GetUserInfoReqCmdId_VALUE,
                    SGUserRpc.GetUserInfoReq.getDefaultInstance(), SGUserRpc.GetUserInfoResp.parser()).getErrorCode());
            assertEquals(ErrorCode.ERR_CMDID_INVALID.getErrorCode(), c.call(CmdId.GetCountryListReqCmdId_VALUE,
                    SGLoginRpc.GetCountryListReq.getDefaultInstance(), SGLoginRpc.GetCountryListResp.parser()).getErrorCode());
        }
    }

    @Test
    public void registersThenLogsInByCodeAndByPassword() throws Exception {
        try (StubClient a = register("13800000001", "Ann"); StubClient b = new StubClient(server.port()).handshake()) {
            assertEquals("Ann", a.call(CmdId.GetUserInfoReqCmdId_VALUE, SGUserRpc.GetUserInfoReq.getDefaultInstance(),
                    SGUserRpc.GetUserInfoResp.parser()).getUser().getNickName());

            SGLoginRpc.AuthSignIn2Req.Builder byPassword = SGLoginRpc.AuthSignIn2Req.newBuilder().setPhoneNum("13800000001").setLangCode("86")
                    .setDeviceType(1).setPassword(CryptUtils.EncryptBySHA256("wrong"));
            assertEquals(ErrorCode.ERR_LOGIN_ERROR.getErrorCode(), b.call(CmdId.AuthSignIn2ReqCmdId_VALUE, byPassword.build(),
                    SGLoginRpc.AuthSignIn2Resp.parser()).getErrorCode());
            SGLoginRpc.AuthSignIn2Resp signIn = b.call(CmdId.AuthSignIn2ReqCmdId_VALUE, byPassword.setPassword(CryptUtils.EncryptBySHA256("secret-13800000001")).build(),
                    SGLoginRpc.AuthSignIn2Resp.parser());
            assertEquals(0, signIn.getErrorCode());
            assertEquals(a.uid, signIn.getUser().getUid());
            assertEquals("Ann", signIn.getUser().getNickName());
            assertNotEquals(a.sessionId, signIn.getSessionId());

            assertEquals(0, b.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder()
                    .setPhoneNum("13800000001").build(), SGLoginRpc.SendCodeWithSignOutStatusResp.parser()).getErrorCode());
            assertEquals(ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode(), b.call(CmdId.LoginBySmsCode2ReqCmdId_VALUE,
                    SGLoginRpc.LoginBySmsCode2Req.newBuilder().setPhoneNum("13800000001").setPasscode("x" + server.lastCode("13800000001")).build(),
                    SGLoginRpc.LoginBySmsCode2Resp.parser()).getErrorCode());
            assertEquals("Ann", loginByCode(b, "13800000001", null).getUser().getNickName());
        }
        // a reconnect carrying the session is still that user's
        try (StubClient again = new StubClient(server.port()).handshake()) {
            SGLoginRpc.LoginBySmsCode2Resp first;
            try (StubClient c = new StubClient(server.port()).handshake()) {
                first = loginByCode(c, "13800000002", null);
            }
            again.uid = first.getUser().getUid();
            again.sessionId = first.getSessionId();
            assertEquals(again.uid, again.call(CmdId.GetUserInfoReqCmdId_VALUE, SGUserRpc.GetUserInfoReq.getDefaultInstance(),
                    SGUserRpc.GetUserInfoResp.parser()).getUser().getUid());
        }
    }

    @Test
    public void searchesSendsAFriendRequestAndAcceptsIt() throws Exception {
        try (StubClient a = register("13800000011", "Ann"); StubClient b = register("13800000012", "Bob")) {
            SGUserRpc.SearchUserResp found = a.call(CmdId.SearchUserReqCmdId_VALUE, SGUserRpc.SearchUserReq.newBuilder().setQuery("13800000012")
                    .setPageNo(1).setPageSize(20).build(), SGUserRpc.SearchUserResp.parser());
            assertEquals(1, found.getUsersCount());
            assertEquals(b.uid, found.getUsers(0).getUid());
            assertEquals("Bob", found.getUsers(0).getNickName());
            assertEquals(1, found.getUsers(0).getContactStatus());

            assertEquals(5, addFriend(a, b.uid).getContactStatus());
            long seqno = noticedSeqno(b);
            SGPrivateChatRpc.GetNewMessageResp got = sync(b, 0);
            assertEquals(seqno, got.getSeqno());
            SGRpcStructure.DialogMessage request = got.getMsgOrThrow(String.valueOf(a.uid)).getDialogMessage(0);
            assertEquals(1, request.getSenderCategory());
            assertEquals(1879179268, request.getMediaConstructor());
            assertTrue(request.getMsgPreContent().contains("\"userId\":" + a.uid));
            assertTrue(request.getMsgPreContent().contains("\"params\":[\"Ann\"]"));

            assertEquals(5, addFriend(b, a.uid).getContactStatus());
            SGContactRpc.GetSydetixContactsReq list = SGContactRpc.GetSydetixContactsReq.newBuilder().setExceptMatchedFlag(true).build();
            SGContactRpc.GetSydetixContactsResp ofA = a.call(CmdId.GetSydetixContactsReqCmdId_VALUE, list, SGContactRpc.GetSydetixContactsResp.parser());
            SGContactRpc.GetSydetixContactsResp ofB = b.call(CmdId.GetSydetixContactsReqCmdId_VALUE, list, SGContactRpc.GetSydetixContactsResp.parser());
            assertEquals(b.uid, ofA.getUser(0).getUid());
            assertEquals(a.uid, ofB.getUser(0).getUid());
            assertEquals("Ann", ofB.getUser(0).getNickName());
        }
    }

    @Test
    public void twoUsersRegisterBecomeContactsAndExchangeATextMessage() throws Exception {
        try (StubClient a = register("13800000021", "Ann"); StubClient b = register("13800000022", "Bob")) {
            addFriend(a, b.uid);
            noticedSeqno(b);
            long offset = sync(b, 0).getOffset();
            addFriend(b, a.uid);

            // the sender encrypts the text with the dialog key, as MsgTokenRunnable does
            SGRpcStructure.AesKeyAndIV keyOfA = dialogKey(a, b.uid);
            SGPrivateChatRpc.SendPrivateChatMessageReq send = SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(b.uid)
                    .setLocalId(7).setMsgPostContent(AESCryptor.encryptMsgText("Hello Bob", keyOfA.getAesKey(), keyOfA.getAesIV())).build();
            SGPrivateChatRpc.SendPrivateChatMessageResp sent = a.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, send,
                    SGPrivateChatRpc.SendPrivateChatMessageResp.parser());
            assertEquals(0, sent.getErrorCode());
            assertTrue(sent.getMsgId() > 0);
            // a resend of the same local message is the same message
            assertEquals(sent.getMsgId(), a.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, send,
                    SGPrivateChatRpc.SendPrivateChatMessageResp.parser()).getMsgId());

            long seqno = noticedSeqno(b);
            SGPrivateChatRpc.GetNewMessageResp got = sync(b, offset);
            assertEquals(seqno, got.getOffset());
            assertEquals(seqno, got.getSeqno());
            SGRpcStructure.DialogMessage in = got.getMsgOrThrow(String.valueOf(a.uid)).getDialogMessage(0);
            assertEquals(sent.getMsgId(), in.getMsgId());
            assertEquals(a.uid, in.getSrcId());
            assertEquals(b.uid, in.getDestId());
            assertEquals(false, in.getIsOut());
            assertEquals(8, in.getSenderCategory());
            SGRpcStructure.AesKeyAndIV keyOfB = dialogKey(b, a.uid);
            assertEquals("Hello Bob", AESCryptor.decryptMsgText(in.getMsgPostContent(), keyOfB.getAesKey(), keyOfB.getAesIV()));
            assertEquals(0, sync(b, got.getOffset()).getMsgCount());

            // the sender's own log holds its copy, with its local id
            SGRpcStructure.DialogMessage out = sync(a, 0).getMsgOrThrow(String.valueOf(b.uid)).getDialogMessage(0);
            assertTrue(out.getIsOut());
            assertEquals(7, out.getLocalId());

            b.call(CmdId.SendPrivateChatMessageReqCmdId_VALUE, SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(a.uid).setLocalId(1)
                    .setMsgPostContent(AESCryptor.encryptMsgText("Hi Ann", keyOfB.getAesKey(), keyOfB.getAesIV())).build(),
                    SGPrivateChatRpc.SendPrivateChatMessageResp.parser());
            long seqnoOfA = noticedSeqno(a);
            SGPrivateChatRpc.GetNewMessageResp back = sync(a, seqnoOfA - 1);
            assertEquals("Hi Ann", AESCryptor.decryptMsgText(back.getMsgOrThrow(String.valueOf(b.uid)).getDialogMessage(0).getMsgPostContent(),
                    keyOfA.getAesKey(), keyOfA.getAesIV()));
        }
    }
}
