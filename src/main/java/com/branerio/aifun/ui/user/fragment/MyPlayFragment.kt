/*
 * Fills listPlay with four rows of item_collect_play whose bind step does nothing. It also adds
 * two header views: an empty ViewStub and the inflated item_my_play_header.
 */
package com.branerio.aifun.ui.user.fragment

import android.view.LayoutInflater
import android.view.ViewStub
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentMyPlayListBinding
import com.branerio.aifun.ui.news.NewsViewModel
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter

class MyPlayFragment : KBaseFragment<FragmentMyPlayListBinding, NewsViewModel>() {
    private var orderAdapter: BaseRecyclerAdapter<Int>? = null
    override fun init() {
        binding.listPlay?.let {
            orderAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_collect_play) {
                override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {
                }
            }
            it.adapter = orderAdapter
            // The ViewStub is added before the inflated header below.
            it.addHeaderView(ViewStub(context))
            // bindView ignores the values, so only the count of four affects what is shown.
            orderAdapter?.setNewData(arrayListOf(1, 1,1, 1,))
        }
        // The list is passed as parent for layout params, but attachToRoot is false because
        // addHeaderView attaches the view itself.
        val header = LayoutInflater.from(context).inflate(
            R.layout.item_my_play_header,
            binding.listPlay, false
        )
        binding.listPlay.addHeaderView(header)
    }

}
