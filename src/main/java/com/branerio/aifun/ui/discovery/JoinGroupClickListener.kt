package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

internal class JoinGroupClickListener(private val adapter: DayRecommendActivity.DayRecommendAdapter, private val item: SGAifunGroupRpc.GroupInfoDesc) : View.OnClickListener {
    override fun onClick(v: View) {
        // A value left from an earlier join is delivered at once on observe and is skipped.
        var skipStale = adapter.activity.viewModel.joinGroupLiveData.value != null
        adapter.activity.viewModel.joinGroup(item.groupOwnerId, item.groupId)
        // Registered on each click. The first new value opens this group's chat when it is this
        // group's id; a failed join answers 0 and opens none.
        adapter.activity.viewModel.joinGroupLiveData.observe(adapter.activity, Observer<Long> {
            if (skipStale) {
                skipStale = false
                return@Observer
            }
            val intent = Intent(adapter.context, SGChatActivity::class.java)
            intent.putExtra("dialogId", item.groupId)
            if (it == item.groupId) adapter.context.startActivity(intent)
            // Removes every observer this activity has on the LiveData, so the chat opens only
            // once.
            adapter.activity.viewModel.joinGroupLiveData.removeObservers(adapter.activity)
        })
    }
}
