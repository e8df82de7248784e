/*
 * Supplies a RecyclerView with rows inflated from the ItemOrganizeOrderBinding layout, each
 * wrapped in a holder that keeps its binding, and reports a fixed list size of ten rows.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.databinding.ItemOrganizeOrderBinding

class OrganizeOrderAdapter : RecyclerView.Adapter<OrganizeOrderAdapter.OrganizeOrderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrganizeOrderViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself, and
        // it needs parent for layout params.
        val binding = ItemOrganizeOrderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrganizeOrderViewHolder(binding)
    }

    /**
     * The count does not depend on any data, so exactly ten rows are laid out.
     */
    override fun getItemCount(): Int  = 10
    override fun onBindViewHolder(holder: OrganizeOrderViewHolder, position: Int) {

    }

    inner class OrganizeOrderViewHolder(val binding: ItemOrganizeOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
