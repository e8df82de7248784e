/*
 * Acts as a pass-through screen: it reads a target route from the "path" extra, forwards the
 * matching long extras to that route through ARouter, and, for the gift route, closes itself once
 * the target arrives. Before routing, readConfig restores the logged-in session's database,
 * contacts, expression and emoji setup on the IO scheduler, so routing does not wait for that
 * work. The gift route passes through LoginInterceptor. Its interrupt reasons are compared here
 * with the NOT_LOGIN and NOT_MATCH constants to decide whether to open the login screen or log the
 * session out.
 */
package com.branerio.aifun

import android.content.Intent
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityThirdPartyBinding
import com.branerio.aifun.interceptor.LoginInterceptor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.nicky.libeasyemoji.emoji.EmojiHandler
import org.sydetix.base.core.SGApplication
import org.sydetix.business.trade.DBOperationCenter
import org.sydetix.business.trade.DistributionCenter
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.dao.contacts.ContactsManager
import org.sydetix.dao.expression.ExpressionManager
import org.sydetix.dao.login.LoginActivity
import org.sydetix.dao.login.model.LoginModel
import org.sydetix.foundation.emoji.peopleEmoji.PeopleEmojiInterceptor
import org.sydetix.foundation.utils.SharedpreferencesUtil

class ThirdPartyActivity : KBaseActivity<ActivityThirdPartyBinding, ThirdPartyViewModel>() {

    /**
     * Read once, on first access. It is null when the launching intent has no "path" extra; then
     * no branch in init matches and nothing is routed.
     */
    private val path: String? by lazy {
        intent.getStringExtra("path")
    }

    /**
     * readConfig only schedules its work, so the navigation below starts without waiting for the
     * session setup to finish.
     */
    override fun init() {
        readConfig()
        when (path) {
            "/chat/GiftDetailActivity" -> {

                // Missing userId, packId or groupId extras are forwarded as 0. Passing this
                // activity as the context lets the callback below react to the outcome.
                ARouter.getInstance().build(path)
                        .withLong("userId", intent.getLongExtra("userId", 0L))
                        .withLong("packId", intent.getLongExtra("packId", 0L))
                        .withLong("groupId", intent.getLongExtra("groupId", 0L))
                        .navigation(this, object : NavigationCallback {
                            override fun onFound(postcard: Postcard?) {}

                            override fun onLost(postcard: Postcard?) {}

                            // Finishing only on arrival keeps this screen alive while the
                            // interceptor chain is still deciding.
                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }

                            override fun onInterrupt(postcard: Postcard?) {
                                Log.d(TAG, "onInterrupt: ${postcard?.tag}")
                                // The string form of the tag is compared with LoginInterceptor's
                                // reason strings. A null tag becomes "null", and it or any other
                                // value matches neither branch, which leaves this screen open.
                                when (postcard?.tag.toString()) {
                                    LoginInterceptor.NOT_LOGIN -> {
                                        // Not logged in: open the login screen, close this one and
                                        // show the reason text.
                                        startActivity(Intent(this@ThirdPartyActivity, LoginActivity::class.java))
                                        finish()
                                        ToastUtils.showLong(LoginInterceptor.NOT_LOGIN)
                                    }
                                    LoginInterceptor.NOT_MATCH -> {
                                        // Logged in as an account other than the gift's userId:
                                        // log out, passing true, and show the mismatch text at
                                        // once without waiting for the logout result. This screen
                                        // is not finished in this branch.
                                        LoginModel.performLogout(true, object : LoginModel.LogoutCallback {
                                            override fun logout(isSuccess: Boolean) {
                                                // The logout result may arrive after the screen has
                                                // started finishing; in that case no toast is shown.
                                                if (isFinishing) {
                                                    return
                                                }
                                                if (!isSuccess) {
                                                    //登出失败
                                                    ToastUtils.showLong(R.string.NetworkError)
                                                }
                                            }
                                        })
                                        ToastUtils.showLong(LoginInterceptor.NOT_MATCH)
                                    }
                                }
                            }

                        })

            }

            "/discovery/GameDetailActivity" -> {
                // The game route is fired without a callback, so this screen stays open after
                // navigating. A missing gameId is sent as 0.
                ARouter.getInstance().build(path).withLong("gameId", intent.getLongExtra("gameId", 0L)).navigation()
            }

        }
    }

    /**
     * Restores per-user state after launch, and does nothing when no user is logged in.
     */
    private fun readConfig() {
        if (!UserConfigCenter.isLogin()) { //没有登录就不需要执行了
            return
        }
        // A zero-delay timer followed by observeOn(Schedulers.io()) runs the block below on the IO
        // scheduler rather than on the calling thread.
        Observable.timer(0, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    SharedpreferencesUtil.putBoolean(SGApplication.applicationContext, "hadCrash", false)
                    // The database is opened for the client user's uin before currentUser is read.
                    DBOperationCenter.getInstance().init(SGApplication.applicationContext, UserConfigCenter.getInstance().clientUserUin)
                    val curUser = UserConfigCenter.getInstance().currentUser
                    // A logged-in flag with no current user record clears the stored user and
                    // stops here, so none of the distribution, contacts, expression or emoji setup
                    // runs.
                    if (curUser == null) {
                        UserConfigCenter.getInstance().clearCurUser()
                        return@subscribe
                    }
                    DistributionCenter.getInstance().cleanUp()
                    DistributionCenter.getInstance().putLUser(UserConfigCenter.getInstance().user)
                    ContactsManager.getInstance().registerContactsChangeObserver()
                    ContactsManager.getInstance().startSyncClientFriends()
                    ExpressionManager.getInstance().updateAllExpression(UserConfigCenter.getInstance().clientUserUin)
                    EmojiHandler.getInstance().addInterceptor(PeopleEmojiInterceptor())
                }
    }

}
