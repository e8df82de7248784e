/*
 * Supplies a RecyclerView with a fixed 18 rows of the also-like item layout, each built from
 * ItemAlsoLikeBinding; binding writes nothing into the views, so every row shows the layout as
 * inflated.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.branerio.aifun.databinding.ItemAlsoLikeBinding

class AlsoLikeAdapter : RecyclerView.Adapter<AlsoLikeAdapter.AlsoLikeViewHolder>() {
    private val dataList = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlsoLikeViewHolder {
        return AlsoLikeViewHolder(
            ItemAlsoLikeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    override fun onBindViewHolder(holder: AlsoLikeViewHolder, position: Int) {

    }

    /**
     * The row count is fixed at 18 and does not depend on dataList.
     */
    override fun getItemCount(): Int = 18

    inner class AlsoLikeViewHolder(val viewBinding: ItemAlsoLikeBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
