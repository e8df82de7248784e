/*
 * Shows ten rows of item_script_ticket with no per-row data. The bind step and the view holder are
 * empty, so each row shows the layout exactly as inflated.
 */
package org.sydetix.aifun.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.sydetix.R

class TicketAdapter : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_script_ticket, parent, false)
        return TicketViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return 10
    }


    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
