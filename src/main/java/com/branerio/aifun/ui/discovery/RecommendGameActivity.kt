/*
 * Shows one recommended game review passed in as JSON, along with its thread of replies, and lets
 * the user post new replies. init() parses the review, fills the header views and sets up both
 * lists. The ViewModel's two LiveData streams drive the list: each successful send triggers a
 * fresh fetch of comment details, and each detail result replaces the reply list. Clicking a reply
 * row switches the input box into reply-to-that-reply mode by writing discussType and reply, which
 * the send handler then reads.
 */
package com.branerio.aifun.ui.discovery

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ActivityRecommendGameBinding
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

class RecommendGameActivity : KBaseActivity<ActivityRecommendGameBinding, DiscoverViewModel>() {

    /**
     * Raw JSON for the review, read lazily from the "amwayWallGame" intent extra.
     */
    private val sAmwayWallGame by lazy { intent.getStringExtra("amwayWallGame") }

    /**
     * Parsed with Gson on first access, which happens in init(). Every header field and every send
     * or fetch call reads from this object.
     */
    val amwayWallGame by lazy {
        Gson().fromJson(
            sAmwayWallGame,
            SGAifunGameRpc.AmwayWallGame::class.java
        )
    }

    lateinit var recommendGameTagAdapter: RecommendGameTagAdapter
    lateinit var discussAdapter: DiscussAdapter


    /**
     * Selects the reply target when sending. 1 targets the review author with a replyId of 0, and
     * 2 targets the stored reply. Only a row click changes it, and it stays 2 afterwards.
     */
    var discussType: Int = 1

    /**
     * Assigned only in the row click handler, together with discussType = 2. This is why branch 2
     * of the send handler can read it.
     */
    lateinit var reply: SGAifunArticleRpc.Reply


    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        Log.d(binding.TAG, "init: $sAmwayWallGame")

        // Keeps any existing adapters if init() runs again, instead of replacing them.
        if (!this::discussAdapter.isInitialized) {
            discussAdapter = DiscussAdapter()
        }

        if (!this::recommendGameTagAdapter.isInitialized) {
            recommendGameTagAdapter = RecommendGameTagAdapter()
        }

        val coordinator = binding.includeCoordinator

        binding.toolbarBack.setOnClickListener { finish() }

        // 游戏图标
        Glide.with(coordinator.sbImgGameIcon.context)
            .load(amwayWallGame.gameSmallAvatarUrl)
            .into(coordinator.sbImgGameIcon)
        // 游戏名
        coordinator.tvGameName.text = amwayWallGame.gameName
        // 玩家数量
        coordinator.tvGamePersonNum.text = MessageFormat.format("{0}人玩过", amwayWallGame.playNum)
        // 游戏评分
        amwayWallGame.score.toFloatOrNull()?.let {
            // score is a string. If toFloatOrNull fails, for example on a non-numeric value, the
            // rating bar and score text are left untouched. "4.5" sets the bar to 4.5 and the text
            // to "4.5".
            coordinator.andRatingBar.setRating(it)
            coordinator.tvScore.text = it.toString()
        }

        // 用户图标
        Glide.with(coordinator.include.sbImgAuthor.context)
            .load(amwayWallGame.userSmallAvatarUrl)
            .into(coordinator.include.sbImgAuthor)
        // 用户名
        coordinator.include.tvUserName.text = amwayWallGame.nickName
        // 评论内容
        coordinator.include.tvDiscussContent.text = amwayWallGame.commContent
        // 评论评分
        amwayWallGame.gameGrade.toFloatOrNull()?.let {
            coordinator.include.discussAndRatingBar.setRating(it)
        }
        coordinator.include.sbImgAuthor.setOnClickListener {
            ARouter.getInstance().build("/news/UserActivity")
                .withLong("userId", amwayWallGame.userId)
                .navigation()
        }

        // 时间
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        // postTime is treated as epoch milliseconds and rendered as year, month, day and
        // hour:minute in the default locale.
        coordinator.include.tvTime.text =
            TimeUtils.millis2String(amwayWallGame.postTime, simpleDateFormat)

        //评论
        coordinator.include.etComment.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 4) {
                //发表评论
                val content = v?.text.toString()
                // Both branches pass commentId as the first and last argument. Type 1 sends
                // replyId 0 to the review author, while type 2 sends the clicked reply's id and
                // its sender as the target user.
                when (discussType) {
                    1 -> {
                        viewModel.sendComment(amwayWallGame.commentId, 1, 0f, "", 0L, amwayWallGame.userId, amwayWallGame.nickName, content, amwayWallGame.commentId)
                    }
                    2 -> {
                        viewModel.sendComment(amwayWallGame.commentId, 1, 0f, "", reply.replyId, reply.fromUserid, reply.fromUsername, content, amwayWallGame.commentId)
                    }
                }

                //隐藏键盘
                KeyboardUtils.hideSoftInput(this)
                //清空文本框
                coordinator.include.etComment.setText("")

                // Consumes the matched action after the keyboard is hidden and the box is cleared.
                // Any other action falls through to false.
                return@setOnEditorActionListener true
            }
            false
        }

        //推荐游戏标签
        binding.includeCoordinator.rvTagGroup.layoutManager = FlexboxLayoutManager(this)
        // Tags come from the comma-separated type field, so "A,B" gives two chips. An empty type
        // still yields one empty chip, because split returns [""].
        binding.includeCoordinator.rvTagGroup.adapter = recommendGameTagAdapter
        //数据
        recommendGameTagAdapter.setList(amwayWallGame.type.split(","))

        //讨论列表
        binding.includeCoordinator.include.rvDiscuss.layoutManager = LinearLayoutManager(this)
        binding.includeCoordinator.include.rvDiscuss.adapter = discussAdapter
        //数据
        discussAdapter.setEmptyView(R.layout.empty_discuss)

        //订阅
        viewModel.sendCommentLiveData.observe(this, {
            // After a successful send, the details are fetched again so the new reply shows up
            // through commentDetailLiveData.
            ToastUtils.showLong("发表评论成功")
            viewModel.getCommentDetail(amwayWallGame.commentId)

        })

        //获取评论详情
        viewModel.getCommentDetail(amwayWallGame.commentId)

        // The observer is registered after the first fetch is started. The !! throws if a null
        // value is posted.
        viewModel.commentDetailLiveData.observe(this, {
            // setList replaces the whole reply list each time, and the empty view appears when the
            // list has no items.
            discussAdapter.setList(it!!.comment.repliesList)
        })


    }


    /**
     * Declared inner so row clicks can write the activity's discussType and reply fields and reach
     * its binding.
     */
    inner class DiscussAdapter :
        BaseQuickAdapter<SGAifunArticleRpc.Reply, BaseViewHolder>(R.layout.item_detail_comment_2) {
        /**
         * A non-zero replyParentId renders "回复 name content" with a grey name. Both the name and
         * the content are HTML-escaped first, so their text cannot add markup. Top-level replies
         * show plain content.
         */
        override fun convert(helper: BaseViewHolder, item: SGAifunArticleRpc.Reply) {
            //评论
            if (item.replyParentId != 0L) {
                // 回复 someone 评论内容
                helper.getView<TextView>(R.id.tvComment)
                    .setText(Html.fromHtml("回复 <font color='#999999'>${TextUtils.htmlEncode(item.toUsername)}</font> ${TextUtils.htmlEncode(item.replyContent)}"))
            } else {
                //评论内容
                helper.setText(R.id.tvComment, item.replyContent)
            }
            //用户名
            helper.setText(R.id.tvUserName, item.fromUsername)

            //时间
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            helper.setText(
                R.id.tvTime,
                MessageFormat.format(
                    "{0}",
                    TimeUtils.millis2String(item.postTime, simpleDateFormat)
                )
            )

            val sImgUserAvatar = helper.getView<ShapeableImageView>(R.id.sImgUserAvatar)
            // When the URL is empty, the pending Glide load and the drawable are cleared, so a
            // recycled holder never keeps the previous row's avatar.
            if (item.replySmallAvatarUrl != "") {
                Glide.with(sImgUserAvatar.context)
                    .load(item.replySmallAvatarUrl)
                    .into(sImgUserAvatar)
            } else {
                Glide.with(sImgUserAvatar.context).clear(sImgUserAvatar)
                sImgUserAvatar.setImageDrawable(null)
            }
            sImgUserAvatar.setOnClickListener {
                ARouter.getInstance().build("/news/UserActivity")
                    .withLong("userId", item.fromUserid)
                    .navigation()
            }

            //给整个Item添加点击事件 reply
            helper.getView<ConstraintLayout>(R.id.cl).setOnClickListener {
                // Sets the reply mode before focusing the input, so the next send goes to this
                // item.
                discussType = 2
                reply = item

                //弹出键盘
                KeyboardUtils.showSoftInput()
                // The input is made focusable before requestFocus, because the focus request has
                // no effect on a view that cannot take focus.
                binding.includeCoordinator.include.etComment.isFocusable = true
                binding.includeCoordinator.include.etComment.isFocusableInTouchMode = true
                binding.includeCoordinator.include.etComment.requestFocus()

                //hint 回复@xxx
                binding.includeCoordinator.include.etComment.hint = "回复@" + item.fromUsername
            }

        }

    }
}
