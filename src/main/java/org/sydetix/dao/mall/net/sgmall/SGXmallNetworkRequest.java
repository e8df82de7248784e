/*
 * Defines the request bodies for the mall service: a shared base holds user, session, device,
 * sequence and timestamp fields, and each nested subclass adds its own public fields and reports a
 * fixed constructor value. SGMallNetCenter fills the identity fields, then sends getConstructor as
 * the command and toString as the body, so every public field of a request ends up in the JSON.
 */
package org.sydetix.dao.mall.net.sgmall;

import com.alibaba.fastjson.JSON;

public abstract class SGXmallNetworkRequest {
    /**
     * uin, sessionId and deviceId are overwritten by SGMallNetCenter.sendReq, so values set here
     * by a caller are lost.
     */
    public long uin;
    /**
     * messageSeq and timestamp are not set by sendReq, so they go out as 0 unless the caller
     * assigns them.
     */
    public long messageSeq;
    public long sessionId;
    public long deviceId;
    public long timestamp;

    /**
     * Passed by sendReq as the command id; each subclass returns its own static constant.
     */
    public abstract int getConstructor();

    @Override
    public String toString() {
        // fastjson serializes public fields and getters, so the static constructor field is
        // skipped but getConstructor adds a constructor entry.
        return JSON.toJSONString(this);
    }

    public static class EnterXmallMainReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50011000;

        /**
         * pageNo and pageSize default to 0 when unset and are sent as such.
         */
        public int pageNo;
        public int pageSize;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Adds a byte goodsType filter to the same paging fields as EnterXmallMainReq, serialized as a
     * JSON number.
     */
    public static class GetGoodsListByTypeReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50011001;

        public byte goodsType;
        public int pageNo;
        public int pageSize;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * goodsNo is a string key, unlike the numeric addressId used by the address requests.
     */
    public static class GetGoodsDetailReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50011002;

        public String goodsNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class GetSupportDetailReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50011003;

        public long supportUid;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * String fields left null are omitted from the JSON under fastjson's default settings.
     */
    public static class AddAddressReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021000;

        public String realName;

        public String mobile;

        public String province;

        public String city;

        public String area;

        public String postcode;

        public String detailedAddress;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Paging only, with no filter fields.
     */
    public static class GetAddressListReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021001;

        public int pageNo;
        public int pageSize;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Repeats the fields of AddAddressReq and adds addressId.
     */
    public static class UpdateAddressReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021002;

        public long addressId;

        public String realName;

        public String mobile;

        public String province;

        public String city;

        public String area;

        public String postcode;

        public String detailedAddress;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class DeleteAddressReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021003;

        public long addressId;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class SubmitOrderReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021010;
        public String goodsNo;

        public int goodsNum;

        public long addressId;

        public String messageBoard;

        public String channelCode;

        public String orderNo;

        public long totalAmount;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ShowOrderReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021011;

        public String orderNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class GetMyOrderListReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021012;

        /**
         * The byte status filter is sent as a JSON number alongside the paging fields.
         */
        public byte orderStatus;
        public int pageNo;
        public int pageSize;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * DeleteOrderReq, CancelOrderReq and ValidateWaitPayOrderReq each carry only an orderNo
     * besides the base fields.
     */
    public static class DeleteOrderReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021013;

        public String orderNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class CancelOrderReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021014;

        public String orderNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ValidateWaitPayOrderReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021015;

        public String orderNo;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Carries only the base fields.
     */
    public static class GetOrderNoBeforeSubmitReq extends SGXmallNetworkRequest {
        public static final int constructor = 0x50021016;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }
}
