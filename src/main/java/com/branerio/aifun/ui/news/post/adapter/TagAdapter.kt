/*
 * Lists the chosen tags by name, each with a cancel icon that removes that tag from the adapter's
 * data and redraws the whole list; the removal drops the first entry equal to the tapped tag.
 */
package com.branerio.aifun.ui.news.post.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branerio.aifun.R
import org.telegram.sgnet.SGAifunGroupRpc.Tags

class TagAdapter : BaseQuickAdapter<Tags, BaseViewHolder>(R.layout.item_post_tag) {
    override fun convert(holder: BaseViewHolder, item: Tags) {
        holder.setText(R.id.tvTag, item.tagName)
        holder.getView<ImageView>(R.id.ivCancel).setOnClickListener {
            data.remove(item)
            notifyDataSetChanged()
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        notifyItemRemoved(position)

    }
}
