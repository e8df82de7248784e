/*
 * Adapts PlaySelectBean rows for a ByRecyclerView as title rows and badge cells, picking the
 * layout by the bean's type. onCreateViewHolder maps type 0 to the title layout and every other
 * type to the badge content layout. onAttachedToRecyclerView sets a grid span lookup that lets
 * titles fill a row and gives each badge one span.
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

class UserAdapterAdapter : BaseByRecyclerViewAdapter<PlaySelectBean,BaseByViewHolder<PlaySelectBean>>(){
    private var TYPE_TITLE = 0
    private val TYPE_NUMBER = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseByViewHolder<PlaySelectBean> {
        return when {
            TYPE_TITLE == viewType -> {
                TitleHolder(parent,R.layout.item_user_badge_title)
            }
            else -> {
                ViewHolder(parent,R.layout.item_user_badge_content)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemData(position).type
    }


    /**
     * Clears isChoice on every loaded bean but does not notify the adapter, so callers must
     * refresh the list themselves to show the change.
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
            // Needs the RecyclerView to be a ByRecyclerView whenever a GridLayoutManager is set;
            // otherwise this cast throws.
            val byRecyclerView = recyclerView as ByRecyclerView
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Rows the library adds itself always span the full width.
                    if (byRecyclerView.isLoadMoreView(position) || byRecyclerView.isFootView(
                            position
                        ) || byRecyclerView.isStateView(position) ||
                        byRecyclerView.isRefreshHeader(position) || byRecyclerView.isHeaderView(position)
                    ){
                        return manager.spanCount
                    }
                    // Shifting by customTopItemViewCount maps the adapter position to the bean
                    // index. A title then spans every column and any other type takes one, so a
                    // grid of 4 spans shows 4 badges per row.
                    val item = getItemViewType(position - byRecyclerView.customTopItemViewCount)
                    return when(item){
                        0 -> {
                            manager.spanCount
                        }
                        else -> {
                            1
                        }
                    }
                }

            }
        }
    }

    /**
     * Holder for type 0 rows; it binds only the bean's title text.
     */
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

    inner class ViewHolder(viewGroup: ViewGroup, layout: Int) : BaseByViewHolder<PlaySelectBean>(viewGroup,layout){

        override fun onBaseBindView(holder: BaseByViewHolder<PlaySelectBean>?, bean: PlaySelectBean?, position: Int) {
            val ischoice = bean?.isChoice
        }
    }
}
