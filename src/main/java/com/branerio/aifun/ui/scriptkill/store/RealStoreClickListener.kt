/*
 * Shared click listener that navigates through ARouter to the route /discovery/RealStoreActivity.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object RealStoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        ARouter.getInstance().build("/discovery/RealStoreActivity").navigation()
    }
}
