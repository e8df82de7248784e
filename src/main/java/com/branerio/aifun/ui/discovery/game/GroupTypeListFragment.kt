/*
 * Shows one tab's list of groups, fetched through the shared view model, and lets the user dismiss
 * a row, open a group's introduction screen, or join a group and go to its chat. The fragment is
 * built by newInstance, which stores the tab key; init reads it lazily and asks the view model for
 * list kind 4 with it. Rows are bound by an inner adapter that uses the fragment's view model and
 * lifecycle owner, so join requests and their results pass through joinGroupLiveData. The list
 * observer and the join observer each remove themselves once they handle a value.
 */
package com.branerio.aifun.ui.discovery.game

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.imageview.ShapeableImageView
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentGroupTypeListBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import com.branerio.aifun.ui.user.SwitcherFactory

import android.content.Intent

import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

class GroupTypeListFragment :
        KBaseFragment<FragmentGroupTypeListBinding, DiscoverViewModel>() {

    private lateinit var groupAdapter: GroupAdapter
    /**
     * The cast throws if the arguments or their "tab" entry are missing, so the fragment must be
     * created through newInstance.
     */
    private val tab by lazy { arguments?.getString("tab") as String }

    override fun init() {
        // If init runs again, the guard keeps the existing adapter, and only the layout manager
        // and the recycler view binding are set anew.
        if (!::groupAdapter.isInitialized)
            groupAdapter = GroupAdapter()
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = groupAdapter
        groupAdapter.setEmptyView(R.layout.empty_type_list)

        viewModel.getDiscoverList(4, tab)
        // A value the LiveData already holds is delivered at once when observing starts. The
        // observer removes itself after the first value, so the list is filled once per init.
        viewModel.discoverListLiveData.observe(viewLifecycleOwner) {
            groupAdapter.setList(it.groupInfoDescList)
            viewModel.discoverListLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    inner class GroupAdapter() : BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            holder.getView<ConstraintLayout>(R.id.cl1).also {
                val list = arrayListOf<Int>().apply {
                    add(R.drawable.background_group_list_item_edf0fb)
                    add(R.drawable.background_group_list_item_edfbf0)
                    add(R.drawable.background_group_list_item_eef7fc)
                    add(R.drawable.background_group_list_item_f2eefa)
                }
                // Picks one of the four backgrounds at random on every bind, so a row that is
                // bound again may change colour.
                it.setBackgroundResource(list.shuffled().take(1)[0])
            }

            holder.getView<ImageButton>(R.id.btnCancel).setOnClickListener {
                // layoutPosition is read when the click happens, not at bind time, so it matches
                // the row's current place after earlier removals. The row is removed only from the
                // adapter; nothing is sent to the view model.
                removeAt(holder.layoutPosition)
            }

            holder.getView<ShapeableImageView>(R.id.sImgOfficial).also {
                // Only the value 1 shows the badge. Any other value hides it with GONE, so it
                // takes no space.
                if (item.isOfficial == 1) {
                    it.visibility = View.VISIBLE
                    it.setImageResource(R.drawable.ic_group_official)
                } else {
                    it.visibility = View.GONE
                }
            }

            holder.getView<ShapeableImageView>(R.id.groupAvatar).also {
                // The default group icon shows while the image loads and stays if the load fails.
                Glide.with(it.context).load(item.originalAvatarUrl)
                        .placeholder(R.drawable.default_group_icon)
                        .error(R.drawable.default_group_icon)
                        .into(it)
            }
            holder.getView<TextView>(R.id.groupName).text = item.groupTitle

            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)

            // A totalMemberNumber of 12 gives "12人已加入".
            val joinedGroupUserNum = String.format("%d人已加入", item.totalMemberNumber)
            holder.setText(R.id.joinedGroupUserNum, joinedGroupUserNum)
            holder.getView<TextView>(R.id.groupGiftNum).text = item.pickNums.toString()

            holder.getView<TextSwitcher>(R.id.joinHintTextSwitcher).also { switcher ->
                val su = holder.getView<ShapeableImageView>(R.id.userAvatarSmall)
                Log.e("TAG", "convert: " + item.groupLogCount)
                // With no log entries, the switcher and the small avatar become INVISIBLE and keep
                // their space in the layout.
                if (item.groupLogCount > 0) {
                    switcher.visibility = View.VISIBLE
                    su.visibility = View.VISIBLE
                    var switcherTag: SwitcherFactory? = null
                    // The SwitcherFactory is kept in the switcher's tag. A row that is bound again
                    // reuses it and only receives the new log list.
                    if (switcher.tag is SwitcherFactory) {
                        switcherTag = switcher.tag as SwitcherFactory
                    }
                    if (switcherTag == null) {
                        val switcherManager = SwitcherFactory(switcher, su as ImageView)
                        switcherManager.setGroupLogList(item.groupLogList)
                        switcher.tag = switcherManager
                    } else {
                        switcherTag.setGroupLogList(item.groupLogList)
                    }
                } else {
                    switcher.visibility = View.INVISIBLE
                    su.visibility = View.INVISIBLE
                }
            }

            holder.getView<Button>(R.id.btnJoinGroup).setOnClickListener {
                // A value left from an earlier join is delivered at once on observe and is skipped.
                var skipPrior = viewModel.joinGroupLiveData.value != null
                // The observer is attached before joinGroup is called so that it can catch the
                // reply to this request.
                viewModel.joinGroupLiveData.observe(viewLifecycleOwner) { dialogId ->
                    if (skipPrior) {
                        skipPrior = false
                        return@observe
                    }
                    // A failed join answers 0, so only this group's id opens its chat.
                    if (dialogId == item.groupId) startActivity(Intent(activity, SGChatActivity::class.java).apply {
                        putExtra("dialogId", item.groupId)
                    })
                    // Removes every observer this fragment holds on joinGroupLiveData, whether or
                    // not the id matched.
                    viewModel.joinGroupLiveData.removeObservers(viewLifecycleOwner)
                }
                viewModel.joinGroup(item.groupOwnerId, item.groupId)
            }

            // Tapping the row body opens the introduction screen by its route and passes the group
            // id and owner id as longs.
            holder.getView<ConstraintLayout>(R.id.cl1).setOnClickListener {
                ARouter.getInstance()
                        .build("/discovery/GroupIntroduceActivity")
                        .withLong("groupId", item.groupId)
                        .withLong("groupOwnerId", item.groupOwnerId)
                        .navigation()
            }
        }
    }

    companion object {
        /**
         * The tab key stored here is the one the lazy tab property reads.
         */
        fun newInstance(tab: String): GroupTypeListFragment = GroupTypeListFragment().apply {
            arguments = Bundle().apply {
                putString("tab", tab)
            }
        }
    }
}
