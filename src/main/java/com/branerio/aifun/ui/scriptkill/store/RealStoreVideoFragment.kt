package com.branerio.aifun.ui.scriptkill.store

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentScriptKillStoreBinding

/**
 * Video page of a store: one player per video; its fullscreen button or a tap on the row plays it
 * full screen.
 */
class RealStoreVideoFragment : KBaseFragment<FragmentScriptKillStoreBinding, StoreViewModel>() {
    lateinit var storeAdapter: StoreAdapter

    override fun init() {
        if (!this::storeAdapter.isInitialized) {
            storeAdapter = StoreAdapter()
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = storeAdapter
        // Blank placeholders set the row count, as on the other store pages.
        storeAdapter.setList(listOf("", "", ""))
    }

    inner class StoreAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_real_store_video) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val player = holder.getView<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer)
            player.setUp(item, true, "")
            player.fullscreenButton.setOnClickListener(VideoFullscreenClickListener(this, player))
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener(VideoFullscreenPlayClickListener(this, player))
        }
    }
}
