/*
 * Shows a set of images loaded with Glide and opens a full-screen preview of the whole set when
 * one is tapped. Data arrives through setImageData, and each row binds one entry. A tap hands the
 * entire list to ImagePreview, starting at that row's position.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.branerio.aifun.databinding.ItemEvaluateMomentImgBinding
import unnamed.singleClick
import cc.shinichi.library.ImagePreview

class MomentImageAdapter : RecyclerView.Adapter<MomentImageAdapter.MomentImageViewHolder>() {

    inner class MomentImageViewHolder(val binding: ItemEvaluateMomentImgBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val imageDataList = ArrayList<String>()

    /**
     * Appends to the existing entries instead of replacing them, so two calls with 3 and 2 images
     * yield 5 rows.
     */
    fun setImageData(dataList: ArrayList<String>) {
        imageDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentImageViewHolder {
        val viewBinding = ItemEvaluateMomentImgBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MomentImageViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: MomentImageViewHolder, position: Int) {
        holder.binding.run {
            // Glide is bound to the view's context and loads the entry straight into the row's
            // image view.
            Glide.with(sImg.context).load(imageDataList[position]).into(sImg)
            sImg.singleClick {
                // The preview gets the full list plus a start index, so tapping the third row
                // opens at index 2 and the user can swipe to the others. Dragging up or down
                // closes it.
                ImagePreview.getInstance()
                    .setContext(sImg.context).setIndex(holder.layoutPosition)
                    .setImage(imageDataList[position])
                    .setImageList(imageDataList)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .start()
            }
        }
    }

    override fun getItemCount() = imageDataList.size
}
