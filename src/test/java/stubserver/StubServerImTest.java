package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

/**
 * The stand-in IM server's group chats, profiles and settings, and call signalling, driven by two
 * or three clients made of the app's framing and crypto classes.
 */
public class StubServerImTest {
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

    private StubClient register(String phone, String nickName) throws Exception {
        StubClient c = new StubClient(server.port()).handshake();
        c.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder().setPhoneNum(phone).build(),
                SGLoginRpc.SendCodeWithSignOutStatusResp.parser());
        SGLoginRpc.LoginBySmsCode2Resp resp = c.call(CmdId.LoginBySmsCode2ReqCmdId_VALUE, SGLoginRpc.LoginBySmsCode2Req.newBuilder()
                .setPhoneNum(phone).setPasscode(server.lastCode(phone)).setPassword(CryptUtils.EncryptBySHA256("pw" + phone)).build(),
                SGLoginRpc.LoginBySmsCode2Resp.parser());
        c.uid = resp.getUser().getUid();
        c.deviceId = resp.getDeviceId();
        c.sessionId = resp.getSessionId();
        ok(c, CmdId.ReplenishUserInfoReqCmdId_VALUE, SGUserRpc.ReplenishUserInfoReq.newBuilder().setUserNickName(nickName).build(),
                SGUserRpc.ReplenishUserInfoResp.parser());
        return c;
    }

    private static <T extends Message> T ok(StubClient c, int cmd, Message req, com.google.protobuf.Parser<T> parser) throws Exception {
        T resp = c.call(cmd, req, parser);
        assertEquals(0, resp.getField(resp.getDescriptorForType().findFieldByName("errorCode")));
        return resp;
    }

    private static int error(StubClient c, int cmd, Message req) throws Exception {
        return c.call(cmd, req, SGGroupChatRpc.EditGroupTitleResp.parser()).getErrorCode();
    }

    /** The client's sync from offset: the messages of one dialog. */
    private static List<SGRpcStructure.DialogMessage> sync(StubClient c, long offset, long dialog) throws Exception {
        SGPrivateChatRpc.GetNewMessageResp resp = c.call(CmdId.GetNewMessageReqCmdId_VALUE, SGPrivateChatRpc.GetNewMessageReq.newBuilder()
                .setOffset(offset).setRows(50).build(), SGPrivateChatRpc.GetNewMessageResp.parser());
        return resp.getMsgOrThrow(String.valueOf(dialog)).getDialogMessageList();
    }

    private static SGRpcStructure.DialogMessage last(List<SGRpcStructure.DialogMessage> messages) {
        return messages.get(messages.size() - 1);
    }

    private static long noticedSeqno(StubClient c) throws Exception {
        Object[] push = c.nextPush();
        assertNotNull(push);
        assertEquals(CmdId.NewMessageNotificationRespCmdId_VALUE, push[0]);
        return SGPrivateChatRpc.NewMessageNotificationResp.parseFrom((ByteString) push[1]).getSeqno();
    }

    private SGGroupChatRpc.GetGroupChatDialogDetailNewResp detail(StubClient c, long groupId) throws Exception {
        return c.call(CmdId.GetGroupChatDialogDetailNewReqCmdId_VALUE, SGGroupChatRpc.GetGroupChatDialogDetailNewReq.newBuilder().setGroupId(groupId).build(),
                SGGroupChatRpc.GetGroupChatDialogDetailNewResp.parser());
    }

    @Test
    public void groupChatMembersAdminsApprovalMessagesAndSharingGroups() throws Exception {
        try (StubClient a = register("13900000001", "Ann"); StubClient b = register("13900000002", "Bob"); StubClient c = register("13900000003", "Cid")) {
            long groupId = ok(a, CmdId.CreateGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.CreateGroupChatDialogReq.newBuilder().addMemberUid(b.uid).build(),
                    SGGroupChatRpc.CreateGroupChatDialogResp.parser()).getGroupId();
            assertTrue(groupId > 10000000000L);
            // the member learns of the group from a notice in the group dialog
            noticedSeqno(b);
            SGRpcStructure.DialogMessage added = last(sync(b, 0, groupId));
            assertEquals(1, added.getSenderCategory());
            assertEquals(1610743810, added.getMediaConstructor());
            assertTrue(added.getMsgPreContent().contains("\"operatorUserId\":" + a.uid));

            // one key per group, for members only
            SGPrivateChatRpc.GetDialogKeyReq keyReq = SGPrivateChatRpc.GetDialogKeyReq.newBuilder().addDestId(groupId).build();
            assertEquals(ok(a, CmdId.GetDialogKeyReqCmdId_VALUE, keyReq, SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryMap(),
                    ok(b, CmdId.GetDialogKeyReqCmdId_VALUE, keyReq, SGPrivateChatRpc.GetDialogKeyResp.parser()).getEntryMap());
            assertEquals(ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST.getErrorCode(), error(c, CmdId.GetDialogKeyReqCmdId_VALUE, keyReq));

            // a message with an @mention reaches the other member, flagged for them
            long offsetOfA = a.call(CmdId.GetNewMessageReqCmdId_VALUE, SGPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(0).setRows(50).build(),
                    SGPrivateChatRpc.GetNewMessageResp.parser()).getOffset();
            long msgId = ok(b, CmdId.SendGroupChatMessageReqCmdId_VALUE, SGGroupChatRpc.SendGroupChatMessageReq.newBuilder().setGroupId(groupId)
                    .setLocalId(5).setMsgPostContent("cipher").addAt(a.uid).build(), SGGroupChatRpc.SendGroupChatMessageResp.parser()).getMsgId();
            SGRpcStructure.DialogMessage in = sync(a, offsetOfA, groupId).get(0);
            assertEquals(msgId, in.getMsgId());
            assertEquals(b.uid, in.getSrcId());
            assertEquals(groupId, in.getDestId());
            assertFalse(in.getIsOut());
            assertTrue(in.getAtFlag());
            SGRpcStructure.DialogMessage own = last(sync(b, 0, groupId));
            assertTrue(own.getIsOut());
            assertEquals(5, own.getLocalId());
            // only the sender recalls, and the recall reaches the members as a notice
            assertEquals(ErrorCode.ERR_PERMISSION_DENY.getErrorCode(), error(a, CmdId.RecallGroupChatMessageReqCmdId_VALUE,
                    SGGroupChatRpc.RecallGroupChatMessageReq.newBuilder().setGroupId(groupId).setMsgId(msgId).build()));
            ok(b, CmdId.RecallGroupChatMessageReqCmdId_VALUE, SGGroupChatRpc.RecallGroupChatMessageReq.newBuilder().setGroupId(groupId).setMsgId(msgId).build(),
                    SGGroupChatRpc.RecallGroupChatMessageResp.parser());
            assertTrue(last(sync(a, offsetOfA, groupId)).getMsgPreContent().contains("\"msgId\":" + msgId));

            // admins only edit the notice; the detail shows it and the admins
            SGGroupChatRpc.EditGroupNoticeReq notice = SGGroupChatRpc.EditGroupNoticeReq.newBuilder().setGroupId(groupId).setNotice("Be nice").build();
            assertEquals(ErrorCode.ERR_PERMISSION_DENY.getErrorCode(), error(b, CmdId.EditGroupNoticeReqCmdId_VALUE, notice));
            ok(a, CmdId.EditGroupNoticeReqCmdId_VALUE, notice, SGGroupChatRpc.EditGroupNoticeResp.parser());
            SGGroupChatRpc.GetGroupChatDialogDetailNewResp detail = detail(b, groupId);
            assertEquals("Be nice", detail.getAnnouncementContent());
            assertEquals("[" + a.uid + "]", detail.getAdminId());
            assertEquals(2, detail.getTotalMemberNumber());

            // with approval on, a QR join becomes a request an admin agrees to
            ok(a, CmdId.UpdateGroupAuthFlagReqCmdId_VALUE, SGGroupChatRpc.UpdateGroupAuthFlagReq.newBuilder().setGroupId(groupId).setGroupAuthFlag(true).build(),
                    SGGroupChatRpc.UpdateGroupAuthFlagResp.parser());
            SGGroupChatRpc.ScanGroupQrcodeNewResp scanned = ok(c, CmdId.ScanGroupQrcodeNewReqCmdId_VALUE, SGGroupChatRpc.ScanGroupQrcodeNewReq.newBuilder()
                    .setQrcodeString(detail.getQrcodeString()).build(), SGGroupChatRpc.ScanGroupQrcodeNewResp.parser());
            assertEquals(b.uid, scanned.getInvitedFromUid());
            assertFalse(scanned.getJoinFlag());
            assertEquals(ErrorCode.ERR_GROUPCHAT_AUTH_OPEN.getErrorCode(), error(c, CmdId.JoinGroupChatByQrcodeEntryNewReqCmdId_VALUE,
                    SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.newBuilder().setGroupId(groupId).setInvitedFromUid(scanned.getInvitedFromUid()).build()));
            SGGroupChatRpc.GetGroupInvitationListResp.GroupInvite request = ok(a, CmdId.GetGroupInvitationListReqCmdId_VALUE,
                    SGGroupChatRpc.GetGroupInvitationListReq.newBuilder().setGroupId(groupId).setPageNo(1).build(),
                    SGGroupChatRpc.GetGroupInvitationListResp.parser()).getGroupInvite(0);
            assertEquals(c.uid, request.getMemberUid());
            assertEquals("Bob", request.getReferenceNickName());
            ok(a, CmdId.AgreeJoinGroupChatReqCmdId_VALUE, SGGroupChatRpc.AgreeJoinGroupChatReq.newBuilder().setGroupId(groupId)
                    .setInvitationId(request.getInvitationId()).build(), SGGroupChatRpc.AgreeJoinGroupChatResp.parser());
            assertEquals(3, detail(c, groupId).getTotalMemberNumber());

            // a sharing group's messages are read from its own log by offset
            server.groups.groups.get(groupId).sharing = true;
            long sharedId = ok(a, CmdId.SendGroupChatMessageReqCmdId_VALUE, SGGroupChatRpc.SendGroupChatMessageReq.newBuilder().setGroupId(groupId)
                    .setLocalId(9).setMsgPostContent("x").build(), SGGroupChatRpc.SendGroupChatMessageResp.parser()).getMsgId();
            SGRpcStructure.DialogMessage marker = last(sync(c, 0, groupId));
            assertTrue(marker.getSharingGroupFlag());
            assertEquals(1, marker.getSeqno());
            SGGroupChatRpc.GetNewSharingGroupMessageResp shared = ok(c, CmdId.GetNewSharingGroupMessageReqCmdId_VALUE, SGGroupChatRpc.GetNewSharingGroupMessageReq
                    .newBuilder().setGroupId(groupId).setOffset(0).setRows(20).build(), SGGroupChatRpc.GetNewSharingGroupMessageResp.parser());
            assertEquals(sharedId, shared.getDialogMessage(0).getMsgId());
            assertEquals(1, shared.getEndOffset());
            assertEquals(1, shared.getSeqno());

            // the group is in the members' dialog lists until they leave it
            assertTrue(ok(c, CmdId.GetDialogListReqCmdId_VALUE, SGPrivateChatRpc.GetDialogListReq.newBuilder().setPageNo(1).setPageSize(15).build(),
                    SGPrivateChatRpc.GetDialogListResp.parser()).getFullDialogList().stream().anyMatch(d -> d.getDestId() == groupId && d.getGroupFlag()));
            ok(c, CmdId.DeleteAndLeaveGroupChatDialogReqCmdId_VALUE, SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.newBuilder().setGroupId(groupId).build(),
                    SGGroupChatRpc.DeleteAndLeaveGroupChatDialogResp.parser());
            assertEquals(ErrorCode.ERR_GROUPCHAT_MEMBER_NOT_EXIST.getErrorCode(), detail(c, groupId).getErrorCode());
            assertEquals(0, ok(c, CmdId.GetDialogListReqCmdId_VALUE, SGPrivateChatRpc.GetDialogListReq.newBuilder().setPageNo(1).setPageSize(15).build(),
                    SGPrivateChatRpc.GetDialogListResp.parser()).getFullDialogCount());
        }
    }

    @Test
    public void profilesPrivacyBlocksAliasesPasswordsAndPhoneChange() throws Exception {
        try (StubClient a = register("13900000011", "Ann"); StubClient b = register("13900000012", "Bob")) {
            ok(a, CmdId.UpdateUserGenderReqCmdId_VALUE, SGUserRpc.UpdateUserGenderReq.newBuilder().setGender(2).build(), SGUserRpc.UpdateUserGenderResp.parser());
            ok(a, CmdId.UpdateUserAvatarReqCmdId_VALUE, SGUserRpc.UpdateUserAvatarReq.newBuilder().setSmallAvatarUrl("s.png").setOrginAvatarUrl("o.png").build(),
                    SGUserRpc.UpdateUserAvatarResp.parser());
            SGRpcStructure.User seen = ok(b, CmdId.GetUserProfilesByUidsReqCmdId_VALUE, SGUserRpc.GetUserProfilesByUidsReq.newBuilder().addUids(a.uid).build(),
                    SGUserRpc.GetUserProfilesByUidsResp.parser()).getUser(0);
            assertEquals(2, seen.getGender());
            assertEquals("s.png", seen.getSmallAvatarUrl());

            // not findable by phone once switched off
            ok(a, CmdId.UpdateFindMeByPhoneNumberConfigReqCmdId_VALUE, SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.newBuilder().setFindMeByPhoneNumberFlag(false).build(),
                    SGUserRpc.UpdateFindMeByPhoneNumberConfigResp.parser());
            assertFalse(ok(a, CmdId.GetPrivacyAndSecurityPageConfigReqCmdId_VALUE, SGUserRpc.GetPrivacyAndSecurityPageConfigReq.getDefaultInstance(),
                    SGUserRpc.GetPrivacyAndSecurityPageConfigResp.parser()).getFindMeByPhoneNumberFlag());
            assertEquals(0, ok(b, CmdId.SearchUserReqCmdId_VALUE, SGUserRpc.SearchUserReq.newBuilder().setQuery("13900000011").build(),
                    SGUserRpc.SearchUserResp.parser()).getUsersCount());

            // a blocked user's messages are refused; the viewer's alias shows in profiles
            ok(a, CmdId.BlockContactsReqCmdId_VALUE, SGContactRpc.BlockContactsReq.newBuilder().setContactUid(b.uid).setBlockFlag(true).build(),
                    SGContactRpc.BlockContactsResp.parser());
            assertEquals(b.uid, ok(a, CmdId.GetBlocksReqCmdId_VALUE, SGContactRpc.GetBlocksReq.getDefaultInstance(), SGContactRpc.GetBlocksResp.parser())
                    .getUser(0).getUid());
            assertEquals(ErrorCode.ERR_DIALOG_BEING_BLOCKED.getErrorCode(), error(b, CmdId.SendPrivateChatMessageReqCmdId_VALUE,
                    SGPrivateChatRpc.SendPrivateChatMessageReq.newBuilder().setDestId(a.uid).setLocalId(1).build()));
            ok(a, CmdId.UpdateContactAliasReqCmdId_VALUE, SGContactRpc.UpdateContactAliasReq.newBuilder().setDestId(b.uid).setDestAlias("Bobby").build(),
                    SGContactRpc.UpdateContactAliasResp.parser());
            assertEquals("Bobby", ok(a, CmdId.GetUserProfilesByUidsReqCmdId_VALUE, SGUserRpc.GetUserProfilesByUidsReq.newBuilder().addUids(b.uid).build(),
                    SGUserRpc.GetUserProfilesByUidsResp.parser()).getUser(0).getAlias());

            // password change needs the current one
            assertEquals(ErrorCode.ERR_PASSWORD_NOT_MATCH.getErrorCode(), error(a, CmdId.UpdateUserPasswordReqCmdId_VALUE, SGUserRpc.UpdateUserPasswordReq
                    .newBuilder().setCurrentPassword(CryptUtils.EncryptBySHA256("wrong")).setTargetPassword(CryptUtils.EncryptBySHA256("new")).build()));
            ok(a, CmdId.UpdateUserPasswordReqCmdId_VALUE, SGUserRpc.UpdateUserPasswordReq.newBuilder().setCurrentPassword(CryptUtils.EncryptBySHA256("pw13900000011"))
                    .setTargetPassword(CryptUtils.EncryptBySHA256("new")).build(), SGUserRpc.UpdateUserPasswordResp.parser());

            // a new phone number by SMS code; then password login under it works and code login is refused when restricted
            ok(a, CmdId.SendCodeWithSignInStatusReqCmdId_VALUE, SGUserRpc.SendCodeWithSignInStatusReq.newBuilder().setPhoneNum("13900000019").build(),
                    SGUserRpc.SendCodeWithSignInStatusResp.parser());
            assertEquals(ErrorCode.ERR_PHONENUM_EXIST.getErrorCode(), error(a, CmdId.UpdateUserPhoneNumReqCmdId_VALUE, SGUserRpc.UpdateUserPhoneNumReq.newBuilder()
                    .setPhoneNum("13900000012").setPasscode(server.lastCode("13900000019")).build()));
            ok(a, CmdId.UpdateUserPhoneNumReqCmdId_VALUE, SGUserRpc.UpdateUserPhoneNumReq.newBuilder().setPhoneNum("13900000019")
                    .setPasscode(server.lastCode("13900000019")).build(), SGUserRpc.UpdateUserPhoneNumResp.parser());
            ok(a, CmdId.UpdateRestrictionLoginByPasscodeConfigReqCmdId_VALUE, SGUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.newBuilder()
                    .setRestrictionLoginByPasscodeFlag(true).build(), SGUserRpc.UpdateRestrictionLoginByPasscodeConfigResp.parser());
            try (StubClient again = new StubClient(server.port()).handshake()) {
                assertEquals(a.uid, ok(again, CmdId.AuthSignIn2ReqCmdId_VALUE, SGLoginRpc.AuthSignIn2Req.newBuilder().setPhoneNum("13900000019")
                        .setPassword(CryptUtils.EncryptBySHA256("new")).build(), SGLoginRpc.AuthSignIn2Resp.parser()).getUser().getUid());
                again.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder().setPhoneNum("13900000019").build(),
                        SGLoginRpc.SendCodeWithSignOutStatusResp.parser());
                assertEquals(ErrorCode.ERR_RESTRICTION_LOGIN_BY_PASSCODE.getErrorCode(), error(again, CmdId.LoginBySmsCode2ReqCmdId_VALUE,
                        SGLoginRpc.LoginBySmsCode2Req.newBuilder().setPhoneNum("13900000019").setPasscode(server.lastCode("13900000019")).build()));
            }

            // config items the server holds, a newer version when there is one
            server.profiles.config.put("config.url", "http://localhost/config");
            List<SGRpcStructure.ConfigItem> items = ok(a, CmdId.GetUserConfigReqCmdId_VALUE, SGUserRpc.GetUserConfigReq.newBuilder().addKeys("config.url")
                    .addKeys("game.url").build(), SGUserRpc.GetUserConfigResp.parser()).getConfigItemListList();
            assertEquals(1, items.size());
            assertEquals("http://localhost/config", items.get(0).getValue());
            SGLoginRpc.CheckForNewVersionReq check = SGLoginRpc.CheckForNewVersionReq.newBuilder().setVersionCode(10).build();
            assertFalse(ok(a, CmdId.CheckForNewVersionReqCmdId_VALUE, check, SGLoginRpc.CheckForNewVersionResp.parser()).getHasNewVersion());
            server.profiles.latestVersionCode = 11;
            assertTrue(ok(a, CmdId.CheckForNewVersionReqCmdId_VALUE, check, SGLoginRpc.CheckForNewVersionResp.parser()).getHasNewVersion());
        }
    }

    @Test
    public void callSignallingReachesTheOtherSide() throws Exception {
        try (StubClient a = register("13900000021", "Ann"); StubClient b = register("13900000022", "Bob")) {
            SGPrivateChatRpc.StartPrivateAudioCallReq call = SGPrivateChatRpc.StartPrivateAudioCallReq.newBuilder().setDestId(b.uid).build();
            assertEquals(ErrorCode.ERR_PRIVATECHAT_NOT_OPPOSITE_FRIEND.getErrorCode(), error(a, CmdId.StartPrivateAudioCallReqCmdId_VALUE, call));
            ok(a, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(b.uid).build(), SGContactRpc.AddFriendResp.parser());
            ok(b, CmdId.AddFriendReqCmdId_VALUE, SGContactRpc.AddFriendReq.newBuilder().setUid(a.uid).build(), SGContactRpc.AddFriendResp.parser());
            b.pushes.clear();
            a.pushes.clear();

            SGPrivateChatRpc.StartPrivateAudioCallResp channel = ok(a, CmdId.StartPrivateAudioCallReqCmdId_VALUE, call,
                    SGPrivateChatRpc.StartPrivateAudioCallResp.parser());
            SGRpcStructure.DialogMessage ring = last(sync(b, noticedSeqno(b) - 1, a.uid));
            assertEquals(1610678276, ring.getMediaConstructor());
            assertTrue(ring.getMsgPreContent().contains("\"channelName\":\"" + channel.getChannelName() + "\""));
            assertTrue(ring.getMsgPreContent().contains("\"audioStatus\":1"));

            SGPrivateChatRpc.RejectPrivateAudioCallReq reject = SGPrivateChatRpc.RejectPrivateAudioCallReq.newBuilder().setDestId(a.uid)
                    .setChannelName(channel.getChannelName()).setChannelKey(channel.getChannelKey()).build();
            ok(b, CmdId.RejectPrivateAudioCallReqCmdId_VALUE, reject, SGPrivateChatRpc.RejectPrivateAudioCallResp.parser());
            SGRpcStructure.DialogMessage rejected = last(sync(a, noticedSeqno(a) - 1, b.uid));
            assertEquals(1610678278, rejected.getMediaConstructor());
            assertTrue(rejected.getMsgPreContent().contains("\"destId\":" + b.uid));
            // the call is over: a late cancel names no ringing call
            assertEquals(ErrorCode.ERR_CHANNELKEY_NOT_AVAILABLE.getErrorCode(), error(a, CmdId.CancelPrivateAudioCallReqCmdId_VALUE,
                    SGPrivateChatRpc.CancelPrivateAudioCallReq.newBuilder().setDestId(b.uid).setChannelName(channel.getChannelName())
                            .setChannelKey(channel.getChannelKey()).build()));
        }
    }
}
