/*
 * Shows one moment's detail: author, time, text, images, tags and its group card, all taken from a
 * MomentDefaultImg passed as JSON in the arguments. newInstance serializes the moment, the lazy
 * property parses it back, and init binds the views and wires the taps to NewsViewModel. Follow
 * and join requests go through the view model, and their results come back as LiveData. A follow
 * result reloads the user's extra info, whose observer sets the follow label, and a join result
 * opens the group chat once. The label text is the state that decides which follow action the next
 * tap sends.
 */
package com.branerio.aifun.ui.news.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SpreadLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemMomentDefaultBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.detail.adapter.ImgAdapter
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.dao.dialogs.SGChatActivity

/**
 * Fragment over the moment item layout, driven by NewsViewModel; everything it shows comes from
 * its arguments.
 */
class MomentDetailDefaultImgFragment :
    KBaseFragment<ItemMomentDefaultBinding, NewsViewModel>() {

    companion object {
        fun newInstance(momentDefaultImg: MomentDefaultImg): MomentDetailDefaultImgFragment {
            val fragment = MomentDetailDefaultImgFragment()
            val bundle = Bundle()
            // As MomentDetailActivity receives it: the whole moment as JSON under "sMomentDefaultImg".
            bundle.putString("sMomentDefaultImg", Gson().toJson(momentDefaultImg))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Parsed on first use, so the arguments must already carry the JSON from newInstance when init
     * runs.
     */
    private val momentDefaultImg by lazy {
        Gson().fromJson(arguments?.getString("sMomentDefaultImg"), MomentDefaultImg::class.java)
    }

    private val tagAdapter = TagAdapter()

    override fun init() {
        binding.apply {
            group1.visibility = View.GONE
            sImgAvatar.setImageResource(R.drawable.default_user_avatar)
            // The author viewing their own moment gets no follow button.
            if (momentDefaultImg.userId == UserConfigCenter.getInstance().clientUserUin) {
                clFollow.visibility = View.GONE
            }
            //内容
            val contentAdapter = ImgAdapter(context)
            rvMomentImgContent.layoutManager = SpreadLayoutManager()
            rvMomentImgContent.adapter = contentAdapter

            // 用户标签
            rvUserTags.visibility = View.VISIBLE
            rvUserTags.layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            rvUserTags.adapter = tagAdapter

            momentDefaultImg.apply {
                tvUserName.text = nickName
                val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
                tvCreateTime.text = updateTime
                tvCreateTime.text =
                    MessageFormat.format("{0}", TimeUtils.millis2String(updateTime.toLong(), format))
                tvMomentContent.text = trendsContent

                // An empty key list hides the image list; otherwise "a,b" becomes two image items.
                if (pkeys == "") {
                    rvMomentImgContent.visibility = View.GONE
                } else {
                    val split = pkeys.split(",")
                    contentAdapter.setList(split.toMutableList())
                }

                //set tag
                val tags = trendsTag.split(",")
                // An empty trendsTag still splits into one empty string, so one blank tag is
                // listed.
                tagAdapter.setList(tags.toMutableList())

                Glide.with(sImgGroupAvatar.context).load(groupSmallAvatarUrl).into(sImgGroupAvatar)
                tvGroupName.text = groupTitle
                tvGroupUserNum.text = String.format("%d 人已加入群组", totalMemberNumber)
                // With an empty URL, the default avatar set at the top stays.
                if (smallAvatarUrl != "") Glide.with(sImgAvatar.context).load(smallAvatarUrl).into(sImgAvatar)
            }

            sImgAvatar.setOnClickListener {
                ARouter.getInstance()
                    .build("/news/UserActivity")
                    .withLong("userId", momentDefaultImg.userId)
                    .navigation()
            }

            clFollow.setOnClickListener {
                // The action depends on the label shown, which the ext-info observer below keeps
                // in step with the follow state.
                if (tvFollow.text == "关注") {
                    viewModel.userFocus("1", momentDefaultImg.userId)
                } else {
                    viewModel.userFocus("2", momentDefaultImg.userId)
                }
            }

            clMomentGroup.setOnClickListener {
                viewModel.joinGroup(momentDefaultImg.groupOwnerId, momentDefaultImg.groupId)
            }

            viewModel.userFocusLiveData.observe(viewLifecycleOwner) {
                // A follow change is not written to the label directly; the user's info is
                // reloaded and its observer sets the label.
                viewModel.getUserExtInfo(momentDefaultImg.userId)
            }
            viewModel.getUserExtInfoLiveData.observe(viewLifecycleOwner) {
                binding.tvFollow.text = if (it.isFocus == 1) "已关注" else "关注"
            }
            // Loaded once at start as well, so the label (and the action a tap sends) matches the
            // current follow state before any change.
            viewModel.getUserExtInfo(momentDefaultImg.userId)

            // A value left from an earlier join (a view made again for this fragment) is delivered
            // at once on observe and is skipped.
            var skipStale = viewModel.joinGroupLiveData.value != null
            viewModel.joinGroupLiveData.observe(viewLifecycleOwner) {
                if (skipStale) {
                    skipStale = false
                    return@observe
                }
                val intent = Intent(context, SGChatActivity::class.java)
                intent.putExtra("dialogId", momentDefaultImg.groupId)
                // A failed join answers 0, so only this group's id opens its chat.
                if (it == momentDefaultImg.groupId) startActivity(intent)
                // Removing every observer this owner has on the join result means this view
                // handles one join result; later joins made from this view open no chat.
                viewModel.joinGroupLiveData.removeObservers(viewLifecycleOwner)
            }
        }
    }

    private class TagAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_post_tag) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Tags here are read-only, so the cancel icon of the shared tag layout is hidden.
            holder.getView<ImageView>(R.id.ivCancel).visibility = View.GONE
            holder.setText(R.id.tvTag, item)
        }
    }
}
