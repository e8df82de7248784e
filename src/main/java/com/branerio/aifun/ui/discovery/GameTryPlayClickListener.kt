/*
 * Stateless singleton click handler that opens the game try-play route with no extras.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object GameTryPlayClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/discovery/GameTryPlayActivity").navigation()
    }

}
