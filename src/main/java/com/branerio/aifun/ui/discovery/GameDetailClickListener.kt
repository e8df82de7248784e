/*
 * Opens the game detail route for one recommended-wall game, passing its gameId as a long extra
 * named gameId.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.telegram.sgnet.SGAifunGameRpc

class GameDetailClickListener(val item: SGAifunGameRpc.AmwayWallGame) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/discovery/GameDetailActivity")
            .withLong("gameId", item.gameId).navigation()
    }
}
