/*
 * Holds, in one process-wide instance, the single pending share, third-party login or payment
 * request parsed from an incoming ACTION_SEND intent, plus a share/auth URI and a background
 * timestamp. A handler method checks the intent through SDKUtils, parses it and stores the result.
 * Screens then test the isXxxEvent flags, read the object and clear it when done. Each clear
 * method except clearShareAuthUri also resets the background timestamp, so needCloseShareActivity
 * reports true again only after a later onBecameBackground call.
 */
package org.sydetix.im.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.sydetix.dao.shareauth.ShareMsgType;
import org.sydetix.dao.shareauth.model.AuthThirdObj;
import org.sydetix.dao.shareauth.model.ShareObjBase;
import org.sydetix.foundation.utils.LogUtil;
import org.sydetix.im.sdk.bean.PayObj;

public class SDKManager {
    private static final String TAG = "SDKManager";
    private Uri mShareAuthUri;
    private ShareObjBase mShareObj;
    private AuthThirdObj mAuthThirdObj;
    private PayObj mPayObj;
    private long onBackgroundTime; //记录应用退到后台的时间，用于判断是否关闭分享界面

    private SDKManager() {
    }

    public static SDKManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    static class Holder {
        static final SDKManager INSTANCE = new SDKManager();
    }

    /**
     * Returns true whenever the intent qualifies as an SDK share, even if parsing fails and
     * mShareObj ends up null; a later request replaces any earlier one.
     */
    public boolean handlerSDKShare(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction()) && SDKUtils.isFromSDKShare(intent)) {
            ShareMsgType type = SDKUtils.getShareMsgType(intent);
            mShareObj = SDKUtils.getShareContent(type, intent);
            LogUtil.i(TAG, "handlerSDKShare mShareObj: " + (mShareObj == null ? "null" : mShareObj.toString()));
            return true;
        }
        return false;
    }

    public boolean handlerSDKAuth(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction()) && SDKUtils.isFromSDKAuth(intent)) {
            mAuthThirdObj = SDKUtils.getAuthThirdContent(intent);
            return true;
        }
        return false;
    }

    public boolean handlerSDKPay(Intent intent) {
        if (Intent.ACTION_SEND.equals(intent.getAction()) && SDKUtils.isFromSDKPay(intent)) {
            mPayObj = SDKUtils.getPayContent(intent);
            return true;
        }
        return false;
    }

    /**
     * Reflects parse success, not just receipt: a qualifying intent whose parsing returned null
     * leaves this false.
     */
    public boolean isSDKShareEvent() {
        return mShareObj != null;
    }

    public boolean isSDKAuthEvent() {
        return mAuthThirdObj != null;
    }

    public boolean isSDKPayEvent() {
        return mPayObj != null;
    }

    public AuthThirdObj getAuthThirdObj() {
        return mAuthThirdObj;
    }

    public void clearAuthObj() {
        this.mAuthThirdObj = null;
        onBackgroundTime = 0L;
    }

    public PayObj getPayObj() {
        return mPayObj;
    }

    public void clearPayObj() {
        this.mPayObj = null;
        onBackgroundTime = 0L;
    }

    public ShareObjBase getShareObj() {
        return mShareObj;
    }

    public void setShareAuthUri(Uri uri) {
        this.mShareAuthUri = uri;
    }

    public Uri getShareAuthUri() {
        return mShareAuthUri;
    }

    public boolean isShareAuthUri() {
        return mShareAuthUri != null;
    }

    public void clearShareAuthUri() {
        this.mShareAuthUri = null;
    }

    public void clearShareObj() {
        this.mShareObj = null;
        onBackgroundTime = 0L;
    }

    /**
     * Returns an empty string when the package is not installed, so callers cannot tell a missing
     * app from one with an empty label.
     */
    public String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void onBecameBackground() {
        onBackgroundTime = System.currentTimeMillis();
    }

    /**
     * True only once a background time is recorded and more than 60000 ms have passed:
     * backgrounded at T, the check is false at T+60000 and true at T+60001.
     */
    public boolean needCloseShareActivity() {
        return onBackgroundTime > 0 && System.currentTimeMillis() - onBackgroundTime > 1000 * 60;
    }

    /**
     * Resets every piece of pending state, including the URI, which the clears of the other
     * objects leave alone.
     */
    public void clearAllShareObj() {
        clearAuthObj();
        clearShareAuthUri();
        clearShareObj();
        clearPayObj();
    }
}
