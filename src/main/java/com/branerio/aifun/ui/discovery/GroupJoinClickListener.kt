package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import org.sydetix.dao.dialogs.SGChatActivity
import org.telegram.sgnet.SGAifunGroupRpc

class GroupJoinClickListener(val adapter: DiscoverFragment.GroupRankDetailAdapter, val item: SGAifunGroupRpc.GroupDescription) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = adapter.fragment
        // A value left from an earlier join is delivered at once on observe and is skipped.
        var skipStale = fragment.viewModel.joinGroupLiveData.value != null
        fragment.viewModel.joinGroup(item.groupOwnerId, item.groupId)
        // Join is requested first; the observer then opens the group's chat when the answer is this
        // group's id (a failed join answers 0) and removes every observer for this owner, so it
        // reacts once.
        fragment.viewModel.joinGroupLiveData.observe(
            fragment.viewLifecycleOwner,
            Observer { it ->
                if (skipStale) {
                    skipStale = false
                    return@Observer
                }
                val intent =
                    Intent(adapter.context, SGChatActivity::class.java)
                intent.putExtra("dialogId", item.groupId)
                if (it == item.groupId) adapter.context.startActivity(intent)
                fragment.viewModel.joinGroupLiveData.removeObservers(fragment.viewLifecycleOwner)
            })
    }
}
