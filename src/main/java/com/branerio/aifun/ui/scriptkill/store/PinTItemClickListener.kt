/*
 * Opens AllMakeGroupActivity when a PinT item is tapped, building the intent from the adapter's
 * context and starting it through the adapter's activity.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.content.Intent
import android.view.View
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllMakeGroupActivity

internal class PinTItemClickListener(
    private val adapter: StoreDetailActivity.PinTAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(adapter.context, AllMakeGroupActivity::class.java)
        adapter.activity.startActivity(intent)
    }
}
