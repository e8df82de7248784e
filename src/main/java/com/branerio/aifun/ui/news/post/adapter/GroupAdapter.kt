/*
 * Shows each selected group as a row with its title and a cancel icon; tapping the icon removes
 * that group from the adapter's own list and redraws every row.
 */
package com.branerio.aifun.ui.news.post.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import org.telegram.sgnet.SGAifunGroupRpc.GroupDescription

class GroupAdapter : BaseQuickAdapter<GroupDescription, BaseViewHolder>(R.layout.item_post_group) {

    /**
     * Overwritten on each bind, so it holds the id of whichever row was bound last.
     */
    var groupId = 0L


    override fun convert(holder: BaseViewHolder, item: GroupDescription) {
        Log.d(TAG, "convert: $data")
        groupId = item.groupId
        holder.setText(R.id.tvGroup, item.groupTitle)
        holder.getView<ImageView>(R.id.cacel).setOnClickListener {
            data.remove(item)
            notifyDataSetChanged()
        }
    }
}
