/*
 * Request message types for pay operations, each a class with public fields. The base class holds
 * header fields shared by every request. Each subclass adds its own payload fields and returns its
 * static constructor id from getConstructor, so code holding an SGOpayNetworkRequest can read the
 * command id without knowing the concrete type.
 */
package org.sydetix.dao.pay;

public abstract class SGOpayNetworkRequest {
    /**
     * Header fields inherited by every request type alongside that type's own payload.
     */
    public long uin;
    public long deviceId;
    public long sessionId;
    public long messageSeq;
    public long timestamp;

    /**
     * Each subclass returns its own static constructor constant, so the id can be read either from
     * the class or from an instance.
     */
    public abstract int getConstructor();

    /**
     * No payload beyond the inherited header.
     */
    public static class GetCashAmountReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011003;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class WxDepositReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71051002;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long depositAmount;
        public long totalFee;

    }

    public static class IsPayPasswdSetReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011004;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    /**
     * Set and Reset carry the same two fields and differ only in their constructor id.
     */
    public static class SetPaymentPasswordReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011005;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String validStr;
        public String targetPaymentPassword;
    }

    public static class ResetPaymentPasswordReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011006;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String validStr;
        public String targetPaymentPassword;
    }

    /**
     * Carries the old and the new password. ValidatePayPasswdReq below reuses the name oldPasswd
     * for the password being checked.
     */
    public static class UpdatePayPasswdReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011007;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String oldPasswd;
        public String targetPasswd;
    }

    public static class ValidatePayPasswdReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011008;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String oldPasswd;
    }

    public static class GetAccountDetailListReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011009;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * pageSize and pageNo are primitives that default to 0, while endTime is a boxed Long that
         * may stay null.
         */
        public int pageSize;
        public int pageNo;
        public Long endTime;
    }

    public static class GetAccountDetailReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71011010;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public long detailId;
    }

    public static class SendSmsCodeReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71021001;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ValidateSmsCodeReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71021002;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String smsCode;
    }

    public static class EnterDepositMainReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71051001;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class GetXmallPaymentChannelConfigReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71071001;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class PayXmallOrderReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71071002;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String orderNo;
        /**
         * orderAmount is a long here, while PayMerchantOrderReq sends payAmount as a String.
         */
        public long orderAmount;
        public String payPasswd;
    }

    /**
     * Same order fields as PayXmallOrderReq, but with clientIp in place of a password.
     */
    public static class PayXmallOrderByWxReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71071003;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String orderNo;
        public String clientIp;
        public long orderAmount;
    }

    public static class ReportWxPayResultReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71051003;

        @Override
        public int getConstructor() {
            return constructor;
        }

        public String wxErrCode;
        public String extraInfo;
        public String prepayId;
    }

    public static class PayMerchantOrderReq extends SGOpayNetworkRequest {
        public static final int constructor = 0x71091001;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * Every merchant field is a String, payAmount included.
         */
        public String notifyUrl;
        public String orderTitle;
        public String orderNo;
        public String merchantId;
        public String payAmount;
        public String payPasswd;
        public String extraParam;
        /**
         * This field hides the inherited header timestamp. Assigning through a PayMerchantOrderReq
         * reference writes this field, while assigning through an SGOpayNetworkRequest reference
         * writes the base field.
         */
        public long timestamp;
        public String sign;
    }
}
