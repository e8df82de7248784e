/*
 * Shows one comment, passed in as JSON through the "comment" intent extra, with its author, text,
 * time, score, like state and replies, and lets the user reply to it, like it or like a reply.
 * Replies and comment likes go to the view model. When sendCommentLiveData or sendLikeLiveData
 * fires, the activity fetches the comment detail again, and commentDetailLiveData then refreshes
 * the reply list and the like icon. discussType and reply hold the reply target: tapping a reply
 * row sets both, so the next send answers that reply instead of the comment.
 */
package com.branerio.aifun.ui.discovery

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityDiscussDetailBinding
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.telegram.sgnet.SGAifunArticleRpc

class DiscussDetailActivity :
    KBaseActivity<ActivityDiscussDetailBinding, DiscoverViewModel>() {

    /**
     * Read lazily on first access; null when the extra is missing.
     */
    private val commentString: String? by lazy { intent.getStringExtra("comment") }

    /**
     * Gson returns null for a null string. In that case the header stays empty, and the send and
     * like handlers do nothing because they run only inside comment?.let.
     */
    val comment: SGAifunArticleRpc.Comment? by lazy {
        Gson().fromJson(
            commentString,
            SGAifunArticleRpc.Comment::class.java
        )
    }
    /**
     * Mirrors the server's likedIt for the comment. It picks the icon and decides whether the next
     * tap sends a like or an unlike. It is refreshed from every detail response.
     */
    var discussLike: Boolean = false
    private lateinit var discussAdapter: DiscussAdapter
    var discussType = 1 // 1 回复评论，2 回复某条回复
    /**
     * Must be assigned before the discussType 2 branch reads it. The reply-row click sets it
     * together with discussType, so that order holds.
     */
    lateinit var reply: SGAifunArticleRpc.Reply

    override fun init() {
        // Keeps the same adapter if init runs again, so the RecyclerView and the detail observer
        // share one instance.
        if (!this::discussAdapter.isInitialized) {
            discussAdapter = DiscussAdapter()
        }
        with(binding) {
            comment?.let {
                val include = binding.include
                binding.toolbarBack.setOnClickListener {
                    finish()
                }
                include.apply {
                    Glide.with(this@DiscussDetailActivity)
                        .load(it.smallAvatarUrl)
                        .into(sbImgAuthor)
                    tvUserName.text = it.fromUsername
                    tvDiscussContent.text = it.commContent
                    val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
                    // postTime is in milliseconds and is formatted with the year-month-day
                    // hour:minute pattern. The "{0}" format passes the string through unchanged.
                    tvTime.text = MessageFormat.format("{0}", TimeUtils.millis2String(it.postTime, sdf))
                    // scores is a string. If it doesn't parse, the rating bar keeps its layout
                    // value.
                    val scoreFloat: Float? = it.scores.toFloatOrNull()
                    if (scoreFloat != null) {
                        discussAndRatingBar.rating = scoreFloat
                    }
                    rvDiscuss.layoutManager = LinearLayoutManager(this@DiscussDetailActivity)
                    rvDiscuss.adapter = discussAdapter
                    // Shows the replies that came with the intent. Each detail refresh replaces
                    // this list.
                    discussAdapter.setList(comment?.repliesList)
                    discussLike = it.likedIt

                    if (!discussLike) {
                        ivLike.setImageResource(R.drawable.ic_moment_like_normal)
                    } else {
                        ivLike.setImageResource(R.drawable.ic_moment_like_selected)
                    }
                }
            }

            // Only the IME send action is handled; returning true consumes it. Whatever text the
            // field holds is sent, including empty text.
            include.etComment.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    val keyword = v?.text.toString()
                    comment?.let {
                        when (discussType) {
                            1 -> {
                                // Both branches pass commentId both as the first argument and as
                                // commId. Type 1 addresses the comment's author. Type 2 adds
                                // replyParentId and addresses the selected reply's author.
                                viewModel.sendComment(
                                    it.commentId,
                                    1,
                                    toUserId = it.fromUserId,
                                    toUsername = it.fromUsername,
                                    content = keyword, commId = it.commentId
                                )
                            }

                            2 -> {
                                viewModel.sendComment(
                                    it.commentId,
                                    1,
                                    replyParentId = reply.replyId,
                                    toUserId = reply.fromUserid,
                                    toUsername = reply.fromUsername,
                                    content = keyword, commId = it.commentId
                                )
                            }
                        }
                    }
                    // The keyboard is hidden and the field cleared even when comment is null.
                    KeyboardUtils.hideSoftInput(this@DiscussDetailActivity)
                    binding.include.etComment.setText("")
                    true
                } else {
                    false
                }
            }

            // After a like, the icon is not toggled locally. The detail is fetched again, so the
            // icon follows the server's likedIt.
            viewModel.sendLikeLiveData.observe(this@DiscussDetailActivity) {
                comment?.let {
                    viewModel.getCommentDetail(it.commentId)
                }
            }

            // Captured by the click lambda and updated on every tap, including ignored ones. Taps
            // at 0 ms, 600 ms and 1300 ms: the first passes, because the interval is measured from
            // 0L. The second is ignored (600 ms), and so is the third (700 ms since the ignored
            // tap).
            var lastClickTime = 0L
            binding.include.ivLike.setOnClickListener {
                val timeInterval = System.currentTimeMillis() - lastClickTime
                lastClickTime = System.currentTimeMillis()
                if (timeInterval < 1000) return@setOnClickListener
                comment?.let {
                    if (!discussLike) {
                        // Sends the opposite of the current state, with type 1 for a comment.
                        viewModel.sendLike(1, it.commentId, true, it.fromUserId)
                    } else {
                        viewModel.sendLike(1, it.commentId, false, it.fromUserId)
                    }
                }
            }

            viewModel.sendCommentLiveData.observe(this@DiscussDetailActivity) {
                ToastUtils.showLong("发表评论成功")
                comment?.let {
                    viewModel.getCommentDetail(it.commentId)
                }
            }

            viewModel.commentDetailLiveData.observe(this@DiscussDetailActivity) {
                // Replaces the whole reply list and the like state with the values from the
                // response.
                discussAdapter.setList(it!!.comment.repliesList)
                discussLike = it.comment.likedIt
                // The icon is updated only when this screen parsed a comment from the intent.
                if (comment != null) {
                    if (!discussLike) {
                        binding.include.ivLike.setImageResource(R.drawable.ic_moment_like_normal)
                    } else {
                        binding.include.ivLike.setImageResource(R.drawable.ic_moment_like_selected)
                    }
                }

            }
        }
    }

    /**
     * Declared inner so its click handlers can write discussType and reply and reach binding and
     * viewModel.
     */
    inner class DiscussAdapter :
        BaseQuickAdapter<SGAifunArticleRpc.Reply, BaseViewHolder>(R.layout.item_detail_comment_2) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: SGAifunArticleRpc.Reply) {
            // A nonzero replyParentId marks a reply to another reply. It gets a "回复" prefix and
            // the target's name in grey. The name and the content are HTML-escaped, so markup in
            // user text shows as plain characters.
            if (item.replyParentId != 0L) {
                holder.getView<TextView>(R.id.tvComment).setText(
                    Html.fromHtml(
                        "回复 <font color='#999999'>" + TextUtils.htmlEncode(item.toUsername) +
                            "</font> " + TextUtils.htmlEncode(item.replyContent)
                    )
                )
            } else {
                holder.setText(
                    R.id.tvComment,
                    item.replyContent
                )
            }
            holder.setText(
                R.id.tvUserName,
                item.fromUsername
            )
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            holder.setText(
                R.id.tvTime,
                MessageFormat.format("{0}", TimeUtils.millis2String(item.postTime, simpleDateFormat))
            )
            val sImgUserAvatar = holder.getView<ShapeableImageView>(R.id.sImgUserAvatar)
            // With an empty URL, any pending Glide load is cleared and the drawable removed, so a
            // recycled row doesn't keep an earlier avatar.
            if (item.replySmallAvatarUrl != "") {
                Glide.with(sImgUserAvatar.context)
                    .load(item.replySmallAvatarUrl)
                    .into(sImgUserAvatar)
            } else {
                Glide.with(sImgUserAvatar.context).clear(sImgUserAvatar)
                sImgUserAvatar.setImageDrawable(null)
            }
            val cl = holder.getView<LinearLayout>(R.id.line_call)
            // Makes this reply the target for the next send, opens the keyboard, focuses the input
            // and sets its hint to "回复@" plus the author's name.
            cl.setOnClickListener {
                discussType = 2
                reply = item
                KeyboardUtils.showSoftInput()
                binding.include.etComment.isFocusable = true
                binding.include.etComment.isFocusableInTouchMode = true
                binding.include.etComment.requestFocus()
                binding.include.etComment.hint = "回复${"@" + item.fromUsername}"
            }

            val dz = holder.getView<ImageView>(R.id.commentLike)
            dz.setOnClickListener {
                // isLike 0 means not liked, so the tap sends a like with type 2 for a reply. Any
                // other value sends an unlike.
                if (item.isLike == 0) {
                    viewModel.sendLike(2, item.replyId, true, item.fromUserid)
                } else {
                    viewModel.sendLike(2, item.replyId, false, item.fromUserid)
                }
            }

            // The icon follows isLike as bound. It changes only when the list is set again with
            // new data.
            if (item.isLike == 0) {
                dz.setImageResource(R.drawable.ic_item_comment_like_like_normal)
            } else {
                dz.setImageResource(R.drawable.icon_comment_heart)
            }
        }
    }
}
