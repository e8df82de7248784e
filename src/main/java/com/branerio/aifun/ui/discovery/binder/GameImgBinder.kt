/*
 * Binds one image item of a game detail list. Each bind loads the item's image into sbImg with
 * Glide and rebuilds a list of every non-null image from the constructor's dataList. A click then
 * opens a full-screen preview over that list, starting at the clicked image.
 */
package com.branerio.aifun.ui.discovery.binder

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ItemGameDetailImgBinding
import com.branerio.aifun.ui.discovery.binder.bean.GameDetailImg
import unnamed.singleClick

/**
 * If mContext is null, tapping an image does nothing.
 */
class GameImgBinder(
    val mContext: Context?,
    private val dataList:List<GameDetailImg>,
) :
    QuickViewBindingItemBinder<GameDetailImg, ItemGameDetailImgBinding>() {
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemGameDetailImgBinding {
        val binding = ItemGameDetailImgBinding.inflate(layoutInflater, parent, false)

        return binding
    }


    @SuppressLint("CheckResult")
    override fun convert(
        holder: BinderVBHolder<ItemGameDetailImgBinding>,
        data: GameDetailImg,
    ) {
        // Rebuilt on every bind, so later changes to dataList show up the next time the item is
        // bound.
        val mData=ArrayList<String>()

        val sbImg=holder.viewBinding.sbImg
        Glide.with(sbImg.context)
            .load(data.image)
            .into(holder.viewBinding.sbImg)


        // Keeps dataList order and skips null images, so positions in mData can differ from
        // adapter positions.
        for (i in dataList){
            i.image?.let { mData.add(it) }
            Log.d(holder.viewBinding.TAG, "convert: ${i.image}")
        }

        holder.viewBinding.sbImg.singleClick(800) {
            mContext?.let {
                // indexOf returns the first match, and a missing image gives -1, which is raised
                // to 0. For example, with [a, b, a], tapping the third item opens at index 0.
                data.image?.let { image ->
                    ImagePreview
                        .getInstance()
                        .setContext(it)
                        .setIndex(mData.indexOf(image).coerceAtLeast(0))
                        .setImage(image)
                        .setImageList(mData)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                        .start()
                }
            }
        }
    }


}
