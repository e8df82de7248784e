/*
 * Holds only compile-time constants shared by the SDK side and the client app side of a cross-app
 * request: target package and component class names, numeric command codes, string keys for
 * request and response extras, result codes and message-type tags. Nothing here has behaviour, and
 * both sides must use the same string values, so changing any value breaks interoperation with a
 * peer built against the old one. Because they are static final primitives and strings, Java
 * inlines them into callers at compile time, so callers must be rebuilt after a change.
 */
package org.sydetix.im.sdk;

public class SGConstants {
    /**
     * Package and fully qualified class names are plain strings, so a typo or a rename on the
     * target side is not caught at compile time.
     */
    public static final String SG_PACKAGE_NAME = "org.sydetix.lite";

    public static final String SG_SERVICE_CLASS_NAME = "org.sydetix.base.service.PushService";

    public static final String SG_START_LAUNCH_ACTIVITY = "org.sydetix.base.LaunchActivity";

    public static final String SG_START_AUTH_ACTIVITY = "org.sydetix.dao.shareauth.AuthLoginActivity";

    public static final String SG_START_PAY_ACTIVITY = "org.sydetix.dao.pay.PaymentActivity";

    public static final int SG_VersionCode = 12;
    /**
     * The four command codes are distinct, consecutive values so that one command-type field can
     * tell share, auth, invite and pay apart; a new command needs a value not already taken.
     */
    public static final int COMMAND_SHARE = 10001;
    public static final int COMMAND_AUTH = 10002;
    public static final int COMMAND_INVITE = 10003;
    public static final int COMMAND_PAY = 10004;

    // 分配给第三方应用的appid，类型必须为String。
    public static final String BASE_REQ_OPENID = "sgapi_basereq_openid";
    // 分配给第三方应用用做交易的标识，类型必须为String。
    public static final String BASE_REQ_TRANSACTION = "sgapi_basereq_transaction";
    /**
     * Response keys differ from the request keys only by the resp segment, which keeps the two
     * sets of names apart.
     */
    public static final String BASE_RESP_OPENID = "sgapi_baseresp_openid";
    public static final String BASE_RESP_TRANSACTION = "sgapi_baseresp_transaction";
    public static final String BASE_RESP_ERRCODE = "sgapi_baseresp_errcode";
    public static final String BASE_RESP_ERRSTR = "sgapi_baseresp_errstr";

    public static final String AUTH_REQ_BUNDLE_SCOPE = "sgapi_sendauth_req_scope";
    public static final String AUTH_REQ_BUNDLE_STATE = "sgapi_sendauth_req_state";

    public static final String INVITE_BUNDLE_ANDROID_DOWNLOAD_URL = "invite_android_download_url";
    public static final String INVITE_BUNDLE_IOS_DOWNLOAD_URL = "invite_ios_download_url";
    public static final String INVITE_BUNDLE_IMAGE_PATH = "invite_image_path";
    public static final String INVITE_BUNDLE_IMAGE_DATA = "invite_image_data";
    public static final String INVITE_BUNDLE_ROOM_ID = "invite_room_id";
    public static final String INVITE_BUNDLE_ROOM_TOKEN = "invite_room_token";

    public static final String PAY_BUNDLE_MERCHANT_ID = "pay_merchant_id";
    public static final String PAY_BUNDLE_ORDER_NO = "pay_order_no";
    public static final String PAY_BUNDLE_ORDER_TITLE = "pay_order_title";
    public static final String PAY_BUNDLE_PAY_AMOUNT = "pay_amount";
    public static final String PAY_BUNDLE_TIMESTAMP = "pay_timestamp";
    public static final String PAY_BUNDLE_NOTIFY_URL = "pay_notify_url";
    public static final String PAY_BUNDLE_TRADE_No = "pay_trade_no";
    public static final String PAY_BUNDLE_SIGN = "pay_sign";
    public static final String PAY_BUNDLE_EXTRA_PARAM = "pay_extra_param";

    public static final String AUTH_RESP_BUNDLE_CODE = "sgapi_sendauth_resp_token";
    public static final String AUTH_RESP_BUNDLE_URL = "sgapi_sendauth_resp_url";
    public static final String AUTH_RESP_BUNDLE_LANG = "sgapi_sendauth_resp_lang";
    public static final String AUTH_RESP_BUNDLE_COUNTRY = "sgapi_sendauth_resp_country";
    public static final String AUTH_RESP_BUNDLE_STATE = "sgapi_sendauth_resp_state";

    public static final String INVITE_RESP_BUNDLE_ROOM_ID = "sgapi_invite_resp_room_id";
    public static final String INVITE_RESP_BUNDLE_ROOM_TOKEN = "sgapi_invite_resp_room_token";

    public static final String SG_API_COMMAND_TYPE = "sgapi_command_type";
    /**
     * Token key and token value form a fixed pair; neither varies per request.
     */
    public static final String SG_API_TOKEN_KEY = "sg_token_key";
    public static final String SG_API_TOKEN_VALUE = "org.sydetix_im_openapi.token";

    /**
     * Success is zero and both failure codes are negative, so a single equality check against
     * ERR_OK tells success from every other outcome.
     */
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = -2;
    public static final int ERR_FAIL = -4;

    // for push to client
    public static final String ACTION_PAY_THIRD = "action_pay_third";
    public static final String ACTION_AUTH_THIRD = "action_auth_third";
    public static final String THIRD_LOGIN = "third_login";
    public static final String THIRD_PAY = "third_pay";
    public static final String THIRD_APPID = "appId";
    public static final String THIRD_PACKAGE_NAME = "third_packageName";

    // for share
    // 消息类型/事件类型
    public static final String MSG_BUNDLE_ACTION = "sg_object_msg_action";
    public static final String SHARE_TYPE = "share_type";
    // 文字
    public static final String TEXT_BUNDLE_CONTENT = "text_content";
    // 缩略图
    public static final String MSG_BUNDLE_THUMB = "sg_object_thumbdata";
    public static final String MSG_BUNDLE_DESC = "sg_object_desc";
    public static final String MSG_BUNDLE_TITLE = "sg_object_title";
    public static final String MSG_BUNDLE_EXT = "sg_object_msg_ext";
    public static final String MSG_BUNDLE_VER = "sg_object_sdkver";
    /**
     * Image content has two separate keys, one for a path and one for raw data.
     */
    public static final String IMAGE_BUNDLE_PATH = "image_image_path";
    public static final String IMAGE_BUNDLE_DATA = "image_image_data";

    public static final String LINK_BUNDLE_PATH = "link_url_path";

    public static final String MSG_BUNDLE_MEDIA_TAG = "sg_object_mediatagname";

    /* for dao client */
    public static final String SEND_MSG_BUNDLE_SENCE = "sg_object_msg_sence";

    // for msg type
    public static final String T_TEXT = "t_text";
    public static final String T_IMAGE = "t_image";
    public static final String T_LINK = "t_link";
    public static final String T_INVITATION = "t_invitation";

    public static final String VIDEO_BUNDLE_PATH = "video_video_path";
    public static final String T_VIDEO = "t_video";


}
