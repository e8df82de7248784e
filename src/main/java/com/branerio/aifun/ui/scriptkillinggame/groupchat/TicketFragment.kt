/*
 * Fragment for the second pager page. init sets up its RecyclerView as a vertical list backed by
 * TicketAdapter and, unlike the coupon page, adds no divider decoration.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat

import androidx.recyclerview.widget.LinearLayoutManager

import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentTicketBinding
import com.branerio.aifun.ui.scriptkillinggame.groupchat.viewmodel.TicketViewModel

import org.sydetix.aifun.adapter.TicketAdapter

/**
 *  @description 入场票
 */
class TicketFragment : KBaseFragment<FragmentTicketBinding, TicketViewModel>() {

    companion object {
        fun newInstance() = TicketFragment()
    }

    override fun init() {
        binding.ticketListView.layoutManager = LinearLayoutManager(context)
        binding.ticketListView.adapter = TicketAdapter()
    }

}
