/*
 * Renders a reply node, view type 2, under a comment. It shows the reply text, author name, post
 * time and small avatar. When the reply answers another reply, the text is prefixed with the
 * target user's name in grey. Tapping the row opens the discussion detail screen with the parent
 * comment, not the reply, serialized to JSON.
 */
package com.branerio.aifun.ui.discovery.comment

import android.annotation.SuppressLint
import android.text.Html
import android.widget.TextView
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
import com.branerio.aifun.ui.news.detail.SecondComment
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SecondGameCommentProvider : BaseNodeProvider() {

    /**
     * Must match the view type given to reply nodes so that they reach this provider instead of
     * the type 1 provider.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_comment_2


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondComment
        // A replyParentId of 0 means the reply answers the comment directly and shows plain text.
        // Any other value prepends "回复" and toUsername as HTML.
        if (entity.reply.replyParentId != 0L) {
            helper.getView<TextView>(R.id.tvComment).text =
                Html.fromHtml("回复 <font color='#999999'>${entity.reply.toUsername}</font> ${entity.reply.replyContent}")
        } else {
            helper.setText(R.id.tvComment, entity.reply.replyContent)
        }

        helper.setText(R.id.tvUserName, entity.reply.fromUsername)
        // Uses the same date pattern as FirstGameCommentProvider, so comments and replies show
        // their times alike.
        val format = SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm",
            Locale.getDefault()
        )
        helper.setText(
            R.id.tvTime,
            MessageFormat.format(
                "{0}",
                TimeUtils.millis2String(entity.reply.postTime, format
                )
            )
        )

        val sImgUserAvatar = helper.getView<ShapeableImageView>(R.id.sImgUserAvatar)

        // An exactly empty URL cancels any pending load and removes the drawable, so a recycled
        // row shows no stale avatar.
        if (entity.reply.replySmallAvatarUrl != "") {
            Glide.with(sImgUserAvatar.context)
                .load(entity.reply.replySmallAvatarUrl)
                .into(sImgUserAvatar)
        } else {
            Glide.with(sImgUserAvatar.context).clear(sImgUserAvatar)
            sImgUserAvatar.setImageDrawable(null)
        }

//设置点击事件
        val cl=helper.getView<ConstraintLayout>(R.id.cl)
        // Sends entity.comment, the parent comment, so tapping any reply opens the thread of the
        // comment it belongs to.
        cl.setOnClickListener {
            ARouter.getInstance().build("/discovery/DiscussDetailActivity")
                .withString("comment", Gson().toJson(entity.comment))
                .navigation()
        }

    }
}
