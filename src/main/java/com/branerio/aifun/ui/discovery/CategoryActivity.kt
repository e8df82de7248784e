/*
 * Shows a two-tab screen, groups first and then games, with each tab a fragment built from a list
 * of strings that the launching intent passes as a JSON array. init builds the fragments and their
 * titles in matching order and hands both lists to PageAdapter. The tab layout then takes its tabs
 * from that pager, and the back image closes the screen.
 */
package com.branerio.aifun.ui.discovery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.databinding.ActivityCategoryBinding
import com.branerio.aifun.ui.discovery.game.GameTypeFragment
import com.branerio.aifun.ui.discovery.game.GroupTypeFragment

class CategoryActivity : KBaseActivity<ActivityCategoryBinding, DiscoverViewModel>() {

    /**
     * Gson parses this on first access, which is the first line of init.
     */
    private val groupTagsList: List<String> by lazy {Gson().fromJson(intent.getStringExtra("groupTagsList"), object: TypeToken<List<String>>() {}.type)}
    private val gameCategoryList: List<String> by lazy {Gson().fromJson(intent.getStringExtra("gameCategoryList"), object: TypeToken<List<String>>() {}.type)}
    private var fragmentList = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun init() {
        fragmentList.add(GroupTypeFragment.newInstance(groupTagsList))
        fragmentList.add(GameTypeFragment.newInstance(gameCategoryList))
        // Titles must stay in the same order as fragmentList, since PageAdapter indexes both by
        // page position.
        titles.add("群组")
        titles.add("游戏")
        binding.viewPager.adapter = PageAdapter(supportFragmentManager, fragmentList, titles)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    class PageAdapter(fm: FragmentManager, private val mFragment: List<Fragment>, private val titles: List<String>) : FragmentPagerSaveAdapter(fm) {

        override fun getCount(): Int {
            return mFragment.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragment[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
