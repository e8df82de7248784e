/*
 * Opens the recommended-game route, handing over the whole item serialised by Gson as the
 * amwayWallGame string extra rather than just its id.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import org.telegram.sgnet.SGAifunGameRpc

class RecommendGameClickListener(val item: SGAifunGameRpc.AmwayWallGame) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/discovery/RecommendGameActivity")
            .withString("amwayWallGame", Gson().toJson(item)).navigation()
    }
}
