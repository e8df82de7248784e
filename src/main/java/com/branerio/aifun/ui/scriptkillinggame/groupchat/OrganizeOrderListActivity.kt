/*
 * Screen that lists organize orders. init gives the RecyclerView a vertical LinearLayoutManager,
 * an OrganizeOrderAdapter and the same divider drawable as the coupon list, and uses singleClick
 * to make the back image call onBackPressed.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat

import androidx.recyclerview.widget.LinearLayoutManager

import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityOrganizeOrderListBinding
import com.branerio.aifun.ui.scriptkillinggame.groupchat.adapter.OrganizeOrderAdapter
import com.branerio.aifun.ui.scriptkillinggame.groupchat.viewmodel.OrganizeOrderViewModel

import org.sydetix.dao.setting.util.LineDecoration

import unnamed.singleClick

/**
 *  @description 组局订单列表
 */
class OrganizeOrderListActivity : KBaseActivity<ActivityOrganizeOrderListBinding, OrganizeOrderViewModel>() {
    override fun init() {
        binding.organizeOrderListView.layoutManager = LinearLayoutManager(context)
        binding.organizeOrderListView.adapter = OrganizeOrderAdapter()
        // addItemDecoration adds to the existing decorations, so calling init again would stack a
        // second divider.
        binding.organizeOrderListView.addItemDecoration(LineDecoration(context, R.drawable.list_divider_h16))
        binding.imgBack.singleClick {
            onBackPressed()
        }
    }
}
