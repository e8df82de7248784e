/*
 * Fragment for the first pager page. init sets up its RecyclerView as a vertical list backed by
 * CouponAdapter, with a divider decoration.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat

import androidx.recyclerview.widget.LinearLayoutManager

import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentCouponBinding
import com.branerio.aifun.ui.scriptkillinggame.groupchat.viewmodel.CouponsViewModel

import org.sydetix.aifun.adapter.CouponAdapter
import org.sydetix.dao.setting.util.LineDecoration

/**
 *  @description 优惠券
 *
 */
class CouponsFragment : KBaseFragment<FragmentCouponBinding, CouponsViewModel>() {

    companion object {
        /**
         * AllCouponsActivity calls this to build its page list.
         */
        fun newInstance() = CouponsFragment()
    }

    override fun init() {
        binding.couponListView.layoutManager = LinearLayoutManager(context)
        // requireContext throws if the fragment is not attached when init runs.
        binding.couponListView.adapter = CouponAdapter(requireContext())
        binding.couponListView.addItemDecoration(LineDecoration(context, R.drawable.list_divider_h16))
    }

}
