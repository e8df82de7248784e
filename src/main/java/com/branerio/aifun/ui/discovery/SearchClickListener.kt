/*
 * Opens SearchActivity with an explicit intent, started through the discover fragment rather than
 * a view context.
 */
package com.branerio.aifun.ui.discovery

import android.content.Intent
import android.view.View
import com.branerio.aifun.databinding.FragmentDiscoverBinding
import com.branerio.aifun.ui.search.SearchActivity

class SearchClickListener(val binding: FragmentDiscoverBinding, val fragment: DiscoverFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.context, SearchActivity::class.java)
        fragment.startActivity(intent)
    }
}
