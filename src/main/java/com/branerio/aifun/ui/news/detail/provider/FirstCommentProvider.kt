/*
 * Renders top-level comment nodes for a node-based comment list: the comment text, the author's
 * name, the formatted post time and the avatar. Tapping the row asks for the soft keyboard, with
 * repeated taps throttled. Tapping the avatar routes to the user screen with the commenter's id.
 * Any node bound here must be a FirstComment.
 */
package com.branerio.aifun.ui.news.detail.provider

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.ui.news.detail.FirstComment
import unnamed.lastClickTime
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

class FirstCommentProvider : BaseNodeProvider() {

    /**
     * View type 1 pairs this provider with top-level comment nodes; SecondCommentProvider takes
     * type 2.
     */
    override val itemViewType: Int
        get() {
        return 1
    }

    override val layoutId: Int
        get() = R.layout.item_comment

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of another class is given this view type.
        val entity = item as FirstComment
        helper.setText(R.id.tvComment, entity.comment.commContent)
        helper.setText(R.id.tvUserName, entity.comment.fromUsername)
        // The pattern gives year, month and day followed by 24-hour hour:minute. MessageFormat
        // with "{0}" passes the string through unchanged.
        val simpleDateFormat =
            SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        helper.setText(
            R.id.tvTime, MessageFormat.format("{0}", TimeUtils.millis2String(
                entity.comment.postTime,
                simpleDateFormat
            ))
        )
        val sImgUserAvatar = helper.getView<ShapeableImageView>(R.id.sImgUserAvatar)
        // If the URL is empty, any image Glide put into this recycled view is cleared, so the
        // avatar of an earlier row never shows here.
        if (entity.comment.originalAvatarUrl != "")
            Glide.with(sImgUserAvatar.context).load(entity.comment.originalAvatarUrl).into(sImgUserAvatar)
        else
            Glide.with(sImgUserAvatar.context).clear(sImgUserAvatar)
        val cl = helper.getView<ConstraintLayout>(R.id.cl)
        cl.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                //防重复点击 判断当前时间-上次点击的时间是否大于阈值
                val currentClickTime = System.currentTimeMillis()
                // A tap within 800 ms of the last accepted tap is ignored. For example, with the
                // last tap at 1000 ms, a tap at 1500 ms is dropped and one at 1900 ms is accepted.
                // Checkable views skip the check.
                if (currentClickTime - cl
                        .lastClickTime > 800L || cl is Checkable
                ) {
                    // Only accepted taps update the stored time, so dropped taps do not extend the
                    // window.
                    cl.lastClickTime = currentClickTime
                    KeyboardUtils.showSoftInput()
                }
            }
        })

        sImgUserAvatar.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The route path is resolved by ARouter, and the commenter's fromUserId goes under
                // the long extra "userId".
                ARouter.getInstance().build("/news/UserActivity").withLong("userId", entity.comment.fromUserId).navigation()
            }

        })

    }


}
