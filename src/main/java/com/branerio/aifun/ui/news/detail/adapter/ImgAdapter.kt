/*
 * Binds each image file name in the adapter's data to a rounded image cell, and a tap opens a
 * full-screen preview gallery. Each cell loads its image through Glide using one host prefix. The
 * preview list is built from every item in the data using a second prefix. On each bind the whole
 * list of preview URLs is rebuilt, and the click listener captures it. The preview opens only when
 * a non-null context was passed to the constructor.
 */
package com.branerio.aifun.ui.news.detail.adapter

import android.content.Context
import android.util.Log
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.TAG

class ImgAdapter(private val mContext: Context?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_moment_img, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        //1.找到组件
        val sImg = holder.getView<ShapeableImageView>(R.id.sImg)

        // Holds the preview URL for every item, not just this one, so the gallery can be swiped
        // across all images; its order matches the order of the data.
        val mData: ArrayList<String> = arrayListOf()

        /*如果图片数量只有一张则将图片大小设为800*/if (data.size == 1) {
            // These layout params are in pixels, so a lone image shows as an 800 by 800 cell.
            sImg.layoutParams.width = 800
            sImg.layoutParams.height = 800
        }

        for (i: String in data){
            mData.add("https://img-a.example/$i")
        }

        //3.数据呈现 动图也可以加载出来
        Glide.with(context).load("https://img-b.example/$item").into(sImg)

        // Reads holder.layoutPosition at tap time, so the gallery opens on the tapped cell;
        // tapping the third of three images starts at index 2 of mData.
        sImg.setOnClickListener {
            //预览图片
            Log.d(TAG, "convert: https://img-a.example/$item")
            // With a null context a tap only writes the log line.
            if (mContext != null) {
                ImagePreview.getInstance()
                    .setContext(mContext)
                    .setIndex(holder.layoutPosition)
                    .setImage("https://img-a.example/$item")
                    .setImageList(mData)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .start()
            }
        }
    }

}
