package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

/**
 * The stand-in server's AiFun requests, through the app's framing and crypto (StubClient): the
 * feed with moments, comments, likes and follows; games, group owner certification, groups and
 * gift packs; the coin wallet from charge to pack purchase, pay password and withdrawal.
 */
public class AifunServerTest {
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

    private StubClient login(String phone, String nickName) throws Exception {
        StubClient c = new StubClient(server.port()).handshake();
        c.call(CmdId.SendCodeWithSignOutStatusReqCmdId_VALUE, SGLoginRpc.SendCodeWithSignOutStatusReq.newBuilder().setPhoneNum(phone).build(),
                SGLoginRpc.SendCodeWithSignOutStatusResp.parser());
        SGLoginRpc.LoginBySmsCode2Resp resp = c.call(CmdId.LoginBySmsCode2ReqCmdId_VALUE, SGLoginRpc.LoginBySmsCode2Req.newBuilder()
                .setPhoneNum(phone).setPasscode(server.lastCode(phone)).build(), SGLoginRpc.LoginBySmsCode2Resp.parser());
        c.uid = resp.getUser().getUid();
        c.sessionId = resp.getSessionId();
        c.deviceId = resp.getDeviceId();
        c.call(CmdId.ReplenishUserInfoReqCmdId_VALUE, SGUserRpc.ReplenishUserInfoReq.newBuilder().setUserNickName(nickName).build(),
                SGUserRpc.ReplenishUserInfoResp.parser());
        return c;
    }

    /** Sends the request and returns the reply's errorCode (field 1 of every Resp). */
    private static int ok(StubClient c, int cmd, Message req) throws Exception {
        return c.call(cmd, req, SGUserRpc.UserFocusResp.parser()).getErrorCode();
    }

    @Test
    public void momentsCommentsLikesAndFollowsReachTheFeed() throws Exception {
        try (StubClient a = login("13900000001", "Ann"); StubClient b = login("13900000002", "Bob")) {
            SGAifunArticleRpc.GetArticlePagesReq selection = SGAifunArticleRpc.GetArticlePagesReq.newBuilder().setArticleTag("精选").setPageSize(3).build();
            SGAifunArticleRpc.GetArticlePagesResp first = a.call(CmdId.GetArticlePagesReqCmdId_VALUE, selection, SGAifunArticleRpc.GetArticlePagesResp.parser());
            assertEquals(3, first.getGeneraListInfoCount());
            assertEquals("雾港谜案开本预告", first.getGeneraListInfo(0).getArticleSimple().getTitle());
            // the next call pages on; a refresh starts again
            assertEquals(1, a.call(CmdId.GetArticlePagesReqCmdId_VALUE, selection, SGAifunArticleRpc.GetArticlePagesResp.parser()).getGeneraListInfoCount());

            assertEquals(0, ok(a, CmdId.AddTrendsReqCmdId_VALUE, SGAifunTrendsRpc.AddTrendsReq.newBuilder().setUserId(a.uid).setTrendsType(1)
                    .setTrendsContent("first moment").setTrendsTag("手游").setGroupId(10000000001L).setStatus(1).build()));
            assertEquals(0, ok(b, CmdId.UserFocusReqCmdId_VALUE, SGUserRpc.UserFocusReq.newBuilder().setType("1").setFocusUserId(a.uid).build()));
            SGAifunTrendsRpc.Trends moment = b.call(CmdId.RefreshArticlesReqCmdId_VALUE, SGAifunArticleRpc.RefreshArticlesReq.newBuilder()
                    .setArticleTag("关注").build(), SGAifunArticleRpc.RefreshArticlesResp.parser()).getGeneraListInfo(0).getTrends();
            assertEquals("first moment", moment.getTrendsContent());
            assertEquals("Ann", moment.getNickName());
            assertEquals("星海舰队", moment.getGroupTitle());

            ok(b, CmdId.SendLikeReqCmdId_VALUE, SGAifunArticleRpc.SendLikeReq.newBuilder().setLikeType(3).setLikeTypeId(moment.getId()).setOp(true)
                    .setAuthorId(a.uid).build());
            ok(b, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder().setCommType(3).setCommTypeId(moment.getId())
                    .setCommContent("nice").build());
            SGAifunArticleRpc.GetCommentsReq comments = SGAifunArticleRpc.GetCommentsReq.newBuilder().setType(3).setTypeId(moment.getId()).setPageSize(10).build();
            SGAifunArticleRpc.Comment comment = a.call(CmdId.GetCommentsReqCmdId_VALUE, comments, SGAifunArticleRpc.GetCommentsResp.parser()).getComments(0);
            assertEquals("nice", comment.getCommContent());
            ok(a, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder().setCommType(1).setCommId(comment.getCommentId())
                    .setCommTypeId(comment.getCommentId()).setToUserId(b.uid).setToUsername("Bob").setCommContent("thanks").build());
            SGAifunArticleRpc.Comment detail = b.call(CmdId.GetCommentDetailsReqCmdId_VALUE, SGAifunArticleRpc.GetCommentDetailsReq.newBuilder()
                    .setCommId(comment.getCommentId()).build(), SGAifunArticleRpc.GetCommentDetailsResp.parser()).getComment();
            assertEquals("thanks", detail.getReplies(0).getReplyContent());
            assertEquals("Ann", detail.getReplies(0).getFromUsername());
            assertEquals("nice", a.call(CmdId.GetAboutMeCommentReqCmdId_VALUE, SGAifunArticleRpc.GetAboutMeCommentReq.getDefaultInstance(),
                    SGAifunArticleRpc.GetAboutMeCommentResp.parser()).getCommentBrief(0).getCommContent());

            SGRpcStructure.UserExt ext = b.call(CmdId.GetUserExtInfoByUidReqCmdId_VALUE, SGUserRpc.GetUserExtInfoByUidReq.newBuilder().setUid(a.uid).build(),
                    SGUserRpc.GetUserExtInfoByUidResp.parser()).getUserExt();
            assertEquals(1, ext.getIsFocus());
            assertEquals(1, ext.getFunNum());
            assertEquals(1, ext.getLikeNum());
            assertEquals(b.uid, a.call(CmdId.GetMyFoucesOrFollowReqCmdId_VALUE, SGUserRpc.GetMyFoucesOrFollowReq.newBuilder().setType(1).build(),
                    SGUserRpc.GetMyFoucesOrFollowResp.parser()).getRecommendUserBasicInfo(0).getUserId());

            // only the author deletes a moment
            SGAifunTrendsRpc.DeleteTrendsReq delete = SGAifunTrendsRpc.DeleteTrendsReq.newBuilder().setTrendsId(moment.getId()).build();
            assertEquals(ErrorCode.ERR_PERMISSION_DENY.getErrorCode(), ok(b, CmdId.DeleteTrendsReqCmdId_VALUE, delete));
            assertEquals(0, ok(a, CmdId.DeleteTrendsReqCmdId_VALUE, delete));
            assertEquals(0, b.call(CmdId.RefreshArticlesReqCmdId_VALUE, SGAifunArticleRpc.RefreshArticlesReq.newBuilder().setArticleTag("关注").build(),
                    SGAifunArticleRpc.RefreshArticlesResp.parser()).getGeneraListInfoCount());
        }
    }

    @Test
    public void certifiedOwnerCreatesAGroupAndReviewsShowOnTheDiscoverPage() throws Exception {
        try (StubClient a = login("13900000011", "Ann")) {
            SGAifunGroupRpc.CreateGroupReq create = SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Ann's club").setTags("手游").addGames(102).build();
            assertEquals(ErrorCode.ERR_PERMISSION_DENY.getErrorCode(), ok(a, CmdId.CreateGroupReqCmdId_VALUE, create));
            ok(a, CmdId.SendSmsCodeForAuthReqCmdId_VALUE, SGAifunGroupRpc.SendSmsCodeForAuthReq.newBuilder().setMobile("13900000011").build());
            assertEquals(0, ok(a, CmdId.SubmitGroupOwnerAuthReqCmdId_VALUE, SGAifunGroupRpc.SubmitGroupOwnerAuthReq.newBuilder().setMobile("13900000011")
                    .setPasscode(server.lastCode("13900000011")).setRealName("Ann").setIdCardNo("110101200001010011").build()));
            assertEquals(2, a.call(CmdId.GetGroupOwnerAuthStatusReqCmdId_VALUE, SGAifunGroupRpc.GetGroupOwnerAuthStatusReq.getDefaultInstance(),
                    SGAifunGroupRpc.GetGroupOwnerAuthStatusResp.parser()).getAuthStatus());
            long groupId = a.call(CmdId.CreateGroupReqCmdId_VALUE, create, SGAifunGroupRpc.CreateGroupResp.parser()).getGroupId();

            // the new group carries its game and that game's pack; the owner adds another game
            assertEquals(7003, a.call(CmdId.GetGroupPackListReqCmdId_VALUE, SGAifunGameRpc.GetGroupPackListReq.newBuilder().setGroupId("" + groupId).build(),
                    SGAifunGameRpc.GetGroupPackListResp.parser()).getPacks(0).getPackId());
            ok(a, CmdId.AddGameReqCmdId_VALUE, SGAifunGameRpc.AddGameReq.newBuilder().setGroupId("" + groupId).setGameId("101").build());
            assertEquals(2, a.call(CmdId.GetGroupGameListReqCmdId_VALUE, SGAifunGameRpc.GetGroupGameListReq.newBuilder().setGroupId("" + groupId).build(),
                    SGAifunGameRpc.GetGroupGameListResp.parser()).getGamesCount());
            assertEquals(ErrorCode.ERR_PERMISSION_DENY.getErrorCode(), ok(a, CmdId.AddGameReqCmdId_VALUE,
                    SGAifunGameRpc.AddGameReq.newBuilder().setGroupId("10000000001").setGameId("102").build()));

            // a review, a collect and a download show on the game's details and the discover page
            ok(a, CmdId.SendCommentReqCmdId_VALUE, SGAifunArticleRpc.SendCommentReq.newBuilder().setCommType(2).setCommTypeId(102)
                    .setCommContent("great").setScores("5.0").build());
            ok(a, CmdId.UpdateCommentReqCmdId_VALUE, SGAifunArticleRpc.UpdateCommentReq.newBuilder().setCommType(2).setCommTypeId(102)
                    .setCommContent("still great").setScores("4.5").build());
            ok(a, CmdId.AddCollectReqCmdId_VALUE, SGAifunGameRpc.AddCollectReq.newBuilder().setItemId(102).setType(2).build());
            ok(a, CmdId.GameDownloadReqCmdId_VALUE, SGAifunGameRpc.GameDownloadReq.newBuilder().setGameId("102").build());
            SGAifunArticleRpc.GetGameDetailsResp details = a.call(CmdId.GetGameDetailsReqCmdId_VALUE, SGAifunArticleRpc.GetGameDetailsReq.newBuilder()
                    .setGameId(102).build(), SGAifunArticleRpc.GetGameDetailsResp.parser());
            assertEquals("still great", details.getGameDetails().getCommContent());
            assertEquals(1, details.getGameDetails().getIsCollected());
            assertTrue(details.getGroupInfoDescList().stream().anyMatch(g -> g.getGroupId() == groupId && g.getIsJoin() == 1));
            SGAifunArticleRpc.DiscoverListResp discover = a.call(CmdId.DiscoverListReqCmdId_VALUE, SGAifunArticleRpc.DiscoverListReq.getDefaultInstance(),
                    SGAifunArticleRpc.DiscoverListResp.parser());
            assertEquals("still great", discover.getAmwayWallGame(0).getCommContent());
            assertEquals(1, discover.getAmwayWallGame(0).getPlayNum());
            assertEquals("方块小镇", discover.getSelectedGame(0).getGameName());
            assertTrue(discover.getGroupLog(0).getOpsDesc().contains("方块小镇") || discover.getGroupLog(0).getOpsDesc().contains("星海远征"));
            assertEquals(groupId, a.call(CmdId.DiscoverListReqCmdId_VALUE, SGAifunArticleRpc.DiscoverListReq.newBuilder().setType(4).setGroupLabel("手游")
                    .build(), SGAifunArticleRpc.DiscoverListResp.parser()).getGroupInfoDescList().stream().filter(g -> g.getGroupOwnerId() == a.uid)
                    .findFirst().get().getGroupId());
        }
    }

    @Test
    public void coinsChargedBuyAGiftPackAndTheOwnerWithdrawsTheSale() throws Exception {
        try (StubClient buyer = login("13900000021", "Bob"); StubClient owner = login("13900000022", "Ann")) {
            ok(owner, CmdId.SendSmsCodeForAuthReqCmdId_VALUE, SGAifunGroupRpc.SendSmsCodeForAuthReq.newBuilder().setMobile("13900000022").build());
            ok(owner, CmdId.SubmitGroupOwnerAuthReqCmdId_VALUE, SGAifunGroupRpc.SubmitGroupOwnerAuthReq.newBuilder().setMobile("13900000022")
                    .setPasscode(server.lastCode("13900000022")).setRealName("Ann").setIdCardNo("110101200001010022").build());
            long groupId = owner.call(CmdId.CreateGroupReqCmdId_VALUE, SGAifunGroupRpc.CreateGroupReq.newBuilder().setTitle("Fleet").addGames(101).build(),
                    SGAifunGroupRpc.CreateGroupResp.parser()).getGroupId();

            SGRpcStructure.Account coins = buyer.call(CmdId.GetAccountReqCmdId_VALUE, SGAifunPayRpc.GetAccountReq.getDefaultInstance(),
                    SGAifunPayRpc.GetAccountResp.parser()).getRecords(0);
            assertEquals(1, coins.getType());
            assertEquals("0.00", coins.getBalance());
            SGAifunPayRpc.AccountConsumeReq buy = SGAifunPayRpc.AccountConsumeReq.newBuilder().setPackId("7002").setGroupId("" + groupId)
                    .setAccountId("" + coins.getAccountId()).setCount(1).build();
            assertEquals(ErrorCode.ERR_PACKET_ACCOUNT_NOT_ENOUGH.getErrorCode(), buyer.call(CmdId.AccountConsumeReqCmdId_VALUE,
                    CmdId.AccountConsumesRespCmdId_VALUE, buy, SGAifunPayRpc.AccountConsumesResp.parser(), 98).getErrorCode());
            assertTrue(buyer.call(CmdId.AccountChargeReqCmdId_VALUE, SGAifunPayRpc.AccountChargeReq.newBuilder().setAccountId("" + coins.getAccountId())
                    .setAmount("50").build(), SGAifunPayRpc.AccountChargeResp.parser()).getOrderPayInfo().contains("total_amount=50.00"));
            // the purchase is answered under AccountConsumesRespCmdId, as SGClassStore expects
            SGAifunPayRpc.Consume consume = buyer.call(CmdId.AccountConsumeReqCmdId_VALUE, CmdId.AccountConsumesRespCmdId_VALUE,
                    buy, SGAifunPayRpc.AccountConsumesResp.parser(), 99).getRes();
            SGAifunGameRpc.Pack mine = buyer.call(CmdId.GetMyPackReqCmdId_VALUE, SGAifunGameRpc.GetMyPackReq.getDefaultInstance(),
                    SGAifunGameRpc.GetMyPackResp.parser()).getPack(0);
            assertEquals(consume.getPackInfo(), mine.getCode());
            assertEquals(1, mine.getSales());
            SGAifunPayRpc.GetRecordsResp records = buyer.call(CmdId.GetRecordsReqCmdId_VALUE, SGAifunPayRpc.GetRecordsReq.newBuilder()
                    .setAccountId("" + coins.getAccountId()).build(), SGAifunPayRpc.GetRecordsResp.parser());
            assertEquals("20.00", records.getRecords(1).getBalance());
            assertEquals("30.00", records.getRecords(1).getOutcome());
            assertEquals("星海远征", buyer.call(CmdId.GetAccountDetailReqCmdId_VALUE, SGAifunPayRpc.GetAccountDetailReq.newBuilder()
                    .setRowId(consume.getRowId()).setType(3).build(), SGAifunPayRpc.GetAccountDetailResp.parser()).getAccountDetail().getGameName());

            // the owner's cash account holds the sale; withdrawing needs a card bound by SMS code and the pay password
            SGRpcStructure.Account cash = owner.call(CmdId.GetAccountReqCmdId_VALUE, SGAifunPayRpc.GetAccountReq.getDefaultInstance(),
                    SGAifunPayRpc.GetAccountResp.parser()).getRecords(1);
            assertEquals("30.00", cash.getBalance());
            SGAifunPayRpc.AccountWithDrawReq withdraw = SGAifunPayRpc.AccountWithDrawReq.newBuilder().setAccountId("" + cash.getAccountId()).setAmount("30").build();
            assertEquals(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode(), ok(owner, CmdId.AccountWithDrawReqCmdId_VALUE, withdraw));
            String trace = owner.call(CmdId.BindBankCardReqCmdId_VALUE, SGAifunPayRpc.BindBankCardReq.newBuilder().setAccountId("" + cash.getAccountId())
                    .setBankCard("6222020000000000").setBankCode("ICBC").setIDCard("110101200001010022").setMobile("13900000022").setIDname("Ann").build(),
                    SGAifunPayRpc.BindBankCardResp.parser()).getTraceNum();
            SGAifunPayRpc.BindBankCardSMSReq.Builder sms = SGAifunPayRpc.BindBankCardSMSReq.newBuilder().setMobile("13900000022").setTraceNum(trace);
            assertEquals(ErrorCode.ERR_VERIFY_CODE_WRONG.getErrorCode(), ok(owner, CmdId.BindBankCardSMSReqCmdId_VALUE, sms.setSmsCode("x").build()));
            assertEquals(0, ok(owner, CmdId.BindBankCardSMSReqCmdId_VALUE, sms.setSmsCode(server.lastCode("13900000022")).build()));

            SGUserRpc.VerifyPayPswReq verify = SGUserRpc.VerifyPayPswReq.newBuilder().setPwd(CryptUtils.EncryptBySHA256("123456")).build();
            assertEquals(ErrorCode.ERR_PACKET_PAYPASSWORD_NOT_SET.getErrorCode(), ok(owner, CmdId.VerifyPayPswReqCmdId_VALUE, verify));
            ok(owner, CmdId.SetPayPswReqCmdId_VALUE, SGUserRpc.SetPayPswReq.newBuilder().setType(1).setPwd(CryptUtils.EncryptBySHA256("123456")).build());
            assertEquals(0, ok(owner, CmdId.VerifyPayPswReqCmdId_VALUE, verify));
            assertEquals(1, owner.call(CmdId.GetUserInfoReqCmdId_VALUE, SGUserRpc.GetUserInfoReq.getDefaultInstance(),
                    SGUserRpc.GetUserInfoResp.parser()).getUser().getIsPayPsw());

            assertEquals(0, ok(owner, CmdId.AccountWithDrawReqCmdId_VALUE, withdraw));
            SGRpcStructure.Account after = owner.call(CmdId.GetAccountReqCmdId_VALUE, SGAifunPayRpc.GetAccountReq.getDefaultInstance(),
                    SGAifunPayRpc.GetAccountResp.parser()).getRecords(1);
            assertEquals("0.00", after.getBalance());
            assertEquals("30.00", after.getWithdrawalAmt());
            assertEquals("工商银行", after.getBankcard().getBankName());
        }
    }
}
