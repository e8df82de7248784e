/*
 * Sends share requests to WeChat, QQ and Weibo through their SDKs from one shared instance. Each
 * share method builds its SDK client on every call, fills in a request and hands it to the SDK.
 * Results come back only through the QQ listener, which logs errors and ignores the other
 * outcomes. No state is kept between calls apart from the singleton itself.
 */
package com.branerio.aifun

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * 分享管理类
 *
 */
class ShareManager private constructor() {
    /**
     * With the private constructor, the instance is created on the first read of shareManager and
     * reused afterwards, and lazy's default mode synchronizes that first creation.
     */
    companion object {
        val shareManager: ShareManager by lazy {
            ShareManager() }
    }


    /**
     * 微信分享
     */
    fun share2Wx(context: Context, url: String, scene: Int) {
        // The API object is created and registered under the same app id on every call before
        // sending, and the true argument asks the SDK to check the app signature.
        var api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
        api.registerApp("YOUR_WX_APP_ID")

        var webpage = WXWebpageObject()
        webpage.webpageUrl = url
        var msg = WXMediaMessage(webpage)
        msg.title = "title"
        msg.description = "description"

        var req = SendMessageToWX.Req()
        req.message = msg
        // The scene is passed straight through, so the caller picks the WeChat target using the
        // SDK's SendMessageToWX.Req scene constants.
        req.scene = scene
        // The transaction string lets a response be matched to this request, and buildTransaction
        // makes it from a prefix and the current time.
        req.transaction = buildTransaction("webpage")

        api.sendReq(req)

    }

    /**
     * QQ分享
     */
    fun share2QQ(
        activity: Activity,
        url: String,
        imageUrl: String,
        title: String,
        summary: String
    ) {
        //分享到QQ（活动页面）
        //APP_ID即腾讯api的id
        val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity)
        //分享的内容
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", summary)
        params.putString("targetUrl", url)
        params.putString("imageUrl", imageUrl)
        params.putString("appName", "AIFUN")
        // The SDK calls this listener back later. Completion, cancel and warning do nothing, and
        // an error is logged only when the SDK supplies a non-null UiError.
        mTencent.shareToQQ(activity, params, object : IUiListener {
            override fun onComplete(response: Any?) {

            }

            override fun onError(error: UiError?) {
                if (error != null) {
                    Log.d("shareToQQ", error.errorDetail)
                    Log.d("shareToQQ", error.errorCode.toString())
                    Log.d("shareToQQ", error.errorMessage)
                }
            }

            override fun onCancel() {

            }

            override fun onWarning(code: Int) {

            }

        })
    }


    fun share2Weibo(activity: Activity) {
        val mAuthInfo = AuthInfo(
            activity,
            "YOUR_WEIBO_APP_KEY",
            "http://www.sina.com",
            "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write"
        )
        // WbSdk.install runs first, before the share handler is created and registerApp is called
        // on it.
        WbSdk.install(activity, mAuthInfo)
        val mShareHandler = WbShareHandler(activity)
        mShareHandler.registerApp()
        var multiMessage = WeiboMultiMessage()

        mShareHandler.shareMessage(multiMessage, false)

    }


    //构造唯一标识
    private fun buildTransaction(type: String): String {
        // The result is the prefix followed by the millisecond clock, for example "webpage" plus a
        // count such as 123456. Two calls within the same millisecond get the same value.
        return type + System.currentTimeMillis()
    }

}
