package com.branerio.aifun.ui.news.binder

import android.content.Intent
import android.view.View
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

internal class RecommendGroupJoinClickListener(
    private val adapter: RecommendGroupBinder.GroupAdapter,
    private val item: SGAifunGroupRpc.GroupInfoDesc
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.binder.viewModel.joinGroupLiveData.removeObservers(adapter.binder.owner)
        // A value held from an earlier join is delivered at once on observe; skip that one.
        var skipStale = adapter.binder.viewModel.joinGroupLiveData.value != null
        // The observer removes itself after the first new result, so one join leads to one chat
        // launch; a failed join answers 0 and opens none.
        adapter.binder.viewModel.joinGroupLiveData.observe(adapter.binder.owner, {
            if (skipStale) {
                skipStale = false
                return@observe
            }
            // 自行跳转聊天界面
            val intent = Intent(adapter.context, SGChatActivity::class.java)
            // The group id doubles as the chat's dialogId.
            intent.putExtra("dialogId", item.groupId)
            if (it == item.groupId) adapter.context.startActivity(intent)
            adapter.binder.viewModel.joinGroupLiveData.removeObservers(adapter.binder.owner)
        })
        adapter.binder.viewModel.joinGroup(item.groupOwnerId, item.groupId)
    }
}
