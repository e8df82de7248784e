/*
 * Renders a top-level comment node, view type 1, in a node-based comment list. It fills in the
 * text, author name, formatted post time, avatar and star rating. Tapping the row opens the
 * discussion detail screen with the whole comment passed as JSON, and tapping the avatar opens the
 * author's user screen. Each bind casts the node to FirstComment, so this provider only works for
 * nodes of that type.
 */
package com.branerio.aifun.ui.discovery.comment

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.branerio.aifun.R
import com.branerio.aifun.ui.news.detail.FirstComment
import per.wsj.library.AndRatingBar
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

class FirstGameCommentProvider : BaseNodeProvider() {
    /**
     * Type 1 sets top-level comments apart from replies, which SecondGameCommentProvider draws as
     * type 2.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_game_comment


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any other node type throws ClassCastException here.
        val entity = item as FirstComment

        helper.setText(R.id.tvComment, entity.comment.commContent)
            .setText(R.id.tvUserName, entity.comment.fromUsername)

        //评论时间
        val format = SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm",
            Locale.getDefault()
        )
        // postTime is read as epoch milliseconds and formatted with the pattern above.
        // MessageFormat with "{0}" returns that string unchanged.
        helper.setText(
            R.id.tvTime,
            MessageFormat.format(
                "{0}",
                TimeUtils.millis2String(entity.comment.postTime, format
                )
            )
        )

        val sImgUserAvatar = helper.getView<ShapeableImageView>(R.id.sImgUserAvatar)

        // Only an exactly empty URL skips loading. The else branch clears any earlier request, so
        // a recycled row does not keep the previous user's avatar.
        if (entity.comment.originalAvatarUrl != "") {
            Glide.with(sImgUserAvatar.context)
                .load(entity.comment.originalAvatarUrl)
                .into(sImgUserAvatar)
        } else {
            Glide.with(sImgUserAvatar.context).clear(sImgUserAvatar)
        }

//设置点击事件
        val cl=helper.getView<ConstraintLayout>(R.id.cl)
        // The comment is serialized with Gson into the "comment" extra, so the target screen has
        // to parse the same JSON shape.
        cl.setOnClickListener {
            ARouter.getInstance().build("/discovery/DiscussDetailActivity")
                .withString("comment", Gson().toJson(entity.comment))
                .navigation()
        }
        // Uses fromUserId, so the avatar leads to the comment author's screen.
        sImgUserAvatar.setOnClickListener {
            ARouter.getInstance().build("/news/UserActivity")
                .withLong("userId", entity.comment.fromUserId).navigation()
        }

        //设置评分
        val andRatingBar=helper.getView<AndRatingBar >(R.id.andRatingBar)
        // scores is a string. A value that does not parse as a number shows no stars.
        andRatingBar.setRating(entity.comment.scores.toFloatOrNull() ?: 0f)


    }
}
