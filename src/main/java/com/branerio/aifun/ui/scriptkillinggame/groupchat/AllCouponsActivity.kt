/*
 * Shows a coupon page and a ticket page in a ViewPager linked to a TabLayout, and makes the
 * selected tab title larger, bold and dark. init builds the pager adapter from two lazily created
 * lists and links the tabs. It then gives each tab a custom TextView and registers a listener. On
 * each selection change, updateTabTextView finds that tab's view by position and switches its text
 * between the selected and unselected styles.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupchat

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout
import com.bravelin.common.ui.mvvm.EmptyViewModel
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.databinding.ActivityAllCouponsBinding

import unnamed.singleClick

class AllCouponsActivity : KBaseActivity<ActivityAllCouponsBinding, EmptyViewModel>() {

    /**
     * The pages are created once and given to the adapter as ready instances. Their order must
     * match titleList, because both lists are read by the same position index.
     */
    private val fragmentList: ArrayList<KBaseFragment<out ViewBinding, out ViewModel>> by lazy {
        arrayListOf(
            CouponsFragment.newInstance(),
            TicketFragment.newInstance()
        )
    }

    /**
     * init reads indexes 0 and 1 directly, so this list needs at least two entries.
     */
    private val titleList: ArrayList<String> by lazy {
        arrayListOf("优惠券", "入场票")
    }

    override fun init() {

        binding.viewPager.adapter = PageAdapter(
            supportFragmentManager,
            fragmentList,
            titleList
        )
        // setupWithViewPager creates the tabs from the adapter. It must run before the tabs are
        // fetched by index and before bindTabLayoutStyle loops over tabCount.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.getTabAt(0)!!.text = titleList[0]
        binding.tabLayout.getTabAt(1)!!.text = titleList[1]
        bindTabLayoutStyle(binding.tabLayout)

        binding.imgBack.singleClick {
            onBackPressed()
        }
    }

    /**
     * getItem returns the stored fragment instances instead of building new ones, and fm!! fails
     * at once on a null manager.
     */
    private class PageAdapter(
        fm: FragmentManager?, private var mFragments: java.util.ArrayList<KBaseFragment<out ViewBinding, out ViewModel>>, private var titles: java.util.ArrayList<String>
    ) :
        FragmentPagerSaveAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    /**
     * Sets the starting look before any selection event. Tab 0 gets the selected style (20sp,
     * bold, #111111) and the other tabs get the unselected style (16sp, normal, #999999), the same
     * values updateTabTextView applies. This assumes the pager opens on page 0.
     */
    private fun bindTabLayoutStyle(tabLayout: TabLayout) {

        val tabCount = tabLayout.tabCount
        var tab: TabLayout.Tab
        var tabView: TextView

        for (i in 0 until tabCount) {
            tab = tabLayout.getTabAt(i) as TabLayout.Tab
            tabView = TextView(context)
            tab.customView = tabView
            tabView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tabView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tabView.text = tab.text
            tabView.textSize = 20f
            tabView.setLines(1)
            tabView.setTextColor(Color.parseColor("#111111"))
            tabView.setTypeface(tabView.typeface, Typeface.BOLD)
            if (i != 0) {
                tabView.setTextColor(Color.parseColor("#999999"))
                tabView.setTypeface(Typeface.create(tabView.typeface, Typeface.NORMAL), Typeface.NORMAL)
                tabView.textSize = 16f
            }
        }

        // Only selection and unselection change the style; reselecting a tab leaves it as it is.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(tab, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(tab, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Reaches the tab's view through the TabLayout view tree, not through tab.customView. Child 0
     * must be a ViewGroup that holds one view per tab in position order, or the casts throw. Only
     * direct TextView children of that tab view are restyled.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val view = binding.tabLayout.getChildAt(0) as ViewGroup // SlidingTabStrip所在地方
        val tabView = view.getChildAt(tab.position) as ViewGroup // 这个view中存储了Tab标签
        val tabChildCount = tabView.childCount
        val textSizeSelect = 20f
        val textSizeNotSelect = 16f
        if (isSelect) {
            for (i in 0 until tabChildCount) {
                val tabViewChild = tabView.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = textSizeSelect
                    tabViewChild.setTypeface(tabViewChild.typeface, Typeface.BOLD)
                    tabViewChild.setTextColor(Color.parseColor("#111111"))
                }
            }
        } else {
            for (i in 0 until tabChildCount) {
                val tabViewChild = tabView.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = textSizeNotSelect
                    tabViewChild.setTypeface(
                        Typeface.create(tabViewChild.typeface, Typeface.NORMAL),
                        Typeface.NORMAL
                    )
                    tabViewChild.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }
}
