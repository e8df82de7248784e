/*
 * Lets the user pick either one recommended group or any number of level-2 tags, and hands the
 * pick back to the caller. The "type" intent extra decides which tab opens first. Each tab click
 * swaps the RecyclerView's layout manager and adapter, then asks NewsViewModel to load that list;
 * the matching LiveData observer fills the adapter. Each adapter keeps its own selection list, so
 * the confirm button returns both selections as JSON, even if only one tab is showing.
 */
package com.branerio.aifun.ui.news.link

import android.content.Intent
import android.graphics.Color
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityLinkBinding
import com.branerio.aifun.ui.news.NewsViewModel
import org.telegram.sgnet.SGAifunGroupRpc

class LinkActivity :
    KBaseActivity<ActivityLinkBinding, NewsViewModel>() {

    /**
     * 0 means the tag tab and 1 the group tab. It is set by every tab click and returned as an Int
     * "type" extra, while the incoming "type" extra is a String.
     */
    internal var choiceType = 0

    internal val groupAdapter = GroupAdapter()
    internal val tagAdapter = TagAdapter()

    /**
     * The intent is read only on first access, which happens in init.
     */
    private val typeLazy = lazy { intent.getStringExtra("type") }
    private val type get() = typeLazy.value

    private val mSelectGroup: MutableList<SGAifunGroupRpc.GroupDescription> = mutableListOf()
    private val mSelectTag: MutableList<SGAifunGroupRpc.Tags> = mutableListOf()

    inner class GroupAdapter:
        BaseQuickAdapter<SGAifunGroupRpc.GroupDescription, BaseViewHolder>(R.layout
            .item_link_group) {

        // Holds at most one group. A click either removes the item already held or clears the list
        // before adding, so selection works as single choice.
        private val selectGroup = mutableListOf<SGAifunGroupRpc.GroupDescription>()

        fun getSelectGroup() = selectGroup

        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupDescription) {
            holder.setText(R.id.tvGroupNameLink, item.groupTitle)
            holder.setText(R.id.tvGroupUserNum, "${item.totalMemberNumber}")

            val imageView = holder.getView<ShapeableImageView>(R.id.sImgGroupAvatar)
            Glide.with(imageView.context).load(item.originalAvatarUrl).into(imageView)

            val group = holder.getView<ConstraintLayout>(R.id.clGroup)
            // contains uses the item's equals, so a row counts as selected when it holds an item
            // equal to the chosen one.
            if (selectGroup.contains(item)){
                group.setBackgroundColor(Color.parseColor("#F5F5F9"))
            }else{
                group.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            group.setOnClickListener {
                // 一个是自己替换自己，一个就是单选
                if(getSelectGroup().contains(item)){
                    getSelectGroup().remove(item)
                }else{
                    getSelectGroup().clear()
                    getSelectGroup().add(item)
                }
                // Redraws every row, because the row that lost the selection must also drop its
                // highlight.
                notifyDataSetChanged()
            }
        }
    }

    // 可以多选
    inner class TagAdapter: BaseQuickAdapter<SGAifunGroupRpc.Tags, BaseViewHolder>(R.layout.item_link_tag) {

        /**
         * May hold any number of tags, kept in the order they were clicked.
         */
        private val selectTags = mutableListOf<SGAifunGroupRpc.Tags>()

        fun getSelectTags() = selectTags

        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.Tags) {
            holder.setText(R.id.tvTitle, item.tagName)

            val imageView = holder.getView<ShapeableImageView>(R.id.sImgTag)
            Glide.with(imageView.context).load(item.iconUrl).into(imageView)

            val cvTag = holder.getView<CardView>(R.id.cvTag)
            if (selectTags.contains(item)){
                cvTag.setBackgroundColor(Color.parseColor("#F5F5F9"))
            }else{
                cvTag.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // Only this card is recoloured and the adapter is not notified, because selecting a
            // tag changes no other card.
            cvTag.setOnClickListener {
                if(selectTags.contains(item)){
                    cvTag.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    getSelectTags().remove(item)
                }else{
                    getSelectTags().add(item)
                    cvTag.setBackgroundColor(Color.parseColor("#F5F5F9"))
                }
            }
        }

    }

    override fun init() {
        binding.imgBack.setOnClickListener {
            // 退出
            finish()
        }

        // These colours are applied again by the performClick below. The else branch covers
        // "group", a missing extra and any other value.
        if (type == "tag"){
            binding.tvTag.setTextColor(Color.parseColor("#FA4E39"))
            binding.tvGroup.setTextColor(Color.parseColor("#111111"))
            choiceType = 0
        }else{
            binding.tvTag.setTextColor(Color.parseColor("#111111"))
            binding.tvGroup.setTextColor(Color.parseColor("#FA4E39"))
            choiceType = 1
        }
        binding.tvGroup.setOnClickListener {
            binding.recyclerView.layoutManager = LinearLayoutManager(this@LinkActivity)
            binding.recyclerView.adapter = groupAdapter

            binding.tvTag.setTextColor(Color.parseColor("#111111"))
            binding.tvGroup.setTextColor(Color.parseColor("#FA4E39"))
            viewModel.getRecommendGroupList()
            choiceType = 1
        }
        binding.tvTag.setOnClickListener {
            binding.recyclerView.layoutManager = GridLayoutManager(this@LinkActivity, 3)
            binding.recyclerView.adapter = tagAdapter

            binding.tvTag.setTextColor(Color.parseColor("#FA4E39"))
            binding.tvGroup.setTextColor(Color.parseColor("#111111"))
            viewModel.getAllTagsLv2()
            choiceType = 0
        }

        // tagList and groupList are JSON arrays, "[]" when nothing was picked in that tab.
        // choiceType tells the caller which tab was open.
        binding.btnSure.setOnClickListener {
            // 回传
            val intent = Intent().apply {
                putExtra("tagList", Gson().toJson(tagAdapter.getSelectTags()))
                putExtra("groupList", Gson().toJson(groupAdapter.getSelectGroup()))
                putExtra("type", choiceType)
            }
            setResult(RESULT_FIRST_USER, intent)
            finish()
        }

        // performClick runs the tab listener, which attaches the adapter and starts the first
        // load. For example, "tag" gives a 3-column grid and calls getAllTagsLv2, while anything
        // else opens the group list.
        when(type){
            "group" -> binding.tvGroup.performClick()
            "tag" -> binding.tvTag.performClick()
            else -> binding.tvGroup.performClick()
        }


        viewModel.getRecommendGroupListLiveData.observe(this){
            // distinct drops groups that are equal to one shown earlier in the list.
            groupAdapter.setList(it.distinct()) // 去重
        }

        viewModel.getAllTagsLv2LiveData.observe(this){
            tagAdapter.setList(it)
        }

    }
}
