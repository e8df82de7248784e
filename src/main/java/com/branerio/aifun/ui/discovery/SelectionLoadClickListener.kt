/*
 * Re-requests the selected games and puts the next response's selectedGameList in the selection
 * adapter, then removes the observer.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import androidx.lifecycle.Observer
import com.branerio.aifun.databinding.FragmentDiscoverBinding

class SelectionLoadClickListener(val binding: FragmentDiscoverBinding, val fragment: DiscoverFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // LiveData replays its current value on observe. Comparing by identity with this snapshot
        // skips that replay, while a response that landed before observe still counts.
        val previous = fragment.viewModel.discoverListLiveData.value
        fragment.viewModel.getDiscoverList(2)
        fragment.viewModel.discoverListLiveData.observe(
            fragment.viewLifecycleOwner,
            Observer { it ->
                if (previous != null && it === previous) return@Observer
                val list = it.selectedGameList
                fragment.selectionGameAdapter.setList(list)
                fragment.viewModel.discoverListLiveData.removeObservers(fragment.viewLifecycleOwner)
            })
    }
}
