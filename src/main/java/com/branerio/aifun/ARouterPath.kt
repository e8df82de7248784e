/*
 * Collects route path strings as compile-time constants, grouped into nested objects by feature
 * area so that callers refer to a destination by symbol instead of retyping its string. Each value
 * is a slash-separated path whose first segment names a group, and the nested object a constant
 * sits in does not always match that segment. Because the values are const, they are inlined at
 * every use site, so changing a string means recompiling the callers that use it.
 */
package com.branerio.aifun

object ARouterPath {

    /**
     * Every News path shares the "/news/" first segment, followed by the screen name written as in
     * the constant.
     */
    object News {
        const val DetailActivity = "/news/DetailActivity"
        const val MomentDetailActivity = "/news/MomentDetailActivity"
        const val PostMomentActivity = "/news/PostMomentActivity"
        const val PostMomentVideoActivity = "/news/PostMomentVideoActivity"
        const val UserActivity = "/news/UserActivity"
        const val LinkActivity = "/news/LinkActivity"
    }

    /**
     * Most Info paths start with "/info/", but VerifyCodeActivity uses "/verify/" and
     * PerfectInfoActivity uses "/user/", so anything grouping routes by first segment places those
     * two elsewhere. The last segment mixes snake_case and class-style names, so a path has to be
     * copied exactly rather than rebuilt from the constant name.
     */
    object Info {
        const val AboutActivity = "/info/about_activity"
        const val FeedbackActivity = "/info/feedback_activity"
        const val GameActivity = "/info/game_activity"
        const val GiftActivity = "/info/gift_activity"
        const val SettingActivity = "/info/setting_activity"

        const val CollectActivity = "/info/collect_activity"
        const val MineGiftActivity = "/info/MineGiftActivity"
        const val MyFansActivity = "/info/my_fance_activity"
        const val RealNameCertActivity = "/info/RealNameCertActivity"
        const val RealNameCertResultActivity = "/info/RealNameCertResultActivity"
        const val MyGameActivity = "/info/MyGameActivity"
        const val UserInfoActivity = "/info/userinfo_activity"
        const val VerifyActivity = "/info/verify_activity"
        const val VerifyCodeActivity = "/verify/VerifyCodeActivity"
        const val GroupManagerCertActivity = "/info/GroupManagerCertActivity"
        const val GroupManCertResultActivity = "/info/GroupManCertResultActivity"
        const val GroupBindGameActivity = "/info/GroupBindGameActivity"
        const val DynamicActivity = "/info/DynamicActivity"

        const val BankListActivity = "/info/BankListActivity"
        const val BankCodeActivity = "/info/BankCodeActivity"
        const val BillActivity = "/info/BillActivity"
        const val BillDetailsActivity = "/info/BillDetailsActivity"
        const val BillBankDetailsActivity = "/info/BillBankDetailsActivity"
        const val BillBankTxDetailsActivity = "/info/BillBankTxDetailsActivity"
        const val BillBankActivity = "/info/BillBankActivity"
        const val BindBankCardSuccActivity = "/info/BindBankCardSuccActivity"
        const val WalletActivity = "/info/WalletActivity"
        const val WithdrawActivity = "/info/WithdrawActivity"
        const val PerfectInfoActivity = "/user/PerfectInfoActivity"
        const val SetPayPasswordActivity = "/info/SetPayPasswordActivity"
    }

    /**
     * Every Discovery path shares the "/discovery/" first segment.
     */
    object Discovery {
        const val DayRecommendActivity = "/discovery/DayRecommendActivity"
        const val CategoryActivity = "/discovery/CategoryActivity"

        const val GameTryPlayActivity = "/discovery/GameTryPlayActivity"
        const val GameDetailActivity = "/discovery/GameDetailActivity"
        const val GameRankActivity = "/discovery/GameRankActivity"

        const val RecommendGameActivity = "/discovery/RecommendGameActivity"
        const val ScriptKillDetailActivity = "/discovery/ScriptKillDetailActivity"
        const val RealStoreActivity = "/discovery/RealStoreActivity"

        const val StoreDetailActivity = "/discovery/StoreDetailActivity"


        const val DiscussDetailActivity = "/discovery/DiscussDetailActivity"
        const val EditDiscussActivity = "/discovery/EditDiscussActivity"
        const val GroupIntroduceActivity = "/discovery/GroupIntroduceActivity"
        const val GroupOwnCertActivity = "/discovery/GroupOwnCertActivity"
    }

    /**
     * Every Chat path shares the "/chat/" first segment.
     */
    object Chat {
        const val GiftDetailActivity = "/chat/GiftDetailActivity"
        const val GroupGiftDetailActivity = "/chat/GroupGiftDetailActivity"
        const val GroupCertSmsCodeActivity = "/chat/GroupCertSmsCodeActivity"
    }

    /**
     * The only Evaluation path sits under "/scriptkillinggame/", so its first segment differs from
     * the object's name.
     */
    object Evaluation {
        const val EvaluationActivity = "/scriptkillinggame/EvaluationActivity"
    }


}
