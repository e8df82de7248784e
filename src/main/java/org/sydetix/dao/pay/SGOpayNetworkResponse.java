/*
 * Defines the response types for the pay requests. Every subclass carries the shared errorCode and
 * errorMessage fields plus its own payload, and reports its command id through getConstructor,
 * which returns that class's static constructor value. SGOpayStore registers each subclass under
 * that value, so fastjson can parse a reply tagged with a command id into the matching subclass.
 * The VO classes are the element types of the list fields. Money fields are in fen unless a
 * comment says otherwise.
 */
package org.sydetix.dao.pay;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract, so every response names its command id. SGPayNetCenter also builds an anonymous
 * subclass that returns 0 to report transport failures through errorCode and errorMessage.
 */
public abstract class SGOpayNetworkResponse {
    /**
     * Public and uninitialised, so fastjson fills it from the body; it stays 0 when a parsed reply
     * has no errorCode key.
     */
    public int errorCode;
    public String errorMessage;
    /**
     * Implementations return their class's static constructor field, which is the key SGOpayStore
     * uses to pick this class when parsing a reply.
     */
    public abstract int getConstructor();

    public static class GetCashAmountResp extends SGOpayNetworkResponse {
        /**
         * Not final, and SGOpayStore copies this value into its lookup map when the store is
         * built, so reassigning it later would not change which class a reply is parsed into.
         */
        public static int constructor = 0x71018003;

        @Override
        public int getConstructor() {
            return constructor;
        }
        /**
         * In fen, so a value of 12345 means 123.45 yuan.
         */
        public long cashAmount; // 单位：分
    }

    public static class IsPayPasswdSetResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018004;

        @Override
        public int getConstructor() {
            return constructor;
        }

        /**
         * Boxed, so it stays null when the reply omits the key; callers must tell that apart from
         * false.
         */
        public Boolean isPayPasswdSet;
    }

    public static class SetPaymentPasswordResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018005;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ResetPaymentPasswordResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018006;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public long unlockTime; // 解锁时间
    }

    public static class UpdatePayPasswdResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018007;

        @Override
        public int getConstructor() {
            return constructor;
        }
    }

    public static class ValidatePayPasswdResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018008;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public long unlockTime; // 解锁时间
        public int leftPasswdTryTimes; // 当前密码剩余尝试次数
    }

    public static class GetAccountDetailListResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018009;

        @Override
        public int getConstructor() {
            return constructor;
        }
        /**
         * Null when the reply has no detailList key, and an empty list when it carries [].
         */
        public List<AccountDetailVO> detailList;
    }

    /**
     * The only type in this file that implements Serializable, so only these detail rows can go
     * through Java serialization.
     */
    public static class AccountDetailVO implements Serializable {
        public long detailId;
        public String detailTitle; // 描述, 长度50
        public long transactionTime; // UnixTimestamp, 交易时间
        public long transactionAmount; // 交易金额, 单位: 分, -33分代表 RMB0.33
        public String statusDesc; // 状态描述,最长12字，如:成功、失败、处理中
    }

    public static class GetAccountDetailResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71018010;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public String title;
        public String content; // JSON字符串,系统消息内容
        public String xmallOrderNo; // 商圈订单号(微商城)
    }


    public static class SendSmsCodeResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71028001;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public int timeout; // 验证码有效时长, 单位: 秒
    }

    public static class ValidateSmsCodeResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71028002;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public String validStr; // 验证通过的凭证
    }

    public static class EnterDepositMainResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71058001;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public int discount; // 折扣, 0-100,不折扣是100, 8折是80
        public List<VoucherPackageVO> packageList; // 充值面值列表,需要单位转化
        public List<DepositChannelVO> depositChannelList; // 充值方式列表
        public String depositDesc; // 充值说明
        public String helpUrl; //帮助页面的地址，点击充值说明
    }

    public static class DepositChannelVO {
        public String channelCode; // 充值渠道编码, String
        public String channelName; // 充值渠道名称, String
        /**
         * -1 is a sentinel, so a range check must test for it before comparing an amount with
         * maxAmount; for example, 50000 allows at most 500.00 yuan.
         */
        public long maxAmount; //最大充值金额，单位 分；-1：表示无限制
        public long minAmount; // 最小充值金额，单位 分
    }

    public static class VoucherPackageVO{
        public long price; //价钱，单位 分；
        public long voucherAmount; //卷金额，单位 分；
        public boolean checkFlag; //是否被选中，选中设置为true
    }

    public static class WxDepositResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71058002;

        @Override
        public int getConstructor() {
            return constructor;
        }
        /**
         * Boxed Long, so it is null when the body has no depositId.
         */
        public Long depositId;
        public String appid;
        public String partnerId;
        public String prepayId;
        /**
         * Has no name annotation, so fastjson binds it to a JSON key named myPackage; package
         * itself is a reserved word in Java and cannot name a field.
         */
        public String myPackage;
        public String nonceStr ;
        /**
         * A String here, unlike the long time fields elsewhere in these responses.
         */
        public String timeStamp ;
        public String paySign ;

    }


    public static class ReportWxPayResultResp extends SGOpayNetworkResponse {
        /**
         * Declared final, unlike most constructor fields here, so it is a compile-time constant
         * that cannot be reassigned.
         */
        public static final int constructor = 0x71058003;

        @Override
        public int getConstructor() {
            return constructor;
        }

    }

    public static class GetXmallPaymentChannelConfigResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71078001;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public long cashAmount; // 当前账户可提现余额总金额
        public List<XmallChannelVO> xmallChannelList; //商圈支持的支付渠道列表
    }

    public static class XmallChannelVO {
        public String channelCode; //渠道code，枚举值
        public String channelName;// 渠道名称
        /**
         * Same convention as DepositChannelVO.maxAmount: in fen, with -1 meaning no upper limit.
         */
        public long maxAmount; //最大充值金额，单位 分 -1：表示无限制
        public long minAmount; //最小充值金额，单位 分
    }

    public static class PayXmallOrderResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71078002;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public long unlockTime;
        public int leftPasswdTryTimes;
    }

    public static class PayXmallOrderByWxResp extends SGOpayNetworkResponse {
        public static int constructor = 0x71078003;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public String appid;
        public String partnerId;
        public String prepayId;
        /**
         * Bound under the JSON key myPackage, like the field of the same name in WxDepositResp.
         */
        public String myPackage;
        public String nonceStr ;
        public String timeStamp ;
        public String paySign ;
        public long rowId; //记录轮训的id
    }

    //商户端点单支付信息，返回订单编号
    public static class PayMerchantOrderResp extends SGOpayNetworkResponse {
        public static final int constructor = 0x71098001;

        @Override
        public int getConstructor() {
            return constructor;
        }
        public String orderNo; // 订单编号
        public String tradeNo; // 交易流水号
        /**
         * Unlike the other amounts here, this is a String in yuan rather than a long in fen;
         * turning it into fen means multiplying by 100, so "12.34" becomes 1234.
         */
        public String payAmount; //支付金额，单位元
        public long unlockTime; // 解锁时间
        public int leftPasswdTryTimes;
    }
}
