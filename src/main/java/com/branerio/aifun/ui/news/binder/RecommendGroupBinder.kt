/*
 * Renders a RecommendGroupList feed item as a horizontal RecyclerView of group cards. convert
 * builds a GroupAdapter on each bind and fills it with the item's groupList. GroupAdapter fills
 * one card per GroupInfoDesc and wires its join and remove buttons to listener classes that
 * receive the adapter, which makes the binder's viewModel and owner reachable.
 */
package com.branerio.aifun.ui.news.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemRecommendGroupBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.bean.RecommendGroupList
import org.telegram.sgnet.SGAifunGroupRpc

/**
 * Binds one RecommendGroupList item as a horizontal strip of group cards; viewModel and owner
 * serve the join button.
 */
class RecommendGroupBinder(val viewModel: NewsViewModel, val owner: LifecycleOwner) :
    QuickViewBindingItemBinder<RecommendGroupList, ItemRecommendGroupBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecommendGroupBinding {
        return ItemRecommendGroupBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemRecommendGroupBinding>, data: RecommendGroupList) {
        // A new adapter and layout manager are made on every bind, so a recycled row never shows
        // the previous item's groups.
        val groupAdapter = GroupAdapter(this)
        holder.viewBinding.recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.viewBinding.recyclerview.adapter = groupAdapter
        groupAdapter.setList(data.groupList)
    }

    class GroupAdapter(val binder: RecommendGroupBinder) :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            val groupAvatar = holder.getView<ShapeableImageView>(R.id.groupAvatar)
            Glide.with(groupAvatar.context)
                .load(item.originalAvatarUrl)
                .placeholder(R.drawable.default_group_icon)
                .error(R.drawable.default_group_icon)
                .into(groupAvatar)
            // Only an isOfficial of 1 shows the badge, and any other value hides it.
            holder.getView<View>(R.id.sImgOfficial).visibility = if (item.isOfficial == 1) View.VISIBLE else View.GONE
            holder.setText(R.id.groupName, item.groupTitle)
            // An empty intro shows fixed placeholder text instead of a blank line.
            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)
            // %d needs an integer value, so 120 members gives "热度120".
            holder.setText(R.id.joinedGroupUserNum, String.format("热度%d", item.totalMemberNumber))
            holder.setText(R.id.groupGiftNum, item.pickNums.toString())
            // The listeners are replaced on each bind, so a recycled card acts on its current item
            // and holder.
            holder.getView<View>(R.id.btnJoinGroup).setOnClickListener(RecommendGroupJoinClickListener(this, item))
            holder.getView<View>(R.id.btnCancel).setOnClickListener(RecommendGroupRemoveClickListener(this, holder))
        }
    }
}
