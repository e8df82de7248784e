/*
 * Shows a group's introduction screen. On init it asks DiscoverViewModel for the group's details
 * using the groupId extra, and when getGroupIntroLiveData emits it fills the header fields, an
 * avatar wall and a list of group log entries. Both the join card and the join button open a
 * confirm popup. Confirming calls joinGroup and observes joinGroupLiveData, opening SGChatActivity
 * for this group only when the emitted value equals groupId. GroupDynamicAdapter binds each
 * GroupLog row to a fixed icon, a formatted time, an avatar and a description.
 */
package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityGroupIntroduceBinding
import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

class GroupIntroduceActivity :
    KBaseActivity<ActivityGroupIntroduceBinding, DiscoverViewModel>() {

    /**
     * A missing extra defaults to 0, so groupIntro and joinGroup are then called with id 0;
     * groupOwnerId below behaves the same way.
     */
    internal val groupId: Long by lazy { intent.getLongExtra("groupId", 0L) }
    internal val groupOwnerId: Long by lazy { intent.getLongExtra("groupOwnerId", 0L) }

    private lateinit var groupDynamicAdapter: GroupDynamicAdapter

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        binding.toolbarBack.setOnClickListener { finish() }

        // The guard keeps the existing adapter if init runs again on this instance, so the
        // RecyclerView is rebound to the same adapter and its list.
        if (!this::groupDynamicAdapter.isInitialized) {
            groupDynamicAdapter = GroupDynamicAdapter()
        }
        binding.includeCoordinator.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.includeCoordinator.recyclerview.adapter = groupDynamicAdapter

//        点击也是显示入群popup
        binding.includeCoordinator.clJoin.setOnClickListener {
            showJoinGroupPop()
        }

//        入群按钮
        binding.btnJoinGroup.setOnClickListener {
            showJoinGroupPop()
        }

        // The request is sent before observing. LiveData still hands the latest value to an
        // observer that becomes active later, so an early emission is not lost.
        viewModel.groupIntro(groupId)
        viewModel.getGroupIntroLiveData.observe(this) { groupInfoDescItem ->
            groupInfoDescItem.run {
                Glide.with(this@GroupIntroduceActivity).load(this.groupInfoDesc.smallAvatarUrl)
                    .into(binding.includeCoordinator.imageviewGame)
                binding.includeCoordinator.tvGroupName.text = this.groupInfoDesc.groupTitle
                binding.includeCoordinator.tvJoinedPeopleNumber.text =
                    this.groupInfoDesc.heatNum.toString() + "人已加入"
                binding.includeCoordinator.tvGiftNumber.text =
                    this.groupInfoDesc.pickNums.toString()
                binding.includeCoordinator.tvGroupIntro.text = this.groupInfoDesc.intro
                binding.includeCoordinator.tvGroupCementContent.text =
                    this.groupInfoDesc.announcementContent

                //头像墙代码
                val groupMemberArr =
                    this.groupInfoDesc.groupMembersSmallAvatarUrl.split(",")
                val inflater = LayoutInflater.from(this@GroupIntroduceActivity)
                // Example: with ten URLs, indices 0 to 6 add seven avatars, then at j = 7 the
                // "more" view is added and the loop stops, giving eight children. With seven or
                // fewer URLs every avatar is added and no "more" view appears.
                for (j in groupMemberArr.indices) {
                    val memberHeadImageView = inflater.inflate(
                        R.layout.item_group_member_head,
                        binding.includeCoordinator.pileLayout, false
                    ) as ImageView
                    Glide.with(this@GroupIntroduceActivity).load(groupMemberArr[j])
                        .into(memberHeadImageView)
                    // The "more" view is inflated on every pass but attached only when j > 6.
                    val headImageView = inflater.inflate(
                        R.layout.item_group_member_head_more,
                        binding.includeCoordinator.pileLayout,
                        false
                    ) as ShapeableImageView
                    //头像墙：增加更多元素
                    if (j > 6) {
                        binding.includeCoordinator.pileLayout.addView(headImageView)
                        break
                    }
                    binding.includeCoordinator.pileLayout.addView(memberHeadImageView)
                }
                // The total comes from totalMemberNumber, not from the number of avatars drawn
                // above, which is capped at seven.
                binding.includeCoordinator.tvMemeberNumber.text =
                    "共" + this.groupInfoDesc.totalMemberNumber.toString() + "人"

                // setList replaces the adapter's rows with groupLogList rather than appending to
                // them.
                groupDynamicAdapter.setList(this.groupInfoDesc.groupLogList)
            }
        }
    }

    fun showJoinGroupPop() {
        // The back key closes the popup but a touch outside it does not, and the popup is
        // destroyed once dismissed.
        val addFriendPopup = XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "提示",
                "欢迎您请入群查看更多内容",
                "取消",
                "入群",
                {
                    // A value left from an earlier join is delivered at once on observe and is
                    // skipped.
                    var skipStale = viewModel.joinGroupLiveData.value != null
                    viewModel.joinGroup(groupOwnerId, groupId)
                    // The chat opens only when joinGroupLiveData emits this group's id, not when
                    // the confirm button is tapped; a failed join emits 0 and opens none.
                    viewModel.joinGroupLiveData.observe(this) {
                        if (skipStale) {
                            skipStale = false
                            return@observe
                        }
                        val intent = Intent(
                            this@GroupIntroduceActivity,
                            SGChatActivity::class.java
                        ).apply {
                            putExtra("dialogId", groupId)
                        }
                        if (it == groupId) startActivity(intent)
                        // Removing this activity's observers after the first fresh emission means
                        // a later confirm registers a single new observer, rather than stacking
                        // one more each time.
                        viewModel.joinGroupLiveData.removeObservers(this)
                    }
                }, null, false
            )
        addFriendPopup.show()
    }

    class GroupDynamicAdapter :
        BaseQuickAdapter<SGAifunGroupRpc.GroupLog, BaseViewHolder>(R.layout.item_game_introduce_dny) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupLog) {
            val imageshow = holder.getView<ShapeableImageView>(R.id.imageshow)
            // Every row gets the same icon, whatever the item holds.
            imageshow.setBackgroundResource(R.drawable.ic_join_group_chat)
            // The pattern gives year.month.day and a 24-hour time in the device locale. opsTime is
            // passed to millis2String as epoch milliseconds.
            val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())

            holder.setText(
                R.id.tvTime, MessageFormat.format(
                    "{0}",
                    TimeUtils.millis2String(item.opsTime, formatter)
                )
            )
            Glide.with(context).load(item.smallAvatarUrl)
                .into(holder.getView<ImageView>(R.id.imageHdCion))
            holder.setText(R.id.tvMes, item.opsDesc)
        }
    }
}
