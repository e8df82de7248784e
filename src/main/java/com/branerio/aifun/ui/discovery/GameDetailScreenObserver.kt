/*
 * Binds a game details response onto GameDetailActivity's views each time the observed LiveData
 * emits. The activity supplies the binding, the gameId and the adapters, and this observer
 * replaces their lists on each emission. The DiscoverViewModel sends collect requests and reports
 * their results through addCollectLiveData. Click listeners are set again on every emission, so
 * each one captures the latest response. The only state kept across emissions is a flag that keeps
 * the collect result observer from being added more than once.
 */
package com.branerio.aifun.ui.discovery

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.branerio.aifun.R
import com.branerio.aifun.ui.discovery.binder.GameImgBinder
import com.branerio.aifun.ui.discovery.binder.bean.GameDetailImg
import org.telegram.sgnet.SGAifunArticleRpc

class GameDetailScreenObserver<T>(
    private val viewModel: DiscoverViewModel,
    private val activity: GameDetailActivity
) : Observer<T> {
    /**
     * This flag is set after the first onChanged, so the addCollectLiveData observer is added once
     * per instance. Without it, every new details emission would add another observer, and each
     * collect result would toast once for each observer added.
     */
    private var collectObserved = false

     override fun onChanged(it: T) {
        // T is generic only to satisfy Observer. The runtime value must be a GetGameDetailsResp,
        // or this cast throws a ClassCastException.
        it as SGAifunArticleRpc.GetGameDetailsResp
        val binding = activity.binding
        binding.toolbarTitle.text = it.gameDetails.gameName
        binding.includeCoordinator.apply {
            // The icon is loaded as a Bitmap so that the listener receives a Bitmap it can pass to
            // createPaletteAsync.
            Glide.with(activity)
                .asBitmap()
                .load(it.gameDetails.gameIconUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the load failure to Glide's default handling for
                        // the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // resource is nullable in this signature, and a null bitmap skips the
                        // palette step.
                        resource?.let {
                            activity.createPaletteAsync(it)
                        }
                        // Returning false keeps Glide's normal flow, so the bitmap is still set
                        // into sbImgGameAvatar after the palette work is started.
                        return false
                    }

                })
                .into(sbImgGameAvatar)
            tvDiscussContent.text = it.gameDetails.commContent
            // commScores is a string. A value such as "4.5" sets the bar to 4.5, while a value
            // that does not parse leaves the bar's rating unchanged.
            it.gameDetails.commScores.toFloatOrNull()?.let { score -> binding.includeCoordinator.discussAndRatingBar.rating = score }
            // The click argument is ignored, so it keeps referring to the response. The editor
            // opens in update mode with the saved comment. Its rating falls back to the bar's
            // current value when commScores does not parse.
            btnEdit.setOnClickListener { _ ->
                ARouter.getInstance().build("/discovery/EditDiscussActivity")
                    .withLong("gameId", activity.gameId)
                    .withString("gameAvatarUrl", it.gameDetails.gameIconUrl)
                    .withString("gameName", it.gameDetails.gameName)
                    .withString("commContent", it.gameDetails.commContent)
                    .withBoolean("isUpdate", true)
                    .withFloat("rating", it.gameDetails.commScores.toFloatOrNull() ?: discussAndRatingBar.rating)
                    .navigation()
            }
            // Opens the editor with empty content and a preset rating of 1. Unlike btnEdit, it
            // does not pass isUpdate.
            clDisLike.setOnClickListener { _ ->
                ARouter.getInstance().build("/discovery/EditDiscussActivity")
                    .withLong("gameId", activity.gameId)
                    .withString("gameAvatarUrl", it.gameDetails.gameIconUrl)
                    .withString("gameName", it.gameDetails.gameName)
                    .withString("commContent", "")
                    .withFloat("rating", 1f)
                    .navigation()
            }
            // Works the same as clDisLike, but with a preset rating of 5.
            clLike.setOnClickListener { _ ->
                ARouter.getInstance().build("/discovery/EditDiscussActivity")
                    .withLong("gameId", activity.gameId)
                    .withString("gameAvatarUrl", it.gameDetails.gameIconUrl)
                    .withString("gameName", it.gameDetails.gameName)
                    .withString("commContent", "")
                    .withFloat("rating", 5f)
                    .navigation()
            }
            // The bar changes only when gameGrade parses as a float, while tvScore below shows the
            // raw string either way.
            it.gameDetails.gameGrade.toFloatOrNull()?.let { grade ->
                andRatingBar.rating = grade
            }
            tvScore.text = it.gameDetails.gameGrade
            tvGameIntroduce.text = it.gameDetails.gameDetailDesc
            tvGameTitle.text = it.gameDetails.gameName

            // A non-empty comment switches to clAlreadyDiscuss. Otherwise neither panel is touched
            // here, so both keep the visibility set by the layout or by an earlier emission.
            if (it.gameDetails.commContent != "") {
                clAlreadyDiscuss.visibility = View.VISIBLE
                clNotDiscuss.visibility = View.INVISIBLE
            }

            val imgList = mutableListOf<GameDetailImg>()
            // Screenshot urls arrive as one comma-separated string. For example, "a,b" gives two
            // GameDetailImg items in that order.
            it.gameDetails.gameScreenshotUrl.split(",").forEach { url ->
                imgList.add(GameDetailImg(url))
            }
            // The binder is registered before setList so that the adapter has a binder for
            // GameDetailImg items. The same list is passed to both the binder and setList.
            activity.gameMediaAdapter.addItemBinder(GameDetailImg::class.java, GameImgBinder(activity, imgList))
            rvGameMedia.apply {
                layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
                adapter = activity.gameMediaAdapter
            }
            activity.gameMediaAdapter.setList(imgList)
            tvCompanyName.text = it.gameDetails.enterpriseName
            tvGameVersion.text = it.gameDetails.programVersion
            tvGameSize.text = it.gameDetails.gameSize
            // updateTime is shown through toString with no formatting.
            tvGameUpdateTime.text = it.gameDetails.updateTime.toString()
            rvPack.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = activity.packAdapter
            }
            activity.packAdapter.setList(it.packSimplesList)
            rvGroup.apply {
                layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
                adapter = activity.groupAdapter
            }
            activity.groupAdapter.setList(it.groupInfoDescList)
            rvGame.apply {
                layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.HORIZONTAL }
                adapter = activity.gameAdapter
            }
            activity.gameAdapter.setList(it.relevantGameList)
            rvLabel.apply {
                // FlexboxLayoutManager lets the labels wrap onto several rows instead of scrolling
                // on one line.
                layoutManager = FlexboxLayoutManager(activity)
                adapter = activity.labelAdapter
            }
            // Categories are comma-separated, so "a,b" gives two labels. An empty category leaves
            // the label adapter's previous list in place.
            if (it.gameDetails.gameCategory.isNotEmpty()) {
                activity.labelAdapter.setList(it.gameDetails.gameCategory.split(","))
            }
        }

        // The click only sends the request. The result arrives through the addCollectLiveData
        // observer below.
        binding.sbImgStar.setOnClickListener {
            viewModel.addCollect(activity.gameId)
        }

        // This observer shows the returned message as a toast and logs the whole result as JSON.
        // It then picks the star image by exact message match: the first listed message sets the
        // yellow star and the second sets the gray star. Any other message leaves the star
        // unchanged.
        if (!collectObserved) viewModel.addCollectLiveData.observe(activity, Observer { collect ->
            ToastUtils.showLong(collect.errorMessage)
            Logger.json(Gson().toJson(collect))
            when (collect.errorMessage) {
                "收藏成功" -> {
                    binding.sbImgStar.setImageResource(R.drawable.ic_star_yellow)
                }
                "成功" -> {
                    binding.sbImgStar.setImageResource(R.drawable.ic_star_gray)
                }
            }
        })
        collectObserved = true

        // isCollected sets the collect label and star on each emission. For example, 1 gives the
        // yellow star, and values other than 0 and 1 leave both unchanged.
        when (it.gameDetails.isCollected) {
            0 -> {
                binding.tvCollect.text = "收藏"
                binding.sbImgStar.setImageResource(R.drawable.ic_star_gray)
            }
            1 -> {
                binding.tvCollect.text = "已收藏"
                binding.sbImgStar.setImageResource(R.drawable.ic_star_yellow)
            }
        }

        // gameState gives both reserve buttons the same text, and only btnReserve2 also gets white
        // text and a background. For example, 3 uses bg_btn_game_already, while 1, 4 and 5 share
        // bg_btn_game_beta. States outside 1 to 5 leave both buttons as they were.
        when (it.gameDetails.gameState) {
            4 -> {
                binding.btnReserve.text = "名额已满"
                binding.btnReserve2.text = "名额已满"
                binding.btnReserve2.setTextColor(Color.WHITE)
                binding.btnReserve2.setBackgroundResource(R.drawable.bg_btn_game_beta)
            }
            5 -> {
                binding.btnReserve.text = "下载"
                binding.btnReserve2.text = "下载"
                binding.btnReserve2.setTextColor(Color.WHITE)
                binding.btnReserve2.setBackgroundResource(R.drawable.bg_btn_game_beta)
            }
            2 -> {
                binding.btnReserve.text = "预约"
                binding.btnReserve2.text = "预约"
                binding.btnReserve2.setTextColor(Color.WHITE)
                binding.btnReserve2.setBackgroundResource(R.drawable.bg_btn_game_booking)
            }
            3 -> {
                binding.btnReserve.text = "已预约"
                binding.btnReserve2.text = "已预约"
                binding.btnReserve2.setTextColor(Color.WHITE)
                binding.btnReserve2.setBackgroundResource(R.drawable.bg_btn_game_already)
            }
            1 -> {
                binding.btnReserve.text = "试玩"
                binding.btnReserve2.text = "试玩"
                binding.btnReserve2.setTextColor(Color.WHITE)
                binding.btnReserve2.setBackgroundResource(R.drawable.bg_btn_game_beta)
            }
        }
    }

}
