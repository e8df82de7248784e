/*
 * Binds one row for a followed user's latest post: it shows an avatar and a badge picked by the
 * post type, and reacts to a tap. A type 3 post opens the article detail screen straight away. A
 * type 1 or 2 post asks the view model for trend data, and waits for the reply on one shared
 * LiveData observer. That observer builds a MomentDefaultImg, turns it into JSON and opens the
 * moment detail screen. Two flags on the binder instance control this: the observer is registered
 * only once, and a reply is used only after a tap has asked for it.
 */
package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.google.gson.Gson
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemNewsFollowingUserBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.binder.bean.UserLastMoment
import unnamed.singleClick

class FollowingUserBinder(
    val viewModel: NewsViewModel,
    private val lifecycleOwner: LifecycleOwner,
) :
    QuickViewBindingItemBinder<UserLastMoment, ItemNewsFollowingUserBinding>() {

    /**
     * Every row bound by this binder shares this flag, so the first call to convert registers the
     * single observer.
     */
    private var trendsObserved = false
    /**
     * A tap on a type 1 or 2 row sets this, and the observer clears it; any trend emission that
     * arrives while it is false is ignored.
     */
    private var awaitingTrend = false

    override fun convert(
        holder: BinderVBHolder<ItemNewsFollowingUserBinding>,
        data: UserLastMoment
    ) {
        val binding = holder.viewBinding
        // Held views get reused, so the default avatar is set first; if the URL is empty, the
        // default stays.
        binding.sImgAvatar.setImageResource(R.drawable.default_user_avatar)
        if (data.smallAvatarUrl != "") {
            Glide.with(binding.sImgAvatar.context).load(data.smallAvatarUrl)
                .into(binding.sImgAvatar)
        }
        // Any type other than 1, 2 or 3 leaves the badge view unchanged.
        when (data.type) {
            1 -> binding.sImgBadge.setImageResource(R.drawable.ic_user_last_moment_badge_moment)
            2 -> binding.sImgBadge.setImageResource(R.drawable.ic_user_last_moment_badge_video)
            3 -> binding.sImgBadge.setImageResource(R.drawable.ic_user_last_moment_badge_article)
        }

        //点击事件
        binding.constraintLayout.singleClick(800) {
            // Types 1 and 2 take the same path: a trend fetch whose reply arrives through the
            // observer below.
            when (data.type) {
                1 -> {
                    awaitingTrend = true
                    viewModel.getTrends(data.userId, data.articleId)
                }

                2 -> {
                    awaitingTrend = true
                    viewModel.getTrends(data.userId, data.articleId)
                }

                3 -> ARouter.getInstance()
                    .build("/news/DetailActivity")
                    .withLong("articleId", data.articleId)
                    .navigation()

            }
        }

        if (!trendsObserved) {
        trendsObserved = true
        viewModel.getTrendsLiveData.observe(lifecycleOwner)
        {
            // This skips a value handed over at registration, or any reply that no tap here asked
            // for.
            if (!awaitingTrend) return@observe
            awaitingTrend = false
            val sGAifunTrendsRpc = it
            // An empty groupOwnerId becomes 0L and "42" becomes 42L; text that is not a number
            // makes toLong throw NumberFormatException.
            val mFive = MomentDefaultImg(
                sGAifunTrendsRpc.id,
                sGAifunTrendsRpc.userId,
                sGAifunTrendsRpc.trendsContent,
                sGAifunTrendsRpc.bigImageUrl,
                sGAifunTrendsRpc.thumbnailUrl,
                sGAifunTrendsRpc.pkeys,
                sGAifunTrendsRpc.groupId,
                sGAifunTrendsRpc.trendsTag,
                sGAifunTrendsRpc.status,
                sGAifunTrendsRpc.createTime,
                sGAifunTrendsRpc.updateTime,
                sGAifunTrendsRpc.nickName,
                sGAifunTrendsRpc.smallAvatarUrl,
                sGAifunTrendsRpc.groupSmallAvatarUrl,
                sGAifunTrendsRpc.groupTitle,
                sGAifunTrendsRpc.totalMemberNumber,
                if (sGAifunTrendsRpc.groupOwnerId != "") sGAifunTrendsRpc.groupOwnerId.toLong() else 0L,
                sGAifunTrendsRpc.isLike,
                sGAifunTrendsRpc.isMine,
                sGAifunTrendsRpc.videoUrl,
                sGAifunTrendsRpc.trendsType,
                sGAifunTrendsRpc.trendsTitle,
                sGAifunTrendsRpc.likeNum,
            )
            // The detail screen gets the whole moment as a single JSON string extra.
            val sMomentDefaultImg = Gson().toJson(mFive)
            ARouter.getInstance()
                .build("/news/MomentDetailActivity")
                .withString("sMomentDefaultImg", sMomentDefaultImg)
                .navigation()
        }
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNewsFollowingUserBinding {
        return ItemNewsFollowingUserBinding.inflate(layoutInflater, parent, false)
    }
}
