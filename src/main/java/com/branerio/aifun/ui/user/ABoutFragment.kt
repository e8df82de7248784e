/*
 * Shows a user's gender, constellation and tags. newInstance puts the user id into the fragment
 * arguments, and init reads it back. init then asks the shared NewsViewModel to load that user's
 * extended info and observes the result LiveData. Each emission fills the text views and the
 * flexbox tag list. A four-column badge grid is attached, but nothing here gives it any data.
 */
package com.branerio.aifun.ui.user

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textview.MaterialTextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentAboutBinding
import com.branerio.aifun.ui.news.NewsViewModel
import kotlin.text.split

class ABoutFragment : KBaseFragment<FragmentAboutBinding, NewsViewModel>() {
    private val tagAdapter = TagAdapter()
    private val badgeAdapter = BadgeAdapter()
    /**
     * Reads the id that newInstance stored under "userId". A bundle without that key yields 0.
     */
    private val userId: Long by lazy {
        arguments?.getLong("userId", 0L) as Long
    }

    override fun init() {
        binding.rvTag.layoutManager = FlexboxLayoutManager(context)
        binding.rvTag.adapter = tagAdapter

        // Lays out four badges per row.
        binding.rvBadge.layoutManager = GridLayoutManager(context, 4)
        binding.rvBadge.adapter = badgeAdapter

        // The load starts before the observer is added. This still works because LiveData hands
        // its latest value to an observer when it becomes active.
        viewModel.getUserExtInfo(userId)
        viewModel.getUserExtInfoLiveData.observe(viewLifecycleOwner) {
            // Gender code 1 shows male and 2 shows female. Zero and every other code show the
            // undefined label.
            binding.tvSex.text = when (it.gender) {
                0 -> "未定义"
                1 -> "男"
                2 -> "女"
                else -> "未定义"
            }

            binding.tvConstellation.text = it.constellation
            // Tags arrive as one comma-separated string, and empty pieces are dropped. For
            // example, "a,,b," splits into a, "", b, "" and filters down to a and b. An empty
            // string gives no tags.
            val tagList = it.tags.split(",").filter { tag -> tag.isNotEmpty() }
            // When there are no tags, setList is skipped, so the adapter keeps whatever list it
            // showed before.
            if (tagList.isNotEmpty()) {
                tagAdapter.setList(tagList)
            }
        }
    }

    companion object {
        /**
         * Keeping the id in the arguments bundle lets Android restore it when the fragment is
         * recreated.
         */
        fun newInstance(userId: Long): ABoutFragment {
            val fg = ABoutFragment()
            val bundle = Bundle()
            bundle.putLong("userId", userId)
            fg.arguments = bundle
            return fg
        }
    }

    class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_about_tag) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<MaterialTextView>(R.id.tvLabel).text = item
        }
    }

    class BadgeAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_about_badge) {
        override fun convert(holder: BaseViewHolder, item: String) {

        }

    }
}
