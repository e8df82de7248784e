/*
 * On click, navigates through ARouter to the group introduction route and passes the group id and
 * owner id as long extras; either group item type can supply both values.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGroupRpc

class GroupIntroduceClickListener(private val groupId: Long, private val groupOwnerId: Long) : View.OnClickListener {
    constructor(item: SGAifunGroupRpc.GroupInfoDesc) : this(item.groupId, item.groupOwnerId)
    constructor(item: SGAifunGroupRpc.GroupDescription) : this(item.groupId, item.groupOwnerId)

    override fun onClick(v: View?) {
        ARouter.getInstance().build("/discovery/GroupIntroduceActivity")
            .withLong("groupId", groupId)
            .withLong("groupOwnerId", groupOwnerId).navigation()
    }
}
