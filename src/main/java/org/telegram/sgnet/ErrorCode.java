/*
 * Enumerates error codes, each paired with a Chinese message, grouped by numeric range: 0xFFF1 to
 * 0xFFF3 for the access layer, small values for the service layer, and high values grouped by
 * prefix, such as 0x3001xxxx for auth, 0x6001xxxx for dialogs and 0x6002xxxx for group chats. Each
 * constant carries an int code and a message, both set by its constructor and read through the two
 * getters. No method here maps an int back to a constant.
 */
package org.telegram.sgnet;

public enum ErrorCode {

    //接入层自定义错误码
    SUCCESS(0, "成功"),
    /**
     * Access-layer codes sit at the top of the 16-bit range, above the service-layer values 0x1 to
     * 0x1103, so the two groups cannot collide.
     */
    SEND_TIMEOUT_ERR(0xFFF1, "发送超时"),//65521
    SEND_ERR(0xFFF2, "发送失败"),
    SEND_TOO_OFTEN_ERR(0xFFF3, "此消息发送太频繁"),

    //SERVICE层错误码
    ERR_UNKNOWN_ERROR(0x1, "系统异常"), //HeadErrorCode
    ERR_CMDID_INVALID(0x2, "指令不合法"), //HeadErrorCode
    ERR_ARGUMENTS_INVALID(0x3, "参数不合法"), //HeadErrorCode
    ERR_BODY_DATAGRAM_INVALID(0x4, "数据报文错误"),//HeadErrorCode
    ERR_ILLEGAL_DATA(0x5, "异常数据导致功能异常"),//HeadErrorCode
    ERR_PERMISSION_DENY(0x6, "没有操作权限"),//HeadErrorCode
    ERR_UIN_INVALID(0x7, "UID错误"),
    ERR_SESSIONID_INVALID(0x8, "sessionId错误"),
    ERR_DEVICEID_INVALID(0x9, "deviceId错误"),
    ERR_IDLHEADER_INVALID(0xA, "IdlHeader错误"),
    ERR_MESSAGE_REPEAT(0xB, "消息重复"),
    ERR_DB_CONNECTION_FAILURE(0x1001, "数据报文错误"),
    ERR_DB_WRITE_FAILURE(0x1002, "数据库insert异常"),
    ERR_DB_UPDATE_FAILURE(0x1003, "数据库update异常"),
    ERR_METHOD_INVOKE_EXCEPTION(0x1101, "方法调用异常"),
    ERR_IDL_CONNECTION_TEXCEPTION(0x1102, "连接远程服务失败"),
    ERR_IDL_INVOKE_TEXCEPTION(0x1103, "IDL调用异常"),

    //Auth 模块错误码
    ERR_USER_ALREADY_EXIST(0x30010001, "帐号已存在"),
    ERR_PASSCODE_NOT_MATCH(0x30010002, "验证码不匹配"),
    ERR_LOGIN_ERROR(0x30010003, "帐号不存在或密码错误"),
    ERR_USER_NOT_EXIST(0x30010004, "用户不存在"),
    ERR_NICKNAME_DUPLICATE(0x30010005, "昵称重复"),
    ERR_EXTERNAL_QRCODE(0x30010006, "不是内部的QRCODE"),
    ERR_QRCODE_NOT_EXIST(0x3001007, "QRCODE对应的内部用户不存在"),
    ERR_PASSWORD_NOT_MATCH(0x30010008, "密码不匹配"),
    ERR_VERIFY_CODE_ALREADY_EXIST(0x30010009, "一段时间内不能重复获取验证码"),
    ERR_USER_CREATION_FAILED(0x3001000A, "用户创建失败"),
    ERR_PASSCODE_EXPIRED(0x3001000B, "验证码过期，请重新申请！"),
    ERR_VERIFY_CODE_EXPIRED(0x30010010, "验证码已过期"),
    ERR_VERIFY_CODE_WRONG(0x30010011, "验证码不正确"),
    ERR_VERIFY_USER_NUM_NOT_ENOUGH(0x30010012, "辅助验证成功的好友个数不够"),
    ERR_USER_ALREADY_HELP(0x30010013, "您已帮助此好友,不能重复帮助"),
    ERR_USER_HELP_TIMES_USED_UP(0x30010014, "每人每天只能帮好友成功验证5次"),
    ERR_USER_CONTACT_TIME_NOT_ENOUGH(0x30010015, "只有互为好友关系超过7个自然日的好友发送验证才可成功"),
    ERR_USER_VALID_STR_NOT_MATCH(0x30010016, "短信码校验串不正确"),
    ERR_QRCODE_TOKEN_EXPIRED(0x30010017, "二维码已过期"),
    ERR_USER_MOBILE_LANGCODE(0x30010018, "手机号码选择的地区不正确"),
    ERR_INVALID_PHONE_NUMBER(0x30010019, "无效的手机号码"),
    ERR_USER_FROZEN(0x30010020, "您被封号,请联系客服"),
    ERR_PHONENUM_EXIST(0x30010023, "该手机号已被注册"),
    ERR_PASSCODE_INVALID(0x30010024, "验证码已失效，请重新获取"),
    ERR_RESTRICTION_LOGIN_BY_PASSCODE(0x30010025, "此账号限制验证码登录"),
    ERR_OPERATION_FREQUENT(0x30010027, "操作过于频繁"),
    ERR_DIFFERENT_DEVICE(0x3001002C, "设备不一致"),

    //SGWALLET
    ERR_PACKET_PAYPASSWD_ALREADY_SET(0x30020005, "用户已经设置过支付密码"),
    ERR_PACKET_BANK_VALIDATE_EXPIRED(0x30020027, "支付密码校验过期"),

    //其它错误码
    ERR_CONTACT_ADD_BY_GROUP(0x40010001, "由于对方的隐私设置，你无法通过群聊添加对方"),
    ERR_CONTACT_ADD_BY_QRCODE(0x40010002, "由于对方的隐私设置，你无法通过扫描二维码添加对方"),
    ERR_CONTACT_ADD_BY_CONTACT_CARD(0x40010003, "由于对方的隐私设置，你无法通过名片添加对方"),

    //会话错误码
    ERR_DIALOG_NOT_EXIST(0x60010001, "会话不存在"),
    ERR_DIALOG_ALREADY_EXIST(0x60010002, "会话已存在"),
    ERR_DIALOG_MESSAGE_TOO_LONG(0x60010003, "消息超过长度限制"),
    ERR_DIALOG_BEING_BLOCKED(0x60010004, "已被对方拉黑"),
    ERR_CHANNELKEY_NOT_AVAILABLE(0x60010005, "channelkey 生成失败"),
    ERR_PRIVATECHAT_VOICE_PREVENT(0x60010006, "陌生人和黑名单用户，不能拨打对方电话"),
    ERR_PRIVATECHAT_NOT_OPPOSITE_FRIEND(0x60010007, "你还不是对方的好友，请让对方添加你为好友"),
    ERR_PRIVATECHAT_NOT_YOUR_FRIEND(0x60010008, "对方还不是你的好友，请添加对方为好友"),
    ERR_PRIVATECHAT_BLOCK_FRIEND(0x60010009, "对方已拒绝"),
    ERR_PRIVATECHAT_RECALL_EXPIRED(0x6001000A, "消息发出后1分钟内可以撤回,超出后无法撤回"),

    ERR_GROUPCHAT_NOT_EXIST(0x60020001, "群不存在"),
    ERR_GROUPCHAT_MEMBER_NOT_EXIST(0x60020002, "群成员不存在"),
    ERR_GROUPCHAT_INVITATION_LINK_EXPIRED(0x60020003, "群连接已失效"),
    ERR_GROUPCHAT_MEMBER_FULL(0x60020004, "群人数已满"),
    ERR_GROUPCHAT_AUTH_OPEN(0x60020005, "管理员已开启进群验证，只可通过邀请进群"),
    ERR_GROUPCHAT_MEMBER_EXIST(0x60020006, "此用户已加入此群"),
    /**
     * This constant has the same message text as ERR_PRIVATECHAT_RECALL_EXPIRED, so only the code
     * tells the group-chat case from the private-chat case.
     */
    ERR_GROUPCHAT_RECALL_EXPIRED(0x60020007, "消息发出后1分钟内可以撤回,超出后无法撤回"),
    ERR_INVITER_HAS_QUIT_GROUP(0x60020009, "该消息分享者已离开群聊，无法加入"),

    //钱包错误码
    ERR_PACKET_PAYPASSWORD_NOT_SET(0x71014008, "没有设置过支付密码，不允许支付"),
    ERR_PACKET_PASSWD_RESET_LOCK(0x71014005, "重置支付密码，一段时间内账户被锁定"),
    ERR_PACKET_PASSWD_WRONG_LOCK(0x71014006, "由于密码三次输入错误，钱包账户被锁定"),
    ERR_PACKET_PAYPASSWD_WRONG(0x71014004, "支付密码错误"),
    ERR_PACKET_ACCOUNT_NOT_ENOUGH(0x71014003, "账户余额不足"),

    //商户错误码
    ERR_MERCHANT_NO_EXIST(0x71084001, "商户不存在"),
    ERR_MERCHANT_ORDER_EXIST(0x71084002, "订单号已存在"),
    ERR_MERCHANT_SIGN_INVALID(0x71084003, "签名不通过"),
    ERR_MERCHANT_AMOUNT_INVALID(0x71084004, "金额格式不正确"),
    ERR_MERCHANT_ORDER_NOT_EXIST(0x71084005, "订单不存在"),
    ERR_MERCHANT_ORDER_TITLE_TOO_LONG(0x71084006, "订单标题太长"),
    ERR_MERCHANT_ORDER_NOTIFYURL_FORMAT_ERROR(0x71084007, "订单回调地址格式不正确"),
    ERR_MERCHANT_ORDER_EXTRAPARAM_FORMAT_ERROR(0x71084008, "订单业务扩展参数格式不正确"),

    /**
     * The lone semicolon closes the constant list, so new constants go above it. Each new constant
     * needs a distinct code, because nothing here checks that codes are unique.
     */
    ;

    private int errorCode;
    private String errorMessage;

    ErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
