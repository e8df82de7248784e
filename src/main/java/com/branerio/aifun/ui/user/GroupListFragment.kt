/*
 * Shows the groups owned by one user as a paged list with pull-to-refresh and load-more, and lets
 * the viewer join a group and open its chat. init attaches the adapter, asks NewsViewModel for
 * page 0 and observes getGroupOwnerListLiveData. The refresh and load-more listeners set pageIndex
 * before each request, and the observer reads that same field to decide whether to replace or
 * append rows. GroupAdapter binds each GroupInfoDesc into a row, and its join button calls
 * joinGroup and watches joinGroupLiveData for the answer.
 */
package com.branerio.aifun.ui.user

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentUserGroupListBinding
import com.branerio.aifun.ui.news.NewsViewModel

import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

class GroupListFragment : KBaseFragment<FragmentUserGroupListBinding, NewsViewModel>() {

    /**
     * Page of the latest request, read by the list observer when the response arrives, so it must
     * be set before getGroupOwnerList is called. Load-more raises it one step at a time (0, 1, 2);
     * init and refresh reset it to 0.
     */
    private var pageIndex: Int = 0
    /**
     * Read lazily from the arguments written by newInstance; a Bundle without the key yields 0.
     */
    private val userId by lazy {
        arguments?.getLong("userId", 0L) as Long
    }

    private lateinit var groupAdapter: GroupAdapter
    override fun init() {
        // The adapter outlives the view and is reattached to the new RecyclerView; the list is
        // reloaded from the first page when the view is recreated.
        if (!::groupAdapter.isInitialized) {
            groupAdapter = GroupAdapter(viewLifecycleOwner.lifecycle)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = groupAdapter

        pageIndex = 0
        viewModel.getGroupOwnerList(userId, pageIndex)
        viewModel.getGroupOwnerListLiveData.observe(viewLifecycleOwner) { it ->
            Log.e("it====", "" + it?.size)
            // A null response leaves the rows unchanged, but the spinners below are still stopped.
            it?.let { listData ->
                if (pageIndex == 0) groupAdapter.data.clear()
                groupAdapter.data.addAll(listData)
            }
            // A first-page response replaces the rows and later pages are appended; both refresh
            // and load-more are finished because either may have sent the request.
            groupAdapter.setList(groupAdapter.data)
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
        }
        binding.smartRefresh.setOnRefreshListener {
            pageIndex = 0
            viewModel.getGroupOwnerList(userId, pageIndex)
        }
        binding.smartRefresh.setEnableLoadMore(true)
        binding.smartRefresh.setOnLoadMoreListener {
            pageIndex++
            viewModel.getGroupOwnerList(userId, pageIndex)
        }
    }

    /**
     * Inner so each row can reach the fragment's viewModel, viewLifecycleOwner and activity.
     */
    inner class GroupAdapter(private val lifecycle: Lifecycle) :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            // random background per item
            val cl1 = holder.getView<ConstraintLayout>(R.id.cl1)
            val list = arrayListOf<Int>()
            list.add(R.drawable.background_group_list_item_edf0fb)
            list.add(R.drawable.background_group_list_item_edfbf0)
            list.add(R.drawable.background_group_list_item_eef7fc)
            list.add(R.drawable.background_group_list_item_f2eefa)
            // One of the four drawables is picked at random on every bind, so a row may change
            // colour when it is rebound after scrolling.
            cl1.setBackgroundResource(list.shuffled().take(1)[0])

            //btnCancel
            val btnCancel = holder.getView<ImageButton>(R.id.btnCancel)
            btnCancel.setOnClickListener {
                // layoutPosition is read when the click happens rather than at bind time, so the
                // tapped row is still the one removed after earlier removals have shifted
                // positions.
                removeAt(holder.layoutPosition)
            }
            //sImgOfficial
            val sImgOfficial = holder.getView<ShapeableImageView>(R.id.sImgOfficial)
            // Only the value 1 shows the badge; any other value hides it with GONE, which also
            // frees its space.
            if (item.isOfficial == 1) {
                sImgOfficial.visibility = View.VISIBLE
                sImgOfficial.setImageResource(R.drawable.ic_group_official)
            } else {
                sImgOfficial.visibility = View.GONE
            }
            //avatar
            val groupAvatar = holder.getView<ShapeableImageView>(R.id.groupAvatar)
            // Glide shows the default group icon while the image loads and when it fails to load.
            Glide.with(groupAvatar.context)
                .load(item.originalAvatarUrl)
                .placeholder(R.drawable.default_group_icon)
                .error(R.drawable.default_group_icon)
                .into(groupAvatar as ImageView)

            //groupName
            holder.getView<TextView>(R.id.groupName).text = item.groupTitle
            //groupIntro
            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)
            //joinedGroupUserNum
            val s = String.format("热度%d", item.totalMemberNumber)
            holder.setText(R.id.joinedGroupUserNum, s)

            //pick nums
            holder.getView<TextView>(R.id.groupGiftNum).text = item.pickNums.toString()

            //加群提示
            val joinHintTextSwitcher = holder.getView<TextSwitcher>(R.id.joinHintTextSwitcher)
            val userAvatarSmall = holder.getView<ShapeableImageView>(R.id.userAvatarSmall)

            Log.e("TAG", "convert: ${item.groupLogCount}", )

            // The else branch uses INVISIBLE, so rows without join logs still keep the space of
            // the hint and the small avatar.
            if (item.groupLogCount > 0) {
                joinHintTextSwitcher.visibility = View.VISIBLE
                userAvatarSmall.visibility = View.VISIBLE

                // The SwitcherFactory is kept in the switcher's tag. A recycled row therefore
                // reuses the one built for that view and only receives the new item's log list,
                // instead of building another on every bind.
                val switcherFactory = if (joinHintTextSwitcher.tag is SwitcherFactory) {
                    joinHintTextSwitcher.tag as SwitcherFactory
                } else {
                    null
                }

                if (switcherFactory == null) {
                    joinHintTextSwitcher.tag = SwitcherFactory(
                        joinHintTextSwitcher, userAvatarSmall as ImageView
                    ).apply {
                        setGroupLogList(item.groupLogList)
                    }
                } else {
                    switcherFactory.setGroupLogList(item.groupLogList)
                }
            } else {
                joinHintTextSwitcher.visibility = View.INVISIBLE
                userAvatarSmall.visibility = View.INVISIBLE
            }

            //btnJoinGroup
            holder.getView<Button>(R.id.btnJoinGroup).setOnClickListener {
                // A value left from an earlier join is delivered at once on observe and is skipped.
                var skipStale = viewModel.joinGroupLiveData.value != null
                viewModel.joinGroup(item.groupOwnerId, item.groupId)
                // The observer is removed after its first new delivery, so one click opens the chat
                // once instead of piling up observers; a failed join answers 0 and opens none.
                viewModel.joinGroupLiveData.observe(viewLifecycleOwner) {
                    if (skipStale) {
                        skipStale = false
                        return@observe
                    }
                    val intent = Intent(activity, SGChatActivity::class.java)
                    intent.putExtra("dialogId", item.groupId)
                    // The chat opens only when the delivered value equals this row's groupId; the
                    // observer is removed either way.
                    if (it == item.groupId) startActivity(intent)
                    viewModel.joinGroupLiveData.removeObservers(viewLifecycleOwner)
                }
            }
        }
    }

    companion object {
        /**
         * The userId is stored in the arguments Bundle so it survives the fragment being
         * recreated; userId reads it from there.
         */
        fun newInstance(userId: Long) = GroupListFragment().apply {
            arguments = Bundle().apply {
                putLong("userId", userId)
            }
        }
    }
}
