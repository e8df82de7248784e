/*
 * Recognises and parses SDK requests that third-party apps send as ACTION_SEND intents. The
 * isFromSDK checks decide the kind from extras: a supported "share_type", "action_auth_third"
 * equal to "third_login", or "action_pay_third" equal to "third_pay". Each parser re-runs its
 * check and returns null on mismatch. It reads the common appId and third_packageName extras,
 * which share and pay parsing join with the transaction, builds the matching model and turns any
 * exception into a null result. Share parsing takes a ShareMsgType that the caller gets from
 * getShareMsgType, which maps the same five type strings.
 */
package org.sydetix.im.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import org.sydetix.dao.shareauth.ShareMsgType;
import org.sydetix.dao.shareauth.model.AuthThirdObj;
import org.sydetix.dao.shareauth.model.ShareImageObj;
import org.sydetix.dao.shareauth.model.ShareInvitationObj;
import org.sydetix.dao.shareauth.model.ShareLinkObj;
import org.sydetix.dao.shareauth.model.ShareObjBase;
import org.sydetix.dao.shareauth.model.ShareTextObj;
import org.sydetix.dao.shareauth.model.ShareVideoObj;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.bean.PayObj;
import org.telegram.sgnet.SGMediaObject;

public class SDKUtils {
    private static final String TAG = "SDKUtils";

    /**
     * Null or empty share_type is rejected; only the five listed tokens pass, compared
     * case-sensitively.
     */
    private static boolean isSupportShareType(Intent intent) {
        String type = intent.getStringExtra("share_type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("t_text") ||
                type.equals("t_image") ||
                type.equals("t_video") ||
                type.equals("t_invitation") ||
                type.equals("t_link");
    }

    /**
     * Returns false for any non-ACTION_SEND intent, even when share_type is valid.
     */
    public static boolean isFromSDKShare(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            return isSupportShareType(intent);
        }
        return false;
    }

    /**
     * equals is case-sensitive, so "Third_Login" is rejected; a missing extra gives false through
     * the null check before equals.
     */
    public static boolean isFromSDKAuth(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            return intent.getStringExtra("action_auth_third") != null &&
                    intent.getStringExtra("action_auth_third").equals("third_login");
        }

        return false;
    }

    public static boolean isFromSDKPay(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            return intent.getStringExtra("action_pay_third") != null &&
                    intent.getStringExtra("action_pay_third").equals("third_pay");
        }

        return false;
    }

    /**
     * Returns null for a missing or unknown type; isSupportShareType accepts exactly the tokens
     * mapped here, so a type passing isFromSDKShare always maps to a non-null value.
     */
    public static ShareMsgType getShareMsgType(Intent intent) {
        if(intent.getStringExtra("share_type") != null &&
                intent.getStringExtra("share_type").equals("t_text")) {
            return ShareMsgType.SHARE_TEXT;
        }else if(intent.getStringExtra("share_type") != null &&
                intent.getStringExtra("share_type").equals("t_image")) {
            return ShareMsgType.SHARE_IMG;
        }else if(intent.getStringExtra("share_type") != null &&
                intent.getStringExtra("share_type").equals("t_video")){
            return ShareMsgType.SHARE_VIDEO;
        }else if(intent.getStringExtra("share_type") != null &&
                intent.getStringExtra("share_type").equals("t_invitation")){
            return  ShareMsgType.SHARE_INVITATION;
        }else if(intent.getStringExtra("share_type") != null &&
                intent.getStringExtra("share_type").equals("t_link")){
            return ShareMsgType.SHARE_LINK;
        }

        return null;
    }




    /**
     * Returns null when the intent is not a share or parsing throws. A null shareType makes the
     * switch throw a NullPointerException, which the catch logs and turns into null.
     */
    public static ShareObjBase getShareContent(ShareMsgType shareType, Intent intent) {
        try {
            ShareObjBase shareObjBase = null;
            // Because the check is repeated here, a direct call on a non-share intent returns null
            // before any extras are read.
            if (!isFromSDKShare(intent)) {
                return null;
            }

            // These three extras are common to every share kind and go first into each model's
            // constructor.
            String appId = intent.getStringExtra("appId");
            String thirdPackageName = intent.getStringExtra("third_packageName");
            String transaction = intent.getStringExtra("sgapi_basereq_transaction");
            // The switch follows the shareType argument, not the intent's share_type: passing
            // SHARE_LINK for a "t_text" intent builds a ShareLinkObj whose link fields are null
            // when the intent lacks those extras.
            switch (shareType) {
                case SHARE_TEXT:
                    SGMediaObject.ShareText shareText = new SGMediaObject.ShareText();
                    shareText.text = intent.getStringExtra("text_content");
                    shareText.title = intent.getStringExtra("sg_object_title");
                    SDKModel.reportGameSharingText(appId);
                    shareObjBase = new ShareTextObj(thirdPackageName, appId, transaction, shareText);
                    break;
                case SHARE_IMG:
                    SGMediaObject.ShareImage shareImg = new SGMediaObject.ShareImage();
                    shareImg.text = intent.getStringExtra("text_content");
                    shareImg.title = intent.getStringExtra("sg_object_title");
                    shareImg.imageUrl = intent.getStringExtra("image_image_path");
                    // Raw image bytes go to the constructor, while the text, title and path travel
                    // on the separate ShareImage assigned next.
                    byte[] img = intent.getByteArrayExtra("image_image_data");
                    shareObjBase = new ShareImageObj(thirdPackageName, appId, transaction, img);
                    ((ShareImageObj) shareObjBase).image = shareImg;
                    SDKModel.reportGameSharingImage(appId);
                    break;
                case SHARE_VIDEO:
                    String videoUrl = intent.getStringExtra("video_video_path");
                    shareObjBase = new ShareVideoObj(thirdPackageName, appId, transaction, videoUrl);
                    break;
                case SHARE_INVITATION:
                    // Room, title, description, image and both download URLs are set on the object
                    // after construction; any missing string or byte extra stays null.
                    shareObjBase = new ShareInvitationObj(thirdPackageName, appId, transaction);
                    ((ShareInvitationObj) shareObjBase).roomId = intent.getStringExtra("invite_room_id");
                    ((ShareInvitationObj) shareObjBase).roomToken = intent.getStringExtra("invite_room_token");
                    ((ShareInvitationObj) shareObjBase).title = intent.getStringExtra("sg_object_title");
                    ((ShareInvitationObj) shareObjBase).text = intent.getStringExtra("sg_object_desc");
                    ((ShareInvitationObj) shareObjBase).imgUrl = intent.getStringExtra("invite_image_path");
                    ((ShareInvitationObj) shareObjBase).imgData = intent.getByteArrayExtra("invite_image_data");
                    ((ShareInvitationObj) shareObjBase).iOSDownloadUrl = intent.getStringExtra("invite_ios_download_url");
                    ((ShareInvitationObj) shareObjBase).androidDownloadUrl = intent.getStringExtra("invite_android_download_url");
                    SDKModel.reportGameSharingInvitation(appId);
                    break;
                case SHARE_LINK:
                    shareObjBase = new ShareLinkObj(thirdPackageName, appId, transaction);
                    ((ShareLinkObj) shareObjBase).shareUrl = intent.getStringExtra("link_url_path");
                    ((ShareLinkObj) shareObjBase).title = intent.getStringExtra("sg_object_title");
                    ((ShareLinkObj) shareObjBase).linkDescription = intent.getStringExtra("sg_object_desc");
                    ((ShareLinkObj) shareObjBase).imgUrl = intent.getStringExtra("image_image_path");
                    ((ShareLinkObj) shareObjBase).imgData = intent.getByteArrayExtra("image_image_data");
                    break;
                default:
                    break;
            }
            return shareObjBase;
        } catch (Exception e) {
            // Failures are logged with the full stack trace and fall through to the null return.
            LogUtil.e(TAG, e.getMessage() + " " + Log.getStackTraceString(e));
        }

        return null;
    }


    public static AuthThirdObj getAuthThirdContent(Intent intent) {
        try {
            if (!isFromSDKAuth(intent)) {
                return null;
            }

            // Scope and state come from the request; SDKObjectFactory.createAuthIntent later
            // echoes the state back.
            AuthThirdObj authThirdObj = new AuthThirdObj();

            String appId = intent.getStringExtra("appId");
            authThirdObj.setAppId(appId);
            authThirdObj.setAppName(intent.getStringExtra("appName"));
            authThirdObj.setPackageName(intent.getStringExtra("third_packageName"));
            authThirdObj.setPackageIconUrl(intent.getStringExtra("appIconUrl"));
            authThirdObj.setScope(intent.getStringExtra("sgapi_sendauth_req_scope"));
            authThirdObj.setState(intent.getStringExtra("sgapi_sendauth_req_state"));
            SDKModel.reportGameAuthLogin(appId);

            return authThirdObj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static PayObj getPayContent(Intent intent) {
        try {
            if (!isFromSDKPay(intent)) {
                return null;
            }

            String appId = intent.getStringExtra("appId");
            String packageName = intent.getStringExtra("third_packageName");
            String transaction = intent.getStringExtra("sgapi_basereq_transaction");

            // PayObj takes package, appId and transaction in the same order as the share model
            // constructors.
            PayObj payObj = new PayObj(packageName, appId, transaction);
            payObj.merchantId = intent.getStringExtra("pay_merchant_id");
            payObj.orderNo = intent.getStringExtra("pay_order_no");
            payObj.orderTitle = intent.getStringExtra("pay_order_title");
            payObj.payAmount = intent.getStringExtra("pay_amount");
            payObj.notifyUrl = intent.getStringExtra("pay_notify_url");
            payObj.extraParam = intent.getStringExtra("pay_extra_param");
            // A missing timestamp defaults to 0; the other pay fields stay null when absent, and
            // the amount is kept as the raw string.
            payObj.timestamp = intent.getLongExtra("pay_timestamp", 0);
            payObj.sign = intent.getStringExtra("pay_sign");

            return payObj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
