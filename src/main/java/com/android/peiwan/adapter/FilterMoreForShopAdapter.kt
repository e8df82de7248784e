/*
 * Shows PlaySelectBean rows in a ByRecyclerView as titles and single-choice number cells.
 * onCreateViewHolder picks the layout by bean type. The inner ViewHolder paints a selected
 * background from isChoice; on tap it clears every choice with setData, marks its own bean and
 * refreshes the whole list, so only the tapped cell is highlighted afterwards. The span lookup set
 * in onAttachedToRecyclerView gives titles a full row and content cells a fixed share of it.
 */
package com.android.peiwan.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branerio.aifun.R
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySelectBean
import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByRecyclerViewAdapter
import me.jingbin.library.adapter.BaseByViewHolder

class FilterMoreForShopAdapter() : BaseByRecyclerViewAdapter<PlaySelectBean,BaseByViewHolder<PlaySelectBean>>(){
    private var TYPE_TITLE = 0
    private val TYPE_NUMBER = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseByViewHolder<PlaySelectBean> {
        // Type 1 and all other content types use the same ViewHolder class and differ only in
        // layout.
        return when {
            TYPE_TITLE == viewType -> {
                TitleHolder(parent,R.layout.item_play_select_title)
            }
            TYPE_NUMBER == viewType -> {
                ViewHolder(parent,R.layout.item_play_select_rect_content_number_new)
            }
            else -> {
                ViewHolder(parent,R.layout.item_play_select_rect_content_new)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemData(position).type
    }


    /**
     * Resets isChoice on every loaded bean without notifying the adapter; the click handler calls
     * notifyDataSetChanged right afterwards.
     */
    fun setData() {
        for (viewe in data){
            viewe.isChoice = false

        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager){
            val byRecyclerView = recyclerView as ByRecyclerView
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Library-owned rows span the full width. Content positions are shifted by
                    // customTopItemViewCount before their type is read.
                    if (byRecyclerView.isLoadMoreView(position) || byRecyclerView.isFootView(
                            position
                        ) || byRecyclerView.isStateView(position) ||
                        byRecyclerView.isRefreshHeader(position) || byRecyclerView.isHeaderView(position)
                    ){
                        return manager.spanCount
                    }
                    val item = getItemViewType(position - byRecyclerView.customTopItemViewCount)
                    // These fixed sizes need a spanCount of at least 8: type 1 takes 5 spans and
                    // every other content type takes 8.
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

    class TitleHolder(viewGroup: ViewGroup, layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){
        override fun onBaseBindView(holder: BaseByViewHolder<PlaySelectBean>?, bean: PlaySelectBean?, position: Int) {
            holder?.setText(R.id.tvTitle,bean?.title)
        }
    }

    class ViewHolderNew(viewGroup: ViewGroup, layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){
        override fun onBaseBindView(
            holder: BaseByViewHolder<PlaySelectBean>?,
            bean: PlaySelectBean?,
            position: Int
        ) {
            holder?.getView<TextView>(R.id.tvContentRect)
            holder?.setText(R.id.tvContentRect, bean?.num)
        }
    }

    /**
     * Declared inner so its click handler can reach the adapter's setData and
     * notifyDataSetChanged.
     */
    inner class ViewHolder(viewGroup: ViewGroup, layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){

        override fun onBaseBindView(holder: BaseByViewHolder<PlaySelectBean>?, bean: PlaySelectBean?, position: Int) {
            // A null bean or a null isChoice skips the background step, leaving whatever
            // background the reused view already has.
            val ischoice = bean?.isChoice
            if (ischoice != null) {
                // A chosen type 1 bean gets one drawable and a chosen bean of any other type gets
                // another; an unchosen bean has its background cleared with 0.
                if (ischoice){
                    if (bean?.type == 1){
                        holder?.setBackgroundRes(R.id.tvContentRect,R.drawable.switch_red_circle_normal_zj)
                    }else{
                        holder?.setBackgroundRes(R.id.tvContentRect,R.drawable.switch_red_normal_content_zj)
                    }
                }else{
                    holder?.setBackgroundRes(R.id.tvContentRect,0)
                }
            }

            holder?.setText(R.id.tvContentRect, bean?.num)

            // The listener is set on every bind so it captures the bean shown now, because holders
            // are reused for other positions.
            holder?.getView<TextView>(R.id.tvContentRect)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Order matters: clearing first and then marking this bean leaves exactly one
                    // choice, and notifyDataSetChanged rebinds every row to repaint the
                    // backgrounds.
                    setData()
                    bean?.isChoice = true
                    notifyDataSetChanged()
                }

            })
        }
    }
}
