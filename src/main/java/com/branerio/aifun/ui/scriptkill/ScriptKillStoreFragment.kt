/*
 * Fills a vertical list with StoreAdapter, which is created only on the first init and reused
 * after that. The list always gets five empty-string entries, and convert binds nothing, so each
 * row shows the item_sk_store_list layout unchanged.
 */
package com.branerio.aifun.ui.scriptkill

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentScriptKillStoreBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel

class ScriptKillStoreFragment : KBaseFragment<FragmentScriptKillStoreBinding, DiscoverViewModel>() {
    lateinit var storeAdapter: StoreAdapter

    override fun init() {
        if (!this::storeAdapter.isInitialized) {
            storeAdapter = StoreAdapter()
        }
        binding.apply {
            recyclerview.layoutManager = LinearLayoutManager(this@ScriptKillStoreFragment.context)
            recyclerview.adapter = storeAdapter
            storeAdapter.setList(listOf("","","","",""))
            // This layout appears only when the list is empty, so it is hidden while the five
            // entries are present.
            storeAdapter.setEmptyView(R.layout.empty_sk_store)
        }
        viewModel.apply {

        }
    }

    inner class StoreAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sk_store_list) {
        override fun convert(holder: BaseViewHolder, item: String) {

        }
    }
}
