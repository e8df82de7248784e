/*
 * Removes the tapped group row, using the holder's layout position at the moment of the click
 * rather than the position when it was bound.
 */
package com.branerio.aifun.ui.news.binder

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class RecommendGroupRemoveClickListener(
    private val adapter: RecommendGroupBinder.GroupAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.removeAt(holder.layoutPosition)
    }
}
