/*
 * Shows a refreshable, paginated article list for one fixed tag and keeps shared video playback in
 * step with the fragment lifecycle. Pull-to-refresh asks the view model for a fresh page, and
 * load-more asks for the next one. The two LiveData observers then replace or append adapter data
 * and end the matching spinner. Like-state changes posted on the EventBus update the matching
 * article row in place.
 */
package com.branerio.aifun.ui.news.selection

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentNewsSelectionBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.ArticleSelectionBinder
import com.branerio.aifun.ui.news.binder.bean.ArticleSelection
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectionFragment : KBaseFragment<FragmentNewsSelectionBinding, NewsViewModel>() {

    lateinit var selectionAdapter: BaseBinderAdapter

    private val tagName: String = "精选"

    override fun init() {
        // init can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this@SelectionFragment)) {
            EventBus.getDefault().register(this@SelectionFragment)
        }
        binding.smartRefresh.autoRefresh()
        // The adapter survives view recreation, so it is only built once
        if (!::selectionAdapter.isInitialized) {
            selectionAdapter = BaseBinderAdapter()
            selectionAdapter.addItemBinder(ArticleSelection::class.java, ArticleSelectionBinder(viewModel, viewLifecycleOwner), null)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = selectionAdapter
        selectionAdapter.setEmptyView(R.layout.item_recommend_empty)

        binding.smartRefresh.setOnRefreshListener {
            viewModel.getArticleSimpleList(tagName = tagName)
        }
        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.addArticleSimpleList(tagName)
        }

        // Observers are tied to the view lifecycle, so a recreated view gets fresh ones instead of
        // duplicates.
        viewModel.articleSimplesGetLiveData.observe(viewLifecycleOwner) {
            binding.smartRefresh.finishRefresh()
            selectionAdapter.setList(TransformDataUtil.transform(it, true))
        }
        viewModel.articleSimplesAddLiveData.observe(viewLifecycleOwner) {
            binding.smartRefresh.finishLoadMore()
            selectionAdapter.addData(TransformDataUtil.transform(it, true))
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resuming releases every video rather than restarting it, so playback paused in onPause
        // starts over.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // 事件注销
        EventBus.getDefault().unregister(this@SelectionFragment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(map: HashMap<Long, Boolean>) {
        val item = selectionAdapter.data.singleOrNull {
            if (it is ArticleSelection) {
                it.articleId == map.keys.first()
            } else {
                false
            }
        }
        if (item is ArticleSelection) {
            // Replacing the row with a copy, not mutating it, makes the adapter rebind that
            // position; for example, an entry of 42 to true rewrites only article 42's row.
            val newItem = item.copy()
            newItem.isLiked = map.values.first()
            selectionAdapter.setData(selectionAdapter.data.indexOf(item), newItem)
        }
    }
}
