/*
 * Wraps the app's mall and pay clients in blocking steps so tests can chain requests. mall and pay
 * each send one request and poll with await until the callback has stored a response. They then
 * cast that response to whatever type the caller assigns it to. setPayPassword, order and show are
 * built from these two calls, so each request has its answer before the next is sent.
 */
package org.sydetix.dao.mall;

import static org.junit.Assert.assertEquals;
import static stubserver.AppUser.await;

import org.sydetix.base.core.TestSGApplication;
import org.sydetix.dao.mall.net.sgmall.SGMallNetCenter;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.sydetix.dao.pay.SGPayNetCenter;
import org.sydetix.foundation.cryptography.CryptUtils;

import java.util.concurrent.atomic.AtomicReference;

/** Test steps of the mall tests, sent through the app's own mall and pay clients. */
final class MallSteps {

    /**
     * Unchecked cast: the caller's target type picks the response type, so a wrong expectation
     * fails with ClassCastException where the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    static <T extends SGXmallNetworkResponse> T mall(SGXmallNetworkRequest req) throws InterruptedException {
        // The AtomicReference carries the response from the client's callback to this polling
        // code; a null value means no answer yet.
        AtomicReference<SGXmallNetworkResponse> resp = new AtomicReference<>();
        SGMallNetCenter.sendReq(req, resp::set);
        await(() -> resp.get() != null);
        return (T) resp.get();
    }

    @SuppressWarnings("unchecked")
    static <T extends SGOpayNetworkResponse> T pay(SGOpayNetworkRequest req) throws InterruptedException {
        AtomicReference<SGOpayNetworkResponse> resp = new AtomicReference<>();
        SGPayNetCenter.sendReq(req, resp::set);
        await(() -> resp.get() != null);
        return (T) resp.get();
    }

    /** Sets the wallet's pay password with the SMS code, as the pay-password screen does (D2-45). */
    static void setPayPassword(long uid, String password) throws InterruptedException {
        // Sending the code has to come first, because lastCode reads the code the test server
        // stored for this uid. The validate step trades that code for validStr, which the set step
        // needs.
        pay(new SGOpayNetworkRequest.SendSmsCodeReq());
        SGOpayNetworkRequest.ValidateSmsCodeReq code = new SGOpayNetworkRequest.ValidateSmsCodeReq();
        code.smsCode = TestSGApplication.server.http.wallet.lastCode(uid);
        SGOpayNetworkRequest.SetPaymentPasswordReq set = new SGOpayNetworkRequest.SetPaymentPasswordReq();
        set.validStr = ((SGOpayNetworkResponse.ValidateSmsCodeResp) pay(code)).validStr;
        // The password is sent as its SHA-256 hash, the same form the tests later send as
        // payPasswd.
        set.targetPaymentPassword = CryptUtils.EncryptBySHA256(password);
        assertEquals(0, pay(set).errorCode);
    }

    /** Places an order of one piece of virtual goods, to be paid with vouchers; returns its number. */
    static String order(String goodsNo, long price) throws InterruptedException {
        // Passes 0 as addressId for goods that need no delivery address.
        return order(goodsNo, price, 0);
    }

    /** The same, sent to the address (goods sent by express). */
    static String order(String goodsNo, long price, long addressId) throws InterruptedException {
        SGXmallNetworkRequest.SubmitOrderReq submit = new SGXmallNetworkRequest.SubmitOrderReq();
        // The order number is first fetched from the server and then reused in the submit, so the
        // number returned is one the server issued.
        submit.orderNo = ((SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp) mall(new SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq())).orderNo;
        submit.goodsNo = goodsNo;
        submit.goodsNum = 1;
        submit.totalAmount = price;
        submit.channelCode = "voucher";
        submit.addressId = addressId;
        // errorCode 0 means the order was accepted; any other value fails the test here.
        assertEquals(0, mall(submit).errorCode);
        return submit.orderNo;
    }

    static SGXmallNetworkResponse.ShowOrderResp show(String orderNo) throws InterruptedException {
        SGXmallNetworkRequest.ShowOrderReq req = new SGXmallNetworkRequest.ShowOrderReq();
        req.orderNo = orderNo;
        return mall(req);
    }
}
