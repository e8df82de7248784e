/*
 * Holds the picked LocalMedia images for an evaluation, with a blank LocalMedia at position 0
 * acting as an add button while there is room. addDataList appends items and drops the first cell
 * once the total would pass MAX_COUNT. The delete button removes a cell and restores the add cell
 * if it was gone. getDataList returns only real images, and taps go to the OnActionClickCallback
 * given to setActionClickCallback.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemEvaluateImageBinding

import unnamed.singleClick

class EvaluateImageAdapter : RecyclerView.Adapter<EvaluateImageAdapter.EvaluateImageViewHolder>() {
    companion object {
        const val MAX_COUNT = 6
    }

    /**
     * True while index 0 holds the blank add cell; getDataList and the delete handler both rely on
     * it.
     */
    private var hasAddAction = true

    private val dataList = arrayListOf<LocalMedia>()

    /**
     * Seeds the blank add cell so position 0 starts as the add button.
     */
    init {
        addDataList(arrayListOf<LocalMedia>().apply { add(LocalMedia()) })
    }

    fun addDataList(dataList: List<LocalMedia>) {
        // Example: add cell plus 5 images (size 6) plus 1 new gives 7 > 6, so index 0 is removed,
        // leaving six images; add cell plus 5 new gives 6, which keeps it.
        if (this.dataList.size + dataList.size > MAX_COUNT) {
            hasAddAction = false
            this.dataList.removeAt(0)
        }

        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * With the add cell present, subList(1, size) skips it into a new list; otherwise the backing
     * list itself is returned.
     */
    fun getDataList() = if (hasAddAction) {
        arrayListOf<LocalMedia>().apply {
            addAll(this@EvaluateImageAdapter.dataList.subList(1, this@EvaluateImageAdapter.dataList.size))
        }
    } else {
        dataList
    }

    private var clickCallback: OnActionClickCallback? = null

    fun setActionClickCallback(clickCallback: OnActionClickCallback) {
        this.clickCallback = clickCallback
    }

    interface OnActionClickCallback {
        fun onAddClick()
        fun onImageClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateImageViewHolder {
        return EvaluateImageViewHolder(
            ItemEvaluateImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: EvaluateImageViewHolder, position: Int) {
        val data = dataList[position]

        holder.viewBinding.apply {
            // The add cell is recognised by an empty path at position 0.
            if (position == 0 && data.path.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.icon_chat_add_image)
                deleteButton.visibility = View.INVISIBLE

                imageView.singleClick {
                    clickCallback?.onAddClick()
                }
            } else if (!TextUtils.isEmpty(data.path)) {
                deleteButton.visibility = View.VISIBLE
                Glide.with(imageView.context).load(data.path).into(imageView)

                imageView.singleClick {
                    clickCallback?.onImageClick()
                }
            }

            // Deletes the row at its current position, then, if the add cell had been dropped,
            // reinserts a blank LocalMedia at 0 so adding is possible again.
            deleteButton.singleClick {
                dataList.removeAt(holder.adapterPosition)
                notifyItemRemoved(holder.adapterPosition)

                if (!hasAddAction) {
                    hasAddAction = true
                    dataList.add(0, LocalMedia())
                    notifyItemInserted(0)
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    inner class EvaluateImageViewHolder(val viewBinding: ItemEvaluateImageBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
