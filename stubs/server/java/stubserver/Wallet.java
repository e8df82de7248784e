// Stand-in server, AiFun wallet: each user's coin account (type 1) and cash account (type 2, where
// gift pack sales reach the group owner), charges (the payment counts as done), pack purchases,
// withdrawals to the bound bank card, records and their details, pay password, card binding by
// SMS code, identity.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;
import org.telegram.xlnet.XLNotificationObject;

public class Wallet {
    static final int COINS = 1, CASH = 2;
    /** Record types: 1 charge, 2 withdrawal, 3 pack purchase, 4 pack sale. */
    static final int CHARGE = 1, WITHDRAW = 2, BUY = 3, SALE = 4;

    static class Account {
        long uid;
        SGRpcStructure.Account.Builder state;
        final List<SGAifunPayRpc.record_> records = new ArrayList<>();
    }

    private final StubServer s;
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, SGAifunPayRpc.AccountDetail> details = new HashMap<>();
    private final Map<Long, SGRpcStructure.Bankcard> cards = new HashMap<>();
    private final Map<String, Object[]> pendingCards = new HashMap<>();
    private final Map<Long, String> payPasswords = new HashMap<>();
    final Map<Long, SGAifunPayRpc.UserIdentityAuthReq> identities = new HashMap<>();
    private long nextRow = 1;

    Wallet(StubServer s) {
        this.s = s;
        s.replyCmds.put(CmdId.AccountConsumeReqCmdId_VALUE, CmdId.AccountConsumesRespCmdId_VALUE);
        s.on(CmdId.GetAccountReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            return SGAifunPayRpc.GetAccountResp.newBuilder().addRecords(account(me, COINS)).addRecords(account(me, CASH))
                    .setCollectNum(s.aifun.collects(me).size()).setFocusNum(s.aifun.following(me).size()).setFollowNum(s.aifun.fans(me).size())
                    .setTrendsNum((int) s.aifun.trends.values().stream().filter(t -> t.getUserId() == me).count()).build();
        });
        s.on(CmdId.AccountChargeReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.AccountChargeReq req = SGAifunPayRpc.AccountChargeReq.parseFrom(b);
            Account a = own(c.user(), req.getAccountId());
            BigDecimal amount = amount(req.getAmount());
            String order = "CZ" + System.currentTimeMillis() + nextRow;
            String row = record(a, CHARGE, amount, SGAifunPayRpc.AccountDetail.newBuilder().setPayType("支付宝").setOrderNo(order));
            s.accountExtras.money(a.uid, XLNotificationObject.DepositSuccessNotification.constructor, new JSONObject().fluentPut("depositId", Long.parseLong(row))
                    .fluentPut("depositAmount", cents(amount)).fluentPut("depositSuccessTime", System.currentTimeMillis())
                    .fluentPut("transactionChanne", "支付宝").fluentPut("nickName", s.aifun.name(a.uid)));
            return SGAifunPayRpc.AccountChargeResp.newBuilder().setOrderPayInfo("out_trade_no=" + order + "&total_amount=" + money(amount)).build();
        });
        s.on(CmdId.AccountConsumeReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.AccountConsumeReq req = SGAifunPayRpc.AccountConsumeReq.parseFrom(b);
            long me = c.user(), groupId = req.getGroupId().isEmpty() ? 0 : Long.parseLong(req.getGroupId());
            Account a = own(me, req.getAccountId());
            SGAifunGameRpc.Pack p = s.games.pack(Long.parseLong(req.getPackId()));
            BigDecimal cost = new BigDecimal(p.getPrice()).multiply(BigDecimal.valueOf(req.getCount()));
            if (a.state.getType() != COINS || new BigDecimal(a.state.getBalance()).compareTo(cost) < 0) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_ACCOUNT_NOT_ENOUGH);
            }
            List<String> codes = s.games.buy(me, groupId, p.getPackId(), req.getCount());
            String row = record(a, BUY, cost.negate(), SGAifunPayRpc.AccountDetail.newBuilder().setPayType("饭团").setOrderNo("GM" + System.currentTimeMillis())
                    .setGameName(p.getGameName()));
            if (groupId != 0) {
                long owner = s.games.group(groupId).desc.getGroupOwnerId();
                record(accounts.computeIfAbsent(owner * 10 + CASH, k -> open(owner, CASH)), SALE, cost,
                        SGAifunPayRpc.AccountDetail.newBuilder().setNickName(s.aifun.name(me)).setGameName(p.getGameName()).setOrderNo(row));
                // the payment notice (NotificationHandler.receivePayment: coin sound and banner) goes to whom the money reaches
                s.accountExtras.money(owner, XLNotificationObject.SystemTemplateOneNotification.constructor, new JSONObject().fluentPut("title", "礼包收入")
                        .fluentPut("time", System.currentTimeMillis()).fluentPut("content", s.aifun.name(me) + " 购买 " + p.getName() + " +" + money(cost))
                        .fluentPut("urlFlag", false).fluentPut("url", ""));
            }
            return SGAifunPayRpc.AccountConsumesResp.newBuilder().setRes(SGAifunPayRpc.Consume.newBuilder().setRowId(row)
                    .setPackInfo(String.join(",", codes))).build();
        });
        s.on(CmdId.AccountWithDrawReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.AccountWithDrawReq req = SGAifunPayRpc.AccountWithDrawReq.parseFrom(b);
            long me = c.user();
            Account a = own(me, req.getAccountId());
            SGRpcStructure.Bankcard card = cards.get(me);
            if (card == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            BigDecimal amount = amount(req.getAmount());
            if (new BigDecimal(a.state.getBalance()).compareTo(amount) < 0) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_ACCOUNT_NOT_ENOUGH);
            }
            String trace = "TX" + System.currentTimeMillis() + nextRow;
            String row = record(a, WITHDRAW, amount.negate(), SGAifunPayRpc.AccountDetail.newBuilder().setBankName(card.getBankName()).setOrderNo(trace));
            s.accountExtras.money(me, XLNotificationObject.WithdrawSuccessNotification.constructor, new JSONObject().fluentPut("withdrawId", Long.parseLong(row))
                    .fluentPut("withdrawAmount", cents(amount)).fluentPut("withdrawSuccessTime", System.currentTimeMillis()).fluentPut("bankName", card.getBankName())
                    .fluentPut("cardHolderName", identities.containsKey(me) ? identities.get(me).getUserName() : "").fluentPut("cardNo", card.getBankNo()));
            return SGAifunPayRpc.AccountWithDrawResp.newBuilder().setRespTraceNum(trace).build();
        });
        s.on(CmdId.GetRecordsReqCmdId_VALUE, (c, b) -> {
            String id = SGAifunPayRpc.GetRecordsReq.parseFrom(b).getAccountId();
            long me = c.user();
            SGAifunPayRpc.GetRecordsResp.Builder resp = SGAifunPayRpc.GetRecordsResp.newBuilder();
            for (Account a : accounts.values()) {
                if (a.uid == me && (id.equals(String.valueOf(a.state.getAccountId())) || id.equals(String.valueOf(me)))) {
                    resp.addAllRecords(a.records);
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetAccountDetailReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.AccountDetail d = details.get(c.user() + ":" + SGAifunPayRpc.GetAccountDetailReq.parseFrom(b).getRowId());
            if (d == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGAifunPayRpc.GetAccountDetailResp.newBuilder().setAccountDetail(d).build();
        });
        s.on(CmdId.SetPayPswReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.SetPayPswReq req = SGUserRpc.SetPayPswReq.parseFrom(b);
            long me = c.user();
            if (req.getType() == 1 && payPasswords.containsKey(me)) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_PAYPASSWD_ALREADY_SET);
            }
            if (req.getType() != 1) {
                s.games.checkCode(req.getPhoneNum(), req.getPasscode());
            }
            payPasswords.put(me, req.getPwd());
            s.accounts.users.get(me).setIsPayPsw(1);
            return SGUserRpc.SetPayPswResp.getDefaultInstance();
        });
        s.on(CmdId.VerifyPayPswReqCmdId_VALUE, (c, b) -> {
            String pwd = payPasswords.get(c.user());
            if (pwd == null) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_PAYPASSWORD_NOT_SET);
            }
            if (!pwd.equals(SGUserRpc.VerifyPayPswReq.parseFrom(b).getPwd())) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_PAYPASSWD_WRONG);
            }
            return SGUserRpc.VerifyPayPswResp.getDefaultInstance();
        });
        s.on(CmdId.BindBankCardReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.BindBankCardReq req = SGAifunPayRpc.BindBankCardReq.parseFrom(b);
            long me = c.user();
            own(me, req.getAccountId());
            SGRpcStructure.Bankcard card = card(req.getBankCard(), req.getBankCode(), req.getIDCard());
            String trace = "BK" + System.currentTimeMillis() + nextRow++;
            pendingCards.put(trace, new Object[]{me, req.getMobile(), card});
            s.games.sms(req.getMobile());
            return SGAifunPayRpc.BindBankCardResp.newBuilder().setTraceNum(trace).build();
        });
        s.on(CmdId.BindBankCardSMSReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.BindBankCardSMSReq req = SGAifunPayRpc.BindBankCardSMSReq.parseFrom(b);
            Object[] pending = pendingCards.get(req.getTraceNum());
            if (pending == null || (long) pending[0] != c.user() || !pending[1].equals(req.getMobile())) {
                throw new StubServer.Fail(ErrorCode.ERR_PACKET_BANK_VALIDATE_EXPIRED);
            }
            try {
                s.games.checkCode(req.getMobile(), req.getSmsCode());
            } catch (StubServer.Fail f) { // the app toasts the message
                return SGAifunPayRpc.BindBankCardSMSResp.newBuilder().setErrorCode(f.code).setErrorMessage("验证码错误").build();
            }
            pendingCards.remove(req.getTraceNum());
            cards.put(c.uid, (SGRpcStructure.Bankcard) pending[2]);
            return SGAifunPayRpc.BindBankCardSMSResp.getDefaultInstance();
        });
        s.on(CmdId.ChangeCardReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.ChangeCardReq req = SGAifunPayRpc.ChangeCardReq.parseFrom(b);
            SGRpcStructure.Bankcard old = cards.get(c.user());
            if (old == null || !old.getIdCard().equals(req.getIDCard())) {
                throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
            }
            cards.put(c.uid, card(req.getBankCard(), req.getBankCode(), req.getIDCard()));
            return SGAifunPayRpc.ChangeCardResp.getDefaultInstance();
        });
        s.on(CmdId.UserIdentityAuthReqCmdId_VALUE, (c, b) -> {
            SGAifunPayRpc.UserIdentityAuthReq req = SGAifunPayRpc.UserIdentityAuthReq.parseFrom(b);
            if (req.getUserName().isEmpty() || req.getCerNum().isEmpty()) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            identities.put(c.user(), req);
            return SGAifunPayRpc.UserIdentityAuthResp.getDefaultInstance();
        });
    }

    private Account open(long uid, int type) {
        Account a = new Account();
        a.uid = uid;
        a.state = SGRpcStructure.Account.newBuilder().setAccountId(uid * 10 + type).setType(type).setBalance("0.00")
                .setWillBeRecAmt("0.00").setWithdrawalAmt("0.00");
        return a;
    }

    private SGRpcStructure.Account account(long uid, int type) {
        Account a = accounts.computeIfAbsent(uid * 10 + type, k -> open(uid, type));
        SGRpcStructure.Bankcard card = cards.get(uid);
        return card == null ? a.state.build() : a.state.clone().setBankcard(card).build();
    }

    private Account own(long uid, String accountId) {
        Account a = accountId.isEmpty() ? null : accounts.get(Long.parseLong(accountId));
        if (a == null || a.uid != uid) {
            throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
        }
        return a;
    }

    private SGRpcStructure.Bankcard card(String number, String bankCode, String idCard) {
        String bank = s.aifun.data.getJSONObject("banks").getString(bankCode);
        if (bank == null || number.length() < 12) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        return SGRpcStructure.Bankcard.newBuilder().setBankName(bank).setBankNo(number).setBankCode(bankCode).setIdCard(idCard).build();
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() > 0) {
                return v;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new StubServer.Fail(ErrorCode.ERR_MERCHANT_AMOUNT_INVALID);
    }

    private static long cents(BigDecimal v) {
        return v.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Adds delta to the balance and keeps the record and its detail; returns the row id. */
    private String record(Account a, int type, BigDecimal delta, SGAifunPayRpc.AccountDetail.Builder detail) {
        String row = String.valueOf(nextRow++);
        long now = System.currentTimeMillis();
        BigDecimal balance = new BigDecimal(a.state.getBalance()).add(delta);
        a.state.setBalance(money(balance));
        if (a.state.getType() == CASH) {
            a.state.setWithdrawalAmt(money(balance));
        }
        a.records.add(SGAifunPayRpc.record_.newBuilder().setRowId(row).setType(type).setTime(String.valueOf(now))
                .setIncome(money(delta.max(BigDecimal.ZERO))).setOutcome(money(delta.min(BigDecimal.ZERO).negate())).setBalance(money(balance)).build());
        // the lists read a record's time as milliseconds; the detail screens show the detail's time as it comes
        details.put(a.uid + ":" + row, detail.setTransAmt(money(delta.abs())).setTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now))).build());
        return row;
    }
}
