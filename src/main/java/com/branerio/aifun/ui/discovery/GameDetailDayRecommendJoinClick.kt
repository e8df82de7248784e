package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

internal class GameDetailDayRecommendJoinClick(
        private val adapter: GameDetailActivity.DayRecommendAdapter,
        private val item: SGAifunGroupRpc.GroupInfoDesc
) : View.OnClickListener {
    /**
     * Starts the join request, then opens the chat once joinGroupLiveData emits this group's id; a
     * failed join emits 0 and opens nothing.
     */
    override fun onClick(v: View) {
        adapter.activity.viewModel.joinGroupLiveData.removeObservers(adapter.activity)
        // LiveData delivers its current value as soon as the owner is active, so a value left from
        // an earlier join is skipped before the new request starts.
        var skipStale = adapter.activity.viewModel.joinGroupLiveData.value != null
        adapter.activity.viewModel.joinGroupLiveData.observe(adapter.activity, {
            if (skipStale) {
                skipStale = false
                return@observe
            }
            val intent = Intent(adapter.context, SGChatActivity::class.java)
            intent.putExtra("dialogId", item.groupId)
            if (it == item.groupId) adapter.context.startActivity(intent)
            // Clears every observer this activity holds on joinGroupLiveData, so the chat opens
            // once per emission.
            adapter.activity.viewModel.joinGroupLiveData.removeObservers(adapter.activity)
        })
        adapter.activity.viewModel.joinGroup(item.groupOwnerId, item.groupId)
    }

}
