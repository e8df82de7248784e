/*
 * Fills a three-column grid with the store's image URLs taken from
 * StoreViewModel.getEvaluateImageData, and each cell is loaded with Glide. A tap on a cell is
 * handled by a PicImageClickListener built from the adapter, the holder and the URL. The adapter
 * also exposes the enclosing fragment as fragment.
 */
package com.branerio.aifun.ui.scriptkill.store

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentScriptKillStoreBinding

/**
 * Photo page of a store: a grid of the store's pictures; a tap previews them full screen.
 */
class RealStorePicFragment : KBaseFragment<FragmentScriptKillStoreBinding, StoreViewModel>() {
    /**
     * The list is emptied and refilled on every init, so a repeated init does not duplicate the
     * pictures.
     */
    val mData: MutableList<String> = mutableListOf()

    lateinit var storeAdapter: StoreAdapter

    override fun init() {
        if (!this::storeAdapter.isInitialized) {
            // The adapter is created only once, so it survives a repeated init.
            storeAdapter = StoreAdapter()
        }
        mData.clear()
        mData.addAll(viewModel.getEvaluateImageData())
        binding.recyclerview.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerview.adapter = storeAdapter
        storeAdapter.setList(mData)
    }

    inner class StoreAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_real_store_pic) {
        /**
         * Exposes the enclosing fragment to code that holds only the adapter.
         */
        val fragment get() = this@RealStorePicFragment

        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item).into(holder.getView<ShapeableImageView>(R.id.sbImgIcon))
            // Each bind sets a new listener on the row's container, carrying that row's URL.
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener(PicImageClickListener(this, holder, item))
        }
    }
}
