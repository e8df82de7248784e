package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

internal class GameDetailGroupJoinClick(
        private val adapter: GameDetailActivity.GroupAdapter,
        private val item: SGAifunGroupRpc.GroupInfoDesc

) : View.OnClickListener {
    /**
     * Sends the join request, then opens the group chat with the group id as dialogId once
     * joinGroupLiveData emits this group's id; a failed join emits 0 and opens nothing.
     */
    override fun onClick(v: View) {
        // LiveData replays its current value to a new active observer, so a stored value is
        // skipped before this request answers.
        var skipStale = adapter.activity.viewModel.joinGroupLiveData.value != null
        adapter.activity.viewModel.joinGroup(item.groupOwnerId, item.groupId)
        adapter.activity.viewModel.joinGroupLiveData.observe(adapter.activity, { groupId ->
            if (skipStale) {
                skipStale = false
                return@observe
            }
            val intent = Intent(adapter.context, SGChatActivity::class.java)
            intent.putExtra("dialogId", item.groupId)
            if (groupId == item.groupId) adapter.context.startActivity(intent)
            // Removes all of this activity's observers on joinGroupLiveData, not only this one.
            adapter.activity.viewModel.joinGroupLiveData.removeObservers(adapter.activity)
        })
    }
}
