/*
 * Shows one pager page per group tab name. newInstance stores the names in the arguments, and init
 * reads them back and builds a GroupTypeListFragment for each. PageAdapter gets the pages and the
 * names in the same order, so page i carries name i as the title that setupWithViewPager reads for
 * its tab.
 */
package com.branerio.aifun.ui.discovery.game

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.databinding.FragmentGroupTypeBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel

class GroupTypeFragment : KBaseFragment<FragmentGroupTypeBinding, DiscoverViewModel>() {
    companion object {
        /**
         * Copied into an ArrayList since Bundle.putStringArrayList accepts only ArrayList.
         */
        fun newInstance(tabList: List<String>): GroupTypeFragment {
            val array = arrayListOf<String>()
            array.addAll(tabList)
            val f = GroupTypeFragment()
            val b = Bundle()
            b.putStringArrayList("tabList", array)
            f.arguments = b
            return f
        }
    }

    private var groupTabList: List<String> = arrayListOf()
    private val fragmentList = mutableListOf<Fragment>()

    override fun init() {
        arguments?.run {
            getStringArrayList("tabList")?.let {
                groupTabList = it
            }
        }
        // Emptied before refilling so a second init does not double the pages; missing arguments
        // leave groupTabList empty and the pager blank.
        fragmentList.clear()
        groupTabList.forEach {
            fragmentList.add(GroupTypeListFragment.newInstance(it))
        }
        binding.run {
            viewPager.adapter = PageAdapter(childFragmentManager, fragmentList, groupTabList)
            tabLayout.setupWithViewPager(viewPager)
        }

    }

    class PageAdapter(
        fm: FragmentManager,
        private val mFragment: List<Fragment>,
        private val titles: List<String>
    ) : FragmentPagerSaveAdapter(fm) {

        override fun getCount() = mFragment.size
        override fun getItem(position: Int) = mFragment[position]
        override fun getPageTitle(position: Int) = titles[position]
    }
}
