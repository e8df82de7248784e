/*
 * Shows one tag's news feed as a list with several item types, filled from the shared
 * NewsViewModel. Pull-to-refresh and load-more call the view model, and two LiveData observers
 * turn each result into adapter items with TransformDataUtil.transform. A refresh result replaces
 * the whole list and a load-more result is appended, and each one ends its own spinner. Video
 * playback is paused or released as the fragment's lifecycle changes, and an EventBus handler
 * swaps in updated moment items.
 */
package com.branerio.aifun.ui.news.default_

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentNewsDefaultBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.ArticleSingleImgBinder
import com.branerio.aifun.ui.news.binder.ArticleThreeImgBinder
import com.branerio.aifun.ui.news.binder.MomentBinder
import com.branerio.aifun.ui.news.binder.RecommendGroupBinder
import com.branerio.aifun.ui.news.binder.RecommendUserBinder
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg
import com.branerio.aifun.ui.news.binder.bean.ArticleThreeImg
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.binder.bean.RecommendGroupList
import com.branerio.aifun.ui.news.binder.bean.RecommendUserList
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DefaultFragment : KBaseFragment<FragmentNewsDefaultBinding, NewsViewModel>() {

    companion object {
        /**
         * Puts the tag under the "tagName" key, which tagName reads back, so the fragment must be
         * created here.
         */
        fun newInstance(tagName: String): DefaultFragment {
            val fragment = DefaultFragment()
            val bundle = Bundle()
            bundle.putString("tagName", tagName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy, so the arguments are only read on first use; the cast throws if the key is missing.
     */
    private val tagName by lazy {
        arguments?.getString("tagName") as String
    }

    /**
     * Lives with the fragment rather than its view, so the list data survives when the view is
     * rebuilt.
     */
    private lateinit var defaultAdapter: BaseBinderAdapter

    override fun init() {

        binding.smartRefresh.autoRefresh()

        // Binders are registered only on the first init of this fragment instance and are not
        // added again later.
        if (!::defaultAdapter.isInitialized) {
            defaultAdapter = BaseBinderAdapter()
            // Each binder is keyed by item class, so transform must return only these five classes
            // for every item to get a binder.
            defaultAdapter.addItemBinder(
                ArticleSingleImg::class.java,
                ArticleSingleImgBinder(),
                null
            )
            defaultAdapter.addItemBinder(
                ArticleThreeImg::class.java,
                ArticleThreeImgBinder(),
                null
            )
            defaultAdapter.addItemBinder(
                RecommendGroupList::class.java,
                RecommendGroupBinder(viewModel, viewLifecycleOwner),
                null
            )
            defaultAdapter.addItemBinder(
                RecommendUserList::class.java,
                RecommendUserBinder(viewModel, viewLifecycleOwner),
                null
            )
            defaultAdapter.addItemBinder(
                MomentDefaultImg::class.java,
                MomentBinder(
                    viewModel,
                    viewLifecycleOwner,
                    context
                ) {

                },
                null
            )
        }

        // The view is new after each init, so the layout manager and adapter are attached again
        // every time.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = defaultAdapter
        defaultAdapter.setEmptyView(R.layout.item_popular_empty)

        // The refresh result comes back through articleSimplesGetLiveData.
        binding.smartRefresh.setOnRefreshListener {
            viewModel.getArticleSimpleList(tagName = tagName)
        }

        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.addArticleSimpleList(tagName)
        }

        // setList replaces every item, so a refresh returning 3 items leaves exactly 3 items, or
        // the empty view if it returns none.
        viewModel.articleSimplesGetLiveData.observe(viewLifecycleOwner) {
            defaultAdapter.setList(TransformDataUtil.transform(it))
            binding.smartRefresh.finishRefresh()
        }

        // addData appends, so 10 existing items plus 5 loaded give 15.
        viewModel.articleSimplesAddLiveData.observe(viewLifecycleOwner) {
            defaultAdapter.addData(TransformDataUtil.transform(it))
            binding.smartRefresh.finishLoadMore()
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Releases all videos instead of resuming them, so returning to the screen does not
        // restart playback.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    // Replaces the list entry that has the same id as the updated moment
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(moment: MomentDefaultImg) {
        // singleOrNull gives null when there is no match or more than one match, and indexOf(null)
        // then gives -1, so nothing is replaced.
        val item = defaultAdapter.data.singleOrNull {
            it is MomentDefaultImg && it.id == moment.id
        }
        val index = defaultAdapter.data.indexOf(item)
        if (index < 0) return
        defaultAdapter.setData(index, moment)
    }
}
