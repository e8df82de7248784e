/*
 * Shows a list of selectable text tags and lets the user toggle each one on or off by tapping it.
 * Selection is tracked by tag text in a separate list. Binding colours each row from that list,
 * and a tap updates it, calls onChanged, then redraws that row. Callers read the current selection
 * through getCheckedList.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ItemEvaluateTagBinding
import unnamed.singleClick

class FlexEvaluateTagAdapter(
    private val context: Context,
    private val onChanged: () -> Unit
) :
    RecyclerView.Adapter<FlexEvaluateTagAdapter.FlexEvaluateViewHolder>() {

    /**
     * Tags in display order, replaced wholesale by addDataList.
     */
    private val dataList = ArrayList<String>()

    /**
     * Selected tag strings, matched to dataList entries by equality. addDataList leaves this
     * untouched, so a selection survives a reload whenever the same text reappears.
     */
    private val checkedList = ArrayList<String>()

    /**
     * Resolved once on first use and reused for every row after that.
     */
    private val checkedTextColor by lazy {
        ContextCompat.getColor(getContext(), R.color.color_FA4E39)
    }

    private val normalTextColor by lazy {
        ContextCompat.getColor(getContext(), R.color.color_666666)
    }

    fun getContext() = context

    inner class FlexEvaluateViewHolder(val viewBinding: ItemEvaluateTagBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    fun addDataList(dataList: List<String>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so a reference taken earlier reflects later taps.
     */
    fun getCheckedList(): List<String> = checkedList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlexEvaluateViewHolder {
        val viewBinding = ItemEvaluateTagBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return FlexEvaluateViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: FlexEvaluateViewHolder, position: Int) {
        val data = dataList[position]
        holder.viewBinding.run {
            tagNameView.text = data
            // Each bind sets both the background and the text colour, because a recycled view may
            // still show the other state.
            if (checkedList.contains(data)) {
                tagNameView.background = ContextCompat.getDrawable(context, R.drawable.background_checkable_checked_fff6f5)
                tagNameView.setTextColor(checkedTextColor)
            } else {
                tagNameView.background = ContextCompat.getDrawable(context, R.drawable.background_checkable_normal_fbfbfb)
                tagNameView.setTextColor(normalTextColor)
            }
            tagNameView.singleClick {
                // Tapping a checked tag removes it and tapping an unchecked one adds it, so
                // tapping "A" twice leaves "A" out of checkedList.
                if (checkedList.contains(data)) {
                    checkedList.remove(data)
                } else {
                    checkedList.add(data)
                }
                // onChanged runs after checkedList is updated, so the callback already sees the
                // new selection.
                onChanged()
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount() = dataList.size

}
