/*
 * Builds the personal profile screen and keeps its counters and account data up to date. init
 * styles the status bar, shows the current user's avatar and nickname from UserConfigCenter, and
 * wires click handlers that open other screens through ARouter paths or explicit intents. It then
 * asks PersonalViewModel for the group-owner auth status and observes three LiveData streams;
 * their results fill badges and counters and store account data in the fragment's fields. The
 * balance, bank card and real-name handlers read those fields later, so they keep their defaults
 * until the account LiveData first emits. onResume refreshes the name and avatar and requests both
 * account calls again each time the fragment resumes.
 */
package com.branerio.aifun.ui.info

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentPersonalBinding
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus
import com.branerio.aifun.ui.info.fans.MyFansActivity
import com.branerio.aifun.ui.mylm.MyBankCardActivity
import com.branerio.aifun.ui.mylm.MyLeftMoneyActivity
import com.branerio.aifun.ui.scriptkillinggame.order.MyOrderActivity
import java.io.Serializable
import org.sydetix.base.core.SGApplication
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.dao.common.SGIntent
import org.sydetix.dao.utils.ChannelUtils
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LocaleController
import org.telegram.sgnet.SGAifunPayRpc
import org.telegram.sgnet.SGRpcStructure
import org.telegram.tgnet.Response

/**
 * Account data lives in fields rather than locals so that click handlers created once in init see
 * whatever the account observer stored most recently.
 */
class PersonalFragment : KBaseFragment<FragmentPersonalBinding, PersonalViewModel>() {

    /**
     * Set only by the account observer, and only when an account's bank card has a non-empty
     * bankName; the observer never clears it back to null.
     */
    @JvmField
    var mBankcard: SGRpcStructure.Bankcard? = null
    /**
     * These three amounts default to "0.00" and are replaced only by a type 2 account; they are
     * passed as extras to MyLeftMoneyActivity.
     */
    var realBalance = "0.00"
    var willbeRecAmt = "0.00"
    var withDrawedAmt = "0.00"
    /**
     * Every type 1 or type 2 account overwrites this, so the last one in list order wins; for
     * [type 1 id 5, type 2 id 9] it ends up as 9.
     */
    var accountId: Long = 0

    override fun init() {
        binding.apply {
            // cl1 is registered as the title bar so its content sits below the transparent status
            // bar; onResume also pads cl1 by the status bar height.
            ImmersionBar.with(this@PersonalFragment)
                .transparentStatusBar()
                .titleBar(cl1)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor("#FEFEFE")
                .init()

            // Falls back to the app logo if the avatar URL fails to load; onResume reloads it so
            // an updated avatar appears.
            Glide.with(avatar.context)
                .load(UserConfigCenter.getInstance().user.smallAvatarUrl)
                .error(R.drawable.logo)
                .into(avatar)
            val smallAvatarUrl = UserConfigCenter.getInstance().user.smallAvatarUrl
            val originalAvatarUrl = UserConfigCenter.getInstance().user.originalAvatarUrl
            tvUserName.text = UserConfigCenter.getInstance().user.nickName

            ivScan.setOnClickListener {
                startActivity(SGIntent("org.sydetix.dao.common.ScanCodeActivity").putExtra("type", 1))
            }
            // 设置
            ivSetting.setOnClickListener {
                ARouter.getInstance().build("/info/setting_activity").navigation()
            }
            // 编辑资料
            ivEditInfo.setOnClickListener {
                ARouter.getInstance().build("/info/userinfo_activity").navigation()
            }

            // 我的游戏
            clGame.setOnClickListener {
                ARouter.getInstance().build("/info/MyGameActivity").navigation()
            }
            // 我的礼物
            clGift.setOnClickListener {
                ARouter.getInstance().build("/info/MineGiftActivity").navigation()
            }
            // 我的收藏
            clCollection.setOnClickListener {
                ARouter.getInstance().build("/info/collect_activity").navigation()
            }
            // 群主认证
            groupVerify.setOnClickListener {
                ARouter.getInstance().build("/info/GroupManagerCertActivity").navigation()
            }
            // 意见反馈
            clFeedback.setOnClickListener {
                ARouter.getInstance().build("/info/feedback_activity").navigation()
            }
            // 隐私
            clPrivacy.setOnClickListener {

                // On the Ali channel the privacy page is reached through a longer address that
                // embeds the plain policy address; in both cases jumpToWeb appends the query
                // string.
                val url = if (ChannelUtils.getInstance().isAliChannel) {
                    "https://h5.mirror.example/html/IM_H5/https://about.vendor.example/privacy-policy.html"
                } else {
                    "https://about.vendor.example/privacy-policy.html"
                }
                jumpToWeb(
                    url,
                    LocaleController.getString("TermsBottom", R.string.TermsBottom),
                    4
                )
            }
            // 服务协议
            clAgreement.setOnClickListener {

                // 各渠道使用同一协议地址
                if (ChannelUtils.getInstance().isAliChannel) {
                }
                // Every channel uses this one address, with the same title string and page key 4
                // as the privacy entry.
                val url = "https://about.vendor.example/agreement.html"
                jumpToWeb(
                    url,
                    LocaleController.getString("TermsBottom", R.string.TermsBottom),
                    4
                )
            }
            // 关于我们
            clAbout.setOnClickListener {
                ARouter.getInstance().build("/info/about_activity").navigation()
            }
            // 创建-群认证
            btnCreate.setOnClickListener {
                ARouter.getInstance().build("/info/verify_activity").navigation()
            }
            // 收藏
            clAiMoney.setOnClickListener {
                ARouter.getInstance().build("/info/collect_activity").navigation()

            }

            // 米卷
            var currentMillis = 0L
            // Debounce: the time is recorded on every click, including ignored ones, and a click
            // within 1000 ms of the previous one is dropped. Clicks at 5000 and 5600 ms give gaps
            // of 5000 and 600, so only the first navigates; a third click at 6400 gives a gap of
            // 800 and is also dropped. Each guarded view has its own captured timestamp.
            myRiceRoll.setOnClickListener {
                val gap = System.currentTimeMillis() - currentMillis
                currentMillis = System.currentTimeMillis()

                if (gap < 1000) return@setOnClickListener

                ARouter.getInstance().build("/info/WalletActivity").navigation()
            }
            // 余额
            var currentMillisLineBalance = 0L
            lineBalance.setOnClickListener {
                val gap = System.currentTimeMillis() - currentMillisLineBalance
                currentMillisLineBalance = System.currentTimeMillis()

                if (gap < 1000) return@setOnClickListener

                // If account data has not arrived yet, this sends the "0.00" defaults, accountId 0
                // and a null bank card.
                val intent = Intent()
                intent.putExtra("leftMoney", realBalance)
                intent.putExtra("leftwillbeRecAmtMoney", willbeRecAmt)
                intent.putExtra("withDrawedAmt", withDrawedAmt)
                intent.putExtra("accountId", accountId)
                intent.putExtra("mBankcard", mBankcard as Serializable?)
                intent.setClass(avatar.context, MyLeftMoneyActivity::class.java)
                startActivity(intent)
            }
            // 粉丝页（type 1）
            clRealMoney.setOnClickListener {
                // Both fan entries open MyFansActivity; they differ only in the type extra, 1 here
                // and 2 below.
                val intent = Intent()
                intent.putExtra("type", 1)
                intent.setClass(avatar.context, MyFansActivity::class.java)
                startActivity(intent)
            }
            // 粉丝页（type 2）
            clIntegral.setOnClickListener {
                val intent = Intent()
                intent.putExtra("type", 2)
                intent.setClass(avatar.context, MyFansActivity::class.java)
                startActivity(intent)
            }
            // 动态
            clCard.setOnClickListener {
                ARouter.getInstance().build("/info/DynamicActivity").navigation()

            }
            // 订单
            llMl.setOnClickListener {
                // Opens the same screen as clOrder below, but without the 1000 ms click guard.
                val intent = Intent()
                intent.setClass(avatar.context, MyOrderActivity::class.java)
                startActivity(intent)
            }
            // 银行卡
            llBankcard.setOnClickListener {
                val intent = Intent()
                // The card goes under the key "backcard" here, unlike the "mBankcard" key used for
                // the balance screen.
                intent.putExtra("backcard", mBankcard as Serializable?)
                intent.putExtra("accountId", accountId)
                intent.setClass(avatar.context, MyBankCardActivity::class.java)
                startActivity(intent)
            }

            // 实名认证
            clVerify.setOnClickListener {
                // There are three outcomes. With no cached card, or a card whose idCard is null or
                // empty, the certification screen opens. Otherwise the result screen opens with
                // the card's bankName as userName and its idCard as cerNum.
                if (mBankcard != null) {
                    if (mBankcard?.idCard.isNullOrEmpty()) {
                        ARouter.getInstance()
                            .build("/info/RealNameCertActivity").navigation()

                    } else {
                        ARouter.getInstance().build("/info/RealNameCertResultActivity")
                            .withString("userName", mBankcard?.bankName)
                            .withString("cerNum", mBankcard?.idCard).navigation()

                    }
                } else {
                    ARouter.getInstance()
                        .build("/info/RealNameCertActivity").navigation()

                }
            }

            // 订单
            var currentMillisOrder = 0L
            clOrder.setOnClickListener {
                val gap = System.currentTimeMillis() - currentMillisOrder
                currentMillisOrder = System.currentTimeMillis()

                if (gap < 1000) return@setOnClickListener

                val intent = Intent()
                intent.setClass(avatar.context, MyOrderActivity::class.java)
                startActivity(intent)
            }

            // 头像
            var currentMillisAvatar = 0L
            avatar.setOnClickListener {
                val gap = System.currentTimeMillis() - currentMillisAvatar
                currentMillisAvatar = System.currentTimeMillis()

                if (gap < 1000) return@setOnClickListener

                // Opens the user page for the signed-in user's own uin.
                ARouter.getInstance().build("/news/UserActivity").withLong(
                    "userId",
                    UserConfigCenter.getInstance().clientUserUin
                ).navigation()
            }
        }
        viewModel.apply {
            // The request is made before the observer below is attached; LiveData delivers its
            // latest value when an observer attaches, so an early result is not lost.
            getGroupOwnerAuthStatus()

            groupOwnerStatusLiveData.observe(
                viewLifecycleOwner,
                Observer<AuthStatus> {
                    Log.d(TAG, "init: ${Gson().toJson(it)}")

                    // Status 0 hides the create button. Status 1 only changes its text and leaves
                    // it visible. Status 2 hides it and shows the group-owner tag. Status 3 toasts
                    // the server's authStatusText, and any other value toasts a fixed message.
                    when (it.authStatus) {
                        0 -> binding.btnCreate.visibility = View.GONE
                        1 -> binding.btnCreate.text = "申请中"
                        2 -> {
                            binding.btnCreate.visibility = View.GONE
                            binding.imgGroupOwnerTag.visibility = View.VISIBLE
                        }
                        3 -> ToastUtils.showLong(it.authStatusText)
                        else -> ToastUtils.showLong("服务器未知错误")
                    }
                })

            // A type 1 account supplies the balance shown in tvAicoinNumber. A type 2 account
            // supplies the balance-screen amounts. Either type can supply the bank card and
            // accountId.
            accountLiveData.observe(
                viewLifecycleOwner,
                Observer<List<SGRpcStructure.Account>> { it ->
                    var hasBandCard = false
                    // The local balance resets to "0.00" on each emission, but realBalance and the
                    // other fields keep their earlier values when a new list has no type 2
                    // account.
                    var balance = "0.00"
                    // A null or empty list skips the loop, so the view shows "0.00", the last
                    // stored realBalance and a card count of "0".
                    if (it != null && !it.isEmpty()) {
                        for (account in it) {
                            if (account != null && account.type == 1) {
                                balance = account.balance
                                accountId = account.accountId
                                if (account.bankcard != null && !TextUtils.isEmpty(account.bankcard.bankName)) {
                                    mBankcard = account.bankcard
                                    hasBandCard = true
                                }
                            } else if (account != null && account.type == 2) {
                                realBalance = account.balance
                                willbeRecAmt = account.willBeRecAmt
                                withDrawedAmt = account.withdrawalAmt
                                accountId = account.accountId

                                if (account.bankcard != null && !TextUtils.isEmpty(account.bankcard.bankName)) {
                                    mBankcard = account.bankcard
                                    hasBandCard = true
                                }
                            }
                        }
                    }

                    binding.tvAicoinNumber.text = balance
                    binding.tvBalanceleftNumber.text = realBalance
                    // The card count is shown as 1 or 0 only, whatever the number of accounts that
                    // carry a card.
                    binding.tvBannkcardNumber.text =
                        if (hasBandCard) "1" else "0"
                }
            )

            accountLiveDataNew.observe(
                viewLifecycleOwner,
                Observer<Response<SGAifunPayRpc.GetAccountResp>> {
                    // The numeric counts are turned into text by string concatenation.
                    binding.tvAiMoney.text = "" + it.resp.collectNum
                    binding.tvRealMoney.text = "" + it.resp.focusNum
                    binding.tvIntegral.text = "" + it.resp.followNum
                    binding.tvCardNum.text = "" + it.resp.trendsNum
                    Log.e("A1收藏1==", "" + it.resp.collectNum)

                })

        }
    }

    /**
     * url:网页网址
     * title:标题
     * keyPage:页面标识，作为 key.page 传入
     */
    private fun jumpToWeb(url: String, title: String, keyPage: Int) {
        // The query string is built by plain concatenation, in the form
        // url?language=…&version=…&uin=…&channel=…, and none of the values are URL-encoded.
        val intent = SGIntent("org.sydetix.dao.common.WebViewActivity")
        val language = LocaleController.getInstance().currentLanguageName
        val currentUin = UserConfigCenter.getInstance().clientUserUin.toString()
        val urlDetail =
            url +
                    "?language=" + language +
                    "&version=" + AndroidUtilities.getAppVersionName() +
                    "&uin=" + currentUin +
                    "&channel=" + SGApplication.getPackageChannel()

        // keyPage is passed under "key.page" and the full address under "key.url"; showMenu is
        // always false from this method.
        intent
            .putExtra("title", title)
            .putExtra("key.page", keyPage)
            .putExtra("key.url", urlDetail)
            .putExtra("showMenu", false)
        startActivity(intent)
    }


    /**
     * Runs on every resume, so returning from the edit or wallet screens refreshes the name,
     * avatar and account data.
     */
    override fun onResume() {
        super.onResume()

        // This turns the status bar transparent and switches it to dark icons on each resume,
        // repeating what ImmersionBar set in init.
        BarUtils.transparentStatusBar(requireActivity())
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        binding.apply {
            // The top padding equals the status bar height, so cl1's content stays below the
            // transparent bar.
            cl1.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            tvUserName.text = UserConfigCenter.getInstance().user.nickName

            Glide.with(this@PersonalFragment)
                .load(UserConfigCenter.getInstance().user.smallAvatarUrl)
                .error(R.drawable.logo)
                .into(avatar)

        }
        // Both requests feed the accountLiveData and accountLiveDataNew observers registered in
        // init, which refresh the counters and stored fields again.
        viewModel.getAccount()
        viewModel.getAccountNew()
    }
}
