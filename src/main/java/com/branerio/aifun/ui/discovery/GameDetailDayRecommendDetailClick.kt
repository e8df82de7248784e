/*
 * Click listener that opens the GroupIntroduceActivity route through ARouter for one group. It
 * passes the item's groupId and groupOwnerId as long extras under those same keys.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGroupRpc

internal class GameDetailDayRecommendDetailClick(
        private val item: SGAifunGroupRpc.GroupInfoDesc
) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/discovery/GroupIntroduceActivity")
                .withLong("groupId", item.groupId)
                .withLong("groupOwnerId", item.groupOwnerId).navigation()
    }

}
