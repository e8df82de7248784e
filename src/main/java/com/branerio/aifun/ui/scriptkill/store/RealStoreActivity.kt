/*
 * Hosts a two-page store screen, with pictures first and videos second, behind a ViewPager linked
 * to a TabLayout. init builds the fragment and title lists in matching order and attaches
 * PageAdapter, which lets the TabLayout create its tabs. It then replaces each tab's content with
 * a styled TextView. A selection listener restyles the tabs later, so the selected tab is large,
 * bold and dark and the others are small, regular and grey.
 */
package com.branerio.aifun.ui.scriptkill.store

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.databinding.ActivityRealStoreBinding
import com.branerio.aifun.ui.scriptkill.ScriptKillViewModel

import org.telegram.sgnet.SGAifunGameRpc

class RealStoreActivity : KBaseActivity<ActivityRealStoreBinding, ScriptKillViewModel>() {

    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()
    /**
     * Raw JSON for the game, read from the intent only on first access; it is null when the extra
     * is absent.
     */
    private val sAmwayWallGame by lazy { intent.getStringExtra("amwayWallGame") }
    /**
     * Parsed with Gson on first access; a malformed string throws at that point rather than when
     * the screen opens.
     */
    private val amwayWallGame by lazy { Gson().fromJson(sAmwayWallGame, SGAifunGameRpc.AmwayWallGame::class.java) }
    /**
     * Falls back to 0 when the intent carries no gameId.
     */
    private val gameId by lazy { intent.getLongExtra("gameId", 0) }
    override fun init() {
        ImmersionBar.with(this).titleBar(binding.constraintLayout).init()
        binding.imgBack.setOnClickListener {
            finish()
        }
        fragmentList.add(RealStorePicFragment())
        fragmentList.add(RealStoreVideoFragment())
        titles.add("图片")
        titles.add("视频")
        binding.viewPager.adapter = PageAdapter(supportFragmentManager, fragmentList, titles)
        // Must run after the adapter is set, because it creates one tab per page from
        // getPageTitle, and the styling loop below needs those tabs.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        //设置TabLayout的tab为自定义View
        val tabCount: Int = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val tabTextView = TextView(this@RealStoreActivity)
                // Assigning the custom view first adds the TextView to the tab view, which gives
                // it layout params; reading layoutParams before this point would return null.
                tab.customView = tabTextView
                tabTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextView.text = tab.text
                tabTextView.textSize = 20f
                tabTextView.setLines(1)
                //先按选中样式设置文字的颜色和样式--加粗
                tabTextView.setTextColor(Color.parseColor("#111111"))
                tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
                // Tab 0 starts selected, so every later tab is switched to the unselected style:
                // 14sp, regular and grey.
                if (i != 0) {
                    //除第一个tab外改为未选中样式
                    tabTextView.setTextColor(Color.parseColor("#999999"))
                    tabTextView.setTypeface(Typeface.create(tabTextView.typeface, Typeface.NORMAL))
                    tabTextView.textSize = 14f
                }
            }
        }

        //tab选中的回调
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }
        })


    }

    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        // Walks the TabLayout's own view tree: child 0 holds the tab views, and the one at
        // tab.position is scanned for direct TextView children, which include the custom view set
        // in init. For example, selecting tab 1 makes its text 20sp, bold and #111111.
        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab.position) as ViewGroup
        val tabChildsCount = vgTab.childCount
        for (i in 0 until tabChildsCount) {
            val tabViewChild = vgTab.getChildAt(i)
            if (tabViewChild is TextView) {
                if (isSelect) {
                    (tabViewChild).textSize = 20F
                    (tabViewChild).setTypeface((tabViewChild).typeface, Typeface.BOLD);
                    (tabViewChild).setTextColor(Color.parseColor("#111111"));
                } else {
                    (tabViewChild).textSize = 14F
                    (tabViewChild).setTypeface(Typeface.create((tabViewChild).typeface, Typeface.NORMAL));
                    (tabViewChild).setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    /**
     * Serves pages from the list and titles at the same index, so both lists must match in order
     * and length; a shorter titles list makes getPageTitle throw.
     */
    class PageAdapter(
        fm: FragmentManager,
        private val mFragment: List<Fragment>,
        private val titles: List<String>
    ) :
        FragmentPagerSaveAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragment[position]
        }

        override fun getCount(): Int {
            return mFragment.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }


    }


}
