/*
 * Maps integer command ids to the xmall request and response classes, and turns JSON text into an
 * object of the matching class. A caller gets the shared instance from getInstance, then passes a
 * command id and the JSON string to one of the two deserialize methods. The id picks a class from
 * the request table or the response table, and fastjson builds the object. Both tables are filled
 * once in the constructor and only read afterwards, so a new message type needs its entry added
 * there.
 */
package org.sydetix.dao.mall.net.sgmall;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class SGXmallStore {

    /**
     * Shared instance, created by getInstance on its first call and returned unchanged after that.
     */
    static SGXmallStore store = null;

    /**
     * Request command id to request class. An id missing from this table makes
     * deserializeXLXmallNetworkRequest return null.
     */
    private Map<Integer, Class<? extends SGXmallNetworkRequest>> xmallNetworkRequestMap = new HashMap<>();
    /**
     * Response command id to response class. It is created in the constructor, not at the
     * declaration, and is used the same way as the request table.
     */
    private Map<Integer, Class<? extends SGXmallNetworkResponse>> xmallNetworkResponseMap;

    public SGXmallStore() {
        // The ids are plain lookup keys. The request ids differ from the response ids registered
        // below, so each table must be queried with an id of its own direction.
        xmallNetworkRequestMap.put(1342246912, SGXmallNetworkRequest.EnterXmallMainReq.class);
        xmallNetworkRequestMap.put(1342246913, SGXmallNetworkRequest.GetGoodsListByTypeReq.class);
        xmallNetworkRequestMap.put(1342246914, SGXmallNetworkRequest.GetGoodsDetailReq.class);


        xmallNetworkRequestMap.put(1342312448, SGXmallNetworkRequest.AddAddressReq.class);
        xmallNetworkRequestMap.put(1342312449, SGXmallNetworkRequest.GetAddressListReq.class);
        xmallNetworkRequestMap.put(1342312450, SGXmallNetworkRequest.UpdateAddressReq.class);
        xmallNetworkRequestMap.put(1342312451, SGXmallNetworkRequest.DeleteAddressReq.class);

        xmallNetworkRequestMap.put(1342312470, SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq.class);
        xmallNetworkRequestMap.put(1342312464, SGXmallNetworkRequest.SubmitOrderReq.class);
        xmallNetworkRequestMap.put(1342312465, SGXmallNetworkRequest.ShowOrderReq.class);

        xmallNetworkRequestMap.put(1342312466, SGXmallNetworkRequest.GetMyOrderListReq.class);


        xmallNetworkRequestMap.put(1342312467, SGXmallNetworkRequest.DeleteOrderReq.class);
        xmallNetworkRequestMap.put(1342312468, SGXmallNetworkRequest.CancelOrderReq.class);

        xmallNetworkRequestMap.put(1342312469, SGXmallNetworkRequest.ValidateWaitPayOrderReq.class);


        xmallNetworkResponseMap = new HashMap<>();
        xmallNetworkResponseMap.put(1342275584, SGXmallNetworkResponse.EnterXmallMainResp.class);
        xmallNetworkResponseMap.put(1342275585, SGXmallNetworkResponse.GetGoodsListByTypeResp.class);
        xmallNetworkResponseMap.put(1342275586, SGXmallNetworkResponse.GetGoodsDetailResp.class);
        // Some response entries are keyed by the class's own constructor constant, so these keys
        // follow that constant if it changes; the literal keys do not.
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.AddAddressResp.constructor, SGXmallNetworkResponse.AddAddressResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.GetAddressListResp.constructor, SGXmallNetworkResponse.GetAddressListResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.UpdateAddressResp.constructor, SGXmallNetworkResponse.UpdateAddressResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.DeleteAddressResp.constructor, SGXmallNetworkResponse.DeleteAddressResp.class);
        xmallNetworkResponseMap.put(1342341142, SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.SubmitOrderResp.constructor, SGXmallNetworkResponse.SubmitOrderResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.ShowOrderResp.constructor, SGXmallNetworkResponse.ShowOrderResp.class);
        xmallNetworkResponseMap.put(SGXmallNetworkResponse.GetMyOrderListResp.constructor, SGXmallNetworkResponse.GetMyOrderListResp.class);
        xmallNetworkResponseMap.put(1342341139, SGXmallNetworkResponse.DeleteOrderResp.class);
        xmallNetworkResponseMap.put(1342341140, SGXmallNetworkResponse.CancelOrderResp.class);
        xmallNetworkResponseMap.put(1342341141, SGXmallNetworkResponse.ValidateWaitPayOrderResp.class);

    }

    /**
     * The first call builds the object and both tables; every later call returns that same object.
     */
    public static SGXmallStore getInstance() {
        if (store == null) {
            store = new SGXmallStore();
        }
        return store;
    }

    /**
     * Looks up cmdId in the request table and lets fastjson parse json into that class. For
     * example, 1342246913 yields a GetGoodsListByTypeReq. An unregistered id prints a line to
     * stderr and returns null, so callers must check for null.
     */
    public SGXmallNetworkRequest deserializeXLXmallNetworkRequest(int cmdId, String json, boolean unpackHeader) {
        SGXmallNetworkRequest message = null;
        Class<? extends SGXmallNetworkRequest> objClass = xmallNetworkRequestMap.get(cmdId);
        if (objClass != null) {
            message = JSON.parseObject(json, objClass);
        } else {
            System.err.println("fail to deserialize XLXmallNetworkRequest: unknown cmdId=" + cmdId);
        }
        return message;
    }

    /**
     * Works like the request version but uses the response table. For example, 1342341140 yields a
     * CancelOrderResp, and any unregistered id returns null after the stderr line.
     */
    public SGXmallNetworkResponse deserializeXLXmallNetworkResponse(int cmdId, String json, boolean unpackHeader) {
        SGXmallNetworkResponse message = null;
        Class<? extends SGXmallNetworkResponse> objClass = xmallNetworkResponseMap.get(cmdId);
        if (objClass != null) {
            message = JSON.parseObject(json, objClass);
        } else {
            System.err.println("fail to deserialize XLXmallNetworkRequest: unknown cmdId=" + cmdId);
        }
        return message;
    }

}
