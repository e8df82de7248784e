/*
 * Shows a centered popup with a horizontal list of groups taken from the list given at
 * construction. onCreate registers a GroupListBinder for GroupInfoDesc items on a
 * BaseBinderAdapter, fills it, and wires the close button. The binder draws each row: avatar,
 * title, member count, pick count, intro, and a rotating join-log hint when the group has log
 * entries. Tapping a row's join button goes through the double-click guard, then the callback
 * passed in from onCreate, which dismisses the popup and then hands the chosen group to the
 * caller's onJoin.
 */
package com.branerio.aifun.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lxj.xpopup.core.CenterPopupView
import com.branerio.aifun.R
import com.branerio.aifun.databinding.DialogGroupListItemBinding
import com.branerio.aifun.ui.user.SwitcherFactory

import org.sydetix.foundation.utils.CommonUtil
import org.telegram.sgnet.SGAifunGroupRpc

class JoinGroupPopup(
    context: Context, private val groupInfoList: List<SGAifunGroupRpc.GroupInfoDesc>,
    private val onJoin: (data: SGAifunGroupRpc.GroupInfoDesc) -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_join_group
    }

    override fun onCreate() {
        val groupListView = findViewById<RecyclerView>(R.id.groupListView)
        val groupListAdapter = BaseBinderAdapter()
        groupListAdapter.addItemBinder(
            SGAifunGroupRpc.GroupInfoDesc::class.java,
            GroupListBinder(
                ::isDismiss
            ) { data ->
                dismiss()
                onJoin(data)
            })
        // The list is set before the adapter is attached. Each element is a GroupInfoDesc, so
        // every row goes to the binder registered above.
        groupListAdapter.setList(groupInfoList)
        // HORIZONTAL with no reverse layout: rows scroll sideways in list order.
        groupListView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        groupListView.adapter = groupListAdapter

        findViewById<AppCompatImageButton>(R.id.closeDialog).setOnClickListener {
            this.dismiss()
        }
    }

    class GroupListBinder(
        private val getDismissStatus: () -> Boolean,
        val onJoin: (data: SGAifunGroupRpc.GroupInfoDesc) -> Unit
    ) : QuickViewBindingItemBinder<SGAifunGroupRpc.GroupInfoDesc, DialogGroupListItemBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): DialogGroupListItemBinding {
            return DialogGroupListItemBinding.inflate(
                layoutInflater, parent, false
            )
        }

        override fun convert(
            holder: BinderVBHolder<DialogGroupListItemBinding>,
            data: SGAifunGroupRpc.GroupInfoDesc
        ) {
            with(holder.viewBinding) {
                // The same default group icon shows while the image loads and when it fails, so
                // the avatar slot is never blank.
                Glide.with(context)
                    .load(data.smallAvatarUrl)
                    .placeholder(R.drawable.default_group_icon)
                    .error(R.drawable.default_group_icon)
                    .into(groupAvatar)

                groupName.text = data.groupTitle

                // The count is filled into "%d" after a fixed prefix; a totalMemberNumber of 120
                // yields that prefix followed by 120.
                holder.setText(R.id.joinedGroupUserNum, "热度%d".format(data.totalMemberNumber))
                groupGiftNum.text = data.pickNums.toString()

                // An intro equal to the empty string is replaced by a fixed placeholder text.
                holder.setText(R.id.groupIntro, if (data.intro == "") "暂无简介" else data.intro)

                // The hint is shown only when groupLogCount is above zero. Otherwise both views
                // become INVISIBLE rather than GONE, so they keep their space and rows stay the
                // same size.
                if (data.groupLogCount > 0) {
                    joinHintTextSwitcher.visibility = View.VISIBLE
                    userAvatarSmall.visibility = View.VISIBLE

                    // The SwitcherFactory is cached in the switcher's tag. A recycled row reuses
                    // its existing factory and is only given the new log list, instead of building
                    // another one on each bind.
                    var switcherFactory = joinHintTextSwitcher.tag as? SwitcherFactory
                    if (switcherFactory == null) {
                        switcherFactory = SwitcherFactory(joinHintTextSwitcher, userAvatarSmall)
                        switcherFactory.setGroupLogList(data.groupLogList)
                        joinHintTextSwitcher.tag = switcherFactory
                    } else {
                        switcherFactory.setGroupLogList(data.groupLogList)
                    }
                } else {
                    joinHintTextSwitcher.visibility = View.INVISIBLE
                    userAvatarSmall.visibility = View.INVISIBLE
                }

                // The listener is set again on every bind, so a recycled row's button always
                // captures the group currently shown.
                btnJoinGroup.setOnClickListener {
                    // When CommonUtil reports a rapid repeat tap, the click is dropped, so onJoin
                    // does not fire twice for one join.
                    if (CommonUtil.isButtonDoubleClick()) {
                        return@setOnClickListener
                    }
                    onJoin(data)
                }
            }

        }
    }
}
