// Stand-in server, the pay wallet (ogw dispatcher): balance, pay password (set or reset with an SMS code, three
// wrong tries lock the wallet, a reset locks paying for a day), account details, the deposit page, and paying
// mall orders and merchant orders from the balance. State per user (uin) in memory; the balance starts from
// mall-data.json.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.sydetix.dao.pay.SGOpayNetworkRequest;
import org.sydetix.dao.pay.SGOpayNetworkResponse;
import org.telegram.sgnet.ErrorCode;
import org.telegram.xlnet.XLNotificationObject;

public class PayWallet {
    static final int TRIES = 3;
    static final long WRONG_LOCK = 3 * 3600_000L, RESET_LOCK = 24 * 3600_000L;

    static class Account {
        long cash;
        String passwd, smsCode;
        int tries = TRIES;
        long lockedUntil, resetUntil;
        final Set<String> validStrs = new HashSet<>();
        final List<SGOpayNetworkResponse.AccountDetailVO> details = new ArrayList<>();
        /** Per detail id: its title, mall order number and the payment notice sent for it (the detail screen reads the notice). */
        final Map<Long, JSONObject> contents = new HashMap<>();
    }

    private final Map<Long, Account> accounts = new HashMap<>();
    private final Set<String> merchantOrders = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final JSONObject config;
    private long nextId = 1;
    private final HttpSide http;

    PayWallet(HttpSide http) {
        this.http = http;
        config = http.data.getJSONObject("wallet");
        http.on(SGOpayNetworkRequest.GetCashAmountReq.constructor, SGOpayNetworkRequest.GetCashAmountReq.class,
                req -> new JSONObject().fluentPut("cashAmount", account(req.uin).cash));
        http.on(SGOpayNetworkRequest.IsPayPasswdSetReq.constructor, SGOpayNetworkRequest.IsPayPasswdSetReq.class,
                req -> new JSONObject().fluentPut("isPayPasswdSet", account(req.uin).passwd != null));
        http.on(SGOpayNetworkRequest.SendSmsCodeReq.constructor, SGOpayNetworkRequest.SendSmsCodeReq.class, req -> {
            account(req.uin).smsCode = String.format("%06d", random.nextInt(1000000));
            System.out.println("stubserver: pay password code for " + req.uin + ": " + account(req.uin).smsCode);
            return new JSONObject().fluentPut("timeout", 300);
        });
        http.on(SGOpayNetworkRequest.ValidateSmsCodeReq.constructor, SGOpayNetworkRequest.ValidateSmsCodeReq.class, req -> {
            Account a = account(req.uin);
            if (a.smsCode == null) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_EXPIRED);
            }
            if (!a.smsCode.equals(req.smsCode)) {
                throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_NOT_MATCH);
            }
            a.smsCode = null;
            String validStr = UUID.randomUUID().toString();
            a.validStrs.add(validStr);
            return new JSONObject().fluentPut("validStr", validStr);
        });
        http.on(SGOpayNetworkRequest.SetPaymentPasswordReq.constructor, SGOpayNetworkRequest.SetPaymentPasswordReq.class, req -> {
            Account a = account(req.uin);
            if (a.passwd != null) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_PAYPASSWD_ALREADY_SET);
            }
            useValidStr(a, req.validStr);
            a.passwd = req.targetPaymentPassword;
            return new JSONObject();
        });
        http.on(SGOpayNetworkRequest.ResetPaymentPasswordReq.constructor, SGOpayNetworkRequest.ResetPaymentPasswordReq.class, req -> {
            Account a = account(req.uin);
            useValidStr(a, req.validStr);
            a.passwd = req.targetPaymentPassword;
            a.tries = TRIES;
            a.lockedUntil = 0;
            a.resetUntil = System.currentTimeMillis() + RESET_LOCK;
            return new JSONObject().fluentPut("unlockTime", a.resetUntil);
        });
        http.on(SGOpayNetworkRequest.UpdatePayPasswdReq.constructor, SGOpayNetworkRequest.UpdatePayPasswdReq.class, req -> {
            Account a = account(req.uin);
            JSONObject wrong = check(a, req.oldPasswd);
            if (wrong == null) {
                a.passwd = req.targetPasswd;
            }
            return wrong != null ? wrong : new JSONObject();
        });
        http.on(SGOpayNetworkRequest.ValidatePayPasswdReq.constructor, SGOpayNetworkRequest.ValidatePayPasswdReq.class, req -> {
            JSONObject wrong = check(account(req.uin), req.oldPasswd);
            return wrong != null ? wrong : new JSONObject();
        });
        http.on(SGOpayNetworkRequest.GetAccountDetailListReq.constructor, SGOpayNetworkRequest.GetAccountDetailListReq.class, req -> {
            List<SGOpayNetworkResponse.AccountDetailVO> list = new ArrayList<>();
            for (SGOpayNetworkResponse.AccountDetailVO d : account(req.uin).details) {
                if (req.endTime == null || d.transactionTime < req.endTime) {
                    list.add(0, d);
                }
            }
            return new JSONObject().fluentPut("detailList", Mall.page(list, req.pageNo, req.pageSize));
        });
        http.on(SGOpayNetworkRequest.GetAccountDetailReq.constructor, SGOpayNetworkRequest.GetAccountDetailReq.class, req -> {
            JSONObject content = account(req.uin).contents.get(req.detailId);
            if (content == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return new JSONObject().fluentPut("title", content.getString("title"))
                    .fluentPut("content", content.getJSONObject("notice").toJSONString()).fluentPut("xmallOrderNo", content.getString("xmallOrderNo"));
        });
        http.on(SGOpayNetworkRequest.EnterDepositMainReq.constructor, SGOpayNetworkRequest.EnterDepositMainReq.class, req -> {
            int discount = config.getIntValue("discount");
            List<JSONObject> packages = new ArrayList<>();
            for (Object amount : config.getJSONArray("packages")) {
                packages.add(new JSONObject().fluentPut("voucherAmount", amount)
                        .fluentPut("price", ((Number) amount).longValue() * discount / 100).fluentPut("checkFlag", packages.isEmpty()));
            }
            return new JSONObject().fluentPut("discount", discount).fluentPut("packageList", packages)
                    .fluentPut("depositChannelList", channels()).fluentPut("depositDesc", "Vouchers pay for mall goods.");
        });
        http.on(SGOpayNetworkRequest.GetXmallPaymentChannelConfigReq.constructor, SGOpayNetworkRequest.GetXmallPaymentChannelConfigReq.class,
                req -> new JSONObject().fluentPut("cashAmount", account(req.uin).cash).fluentPut("xmallChannelList", channels()));
        http.on(SGOpayNetworkRequest.PayXmallOrderReq.constructor, SGOpayNetworkRequest.PayXmallOrderReq.class, req -> {
            SGXmallNetworkResponse.ShowOrderResp o = http.mall.order(req.uin, req.orderNo);
            if (o.orderStatus != Mall.WAIT_PAY || o.payAmount != req.orderAmount) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            JSONObject wrong = pay(req.uin, req.payPasswd, o.payAmount, new JSONObject()
                    .fluentPut("title", o.orderItemDetail.goodsName).fluentPut("xmallOrderNo", o.orderNo));
            if (wrong == null) {
                Mall.status(o, Mall.PAID);
            }
            return wrong != null ? wrong : new JSONObject();
        });
        http.on(SGOpayNetworkRequest.PayMerchantOrderReq.constructor, SGOpayNetworkRequest.PayMerchantOrderReq.class, req -> {
            if (!config.getJSONArray("merchants").contains(req.merchantId)) {
                throw new StubServer.Fail(ErrorCode.ERR_MERCHANT_NO_EXIST);
            }
            if (merchantOrders.contains(req.merchantId + "/" + req.orderNo)) {
                throw new StubServer.Fail(ErrorCode.ERR_MERCHANT_ORDER_EXIST);
            }
            if (req.payAmount == null || !req.payAmount.matches("\\d{1,9}(\\.\\d{1,2})?")) {
                throw new StubServer.Fail(ErrorCode.ERR_MERCHANT_AMOUNT_INVALID);
            }
            String tradeNo = "T" + System.currentTimeMillis() + (nextId++);
            JSONObject wrong = pay(req.uin, req.payPasswd, Math.round(Double.parseDouble(req.payAmount) * 100),
                    new JSONObject().fluentPut("title", req.orderTitle).fluentPut("merchantId", req.merchantId)
                            .fluentPut("orderNo", req.orderNo).fluentPut("tradeNo", tradeNo));
            if (wrong != null) {
                return wrong;
            }
            merchantOrders.add(req.merchantId + "/" + req.orderNo);
            return new JSONObject().fluentPut("orderNo", req.orderNo).fluentPut("tradeNo", tradeNo).fluentPut("payAmount", req.payAmount);
        });
    }

    private synchronized Account account(long uin) {
        return accounts.computeIfAbsent(uin, u -> {
            Account a = new Account();
            a.cash = config.getLongValue("cashAmount");
            return a;
        });
    }

    /** The last SMS code sent for the user's pay password, or null. */
    public String lastCode(long uin) {
        return account(uin).smsCode;
    }

    private List<JSONObject> channels() {
        List<JSONObject> list = new ArrayList<>();
        for (Object c : config.getJSONArray("channels")) {
            list.add(new JSONObject((JSONObject) c).fluentPut("minAmount", 1).fluentPut("maxAmount", Long.MAX_VALUE));
        }
        return list;
    }

    private static void useValidStr(Account a, String validStr) {
        if (!a.validStrs.remove(validStr)) {
            throw new StubServer.Fail(ErrorCode.ERR_PASSCODE_INVALID);
        }
    }

    /** Null when passwd (the SHA-256 the app sends) is right; else the error answer with unlockTime and tries left. */
    private static JSONObject check(Account a, String passwd) {
        long now = System.currentTimeMillis();
        if (a.passwd == null) {
            throw new StubServer.Fail(ErrorCode.ERR_PACKET_PAYPASSWORD_NOT_SET);
        }
        if (now < a.resetUntil) {
            return HttpSide.error(ErrorCode.ERR_PACKET_PASSWD_RESET_LOCK).fluentPut("unlockTime", a.resetUntil);
        }
        if (now < a.lockedUntil) {
            return HttpSide.error(ErrorCode.ERR_PACKET_PASSWD_WRONG_LOCK).fluentPut("unlockTime", a.lockedUntil);
        }
        if (a.passwd.equals(passwd)) {
            a.tries = TRIES;
            return null;
        }
        if (--a.tries == 0) {
            a.tries = TRIES;
            a.lockedUntil = now + WRONG_LOCK;
            return HttpSide.error(ErrorCode.ERR_PACKET_PAYPASSWD_WRONG).fluentPut("leftPasswdTryTimes", 0).fluentPut("unlockTime", a.lockedUntil);
        }
        return HttpSide.error(ErrorCode.ERR_PACKET_PAYPASSWD_WRONG).fluentPut("leftPasswdTryTimes", a.tries);
    }

    /** Checks the password and the balance, takes amount (fen) and records the detail; null on success. */
    private JSONObject pay(long uin, String passwd, long amount, JSONObject content) {
        Account a = account(uin);
        JSONObject wrong = check(a, passwd);
        if (wrong != null) {
            return wrong;
        }
        if (a.cash < amount) {
            throw new StubServer.Fail(ErrorCode.ERR_PACKET_ACCOUNT_NOT_ENOUGH);
        }
        a.cash -= amount;
        SGOpayNetworkResponse.AccountDetailVO d = new SGOpayNetworkResponse.AccountDetailVO();
        d.detailId = nextId++;
        d.detailTitle = content.getString("title");
        d.transactionTime = System.currentTimeMillis();
        d.transactionAmount = -amount;
        d.statusDesc = "Success";
        a.details.add(d);
        // the payer's notice is the payment flow's (OPayTemplateOneNotificationCell); SystemTemplateOne is money received
        JSONObject notice = new JSONObject().fluentPut("title", d.detailTitle)
                .fluentPut("userFlowId", d.detailId).fluentPut("time", d.transactionTime).fluentPut("amountDesc", d.statusDesc)
                .fluentPut("content", new com.alibaba.fastjson.JSONArray().fluentAdd(new JSONObject().fluentPut("Order", d.detailTitle)).toJSONString())
                .fluentPut("cashAmount", amount);
        a.contents.put(d.detailId, content.fluentPut("notice", notice));
        http.im.accountExtras.money(uin, XLNotificationObject.OPayTemplateOneNotification.constructor, notice);
        return null;
    }
}
