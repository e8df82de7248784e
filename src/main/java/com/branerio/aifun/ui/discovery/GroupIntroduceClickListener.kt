package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGroupRpc

internal class GroupIntroduceClickListener(private val item: SGAifunGroupRpc.GroupInfoDesc) : View.OnClickListener {
    override fun onClick(it: View) {
        // The route path and the "groupId" and "groupOwnerId" keys must match what the destination
        // reads.
        ARouter.getInstance().build("/discovery/GroupIntroduceActivity").withLong("groupId", item.groupId).withLong("groupOwnerId", item.groupOwnerId).navigation()
    }
}
