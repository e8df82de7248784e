/*
 * Binds one moment into a list row, showing an image grid or a video player by its type, plus
 * author, time, tags, group card and like icon. Every view is set again on each bind, since rows
 * are recycled. The follow, group and like taps each call a NewsViewModel method and add a
 * one-shot observer on the matching shared LiveData. Each observer skips a value the LiveData
 * already holds when it is attached, acts on the next emission, then removes itself.
 */
package com.branerio.aifun.ui.news.binder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SpreadLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lihang.CoverUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemMomentVideoBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.detail.MomentDetailActivity
import com.branerio.aifun.ui.news.detail.adapter.ImgAdapter
import org.sydetix.dao.dialogs.SGChatActivity
import unnamed.singleClick
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * isShowFollow, isShowGroup and isShowMoreIc are fixed for the binder, so every row it binds
 * follows the same layout choices; listener is handed the video player only when mContext is a
 * MomentDetailActivity.
 */
class MomentBinder(
    private val viewModel: NewsViewModel,
    private val owner: LifecycleOwner,
    private val mContext: Context?,
    private val isShowFollow: Boolean = false,
    private val isShowGroup: Boolean = false,
    private val isShowMoreIc: Boolean = false,
    private val listener: (StandardGSYVideoPlayer) -> Unit,
) : QuickViewBindingItemBinder<MomentDefaultImg, ItemMomentVideoBinding>() {
    override fun convert(holder: BinderVBHolder<ItemMomentVideoBinding>, data: MomentDefaultImg) {
        // The like state is toggled on the list item itself, so a rebind shows the current value;
        // it is also what the detail screen receives.
        val newData = data
        // Holders are recycled, so both media views and the video title are reset first; a
        // trendsType other than 1 or 2 shows none of them.
        holder.viewBinding.gsyVideoPlayer.visibility = View.GONE
        holder.viewBinding.rvMomentImgContent.visibility = View.GONE
        holder.viewBinding.tvMomentTitle.visibility = View.GONE
        when (data.trendsType) {
            1 -> {
                holder.viewBinding.rvMomentImgContent.visibility = View.VISIBLE
                holder.viewBinding.gsyVideoPlayer.visibility = View.GONE
                // A fresh adapter and layout manager are created on every bind, so a recycled row
                // never keeps another moment's images.
                val imgAdapter = ImgAdapter(mContext)
                holder.viewBinding.rvMomentImgContent.layoutManager =
                    SpreadLayoutManager()
                holder.viewBinding.rvMomentImgContent.adapter = imgAdapter
                // The empty check is needed because splitting "" on commas yields one blank entry;
                // "a.jpg,b.jpg" yields two images.
                if (data.pkeys == "") {
                    holder.viewBinding.rvMomentImgContent.visibility = View.GONE
                } else {
                    holder.viewBinding.rvMomentImgContent.visibility = View.VISIBLE
                    val imgList = data.pkeys.split(",").toMutableList()
                    imgAdapter.setList(imgList)
                }
                // Image moments never show the title view; their body text is trendsContent.
                holder.viewBinding.tvMomentContent.text = data.trendsContent

            }
            2 -> {
                holder.viewBinding.gsyVideoPlayer.visibility = View.VISIBLE
                holder.viewBinding.rvMomentImgContent.visibility = View.GONE
                val gsyVideoPlayer = holder.viewBinding.gsyVideoPlayer

                // Inside a list row the player's back button and title stay hidden, but still take
                // their space.
                gsyVideoPlayer.backButton.visibility = View.INVISIBLE
                gsyVideoPlayer.titleTextView.visibility = View.INVISIBLE

                // Type-checking the context lets the detail screen take control of the player
                // while list screens do not.
                if (mContext is MomentDetailActivity) {
                    listener(gsyVideoPlayer)
                }

                gsyVideoPlayer.fullscreenButton.setOnClickListener { //直接横屏
                    gsyVideoPlayer.startWindowFullscreen(context, false, true)
                }

                //增加封面
                gsyVideoPlayer.setShowFullAnimation(true)
                gsyVideoPlayer.setThumbImageView(CoverUtils.loadCover(data.videoUrl, mContext))
                //设置播放URL 第一个true代表缓存
                gsyVideoPlayer.setUp(data.videoUrl, true, "")

                // With the group card shown, the title and content go to separate views; without
                // it, trendsTitle alone is shown in the content view and trendsContent is not
                // used.
                if (isShowGroup) {
                    holder.viewBinding.tvMomentTitle.visibility = View.VISIBLE
                    holder.viewBinding.tvMomentTitle.text = data.trendsTitle
                    holder.viewBinding.tvMomentContent.text = data.trendsContent

                } else {
                    holder.viewBinding.tvMomentTitle.visibility = View.GONE
                    holder.viewBinding.tvMomentContent.text = data.trendsTitle

                }

            }
        }
        // A new tag adapter per bind, like the image adapter, avoids tags from an earlier moment.
        val tagAdapter = TagAdapter() //标签adapter

        holder.viewBinding.apply {
            clFollow.visibility = if (isShowFollow) View.VISIBLE else View.GONE
            // A recycled row keeps the last user's label, which the tap below reads; the moment
            // carries no follow state, so each row starts at follow.
            tvFollow.text = "关注"
            //群信息隐藏
            clMomentGroup.visibility = if (isShowGroup) View.VISIBLE else View.GONE
            // Because isShowGroup is fixed per binder, either every row opens the detail screen or
            // none does, so a recycled row never keeps a stale click listener.
            if (!isShowGroup) {
                cl.setOnClickListener {
                    jump2MomentDetail(newData)
                }
            }

            // 点击关注
            clFollow.setOnClickListener {
                // The current label picks the action: "1" is sent to follow and "2" to unfollow
                // the moment's author.
                if (tvFollow.text == "关注") {
                    // 调用关注接口
                    viewModel.userFocus("1", data.userId)
                } else {
                    // 调取取关接口
                    viewModel.userFocus("2", data.userId)
                }
                // A value held from an earlier follow is delivered at once on observe; skip that
                // one.
                var skipStale = viewModel.userFocusLiveData.value != null
                // A new observer is added on every tap and removed after its follow reply; the
                // user's info is then fetched again and the label set from isFocus.
                viewModel.userFocusLiveData.observe(owner, object : Observer<Any?> {
                    override fun onChanged(state: Any?) {
                        if (skipStale) {
                            skipStale = false
                            return
                        }
                        viewModel.userFocusLiveData.removeObserver(this)
                        //关注成功后,重新获取该用户信息
                        // Info held from an earlier fetch is skipped the same way.
                        var skipStaleInfo = viewModel.getUserExtInfoLiveData.value != null
                        // The fetch is started after the stale flag is read, so the skip only ever
                        // covers a value from before this request.
                        viewModel.getUserExtInfo(data.userId)
                        viewModel.getUserExtInfoLiveData.observe(owner) {
                            if (skipStaleInfo) {
                                skipStaleInfo = false
                                return@observe
                            }
                            tvFollow.text =
                                if (it.isFocus == 1) {
                                    "已关注"
                                } else {
                                    "关注"
                                }
                            // removeObservers(owner) drops every observer this owner has on the
                            // info LiveData, not just this one.
                            viewModel.getUserExtInfoLiveData.removeObservers(owner)
                        }
                    }
                })

            }

            //点击进入群聊
            clMomentGroup.setOnClickListener {
                // Clearing first leaves at most one pending join observer from this owner, even
                // after repeated taps on any row.
                viewModel.joinGroupLiveData.removeObservers(owner)
                // A value held from an earlier join is delivered at once on observe; skip that one.
                var skipStale = viewModel.joinGroupLiveData.value != null
                viewModel.joinGroupLiveData.observe(owner) {
                    if (skipStale) {
                        skipStale = false
                        return@observe
                    }
                    val intent = Intent(context, SGChatActivity::class.java)
                    intent.putExtra("dialogId", data.groupId)
                    // A failed join answers 0, so only this group's id opens its chat.
                    if (it == data.groupId) context.startActivity(intent)
                    viewModel.joinGroupLiveData.removeObservers(owner)
                }
                // The join request is sent only after the observer is attached, so its reply is
                // the emission acted on.
                viewModel.joinGroup(data.groupOwnerId, data.groupId)
            }

            // The default avatar is set before any load, so a row whose smallAvatarUrl is empty
            // does not show the previous user's picture.
            sImgAvatar.setImageResource(R.drawable.default_user_avatar)


            val tagLinearLayoutManager = LinearLayoutManager(mContext)
            tagLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvUserTags.layoutManager = tagLinearLayoutManager
            rvUserTags.adapter = tagAdapter

            tvUserName.text = data.nickName
            // The pattern gives, for example, "2023年05月01日 09:30" in the device's default locale;
            // updateTime is taken as epoch milliseconds.
            val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            tvCreateTime.text =
                MessageFormat.format("{0}", TimeUtils.millis2String(data.updateTime.toLong(), simpleDateFormat))

            // An empty trendsTag produces a single blank tag chip, since "" split on commas yields
            // [""].
            val trendsTagList: MutableList<String> = data.trendsTag.split(",").toMutableList()
            tagAdapter.setList(trendsTagList)

            Glide.with(sImgGroupAvatar.context).load(data.groupSmallAvatarUrl).into(sImgGroupAvatar)

            tvGroupName.text = data.groupTitle
            // The %d format needs totalMemberNumber to be an integer type, or String.format
            // throws.
            tvGroupUserNum.text = String.format("%d 人己加入群组", data.totalMemberNumber)


            if (data.smallAvatarUrl != "") {
                Glide.with(sImgAvatar.context).load(data.smallAvatarUrl).into(sImgAvatar)
            }
            sImgAvatar.apply {
                // The author's userId goes to the user screen as a long extra.
                singleClick(800L) {
                    //进入用户详情界面
                    ARouter.getInstance().build("/news/UserActivity")
                        .withLong("userId", data.userId).navigation()

                }
            }

            clMomentLike.apply {
                singleClick(800L) {
                    // A value held from an earlier like is delivered at once on observe; skip that
                    // one.
                    var skipStale = viewModel.sendLikeLiveData.value != null
                    //点赞
                    viewModel.sendLike(3, data.id, newData.isLike == 0)
                    // Only this observer is removed, on the first new emission, so one response
                    // flips this icon once and other rows' taps still get theirs; the toggle waits
                    // for the reply rather than the tap.
                    viewModel.sendLikeLiveData.observe(owner, object : Observer<Any?> {
                        override fun onChanged(state: Any?) {
                            if (skipStale) {
                                skipStale = false
                                return
                            }
                            viewModel.sendLikeLiveData.removeObserver(this)
                            //更新前端显示
                            newData.isLike = if (newData.isLike == 0) 1 else 0
                            if (newData.isLike == 0) {
                                sImgLike.setImageResource(R.drawable.ic_moment_like_normal)
                            } else {
                                sImgLike.setImageResource(R.drawable.ic_moment_like_selected)
                            }
                        }
                    })
                }
            }
            //评论,分享
            clMomentComment
            clMomentShare

            // Any isLike other than 0 counts as liked; this sets the icon on bind, before any tap.
            if (newData.isLike == 0) {
                sImgLike.setImageResource(R.drawable.ic_moment_like_normal)
            } else {
                sImgLike.setImageResource(R.drawable.ic_moment_like_selected)
            }
        }
    }

    /**
     * Tag chips reuse the post-tag layout with its cancel icon hidden, so tags here are
     * display-only.
     */
    private class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_post_tag) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<ImageView>(R.id.ivCancel).visibility = View.GONE
            holder.setText(R.id.tvTag, item)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMomentVideoBinding {
        return ItemMomentVideoBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * The whole moment is sent as a JSON string under "sMomentDefaultImg", so the detail screen
     * gets its current like state too.
     */
    internal fun jump2MomentDetail(momentDefaultImg: MomentDefaultImg) {
        ARouter.getInstance().build("/news/MomentDetailActivity")
            .withString(
                "sMomentDefaultImg",
                Gson().toJson(momentDefaultImg)
            ).navigation()
    }
}
