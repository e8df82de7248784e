/*
 * Shows search results for the keyword extra in two pages, articles first and groups second, under
 * a tab bar. Both fragments are built with the same keyword, which is also the page title. The
 * pager adapter reads its pages and titles from two lists that must keep the same length and
 * order.
 */
package com.branerio.aifun.ui.search.result

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.R
import com.branerio.aifun.ui.search.result.group.SearchGroupFragment
import com.branerio.aifun.ui.search.result.news.SearchNewsFragment
import com.google.android.material.tabs.TabLayout

/**
 * Search results for the "keyword" extra: an articles tab and a groups tab.
 */
class SearchResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        // A missing extra becomes an empty string, so the title and both searches still get a
        // non-null value.
        val keyword = intent.getStringExtra("keyword") ?: ""
        findViewById<TextView>(R.id.tvTitle).text = keyword
        findViewById<android.view.View>(R.id.imgBack).setOnClickListener { finish() }
        val fragments = listOf<Fragment>(SearchNewsFragment.newInstance(keyword), SearchGroupFragment.newInstance(keyword))
        // Titles match the fragments by index: 文章 for articles at 0 and 群组 for groups at 1.
        val titles = listOf("文章", "群组")
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : FragmentPagerSaveAdapter(supportFragmentManager) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        // The tabs take their labels from getPageTitle, so they follow the titles list.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
    }
}
