/*
 * Holds the messenger's shared constants in nested static classes grouped by feature: numeric
 * limits, status and type codes, string keys for passing and storing values, and page addresses.
 * None of the classes has state or behaviour, and every field is static final. Every value except
 * NETWORK_TIMEOUT and the two boxed Long IDs is a primitive or String constant expression. The
 * compiler copies those values into each class that reads them, so changing one means rebuilding
 * the readers too. Codes in different nested classes reuse the same small numbers, so a code only
 * has meaning together with the group it came from.
 */
package org.telegram.messenger;

import org.telegram.sgnet.ErrorCode;

/**
 * Has only static members, and its nested classes are static, so none of them needs a Consts
 * instance.
 */
public class Consts {

    /**
     * Booleans encoded as int; a test against TRUE rejects any other value such as 2, and a test
     * against FALSE rejects it too, so only 0 and 1 are fully defined.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    public static final int MAX_INPUT_BYTES = 32;
    /**
     * With a reply shown, the input allows two fewer lines than without one (3 instead of 5).
     */
    public static final int INPUT_MAXLINE_WITHOUT_REPLY = 5;
    public static final int INPUT_MAXLINE_WITH_REPLY = 3;
    /**
     * Five row counts share the value 15, but each has its own constant, so one can change without
     * moving the others; the transaction record count of 50 is the exception.
     */
    public static final int ROWS_DIALOGS = 15;
    public static final int ROWS_NEWMESSAGES = 15;
    public static final int ROWS_HISTORYMESSAGE = 15;
    public static final int ROWS_SEARCH = 15;
    public static final int ROWS_GROUPCONTACT = 15;
    public static final int ROWS_TRANSACTION_RECORD = 50;
    /**
     * Two separate limits: the member cap (200) and the display count (23), so code that shows
     * members cannot assume a full group fits the display count.
     */
    public static final int MAX_GROUP_MEMBER_COUNT = 200;
    public static final int MAX_DISPLAY_GROUP_MEMBER_COUNT = 23;
    /**
     * 通讯录一次最多上传的好友数
     */
    public static final int MAX_CONTACT_UPLOAD_COUNT = 2000;
    /**
     * NETWORK_ERROR is 0x80000000, which as a Java int is Integer.MIN_VALUE (-2147483648), so any
     * test for a negative result is also true for it.
     */
    public static final int NETWORK_SUCCESS = 0;
    public static final int NETWORK_ERROR = 0x80000000;
    /**
     * Not a constant expression: the value is read from ErrorCode.SEND_TIMEOUT_ERR when Consts is
     * initialised, so it is not inlined and follows any change made inside ErrorCode.
     */
    public static final int NETWORK_TIMEOUT = ErrorCode.SEND_TIMEOUT_ERR.getErrorCode();
    //--------Key Name for send Intent
    public static final String KEY_USERID = "userId";
    public static final String KEY_MESSAGEID = "messageId";
    /**
     * The literal string, not the field name, is the key; WebViewActivity.KEY_DIALOGID holds the
     * same literal, so both constants address the same entry.
     */
    public static final String KEY_DIALOGID = "dialogId";
    public static final String KEY_LOCAL_MSGID = "localMsgId";
    public static final String KEY_ISADMIN = "isAdmin";
    public static final String KEY_GROUPNAME = "groupname";
    public static final String KEY_GROUPPHOTO = "groupphoto";
    public static final String KEY_GROUPFLAG = "groupFlag";
    public static final String KEY_RESULT = "result";
    public static final String KEY_TITLE = "title";
    public static final String KEY_NAME = "name";
    public static final String KEY_OPERATION_TYPE = "operationType";
    /**
     * 额外的参数
     */
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_EXTRA2 = "extra2";
    /**
     * Unlike its neighbours, this literal repeats the field name in upper case;
     * SGLOGIN.KEY_TIMEOUT is a different literal, so the two keys never collide.
     */
    public static final String KEY_TIMEOUT = "KEY_TIMEOUT";
    public static final String KEY_MESSAGETIME = "messageSendTime";
    /**
     * 对话的抬头
     */
    public static final String KEY_DIALOG_TITLE = "dialogTitle";
    /**
     * The video keys use their field names as they stand, KEY_VIDEO_ENCRYPT_kEY included; the
     * duration key documented below counts seconds.
     */
    public static final String KEY_VIDEO_PATH = "videoPath";
    public static final String KEY_VIDEO_DOWNLOAD = "videoDownload";
    public static final String KEY_VIDEO_ENCRYPT_kEY = "videoEncryptKey";
    /**
     * 视频时长，秒数
     */
    public static final String KEY_VIDEO_DURING = "videoDuring";

    public static final String KEY_NOTIFICATION = "notification";
    public static final String KEY_SHARE_BILL = "sharebill";
    public static final String KEY_SDK_SHARE = "sdkShareEvent";
    /**
     * These two carry a "key." prefix and the notice keys below a "notice." prefix, which keeps
     * them apart from the unprefixed keys above even where the words overlap.
     */
    public static final String KEY_HIDE_LOCK_DIALOG = "key.hideLockDialog";
    public static final String KEY_SHOW_LOCK_SCREEN = "key.lockScreen";
    public static final String KEY_NOTICE = "notice";
    public static final String KEY_NOTICE_POST_UIN = "notice.postUin";
    public static final String KEY_NOTICE_POST_TIME = "notice.postTime";
    public static final String KEY_NOTICE_POST_AVATAR = "notice.postAvatar";

    /**
     * 809 differs from every Permission request code (100 to 105 and 120), so one result handler
     * can tell a file selection apart from a permission result.
     */
    public static final int REQUEST_CODE_FILE = 809;
    /**
     * 默认用户的User Name的用来保存
     */
    public static final String KEY_USER_NAME = "USER.KEY_NAME";
    /**
     * The user keys share a "USER." prefix and differ from the SGLOGIN "login." keys for the same
     * fields, such as phone, so a value stored under one is not found under the other.
     */
    public static final String KEY_USER_AVATAR = "USER.KEY_AVATAR";
    public static final String KEY_USER_PHONE = "USER.KEY_PHONE";
    public static final String KEY_USER_LANGCODE = "USER.KEY_LANGCODE";



    /**
     * Each page address built on this prefix appends a bare file name, so the trailing slash must
     * stay; without it the directory and the file name would merge into one path segment.
     */
    public static final String URL_PREFIX = "https://help.im.example/html/IM_H5/";

    //关于
    public static final String URL_ABOUT = URL_PREFIX + "about.html";

    //用户协议
    public static final String URL_USER_TERM = "https://about.company.example/agreement.html";

    /**
     * Defined as URL_USER_TERM itself, so changing the base address changes both; giving it its
     * own literal is what would let them differ.
     */
    public static final String URL_USER_TERM_ALI = URL_USER_TERM;

    // 充值协议
    public static final String URL_USER_RECHARGE_TERM = "https://about.company.example/recharge.html";

    //隐私政策
    public static final String URL_PRIVACY_POLICY = "https://about.company.example/privacy-policy.html";

    /**
     * Built on URL_PREFIX like the help pages, whereas the general privacy policy above has its
     * own full address.
     */
    public static final String URL_PRIVACY_POLICY_VIVO = URL_PREFIX + "privacy-policy-vivo.html";

    /**
     * Follows URL_PRIVACY_POLICY instead of holding its own address, the same way
     * URL_USER_TERM_ALI follows the terms page.
     */
    public static final String URL_PRIVACY_POLICY_ALI = URL_PRIVACY_POLICY;

    //使用帮助
    public static final String URL_HELP = URL_PREFIX + "qa.html";

    //APP举报
    public static final String URL_REPORT = URL_PREFIX + "complaint-list.html";

    //APP反馈
    public static final String URL_FEEDBACK = URL_PREFIX + "report.html";

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB), well inside the int limit of about 2.1
     * billion, so the product does not overflow.
     */
    public static final int SHARE_FILE_MAX_SIZE = 50 * 1024 * 1024;

    public static final String TAG_SCREENSHOT_IDS = "ScreenshotIds";
    /**
     * The two setup tags differ by one digit: this one is "&667&&", while TAG_SETUP_LOG below
     * resolves to "&666&&", so a match against one never matches the other.
     */
    public static final String TAG_SETUP_MSG_TIME = "&667&&";

    /**
     * TAG_SETUP_LOG is this tag plus one "&", so a prefix or contains check for TAG_MSG_TESTER
     * also matches text carrying TAG_SETUP_LOG; test the longer tag first when both matter.
     */
    public static final String TAG_MSG_TESTER = "&666&";
    public static final String TAG_SETUP_LOG = TAG_MSG_TESTER + "&";

    /**
     * -1 marks the default and 0 is not used, so a byte field that was never assigned reads 0 and
     * is not STATE_DEFAULT.
     */
    public static final byte STATE_DEFAULT = -1;
    public static final byte STATE_WORKING = 1;
    public static final byte STATE_NEGATIVE = 2;
    public static final byte STATE_POSITIVE = 3;
    public static final byte STATE_ERROR = 4;

    //调用微信登录串
    public static final String WX_APPID = "YOUR_WX_APPID";
    /**
     * 180,000 ms is 180 s, the three minutes the note gives, so the value is in milliseconds.
     */
    public static final int REGET_SMS_CODE_TIME = 180_000;//3分钟
    public static final String TAG_MESSAGE = "SG-Message";
    /**
     * Joining two literals is still a constant expression, so each tag is a single compile-time
     * String, inlined like the other constants.
     */
    public static final String TAG_DEBUG = "Sydetix-" + "DEBUG";
    public static final String TAG_DEBUG1 = "Sydetix-" + "DEBUG-MSG";//输出消息的TAG

    public static final String NOTIFY_COLLECTION_FIRST = "NOTIFY_COLLECTION_FIRST";

    /*
     * 通知Page ID的范围
     * */
    public static class NotificationTextID {
        /**
         * Boxed Long values, so unlike the other constants these are not compile-time constants; 1
         * and 100 both lie in the -128 to 127 range that Long.valueOf caches.
         */
        public static final Long NewUserApplyAddGroup = 1L;
        public static final Long MAX_ID = 100L;
    }

    public static class UpdateParams {
        public static final byte LASTED_VERSION = 0x01;
        public static final byte OPTION_VERSION = 0x03;

        //FORCE_UPDATE IF AND ONLY IF option_update >= FORCE_VERSION
        public static final byte FORCE_VERSION = 9;
    }
    /*
     * 面板参数
     * */
    public static class DialogParams {
        //过滤离线
        public static final byte HANDLE_OLD_FROM_CACHE = 0x01;
        /**
         * Three handling sources numbered 1 to 3 in sequence rather than as bits, so each value
         * names exactly one source.
         */
        public static final byte HANDLE_NEW_FROM_FORM_DIALOG = 0x02;
        public static final byte HANDLE_OLD_FROM_SERVER = 0x03;

        //Dialog Update Mode
        public static final byte UPDATE_CONFIG = 0x01;
        public static final byte UPDATE_TOPMSG = 0x02;
        public static final byte UPDATE_DIALOG_AESKEY = 0x03;
        /**
         * UPDATE_ALL is its own code 4, not an OR of the three others (1 | 2 | 3 gives 3), so
         * update modes are compared for equality, not masked.
         */
        public static final byte UPDATE_ALL = 0x04;

        //Dialog Option to change user dialog
        public static final byte OPTION_CLEAR_HISTORY = 0x01;
        public static final byte OPTION_DELETE_DIALOG = 0x02;
        public static final byte OPTION_DELETE_FRIEND = 0x03;

        // 对话类内部未读数变化的方式
        public static final byte UNREADCOUNT_REPLACE = 0x01;
        /**
         * Unlike the sequential codes above, these are distinct bits (1, 2, 4), so an OR such as
         * ADD | KEEP gives 6 and still shows both parts.
         */
        public static final byte UNREADCOUNT_ADD = 0x02;
        public static final byte UNREADCOUNT_KEEP = 0x04;


       /* DialogManager removeDialog configure*/

        public static final byte STATE_EXIST_MEMORY = 0x01;
        /**
         * Existence states are single bits 1, 2, 4 and 8, so a combined state is built with | and
         * each part is tested with &; for example, memory plus positive is 0x01 | 0x02 = 0x03.
         */
        public static final byte STATE_EXIST_POSITIVE = 0x02;
        public static final byte STATE_EXIST_NEGATIVE = 0x04;
        public static final byte STATE_NONEXISTENT = 0x08;

        /**
         * NONE is 0 and AT and REPLY are separate bits, so a message with both carries 0x03; NONE
         * has to be tested with equality, because a 0 mask is contained in every value.
         */
        public static final byte FLAG_REFERENCE_NONE = 0x00;
        public static final byte FLAG_REFERENCE_AT = 0x01;
        public static final byte FLAG_REFERENCE_REPLY = 0x02;

    }

    public static class UserParams {
        //Flag to note GroupAdmin change self info

        public static final String KEY_GROUPALIAS = "UserParams.GroupAlias";

        //User SP alias
        public static final byte UNSET = 0x00;
        /**
         * UNSET is 0, the value a Java byte field holds before it is assigned, so a field that was
         * never set reads as UNSET.
         */
        public static final byte MALE = 0x01;
        public static final byte FEMALE = 0x02;
    }

    public static class SEARCH {
        /**
         * Search modes are ints 1 to 7 in sequence; MODE_ALL (4) is a mode of its own, not a
         * combination of the three before it.
         */
        public static final int MODE_CONTACTS_LOCAL = 0x01;
        public static final int MODE_CONTACTS_SERVER = 0x02;
        public static final int MODE_MESSAGES = 0x03;
        public static final int MODE_ALL = 0x04;

        public static final int MODE_NICKNAME = 0x05;
        public static final int MODE_USERNAME = 0x06;
        public static final int MODE_PHONEBOOK_LOCAL = 0x07;
        public static final String KEY_MODE = "search_mode";
    }

    public static class PayPasswordParams {
        //mode
        public static final byte MODE_SET_PWD = 0x01;
        public static final byte MODE_MODIFY_PWD = 0x02;
        public static final byte MODE_FORGET_PWD = 0x03;

        /**
         * Keys here carry a class prefix that keeps them apart from same-named keys elsewhere,
         * such as SEARCH.KEY_MODE ("search_mode").
         */
        public static final String KEY_MODE = "PayPasswordParams.Mode";
        public static final String KEY_OLD_PWD = "PayPasswordParams.oldPwd";
        public static final String KEY_NEW_PWD = "PayPasswordParams.newPwd";
        public static final String KEY_VALIDSTR = "PayPasswordParams.validStr";
        public static final String KEY_UNLOCK_TIME = "PayPasswordParams.unlockTime";
        /**
         * The prefix of this literal is spelled differently from the other keys in the class; the
         * literal, not the class name, is the key, so read and write it only through this
         * constant.
         */
        public static final String KEY_FROM = "PayPassowrdParams.From";
        //from
        public static final byte FROM_REDPACKET = 1;
        /**
         * Origin codes run 1 to 5 with no zero, so a byte left at its default of 0 matches no
         * origin.
         */
        public static final byte FROM_BILL = 2;
        public static final byte FROM_WITHDRAW = 3;
        public static final byte FROM_TRANSFER = 4;
        public static final byte FROM_RECHARGE = 5;
    }

    public static class ForgetPwdParams {
        /**
         * Two recovery routes are coded 1 and 2; EMAIL and NOEMAIL below are key strings, not
         * route codes.
         */
        public static final byte FROM_SMSCODE = 0x01;
        public static final byte FROM_FRIENDCONFIRM = 0x02;
        public static final String KEY_CODE = "ForgetPwdParams.Code";
        public static final String KEY_EXPIREDTIME = "ForgetPwdParams.ExpiredTime";
        public static final String EMAIL = "ForgetPwdParams.email";
        public static final String NOEMAIL = "ForgetPwdParams.noemail";
    }

    public static class LogoutParams {
        /**
         * The logout reasons and the two TYPE_ codes form one sequence from 1 to 6, so a single
         * byte can hold any of them without overlap.
         */
        public static final byte LOGOUT_BY_FROZEN = 0x01;
        public static final byte LOGOUT_BY_OTHER_DEVICE = 0x02;
        public static final byte LOGOUT_BY_FREEZING = 0x03;
        public static final byte LOGOUT_BY_RESETPWD = 0x04;
        public static final byte TYPE_PSD_ERROR = 0x05;
        /**
         * 安全保护设置
         */
        public static final byte TYPE_SAFE_PROTECT = 0x06;
        /**
         * The literal ends in FROZEN_TYPE although the field name says TIME; only the literal
         * identifies the entry, so match it through this constant.
         */
        public static final String KEY_FROZEN_TIME = "key.KEY_FROZEN_TYPE";

        public static final String KEY_NEW_LOGIN_PHONE_BRAND = "key.NEW_LOGIN_PHONE_BRAND";
        public static final String KEY_NEW_LOGIN_PHONE_MODEL = "key.NEW_LOGIN_PHONE_MODEL";
    }


    public static class OtherConfig {
        /**
         * Every key here starts with "OtherConfig.", and in each case the literal decides the
         * entry, even where it differs from the field name, as KEY_GET_USER_CONFIG_TIME does.
         */
        public static final String KEY_APP_SWITCH = "OtherConfig.KEY_APP_SWITCH";
        public static final String KEY_IS_PASSWD_SET_TIME = "OtherConfig.KEY_IS_PASSWD_SET_TIME";
        public static final String KEY_GET_USER_CONFIG_TIME = "OtherConfig.KEY_GET_USER_CONFIG_TIEM";
        public static final String KEY_GET_GROUP_CONTACT_LIST_TIME = "OtherConfig.KEY_GET_GROUP_CONTACT_LIST_TIME";
        public static final String KEY_GET_GATEWAY_TIME = "OtherConfig.KEY_GET_GATEWAY_TIME";
        public static final String KEY_GET_FIND_ME_BY_PHONENUMBER_CONFIG = "OtherConfig.KEY_GET_FIND_ME_BY_PHONENUMBER_CONFIG";
        public static final String KEY_GET_BLOCK_TIME = "OtherConfig.KEY_GET_BLOCK_TIME";
        public static final String KEY_GET_ALERT_CONFIG_TIME = "OtherConfig.KEY_GET_ALERT_CONFIG_TIME";
        public static final String KEY_NOTIFY_SYSTEM_NOTIFICATION_SWITCH_TIME = "OtherConfig.KEY_NOTIFY_SYSTEM_NOTIFICATION_SWITCH_TIME";
        public static final String KEY_DISABLE_SYSTEM_NOTIFICATION_NOTIFY = "OtherConfig.KEY_DISABLE_SYSTEM_NOTIFICATION_NOTIFY";
        public static final String KEY_GET_PRIVACY_SECURITY_CONFIG_TIME = "OtherConfig.KEY_GET_PRIVACY_SECURITY_CONFIG_TIME";


    }


    /*
     * 文件存储参数
     */

    public static class FileParams {

        /**
         * Category codes are plain numbers, not bits: 0x05 equals IMAGE | VIDEO (0x01 | 0x04) and
         * 0x09 equals IMAGE | FILE, so compare categories for equality and never mask them.
         */
        public static final byte CATEGORY_IMAGE = 0x01;
        public static final byte CATEGORY_AUDIO = 0x02;
        public static final byte CATEGORY_VIDEO = 0x04;
        public static final byte CATEGORY_LOCATION = 0x05;
        public static final byte CATEGORY_CHATRECORD = 0x06;
        public static final byte CATEGORY_FILE = 0x08;
        public static final byte CATEGORY_GIF = 0x09;
        public static final byte CATEGORY_THIRD_IMG = 0x0A;
        /**
         * File types start at 1, while the directory indexes below start at 0, so FILE_TYPE_SMALL
         * (2) and DIR_MEDIA_IMAGE_SMALL (1) differ and one cannot stand for the other.
         */
        public static final byte FILE_TYPE_ORIGINAL = 0x01;
        public static final byte FILE_TYPE_SMALL = 0x02;
        /**
         * Each suffix includes its leading dot, so a base name joins it directly: "a" +
         * SUFFIX_IMAGE gives "a.jpg".
         */
        public static final String SUFFIX_IMAGE = ".jpg";
        public static final String SUFFIX_AUDIO = ".ogg";
        public static final String SUFFIX_VIDEO = ".mp4";


        /**
         * Directory indexes run from 0 to 12 without gaps, so they can index an array of 13
         * entries; a new directory taking 13 keeps that true.
         */
        public static final int DIR_MEDIA_IMAGE_ORIGINAL = 0;
        public static final int DIR_MEDIA_IMAGE_SMALL = 1;
        public static final int DIR_MEDIA_AUDIO = 2;
        public static final int DIR_MEDIA_VIDEO = 3;
        public static final int DIR_MEDIA_DOCUMENT = 4;
        public static final int DIR_CACHE = 5;
        public static final int DIR_AVATAR = 6;
        public static final int DIR_SAVE = 7;
        public static final int DIR_DOWNLOAD = 8;
        public static final int DIR_EXPRESSION = 9;
        public static final int DIR_TEMPORARY = 10;
        public static final int DIR_USER = 11;
        public static final int DIR_MEDIA_CHATRECORD = 12;

        /**
         * Declared apart from the other suffixes but uses the same leading-dot form.
         */
        public static final String SUFFIX_GIFIMAGE = ".gif";//表情

    }

    public static class MsgParams {

        /**
         * Message categories (1 to 3) and sender categories (8, 9 and 1) share one number space,
         * and SENDER_CATEGORY_SYSTEM equals MSG_CATEGORY_NORMAL, so a stored 1 only has meaning
         * once its field kind is known.
         */
        public static final byte MSG_CATEGORY_NORMAL = 0x01;
        public static final byte MSG_CATEGORY_REPLY = 0x02;
        public static final byte MSG_CATEGORY_FORWARD = 0x03;
        public static final byte SENDER_CATEGORY_SELF = 0x08;
        public static final byte SENDER_CATEGORY_PARTER = 0x09;

        public static final byte SENDER_CATEGORY_SYSTEM = 0x01;

    }


    public static class QRCodeInfoParams {
        public static final byte PAGE_PERSONAL = 0x01;
        public static final byte PAGE_GROUP = 0x02;
        public static final String KEY_PAGE = "QRCodeInfoParams.Page";
        public static final String KEY_QRCODE_STR = "QRCodeInfoParams.Qrcode.Str";
        /**
         * This prefixed literal differs from the bare "name" of Consts.KEY_NAME, so the two keys
         * never collide.
         */
        public static final String KEY_NAME = "QRCodeInfoParams.Name";
        public static final String KEY_AVATAR_URL = "QRCodeInfoParams.Avatar.Url";
        public static final byte MODE_ONE = 0x01;//个人二维码名牌名称只显示“原生态”的
        public static final byte MODE_TWO = 0x02;
    }

    public static class UserProfileParams {
        /**
         * FROM_ codes start at 1, while the ADD_TYPE_ codes below start at 0 in a different order:
         * FROM_QRCODE is 5 but ADD_TYPE_QRCODE is 2, so the two sets cannot be swapped.
         */
        public static final byte FROM_PRIVATECHAT = 0x01;
        public static final byte FROM_GROUPCHAT = 0x02;
        public static final byte FROM_SEARCH = 0x03;
        public static final byte FROM_REQUEST = 0x04;
        public static final byte FROM_QRCODE = 0x05;
        public static final byte FROM_CONTACT = 0x06;
        public static final byte FROM_PHONE_BOOK = 0x07;
        public static final String KEY_FROM_WHERE = "from_where";

        public static final int ADD_TYPE_DEFAULT = 0x00;//默认
        public static final int ADD_TYPE_GROUPCHAT = 0x01;//群聊
        public static final int ADD_TYPE_QRCODE = 0x02;//二维码
        public static final int ADD_TYPE_CONTACTCARD = 0x03;//名片分享
        public static final int ADD_TYPE_SEARCH = 0x04;//搜索
        public static final int ADD_TYPE_LINK = 0x05;//链接
        public static final int ADD_TYPE_CONTACT_MATCH = 0x06;//通信录匹配
    }

    public static class PhoneBookParam {
        public static final byte MODE_INVITE_CONTACT = 0x01;
        public static final byte MODE_SEARCH_FROM_CONTACT = 0x02;
        public static final byte MODE_SEARCH_FROM_IMAGE = 0x03;
    }

    /**
     * 用户在点击以后，可以拿到这个id
     */
    public static class SpecialMessageParams {
        /**
         * 智能加密
         */
        public static final long ENCRYPT_MSG_ID = 1;
        /**
         * 阅后即焚
         */
        public static final long BURN_AFTER_READ_TOGGLE_MSG_ID = 2;
        /**
         * 陌生人提示
         */
        public static final long STRANGER_TIPS_MSG_ID = 3;
        /**
         * IDs 1 to 6 are each used once; SEND_FAIL_TIPS_MSG_ID holds 4 even though it is declared
         * last, so the next free ID is 7.
         */
        public static final long MSG_UNREAD_TIPS_MSG_ID = 5;
        public static final long BECOME_FRIEND_MSG_ID = 6;
        /**
         * 表示发送失败提示
         */
        public static final long SEND_FAIL_TIPS_MSG_ID = 4;
    }

    public static class GameParams {
        public static final String KEY_GAMEBEAN = "gameBean";
        public static final String KEY_CREATE_PARTY = "GameParams.CreateParty";

        public static final String KEY_GAMEINVITATION = "gameInvitation";
    }

    public static class JoinGroupParams {
        /**
         * Mode and status codes both restart at 1, so a byte read under KEY_MODE and one read
         * under KEY_GROUP_INVITATION_STATUS share values; the key it came from decides its
         * meaning.
         */
        public static final byte MODE_QRCODE = 0x01;
        public static final byte MODE_GROUP_INVITATION = 0x02;
        public static final String KEY_MODE = "JoinGroupParams.Mode";
        public static final String KEY_UIN = "JoinGroupParams.Uin";
        public static final String KEY_TITLE = "JoinGroupParams.Title";
        public static final String KEY_MEMBER_COUNT = "JoinGroupParams.Member.Count";
        public static final String KEY_JSON_DATA = "JoinGroupParams.Json.Data";
        public static final String KEY_GROUP_INVITATION_STATUS = "JoinGroupParams.GroupInvitation.Status";
        /**
         * Statuses run from 1 to 3 and leave 0 free, so a default byte of 0 matches no status.
         */
        public static final byte STATUS_NOT_JOIN = 0x01;
        public static final byte STATUS_JOINED = 0x02;
        public static final byte STATUS_SENT = 0x03;
        public static final String KEY_GROUP_INVITATION_AUTHFALG = "JoinGroupParams.GroupInvitation.AuthFlag";
        public static final String KEY_AVATAR_LIST = "JoinGroupParams.Avatar.List";
        public static final String KEY_INVITE_FROM_UIN = "JoinGroupParams.Invite.From.Uin";
        public static final String KEY_INVITE_FROM_NICK_NAME = "JoinGroupParams.Invite.From.Nick.Name";

    }

    public static class WebViewActivity {
        /**
         * Page codes run from 1 to 6; despite the PAGE_ prefix, the OAuth2 fields below are
         * strings, not page codes.
         */
        public static final byte PAGE_REPORT = 0x01;
        public static final byte PAGE_ABOUT = 0x02;
        public static final byte PAGE_LINK = 0x03;
        public static final byte PAGE_TERMS = 0x04;
        public static final byte PAGE_GOODS_DETAIL = 0x05;
        public static final byte PAGE_HTML_TEXT = 0x06;
        /**
         * Ends with '?', so a query joins with no separator, e.g. base + "a=1&b=2".
         */
        public static final String PAGE_OAUTH2 = "open.im.example:448/connect/oauth2/authorize?";//校核地址-正式
        /**
         * Starts with '#', the URL fragment marker, so text after it is a fragment and is not sent
         * in the HTTP request.
         */
        public static final String PAGE_OAUTH2_END = "#sydetix_redirect";
        public static final String PAGE_OAUTH2_DEV = "http://203.0.113.14:22266/connect/oauth2/authorize?";//校核地址-测试
        public static final String KEY_DIALOGID = "dialogId";
        public static final String KEY_PAGE = "key.page";
        public static final String KEY_URL = "key.url";
        public static final String KEY_SHOWMENU = "showMenu";
    }

    public static class Permission {
        /**
         * The request codes are distinct ints, 100 to 105 plus MULTIPLY at 120, so a handler can
         * switch on them, and none equals REQUEST_CODE_FILE (809).
         */
        public static final int CAMERA = 100;
        public static final int CONTACT = 101;
        public static final int AUDIO = 102;
        /**
         * 读写内存卡
         */
        public static final int EXTERNAL_STORAGE = 103;
        public static final int PHONE = 104;
        public static final int LOCATION = 105;
        public static final int MULTIPLY = 120;

        /**
         * UNKNOWN is 0, the default of a Java byte, so a permission state that was never assigned
         * reads as unknown.
         */
        public static final byte STATE_GRANT = 0x01;
        public static final byte STATE_DENY = 0x02;
        public static final byte STATE_UNKNOWN = 0x00;
    }

    public static class CONTACT_SELECT {

        public static final String KEY_ACTION = "CONTACT_SELECT.KEY_ACTION";
        /**
         * In decimal the action codes are 1, 2, 3, 10, 11, 20, 24 and 30 (0x0A, 0x0B, 0x14, 0x18,
         * 0x1E); all fit in a positive byte.
         */
        public static final byte GROUP_CREATE = 0x01;
        public static final byte GROUP_INSERT = 0x02;
        public static final byte GROUP_NEWCHAT = 0x03;
        public static final byte GROUP_DELETE = 0x0A;
        public static final byte GROUP_ADMIN = 0x0B;
        public static final byte GROUP_AT_OPERATE = 0x14;
        public static final byte GROUP_SEARCH_MEMBER = 0x18;
        public static final byte PRIVATE_CONTACT_CARD = 0x1E;

        /**
         * 0x64 is 100, above every action code, so this result value cannot be mistaken for an
         * action.
         */
        public static final byte RESULT_AT_MEMBER_ALL = 0x64;
    }

    public static class MsgType {
        /**
         * Integer.MAX_VALUE (2147483647), above every real type, so a range check up to the
         * largest defined type leaves it out.
         */
        public static final int UNKNOWN = 0x7FFFFFFF;

        /**
         * Most content families use a base in hundreds, +1 for forward and +2 for reply, e.g.
         * IMAGE 200, IMAGE_FORWARD 201, IMAGE_REPLY 202, and integer division by 100 gives the
         * family (202 / 100 = 2).
         */
        public static final int TEXT = 100;
        public static final int TEXT_FORWARD = 101;
        public static final int TEXT_REPLY = 102;
        public static final int TEXT_SHARE = 103;

        public static final int IMAGE = 200;
        public static final int IMAGE_FORWARD = 201;
        public static final int IMAGE_REPLY = 202;
        public static final int IMAGE_GIF = 203;
        public static final int THIRD_IMAGE = 206;
        public static final int THIRD_IMG_REPLY = 208;

        public static final int AUDIO = 300;
        public static final int AUDIO_FORWARD = 301;
        public static final int AUDIO_REPLY = 302;

        public static final int VIDEO = 400;
        public static final int VIDEO_FORWARD = 401;
        public static final int VIDEO_REPLY = 402;

        public static final int LOCATION = 500;
        public static final int LOCATION_FORWARD = 501;
        public static final int LOCATION_REPLY = 502;

        public static final int FILE = 600;
        public static final int FILE_FORWARD = 601;
        public static final int FILE_REPLY = 602;

        public static final int CONTACT = 700;
        public static final int CONTACT_FORWARD = 701;
        public static final int CONTACT_REPLY = 702;

        public static final int WEBSITE = 800;
        public static final int WEBSITE_FORWARD = 801;
        public static final int WEBSITE_REPLY = 802;


        public static final int GROUP_INVITATION = 900;
        public static final int GROUP_INVITATION_FORWARD = 901;
        public static final int GROUP_INVITATION_REPLY = 902;


        //分享链接
        public static final int LINK = 1000;
        public static final int LINK_FORWARD = 1001;
        public static final int LINK_REPLY = 1002;
        /**
         * 语音通话
         */
        public static final int VOICE_CHAT = 1500;
        /**
         * 视频通话
         */
        public static final int VIDEO_CHAT = 1600;
        /**
         * 系统消息
         */
        public static final int NOTIFICATION_SYSTEM_TEXT = 1700;

        /**
         * Declared after 1700 but numbered 1200; the types are not in numeric order in this class,
         * so check the whole list before choosing a new number.
         */
        public static final int SHARE_LINK = 1200;

        public static final int APP_INVITATION = 1300;

        /**
         * 聊天记录
         */
        public static final int CHAT_RECORD = 1950;
        /**
         * The reply form is +2, as in the other families, and nothing is defined at 1951.
         */
        public static final int CHAT_RECORD_REPLY = 1952;

        //群提示重要消息类型
        public static final int NOTIFICATION = 10000;
        /**
         * A type of 10000 or more is not always a notification: STORE_GOODS is 12200 and ESSAY,
         * Game and Gift are 20000 to 20002, so test the named constants rather than a numeric
         * threshold.
         */
        public static final int NOTIFICATION_NORMAL_TEXT = 10001;

        public static final int NOTIFICATION_BURN_AFTER_READ_TOGGLE = 10301;
        public static final int NOTIFICATION_STRANGER_TIPS = 10401;//陌生人提示
        public static final int NOTIFICATION_ADD_FRIEND = 10402;
        public static final int NOTIFICATION_REDPACKET_OPEN = 10501;//红包被抢
        /**
         * 公众号推送
         */
        public static final int NOTIFICATION_PUBLIC_PLATFORM = 12703;
        /**
         * 消息状态，发送成功或失败
         */
        public static final int LOCAL_NOTIFICATION_SEND_FAIL_TIPS = 10701;
        /**
         * 新朋友的提示
         */
        public static final int LOCAL_NOTIFICATION_NEW_FRIEND_TIPS = 10801;
        public static final int LOCAL_NOTIFICATION_ENCRYPT_MSG = 10901;
        public static final int LOCAL_NOTIFICATION_UNREAD_MSG = 11000;
        /**
         * 资金变动
         */
        public static final int NOTIFICATION_MONEY_CHANGE = 11200;

        public static final int STORE_GOODS = 12200;

        /**
         * These sit beside NOTIFICATION_SYSTEM_TEXT (1700) at 1701 and 1702, not in the
         * 10000-and-up block.
         */
        public static final int SYSTEM_MSG_TEMPLATE_ONE = 1701;
        public static final int SYSTEM_MSG_TEMPLATE_TWO = 1702;

        /**
         * 商城的订单消息
         */
        public static final int NOTIFICATION_MALL_ORDER = 13200;
        public static final int NOTIFICATION_MALL_OPAY = 13201;

        //Essay
        public static final int ESSAY = 20000;
        //游戏
        public static final int Game = 20001;
        //礼物
        public static final int Gift = 20002;

    }

    public static class MsgStatus {
        //消息状态的参数
        public static final int MSG_STATUS_DEFAULT = 0;
        /**
         * Message status uses a different order from the shared STATE_ bytes: WORKING is 3 here
         * but 1 there, and POSITIVE is 1 here but 3 there, so values need mapping between the two.
         */
        public static final int MSG_STATUS_POSITIVE = 1;
        public static final int MSG_STATUS_NEGATIVE = 2;
        public static final int MSG_STATUS_WORKING = 3;
    }

    public static class SPDB {

        //1.app_info
        public static final String VERSION = "SP_version";

        //2.user_locale
        public static final String LANGUAGE = "locale.info";


        /**
         * No two literals in this class repeat, so each key addresses its own entry.
         */
        public static final String USER_COUNTRY_NAME = "login.country.name";

        public static final String USER_PHONE_FORMAT = "user.phone_format";

        public static final String USER_UIN_NEW = "user.uin.new";
        //7.user_notification
        public static final String NOTIFICATION_SOUND = "notification.sound";
        public static final String DISPLAY_SENDER_NAME = "display.sender_name";

        public static final String LOGIN_EXPIRES = "login.expires";
        public static final String LOGIN_STATE = "login.state";
        public static final String FIND_BY_PHONE = "find.by.phone";

        /**
         * 通用的查找KEY
         */
        public static final String PARAMS = "Params";
        //User Info
        public static final String USER = "userJson";
        public static final String USER_IS_LOGIN = "isLogin";
        public static final String SESSIONID = "sessionId";
        public static final String DEVICEID = "deviceId";


        //设置
        public static final String IS_FIRST_LOGIN = "isFirstLogin";

        public static final String OAuth2Url = "oauth2.url";
        public static final String RedPacketUrl = "redpacket.url";
        public static final String GameUrl = "game.url";
        public static final String GameId = "game.id";

        public static final String DialogFileDomain = "File.dialogFileDomain";
        public static final String UserFileDomain = "File.userFileDomain";

        public static final String DB_AES_KEY = "xaxbxcxdxex";
        public static final String BODY_KEY = "xfxgxhxixjx";
        public static final String SALT = "xuxvxwxxxyx";

        public static final String CONTENT_PRIVATE_KEY = "xkxlxmxnxox";
        public static final String CONTENT_PUBLIC_KEY = "xpxqxrxsxtx";

        //版本设置参数
        public static final int CURRENT_VERSION = 0x01;
        /**
         * CURRENT_VERSION, just above, is a value rather than a key name; every other field in
         * this class is a key string.
         */
        public static final String OFFSET = "offset";
        public static final String TEXTSIZE = "textsize";
        public static final String BACKGROUND = "background";
    }

    public static class SGLOGIN {
        /**
         * These use a "login." prefix, as do the SPDB country, expires and state keys, but none of
         * those literals equals any of these.
         */
        public static final String KEY_PHONE = "login.KEY_PHONE";
        public static final String KEY_PASSWORD = "login.KEY_PASSWORD";
        public static final String KEY_LANGCODE = "login.KEY_LANGCODE";
        public static final String KEY_FORMATPHONE = "login.KEY_FORMATPHONE";
        public static final String KEY_USERNAME = "login.KEY_USERNAME";
        public static final String KEY_AVATAR = "login.KEY_AVATAR";
        public static final String KEY_TIMEOUT = "login.KEY_TIMEOUT";
    }

}
