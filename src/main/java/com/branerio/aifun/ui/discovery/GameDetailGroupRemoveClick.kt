/*
 * Click listener that removes its holder's row from GroupAdapter, using the layoutPosition read at
 * click time so the row's current position is used.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class GameDetailGroupRemoveClick(
        private val adapter: GameDetailActivity.GroupAdapter,
        private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.removeAt(holder.layoutPosition)
    }

}
