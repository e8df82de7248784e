// Stand-in server, the mall (xmallgw dispatcher): goods seeded from mall-data.json, and per user (uin) the
// addresses and orders in memory. Orders wait for payment (10) until PayWallet pays them (20) or they are cancelled (40, the status the orders' cancelled tab asks for).
// A paid order of goods sent by express ships at once (its expressInfo); each goods has a support page.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkRequest;
import org.sydetix.dao.mall.net.sgmall.SGXmallNetworkResponse;
import org.telegram.sgnet.ErrorCode;

public class Mall {
    static final byte WAIT_PAY = 10, PAID = 20, CANCELLED = 40;

    private final Map<String, SGXmallNetworkResponse.GoodsDetail> goods = new LinkedHashMap<>();
    private final Map<String, Byte> goodsType = new LinkedHashMap<>();
    private final List<SGXmallNetworkResponse.AddressVO> addresses = new ArrayList<>();
    private final Map<Long, Long> addressOwner = new LinkedHashMap<>();
    final Map<String, SGXmallNetworkResponse.ShowOrderResp> orders = new LinkedHashMap<>();
    private final Map<String, Long> orderNos = new LinkedHashMap<>();
    private final HttpSide http;
    private long nextId = 1;

    Mall(HttpSide http) {
        this.http = http;
        for (Object o : http.data.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            SGXmallNetworkResponse.GoodsDetail d = g.toJavaObject(SGXmallNetworkResponse.GoodsDetail.class);
            d.goodsBigPhotoUrl = d.goodsSmallPhotoUrl = http.url(g.getString("photo"));
            d.validFlag = true;
            if (g.containsKey("h5")) {
                d.h5Url = http.url(g.getString("h5"));
                http.storage.put("pub", g.getString("h5"), ("<html><body><h1>" + d.goodsName + "</h1><p>" + d.goodsDescription + "</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            d.supportH5Url = http.url("h5/support/" + d.goodsNo + ".html");
            http.storage.put("pub", "h5/support/" + d.goodsNo + ".html", ("<html><body><h1>Support</h1><p>" + d.goodsName + "</p></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            goods.put(d.goodsNo, d);
            goodsType.put(d.goodsNo, g.getByte("type"));
        }
        http.on(SGXmallNetworkRequest.EnterXmallMainReq.constructor, SGXmallNetworkRequest.EnterXmallMainReq.class, req -> {
            SGXmallNetworkResponse.EnterXmallMainResp resp = new SGXmallNetworkResponse.EnterXmallMainResp();
            resp.speed = 3000;
            resp.bannerList = new ArrayList<>();
            for (Object o : http.data.getJSONArray("banners")) {
                SGXmallNetworkResponse.Banner b = new SGXmallNetworkResponse.Banner();
                b.photoUrl = http.url(((JSONObject) o).getString("photo"));
                resp.bannerList.add(b);
            }
            resp.typeList = http.data.getJSONArray("types").toJavaList(SGXmallNetworkResponse.GoodsType.class);
            resp.goodsList = page(new ArrayList<>(goods.values()), req.pageNo, req.pageSize);
            return resp;
        });
        http.on(SGXmallNetworkRequest.GetGoodsListByTypeReq.constructor, SGXmallNetworkRequest.GetGoodsListByTypeReq.class, req -> {
            SGXmallNetworkResponse.GetGoodsListByTypeResp resp = new SGXmallNetworkResponse.GetGoodsListByTypeResp();
            List<SGXmallNetworkResponse.GoodsDetail> list = new ArrayList<>();
            for (SGXmallNetworkResponse.GoodsDetail d : goods.values()) {
                if (goodsType.get(d.goodsNo) == req.goodsType) {
                    list.add(d);
                }
            }
            resp.goodsList = page(list, req.pageNo, req.pageSize);
            return resp;
        });
        http.on(SGXmallNetworkRequest.GetGoodsDetailReq.constructor, SGXmallNetworkRequest.GetGoodsDetailReq.class,
                req -> ((JSONObject) JSONObject.toJSON(goods(req.goodsNo))).toJavaObject(SGXmallNetworkResponse.GetGoodsDetailResp.class));
        http.on(SGXmallNetworkRequest.AddAddressReq.constructor, SGXmallNetworkRequest.AddAddressReq.class, req -> {
            SGXmallNetworkResponse.AddressVO a = ((JSONObject) JSONObject.toJSON(req)).toJavaObject(SGXmallNetworkResponse.AddressVO.class);
            a.addressId = nextId++;
            addresses.add(a);
            addressOwner.put(a.addressId, req.uin);
            SGXmallNetworkResponse.AddAddressResp resp = new SGXmallNetworkResponse.AddAddressResp();
            resp.addressId = a.addressId;
            return resp;
        });
        http.on(SGXmallNetworkRequest.GetAddressListReq.constructor, SGXmallNetworkRequest.GetAddressListReq.class, req -> {
            SGXmallNetworkResponse.GetAddressListResp resp = new SGXmallNetworkResponse.GetAddressListResp();
            List<SGXmallNetworkResponse.AddressVO> mine = new ArrayList<>();
            for (SGXmallNetworkResponse.AddressVO a : addresses) {
                if (addressOwner.get(a.addressId) == req.uin) {
                    mine.add(a);
                }
            }
            resp.addressList = page(mine, req.pageNo, req.pageSize);
            return resp;
        });
        http.on(SGXmallNetworkRequest.UpdateAddressReq.constructor, SGXmallNetworkRequest.UpdateAddressReq.class, req -> {
            addresses.set(addresses.indexOf(address(req.uin, req.addressId)),
                    ((JSONObject) JSONObject.toJSON(req)).toJavaObject(SGXmallNetworkResponse.AddressVO.class));
            return new SGXmallNetworkResponse.UpdateAddressResp();
        });
        http.on(SGXmallNetworkRequest.DeleteAddressReq.constructor, SGXmallNetworkRequest.DeleteAddressReq.class, req -> {
            addresses.remove(address(req.uin, req.addressId));
            return new SGXmallNetworkResponse.DeleteAddressResp();
        });
        http.on(SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq.constructor, SGXmallNetworkRequest.GetOrderNoBeforeSubmitReq.class, req -> {
            SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp resp = new SGXmallNetworkResponse.GetOrderNoBeforeSubmitResp();
            resp.orderNo = "X" + System.currentTimeMillis() + (nextId++);
            orderNos.put(resp.orderNo, req.uin);
            return resp;
        });
        http.on(SGXmallNetworkRequest.SubmitOrderReq.constructor, SGXmallNetworkRequest.SubmitOrderReq.class, req -> {
            SGXmallNetworkResponse.GoodsDetail d = goods(req.goodsNo);
            Long owner = orderNos.get(req.orderNo);
            if (owner == null || owner != req.uin || orders.containsKey(req.orderNo) || req.goodsNum <= 0
                    || req.totalAmount != d.price * req.goodsNum) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            SGXmallNetworkResponse.ShowOrderResp o = new SGXmallNetworkResponse.ShowOrderResp();
            o.address = d.expressFlag ? address(req.uin, req.addressId) : null;
            o.orderNo = req.orderNo;
            o.buyerUserId = req.uin;
            o.expressFlag = d.expressFlag;
            o.channelCode = req.channelCode;
            o.orderTotalAmount = o.payAmount = req.totalAmount;
            o.submitOrderTime = System.currentTimeMillis();
            o.messageBoard = req.messageBoard;
            o.orderItemDetail = ((JSONObject) JSONObject.toJSON(d)).toJavaObject(SGXmallNetworkResponse.OrderItemDetailVO.class);
            o.orderItemDetail.goodsNum = req.goodsNum;
            status(o, WAIT_PAY);
            orders.put(o.orderNo, o);
            return new SGXmallNetworkResponse.SubmitOrderResp();
        });
        http.on(SGXmallNetworkRequest.ShowOrderReq.constructor, SGXmallNetworkRequest.ShowOrderReq.class, req -> order(req.uin, req.orderNo));
        http.on(SGXmallNetworkRequest.GetMyOrderListReq.constructor, SGXmallNetworkRequest.GetMyOrderListReq.class, req -> {
            List<SGXmallNetworkResponse.OrderVO> mine = new ArrayList<>();
            for (SGXmallNetworkResponse.ShowOrderResp o : orders.values()) {
                if (o.buyerUserId == req.uin && (req.orderStatus == 0 || req.orderStatus == o.orderStatus)) {
                    SGXmallNetworkResponse.OrderVO v = ((JSONObject) JSONObject.toJSON(o)).toJavaObject(SGXmallNetworkResponse.OrderVO.class);
                    v.totalGoodsNum = o.orderItemDetail.goodsNum;
                    mine.add(0, v);
                }
            }
            SGXmallNetworkResponse.GetMyOrderListResp resp = new SGXmallNetworkResponse.GetMyOrderListResp();
            resp.orderList = page(mine, req.pageNo, req.pageSize);
            return resp;
        });
        http.on(SGXmallNetworkRequest.CancelOrderReq.constructor, SGXmallNetworkRequest.CancelOrderReq.class, req -> {
            SGXmallNetworkResponse.ShowOrderResp o = order(req.uin, req.orderNo);
            if (o.orderStatus != WAIT_PAY) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            status(o, CANCELLED);
            return new SGXmallNetworkResponse.CancelOrderResp();
        });
    }

    static void status(SGXmallNetworkResponse.ShowOrderResp o, byte status) {
        o.orderStatus = status;
        o.orderStatusStr = status == WAIT_PAY ? "Awaiting payment" : status == PAID ? "Paid" : "Cancelled";
        if (status == PAID) {
            o.payTime = System.currentTimeMillis();
            if (o.expressFlag) {
                o.expressInfo = new JSONObject().fluentPut("expressName", "Stand-in Express").fluentPut("expressNo", "SE" + o.orderNo)
                        .fluentPut("deliverTime", o.payTime).toJSONString();
            }
        }
    }

    /** The user's order; fails with ERR_ARGUMENTS_INVALID for another user's or an unknown order. */
    SGXmallNetworkResponse.ShowOrderResp order(long uin, String orderNo) {
        SGXmallNetworkResponse.ShowOrderResp o = orders.get(orderNo);
        if (o == null || o.buyerUserId != uin) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        return o;
    }

    private SGXmallNetworkResponse.GoodsDetail goods(String goodsNo) {
        SGXmallNetworkResponse.GoodsDetail d = goods.get(goodsNo);
        if (d == null) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        return d;
    }

    private SGXmallNetworkResponse.AddressVO address(long uin, long addressId) {
        for (SGXmallNetworkResponse.AddressVO a : addresses) {
            if (a.addressId == addressId && addressOwner.get(addressId) == uin) {
                return a;
            }
        }
        throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
    }

    /** Page pageNo (from 1) of pageSize items; pageSize 0 takes all. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int from = Math.min(all.size(), Math.max(0, pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
