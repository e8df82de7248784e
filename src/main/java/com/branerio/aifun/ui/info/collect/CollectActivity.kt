/*
 * Shows the user's collected items in four ViewPager tabs and broadcasts the search field's text
 * through EventBus as a SearchCollectEvent, leaving the filtering to the subscribers. titles and
 * fragments are matched by index, so tab i is labelled titles[i].
 */
package com.branerio.aifun.ui.info.collect

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bravelin.common.ui.mvvm.EmptyViewModel
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityCollectBinding
import com.branerio.aifun.ui.info.collect.fragment.PlayListFragment
import com.branerio.aifun.ui.info.collect.fragment.ShopListFragment
import org.greenrobot.eventbus.EventBus
import org.sydetix.business.event.SearchCollectEvent

/**
 * The user's collections in four tabs. Every edit of the search field posts a SearchCollectEvent
 * with code 12, which each list filters on.
 */
class CollectActivity : KBaseActivity<ActivityCollectBinding, EmptyViewModel>() {
    private val titles = arrayOf("文章", "游戏", "剧本", "店铺")
    private val fragments = listOf<Fragment>(EssayListFragment(), GameListFragment(), PlayListFragment(), ShopListFragment())

    override fun init() {
        binding.imgBack.setOnClickListener { finish() }
        // With this behavior, only the visible page reaches RESUMED and the other pages are capped
        // at STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        // All four lists stay alive so a search filters each of them.
        binding.viewPager.offscreenPageLimit = fragments.size
        // Tabs take their titles from getPageTitle, so this call must come after the adapter is
        // set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Posted after every change, including deletes, so clearing the field posts an
                // empty string. In Kotlin, toString on a null receiver returns "null".
                EventBus.getDefault().post(SearchCollectEvent(12, s.toString()))
            }
        })
    }
}
