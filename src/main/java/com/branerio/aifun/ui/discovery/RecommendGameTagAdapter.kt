package com.branerio.aifun.ui.discovery

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branerio.aifun.R

/**
 * The type labels of a recommended game, one chip each.
 */
class RecommendGameTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_game_detail_lable) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvLabel, item)
    }
}
