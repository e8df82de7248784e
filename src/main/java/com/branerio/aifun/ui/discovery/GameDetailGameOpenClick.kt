/*
 * Click listener that opens the GameDetailActivity route through ARouter for a related game,
 * passing only that item's gameId as a long extra.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGameRpc

internal class GameDetailGameOpenClick(
        private val item: SGAifunGameRpc.AmwayWallGame
) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/discovery/GameDetailActivity")
                .withLong("gameId", item.gameId)
                .navigation()
    }

}
