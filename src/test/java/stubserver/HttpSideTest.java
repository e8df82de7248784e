package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observable;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.expression.mode.GifImgModel;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.dao.utils.ConfigCenter;
import org.sydetix.foundation.aliyun.AliyunManager;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.net.http.HttpFactory;
import org.sydetix.foundation.net.http.api.ApiService;
import org.sydetix.foundation.net.socket.ConfigGatewayModel;
import org.sydetix.foundation.net.socket.address.SocketAddressManager;
import org.telegram.sgnet.ErrorCode;

/**
 * The HTTP side of the stand-in server, reached through the app's own clients with the settings
 * TestSGApplication stored: the mall, the wallet, oauth2/ggw/GIF search/gateway, and object storage.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSideTest {

    /** Runs the main looper until the value arrives. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ref.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends SGXmallNetworkResponse> T mall(SGXmallNetworkRequest req) throws InterruptedException {
        AtomicReference<SGXmallNetworkResponse> resp = new AtomicReference<>();
        SGMallNetCenter.sendReq(req, resp::set);
        return (T) await(resp);
    }

    @SuppressWarnings("unchecked")
    private static <T extends SGOpayNetworkResponse> T pay(SGOpayNetworkRequest req) throws InterruptedException {
        AtomicReference<SGOpayNetworkResponse> resp = new AtomicReference<>();
        SGPayNetCenter.sendReq(req, resp::set);
        return (T) await(resp);
    }

    private static <T> T first(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        observable.subscribe(value::set, Throwable::printStackTrace);
        return await(value);
    }

    /** Submits an order of one piece of the goods (for delivery to a new address when it is posted). */
    private static String order(String goodsNo, long price) throws InterruptedException {
        SGXmallNetworkRequest.AddAddressReq address = new SGXmallNetworkRequest.AddAddressReq();
        address.realName = "Ann";
        address.detailedAddress = "1 Main St";
        SGXmallNetworkResponse.AddAddressResp added = mall(address);
        SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp no = mall(new SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq());
        SGXmallNetworkRequest.SubmitOrderReq submit = new SGXmallNetworkRequest.SubmitOrderReq();
        submit.orderNo = no.orderNo;
        submit.goodsNo = goodsNo;
        submit.goodsNum = 1;
        submit.totalAmount = price;
        submit.addressId = added.addressId;
        submit.channelCode = "voucher";
        assertEquals(0, mall(submit).errorCode);
        return no.orderNo;
    }

    @Test
    public void mallGoodsAddressesAndOrders() throws Exception {
        SGXmallNetworkRequest.EnterXmallMainReq main = new SGXmallNetworkRequest.EnterXmallMainReq();
        main.pageNo = 1;
        main.pageSize = 2;
        SGXmallNetworkResponse.EnterXmallMainResp home = mall(main);
        assertEquals(2, home.goodsList.size());
        assertEquals(4, home.typeList.size());
        SGXmallNetworkRequest.GetGoodsListByTypeReq byType = new SGXmallNetworkRequest.GetGoodsListByTypeReq();
        byType.goodsType = 2;
        SGXmallNetworkResponse.GetGoodsListByTypeResp gifts = mall(byType);
        assertEquals("G2001", gifts.goodsList.get(0).goodsNo);

        // A wrong total is refused; the order waits for payment and can be cancelled once.
        SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp no = mall(new SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq());
        SGXmallNetworkRequest.SubmitOrderReq wrong = new SGXmallNetworkRequest.SubmitOrderReq();
        wrong.orderNo = no.orderNo;
        wrong.goodsNo = "G2001";
        wrong.goodsNum = 2;
        wrong.totalAmount = 3000;
        assertEquals(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode(), mall(wrong).errorCode);
        String orderNo = order("G2001", 3000);
        SGXmallNetworkRequest.GetMyOrderListReq waiting = new SGXmallNetworkRequest.GetMyOrderListReq();
        waiting.orderStatus = 10;
        SGXmallNetworkResponse.GetMyOrderListResp list = mall(waiting);
        assertTrue(list.orderList.stream().anyMatch(o -> o.orderNo.equals(orderNo)));
        SGXmallNetworkRequest.CancelOrderReq cancel = new SGXmallNetworkRequest.CancelOrderReq();
        cancel.orderNo = orderNo;
        assertEquals(0, mall(cancel).errorCode);
        assertEquals(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode(), mall(cancel).errorCode);
        SGXmallNetworkRequest.ShowOrderReq show = new SGXmallNetworkRequest.ShowOrderReq();
        show.orderNo = orderNo;
        SGXmallNetworkResponse.ShowOrderResp shown = mall(show);
        assertEquals(23, shown.orderStatus);
        assertEquals("1 Main St", shown.address.detailedAddress);
    }

    @Test
    public void walletPasswordByCodeThenPayOrders() throws Exception {
        SGOpayNetworkResponse.IsPayPasswdSetResp set = pay(new SGOpayNetworkRequest.IsPayPasswdSetReq());
        assertFalse(set.isPayPasswdSet);
        pay(new SGOpayNetworkRequest.SendSmsCodeReq());
        SGOpayNetworkRequest.ValidateSmsCodeReq code = new SGOpayNetworkRequest.ValidateSmsCodeReq();
        code.smsCode = "x";
        assertEquals(ErrorCode.ERR_PASSCODE_NOT_MATCH.getErrorCode(), pay(code).errorCode);
        code.smsCode = TestSGApplication.server.http.wallet.lastCode(0);
        SGOpayNetworkResponse.ValidateSmsCodeResp valid = pay(code);
        SGOpayNetworkRequest.SetPaymentPasswordReq setReq = new SGOpayNetworkRequest.SetPaymentPasswordReq();
        setReq.validStr = valid.validStr;
        setReq.targetPaymentPassword = CryptUtils.EncryptBySHA256("123456");
        assertEquals(0, pay(setReq).errorCode);
        assertEquals(ErrorCode.ERR_PACKET_PAYPASSWD_ALREADY_SET.getErrorCode(), pay(setReq).errorCode);

        // A wrong password costs a try; the right one pays the order from the balance.
        String orderNo = order("G1001", 1000);
        SGOpayNetworkRequest.PayXmallOrderReq payOrder = new SGOpayNetworkRequest.PayXmallOrderReq();
        payOrder.orderNo = orderNo;
        payOrder.orderAmount = 1000;
        payOrder.payPasswd = CryptUtils.EncryptBySHA256("000000");
        SGOpayNetworkResponse.PayXmallOrderResp refused = pay(payOrder);
        assertEquals(ErrorCode.ERR_PACKET_PAYPASSWD_WRONG.getErrorCode(), refused.errorCode);
        assertEquals(2, refused.leftPasswdTryTimes);
        payOrder.payPasswd = CryptUtils.EncryptBySHA256("123456");
        assertEquals(0, pay(payOrder).errorCode);
        SGOpayNetworkResponse.GetCashAmountResp cash = pay(new SGOpayNetworkRequest.GetCashAmountReq());
        assertEquals(9000, cash.cashAmount);

        SGOpayNetworkRequest.PayMerchantOrderReq merchant = new SGOpayNetworkRequest.PayMerchantOrderReq();
        merchant.merchantId = "M1001";
        merchant.orderNo = "m-1";
        merchant.orderTitle = "Top-up";
        merchant.payAmount = "12.50";
        merchant.payPasswd = CryptUtils.EncryptBySHA256("123456");
        SGOpayNetworkResponse.PayMerchantOrderResp paid = first(SGPayNetCenter.payMerchantOrderReq(merchant));
        assertEquals(0, paid.errorCode);
        assertNotNull(paid.tradeNo);
        SGOpayNetworkResponse.PayMerchantOrderResp again = first(SGPayNetCenter.payMerchantOrderReq(merchant));
        assertEquals(ErrorCode.ERR_MERCHANT_ORDER_EXIST.getErrorCode(), again.errorCode);

        SGOpayNetworkRequest.GetAccountDetailListReq details = new SGOpayNetworkRequest.GetAccountDetailListReq();
        details.pageNo = 1;
        details.pageSize = 10;
        SGOpayNetworkResponse.GetAccountDetailListResp flow = pay(details);
        assertEquals(-1250, flow.detailList.get(0).transactionAmount);
        assertEquals(-1000, flow.detailList.get(1).transactionAmount);
        SGOpayNetworkResponse.EnterDepositMainResp deposit = pay(new SGOpayNetworkRequest.EnterDepositMainReq());
        assertEquals(3, deposit.packageList.size());
    }

    @Test
    public void oauthGamesGifsAndGateways() throws Exception {
        // Addresses fixed in the code reach the stand-in server through the shared client.
        ApiService oauth = HttpFactory.getInstance().API(ConfigCenter.getOAuth2Url());
        Map<String, Object> app = new HashMap<>();
        app.put("appId", "app1001");
        app.put("uin", 0);
        assertFalse(first(oauth.getLoginAuthAppInfo(app)).getData().isAuthorized);
        app.put("userId", 0);
        assertNotNull(first(oauth.getLoginAuthCode(app)).getData());
        assertTrue(first(oauth.getLoginAuthAppInfo(app)).getData().isAuthorized);
        app.put("appId", "nope");
        assertEquals(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode(), first(oauth.getLoginAuthAppInfo(app)).getErrorCode());

        ApiService games = HttpFactory.getInstance().API(ConfigCenter.getGameUrl());
        Map<String, Object> game = new HashMap<>();
        game.put("gameId", "501");
        game.put("uin", 7);
        assertEquals("app1001", first(games.getGameDetailById(game)).getData().appId);
        assertEquals(first(games.getGameOpenId(game)).getData(), first(games.getGameOpenId(game)).getData());

        assertEquals(2, first(GifImgModel.getImgListByParam("happy", 1, 10)).data.images.size());
        assertEquals("127.0.0.1:" + TestSGApplication.port, first(ConfigGatewayModel.getNewGateway2(
                SocketAddressManager.getInstance(RuntimeEnvironment.getApplication()).getPowerfulAddress())).normalIpGroup.get(0));
    }

    @Test
    public void objectStorageThroughOss() throws Exception {
        // The OSS client signs its own requests to an address endpoint only with a Host setting the app does not
        // make, so here the server holds the sent file and the app fetches it by presigned URL.
        byte[] content = "voice note".getBytes();
        TestSGApplication.server.http.storage.put(AliyunManager.BUCKETNAME_MSG, "a/one", content);
        AliyunManager oss = AliyunManager.getInstance();
        oss.init(RuntimeEnvironment.getApplication());
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one");
        assertTrue(oss.downloadFile("a/one", AliyunManager.TYPE_FILE, saved.getPath()));
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        assertNull(oss.downloadMediaFile("a/none"));
    }
}
