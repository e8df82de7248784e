/*
 * Defines the typed replies of the mall service: an abstract base with errorCode and errorMessage,
 * response subclasses each tied to a constant constructor value, and plain value classes for
 * banners, goods types, goods details, addresses and orders nested in those responses.
 * SGMallNetCenter obtains an instance from SGXmallStore using the reply's cmdId and logs it
 * through toString; on a send failure it builds an anonymous subclass instead, so the two base
 * fields are the only ones every reply has.
 */
package org.sydetix.dao.mall.net.sgmall;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public abstract class SGXmallNetworkResponse {
    /**
     * Stays 0 unless set; a send failure puts the code of ErrorCode.SEND_ERR here.
     */
    public int errorCode;
    public String errorMessage;

    public abstract int getConstructor();

    public String toJSONString() {
        // Same output as toString; both serialize the public fields and the getConstructor getter.
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Besides the base fields it carries speed and three lists built from the value classes below.
     */
    public static class EnterXmallMainResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50018000;

        public long speed;

        public List<Banner> bannerList;

        public List<GoodsType> typeList;

        public List<GoodsDetail> goodsList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Plain value holders without a constructor value; they appear only inside responses.
     */
    public static class Banner {

        public String photoUrl;

        public String linkUrl;

    }

    public static class GoodsType {

        public String name;

        /**
         * A byte, the same width as GetGoodsListByTypeReq.goodsType.
         */
        public byte type;

        public String iconUrl;

    }
    /**
     * Serializable, unlike Banner and GoodsType, so an instance can be put into a Bundle or Intent
     * extra.
     */
    public static class GoodsDetail implements Serializable {
        public String goodsNo;

        public String goodsBigPhotoUrl;

        public String goodsSmallPhotoUrl;

        /**
         * goodsDetailToken appears here and in OrderItemDetailVO but not in GetGoodsDetailResp.
         */
        public String goodsDetailToken;

        public String h5Url;

        public String supportH5Url;

        public byte displayType;

        public long price;

        public String goodsName;

        public boolean validFlag;

        public int soldNumber;

        public String goodsDescription;

        public List<String> descPhotoUrlList;

        public boolean expressFlag;

        public boolean virtualFlag;
    }

    /**
     * Reuses GoodsDetail for each entry of its list.
     */
    public static class GetGoodsListByTypeResp extends SGXmallNetworkResponse {
        public static final int constructor =  0x50018001;

        public List<GoodsDetail> goodsList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Repeats the fields of GoodsDetail except goodsDetailToken, as top-level fields of the reply.
     */
    public static class GetGoodsDetailResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50018002;

        public String goodsNo;
        public String goodsBigPhotoUrl;

        public String goodsSmallPhotoUrl;

        public String h5Url;

        public String supportH5Url;

        public byte displayType;

        public long price;

        public String goodsName;

        public boolean validFlag;

        public int soldNumber;

        public String goodsDescription;

        public List<String> descPhotoUrlList;

        public boolean expressFlag;

        public boolean virtualFlag;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class GetSupportDetailResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50018003;

        public String supportNickName;

        public String supportMobile;

        public String supportSmallAvatarUrl;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * addressId is a long, matching the addressId of AddressVO and of the address requests.
     */
    public static class AddAddressResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028000;

        public long addressId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Serializable like GoodsDetail, with the same fields as UpdateAddressReq.
     */
    public static class AddressVO implements Serializable {
        public long addressId;

        public String realName;

        public String mobile;

        public String province;

        public String city;

        public String area;

        public String postcode;

        public String detailedAddress;

    }

    public static class GetAddressListResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028001;

        public List<AddressVO> addressList;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * UpdateAddressResp, DeleteAddressResp, SubmitOrderResp, DeleteOrderResp and CancelOrderResp
     * add no fields, so errorCode and errorMessage are all they hold.
     */
    public static class UpdateAddressResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028002;

        public UpdateAddressResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class DeleteAddressResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028003;

        public DeleteAddressResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class SubmitOrderResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028010;

        public SubmitOrderResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Shared by ShowOrderResp and OrderVO, each of which holds a single instance, so an order
     * refers to exactly one goods entry with its goodsNum.
     */
    public static class OrderItemDetailVO {
        public String goodsNo;

        public byte displayType;

        public String goodsBigPhotoUrl;

        public String goodsSmallPhotoUrl;

        public String h5Url;

        public String supportH5Url;

        public String goodsDetailToken;

        public String goodsName;

        public long price;

        public int goodsNum;

        public boolean virtualFlag;
    }

    /**
     * Full order view: buyer, address, one item, status as both byte and string, and amounts and
     * times as longs.
     */
    public static class ShowOrderResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028011;

        public String orderNo;

        public long buyerUserId;

        public AddressVO address;

        public OrderItemDetailVO orderItemDetail;

        public boolean expressFlag;

        public String expressInfo;

        public String channelCode;

        /**
         * orderStatus is a byte like GetMyOrderListReq.orderStatus, with orderStatusStr carried
         * alongside as a string.
         */
        public byte orderStatus;

        public String orderStatusStr;

        public long orderTotalAmount;

        public long payAmount;

        public long payTime;

        public long submitOrderTime;

        public String messageBoard;

        public ShowOrderResp() {

        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Row for GetMyOrderListResp: a subset of the ShowOrderResp fields plus totalGoodsNum.
     */
    public static class OrderVO {
        public String orderNo;

        public long buyerUserId;

        public byte orderStatus;

        public String orderStatusStr;

        public String channelCode;

        public int totalGoodsNum;

        public long payAmount;

        public OrderItemDetailVO orderItemDetail;
    }

    public static class GetMyOrderListResp extends SGXmallNetworkResponse {
        public static int constructor = 0x50028012;

        public List<OrderVO> orderList;

        public GetMyOrderListResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class DeleteOrderResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50028013;

        public DeleteOrderResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class CancelOrderResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50028014;

        public CancelOrderResp() {
        }

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * validateToken is the only field beyond the base ones.
     */
    public static class ValidateWaitPayOrderResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50028015;

        public String validateToken;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Returns only an orderNo beyond the base fields.
     */
    public static class GetOrderNoBeforeSubmitResp extends SGXmallNetworkResponse {
        public static final int constructor = 0x50028016;

        public String orderNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

}
