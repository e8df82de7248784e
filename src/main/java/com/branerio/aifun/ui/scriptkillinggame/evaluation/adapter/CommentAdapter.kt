/*
 * Shows a fixed five comment rows, each filled with the same user name, comment text and time.
 * Tapping a row's more-action button passes that row's adapter position to the onActionClick
 * lambda supplied by the owner, which decides what the action does.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.branerio.aifun.databinding.ItemCommentBinding

import unnamed.singleClick

class CommentAdapter(val onActionClick: (Int) -> Unit) :
    RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            ItemCommentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.binding.apply {
            tvUserName.text = "不如自成宇宙"
            moreActionButton.visibility = View.VISIBLE
            tvComment.text = "当然好啦，国家大力扶植产业。“选择”是人各有志，无论怎么选，想清楚了选了就是最好的。"
            tvTime.text = "2021-02-24 12:00"

            // The position is read when the tap happens, not captured at bind time, so it follows
            // later moves of the row; it can be RecyclerView.NO_POSITION (-1) while the row is
            // being removed.
            moreActionButton.singleClick {
                onActionClick(holder.adapterPosition)
            }
        }
    }

    /**
     * With a fixed count of 5, rows are only at positions 0 to 4.
     */
    override fun getItemCount(): Int = 5

    inner class CommentViewHolder(val binding: ItemCommentBinding) :
        RecyclerView.ViewHolder(binding.root)
}
