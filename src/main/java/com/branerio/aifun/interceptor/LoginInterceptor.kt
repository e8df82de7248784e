/*
 * Guards ARouter navigation to the gift detail route. The route goes through only when a user is
 * logged in and the postcard's userId extra equals the client user's uin; otherwise navigation is
 * interrupted with one of two reason strings. Every other path is passed on unchanged.
 * ThirdPartyActivity compares these reasons with NOT_LOGIN and NOT_MATCH to choose between showing
 * the login screen and logging out.
 */
package com.branerio.aifun.interceptor

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.branerio.aifun.TAG
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.foundation.net.socket.DispatcherCommand

class LoginInterceptor : IInterceptor {
    companion object {
        /**
         * Both constants serve as exception messages and as toast text, so changing one changes
         * what the user sees and what ThirdPartyActivity matches.
         */
        const val NOT_LOGIN = "未登录"
        const val NOT_MATCH = "账号信息不匹配"
    }

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        when (postcard?.path) {
            "/chat/GiftDetailActivity" -> {
                if (UserConfigCenter.isLogin()) { //登录了
                    Log.d(TAG, "process: isLogin")
                    // A postcard without extras gives null here, and a bundle without the key
                    // gives 0.
                    val userId = postcard.extras?.getLong("userId", 0)
                    val packId = postcard.extras?.getLong("packId", 0)
                    Log.d(TAG, "userId: $userId")
                    Log.d(TAG, "packId: $packId")
                    // Only an exact uin match continues. For example, userId 1001 with client uin
                    // 1001 continues, while 1002 interrupts with NOT_MATCH.
                    if (userId == UserConfigCenter.getInstance().clientUserUin) { // 同一个账号
                        Log.d(TAG, "process: 同一个账号")
                        // Before continuing, app setup and a login change (true) are posted
                        // through DispatcherCommand.
                        DispatcherCommand.postDispatcherAppSetup()
                        DispatcherCommand.postDispatcherLoginChange(true)
                        callback?.onContinue(postcard)
                    } else { // 不是同一个账号
                        Log.d(TAG, "process: NOT_MATCH ${userId?.toString()}:${UserConfigCenter.getInstance().clientUserUin}")
                        callback?.onInterrupt(RuntimeException(NOT_MATCH))
                    }

                } else { //没有登录
                    Log.d(TAG, "process: NOT_LOGIN")
                    callback?.onInterrupt(RuntimeException(NOT_LOGIN))
                }
            }
            else -> {
                // 不需要拦截
                callback?.onContinue(postcard)
            }
        }
    }

}
