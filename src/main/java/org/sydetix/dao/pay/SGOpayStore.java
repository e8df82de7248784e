/*
 * Maps numeric command ids to request and response classes, and uses fastjson to turn a JSON body
 * into an instance of the matching class. The constructor fills both maps once, and after that
 * they are only read. Response ids are taken from each response class's constructor field, while
 * request ids are written as literals. SGPayNetCenter calls deserializeSGOpayNetworkResponse
 * through getInstance with the cmdId the server returns. An id with no entry prints an error line
 * to standard error and yields null.
 */
package org.sydetix.dao.pay;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class SGOpayStore {
    /**
     * Created by getInstance on its first call; the constructor is also public, so other instances
     * with their own maps can exist.
     */
    static SGOpayStore store = null;
    public static SGOpayStore getInstance() {
        if (null == store) store = new SGOpayStore();
        return store;
    }

    /**
     * Keyed by literal ids, so a new request type needs an entry here, or
     * deserializeSGOpayNetworkRequest returns null for it.
     */
    private Map<Integer, Class<? extends SGOpayNetworkRequest>> networkRequestMap = new HashMap<>();
    /**
     * Filled in the constructor from each response class's static constructor field, using the
     * value it holds at that moment.
     */
    private Map<Integer, Class<? extends SGOpayNetworkResponse>> networkResponseMap;

    public SGOpayStore() {
        networkRequestMap.put(0x71011003, SGOpayNetworkRequest.GetCashAmountReq.class);
        networkRequestMap.put(0x71011004, SGOpayNetworkRequest.IsPayPasswdSetReq.class);
        networkRequestMap.put(0x71011005, SGOpayNetworkRequest.SetPaymentPasswordReq.class);
        networkRequestMap.put(0x71011006, SGOpayNetworkRequest.ResetPaymentPasswordReq.class);
        networkRequestMap.put(0x71011007, SGOpayNetworkRequest.UpdatePayPasswdReq.class);
        networkRequestMap.put(0x71011008, SGOpayNetworkRequest.ValidatePayPasswdReq.class);
        networkRequestMap.put(0x71011009, SGOpayNetworkRequest.GetAccountDetailListReq.class);
        networkRequestMap.put(0x71011010, SGOpayNetworkRequest.GetAccountDetailReq.class);
        networkRequestMap.put(0x71021001, SGOpayNetworkRequest.SendSmsCodeReq.class);
        networkRequestMap.put(0x71021002, SGOpayNetworkRequest.ValidateSmsCodeReq.class);

        networkRequestMap.put(0x71051001, SGOpayNetworkRequest.EnterDepositMainReq.class);
        networkRequestMap.put(0x71051002, SGOpayNetworkRequest.WxDepositReq.class);
        networkRequestMap.put(0x71051003, SGOpayNetworkRequest.ReportWxPayResultReq.class);

        networkRequestMap.put(0x71071001, SGOpayNetworkRequest.GetXmallPaymentChannelConfigReq.class);
        networkRequestMap.put(0x71071002, SGOpayNetworkRequest.PayXmallOrderReq.class);
        networkRequestMap.put(0x71071003, SGOpayNetworkRequest.PayXmallOrderByWxReq.class);

        networkRequestMap.put(0x71091001, SGOpayNetworkRequest.PayMerchantOrderReq.class);

        networkResponseMap = new HashMap<>();
        // Each key must equal the value that class's getConstructor returns, because the server's
        // cmdId is looked up here. A response class left out is never produced by parsing, and the
        // caller gets null instead.
        networkResponseMap.put(SGOpayNetworkResponse.GetCashAmountResp.constructor, SGOpayNetworkResponse.GetCashAmountResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.IsPayPasswdSetResp.constructor, SGOpayNetworkResponse.IsPayPasswdSetResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.SetPaymentPasswordResp.constructor, SGOpayNetworkResponse.SetPaymentPasswordResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.ResetPaymentPasswordResp.constructor, SGOpayNetworkResponse.ResetPaymentPasswordResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.UpdatePayPasswdResp.constructor, SGOpayNetworkResponse.UpdatePayPasswdResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.ValidatePayPasswdResp.constructor, SGOpayNetworkResponse.ValidatePayPasswdResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.GetAccountDetailListResp.constructor, SGOpayNetworkResponse.GetAccountDetailListResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.GetAccountDetailResp.constructor, SGOpayNetworkResponse.GetAccountDetailResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.SendSmsCodeResp.constructor, SGOpayNetworkResponse.SendSmsCodeResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.ValidateSmsCodeResp.constructor, SGOpayNetworkResponse.ValidateSmsCodeResp.class);

        networkResponseMap.put(SGOpayNetworkResponse.EnterDepositMainResp.constructor, SGOpayNetworkResponse.EnterDepositMainResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.WxDepositResp.constructor, SGOpayNetworkResponse.WxDepositResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.ReportWxPayResultResp.constructor, SGOpayNetworkResponse.ReportWxPayResultResp.class);

        networkResponseMap.put(SGOpayNetworkResponse.GetXmallPaymentChannelConfigResp.constructor, SGOpayNetworkResponse.GetXmallPaymentChannelConfigResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.PayXmallOrderResp.constructor, SGOpayNetworkResponse.PayXmallOrderResp.class);
        networkResponseMap.put(SGOpayNetworkResponse.PayXmallOrderByWxResp.constructor, SGOpayNetworkResponse.PayXmallOrderByWxResp.class);

        networkResponseMap.put(SGOpayNetworkResponse.PayMerchantOrderResp.constructor, SGOpayNetworkResponse.PayMerchantOrderResp.class);
    }

    /**
     * Looks up the class registered for cmdId and has fastjson build it from JsonStr. An unknown
     * id prints to standard error and returns null rather than throwing, so callers must check for
     * null.
     */
    public SGOpayNetworkRequest deserializeSGOpayNetworkRequest(int cmdId, String JsonStr, boolean isTest) {
        Class<? extends SGOpayNetworkRequest> objClass = networkRequestMap.get(cmdId);
        if (objClass != null) {
            return JSON.parseObject(JsonStr, objClass);
        } else {
            System.err.println("fail to deserialize SGOpayNetworkRequest: unknown cmdId=" + cmdId);
        }
        return null;
    }

    /**
     * Same lookup, over networkResponseMap. For example, cmdId 0x71018003 yields a
     * GetCashAmountResp, while 0, the id of the failure response built in SGPayNetCenter, is not
     * registered and yields null.
     */
    public SGOpayNetworkResponse deserializeSGOpayNetworkResponse(int cmdId, String JsonStr, boolean isTest) {
        Class<? extends SGOpayNetworkResponse> objClass = networkResponseMap.get(cmdId);
        if (objClass != null) {
            return JSON.parseObject(JsonStr, objClass);
        } else {
            System.err.println("fail to deserialize SGOpayNetworkResponse: unknown cmdId=" + cmdId);
        }
        return null;
    }
}
