/*
 * Binds PlaySelectBean rows of a ByRecyclerView as title rows or content cells, choosing the
 * layout by the bean's type. getItemViewType passes the bean type to onCreateViewHolder, and
 * onAttachedToRecyclerView installs a span lookup on a GridLayoutManager so titles fill a row
 * while content cells share one.
 */
package com.android.peiwan.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.R
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySelectBean
import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByRecyclerViewAdapter
import me.jingbin.library.adapter.BaseByViewHolder

class FilterMoreAdapter : BaseByRecyclerViewAdapter<PlaySelectBean,BaseByViewHolder<PlaySelectBean>>(){
    private var TYPE_TITLE = 0
    private val TYPE_RECT = 1
    private val TYPE_CIRCLE = 2

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseByViewHolder<PlaySelectBean> {
        // Type 0 uses the title layout and type 1 the number layout; every other type, including
        // 2, falls through to the rect content layout.
        return when (viewType){
            TYPE_TITLE -> {
                TitleHolder(parent,R.layout.item_play_select_title)
            }
            TYPE_RECT -> {
                ViewHolderNew(parent,R.layout.item_play_select_content_num)
            }
            else ->{
                ViewHolder(parent,R.layout.item_play_select_rect_content)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemData(position).type
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager){
            // Assumes the RecyclerView is a ByRecyclerView whenever a GridLayoutManager is set;
            // any other RecyclerView fails this cast.
            val byRecyclerView = recyclerView as ByRecyclerView
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Rows the library adds itself (load more, footer, state view, refresh header,
                    // header) always span the full width.
                    if (byRecyclerView.isLoadMoreView(position) || byRecyclerView.isFootView(
                            position
                        ) || byRecyclerView.isStateView(position) ||
                        byRecyclerView.isRefreshHeader(position) || byRecyclerView.isHeaderView(position)
                    ){
                        return manager.spanCount
                    }
                    // Subtracting customTopItemViewCount turns the adapter position into an index
                    // into the bean list before its type is read.
                    val item = getItemViewType(position - byRecyclerView.customTopItemViewCount)
                    // Content cells use fixed span counts, so the grid's spanCount must be at
                    // least 8 or GridLayoutManager rejects the item. With 40 spans, for example,
                    // type 1 cells sit 8 to a row and other content cells 5 to a row.
                    return when(item){
                        0 -> {
                            manager.spanCount
                        }
                        1 -> {
                            5
                        }
                        else -> {
                            8
                        }
                    }
                }

            }
        }
    }

    class TitleHolder(viewGroup: ViewGroup,layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){
        override fun onBaseBindView(holder: BaseByViewHolder<PlaySelectBean>?, bean: PlaySelectBean?, position: Int) {
            holder?.setText(R.id.tvTitle,bean?.title)
        }
    }

    class ViewHolder(viewGroup: ViewGroup,layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){
        /**
         * Shows the bean's num. ViewHolderNew binds the same way but is created for type 1 with a
         * different layout.
         */
        override fun onBaseBindView(holder: BaseByViewHolder<PlaySelectBean>?, bean: PlaySelectBean?, position: Int) {
            holder?.getView<TextView>(R.id.tvContentRect)
            holder?.setText(R.id.tvContentRect, bean?.num)
        }
    }



    class ViewHolderNew(viewGroup: ViewGroup,layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){
        override fun onBaseBindView(
            holder: BaseByViewHolder<PlaySelectBean>?,
            bean: PlaySelectBean?,
            position: Int
        ) {
            holder?.getView<TextView>(R.id.tvContentRect)
            holder?.setText(R.id.tvContentRect, bean?.num)
        }
    }
}
