/*
 * Displays a read-only list of text tags, one label per row, with no click handling or selection.
 * Callers push the whole set through addDataList, which discards the previous tags before
 * redrawing.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.databinding.ItemScriptTagBinding

class FlexScriptTagAdapter : RecyclerView.Adapter<FlexScriptTagAdapter.FlexScriptViewHolder>() {

    private val dataList = ArrayList<String>()

    inner class FlexScriptViewHolder(val viewBinding: ItemScriptTagBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Passing an empty list clears every row.
     */
    fun addDataList(dataList: List<String>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexScriptViewHolder {
        val viewBinding = ItemScriptTagBinding
            .inflate(LayoutInflater.from(parent.context))
        return FlexScriptViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: FlexScriptViewHolder, position: Int) {
        holder.viewBinding.run {
            // Binding only sets the label, since rows hold no other state.
            tagNameView.text = dataList[position]
        }
    }

    override fun getItemCount() = dataList.size

}
