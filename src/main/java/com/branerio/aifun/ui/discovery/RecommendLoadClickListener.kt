/*
 * Requests the next page of recommended games. When a response newer than the one held before the
 * request arrives, it puts that response's list in the recommendation adapter and removes the
 * observer.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import androidx.lifecycle.Observer
import com.branerio.aifun.databinding.FragmentDiscoverBinding

class RecommendLoadClickListener(val binding: FragmentDiscoverBinding, val fragment: DiscoverFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val previous = fragment.viewModel.discoverListLiveData.value
        // pageNumber++ sends the stored value and then advances it: with 2 stored, page 2 is
        // requested and 3 is kept.
        fragment.viewModel.getDiscoverList(3, pageNum = fragment.pageNumber++)
        fragment.viewModel.discoverListLiveData.observe(
            fragment.viewLifecycleOwner,
            Observer { it ->
                if (previous != null && it === previous) return@Observer
                val list = it.amwayWallGameList
                fragment.recommendGameAdapter.setList(list)
                fragment.viewModel.discoverListLiveData.removeObservers(fragment.viewLifecycleOwner)
            })
    }
}
