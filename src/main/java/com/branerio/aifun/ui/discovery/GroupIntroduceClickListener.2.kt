package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGroupRpc

class GroupIntroduceClickListener(val item: SGAifunGroupRpc.GroupDescription) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opens the group intro page, passing both group id and owner id as longs.
        ARouter.getInstance().build("/discovery/GroupIntroduceActivity")
            .withLong("groupId", item.groupId)
            .withLong("groupOwnerId", item.groupOwnerId).navigation()
    }
}
