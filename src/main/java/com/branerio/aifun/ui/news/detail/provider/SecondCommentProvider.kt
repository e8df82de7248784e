/*
 * Renders reply nodes, view type 2, shown under top-level comments. Each reply shows its text, the
 * replier's name, the post time in the same format as FirstCommentProvider and the small avatar.
 * Unlike the top-level provider, the avatar is loaded without the empty-URL check and has no tap
 * action. Any node bound here must be a SecondComment.
 */
package com.branerio.aifun.ui.news.detail.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.ui.news.detail.SecondComment
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

class SecondCommentProvider: BaseNodeProvider() {
    /**
     * Type 2 keeps reply nodes apart from the top-level comments that FirstCommentProvider binds
     * as type 1.
     */
    override val itemViewType: Int
        get() {
        return 2
    }

    override val layoutId: Int
        get() = R.layout.item_comment_2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if any other node class is given this view type.
        val entity = item as SecondComment
        helper.setText(R.id.tvComment, entity.reply.replyContent)
        helper.setText(R.id.tvUserName, entity.reply.fromUsername)
        val simpleDateFormat =
            SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        helper.setText(R.id.tvTime, MessageFormat.format("{0}", TimeUtils.millis2String(entity.reply.postTime , simpleDateFormat)))
        val sImgUserAvatar = helper.getView<ShapeableImageView>(R.id.sImgUserAvatar)
        // Loads the small avatar URL directly, with no branch for an empty value.
        Glide.with(sImgUserAvatar.context).load(entity.reply.replySmallAvatarUrl).into(sImgUserAvatar)
        val cl = helper.getView<ConstraintLayout>(R.id.cl)
        // Setting a listener makes the row clickable, but a tap runs no action.
        cl.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
    }


}
