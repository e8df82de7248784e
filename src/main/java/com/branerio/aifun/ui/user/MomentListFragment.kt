/*
 * Shows a user's collected moments as a paged list with pull-to-refresh and load-more, and keeps
 * video playback and liked items in step with the screen. Refresh and load-more set pageIndex and
 * then ask the view model for collected trends. One LiveData observer reads pageIndex to replace
 * or append the results, then ends whichever indicator is running.
 */
package com.branerio.aifun.ui.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.branerio.aifun.databinding.FragmentUserMomentListBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.MomentBinder
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentListFragment : KBaseFragment<FragmentUserMomentListBinding, NewsViewModel>() {

    /**
     * Created once and kept when the view is recreated; the isInitialized check in init reuses it.
     */
    private lateinit var momentAdapter: BaseBinderAdapter

    /**
     * Zero marks the first page, and the observer replaces the list only then, so it must be set
     * before each request.
     */
    private var pageIndex = 0
    private val userId by lazy {
        arguments?.getLong("userId", 0L) as Long
    }

    override fun init() {
        binding.smartRefresh.autoRefresh()

        if (!::momentAdapter.isInitialized) {
            momentAdapter = BaseBinderAdapter().apply {
                addItemBinder(
                    MomentDefaultImg::class.java,
                    MomentBinder(
                        viewModel,
                        viewLifecycleOwner,
                        activity
                    ) { },
                    null
                )
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = momentAdapter

        binding.smartRefresh.setOnRefreshListener {
            pageIndex = 0
            viewModel.getCollectedTrends(userId)
        }

        binding.smartRefresh.setOnLoadMoreListener {
            pageIndex++
            viewModel.getCollectedTrends(userId, pageIndex)
        }

        viewModel.getCollectedTrendsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Only items with dataType 1 become rows; a page of five items where two have
                // dataType 1 adds two rows.
                val data = it.filter {
                    it.dataType == 1
                }

                // 将网络请求的数据加入adapter中
                if (pageIndex == 0) {
                    momentAdapter.setList(
                        TransformDataUtil.transform(
                            data
                        )
                    )
                } else {
                    momentAdapter.addData(TransformDataUtil.transform(data))
                }
                // Both indicators are checked because one observer serves both refresh and
                // load-more responses.
                if (binding.smartRefresh.isRefreshing) {
                    binding.smartRefresh.finishRefresh()
                }
                if (binding.smartRefresh.isLoading) {
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(moment: MomentDefaultImg) {
        momentAdapter.run {
            // If no item or more than one item has this id, singleOrNull gives null and indexOf
            // finds no position, so nothing is replaced.
            val item = (this.data.singleOrNull { it is MomentDefaultImg && it.id == moment.id })
            val index = this.data.indexOf(item)
            // the event may concern a moment that is not in this list
            if (index >= 0) {
                setData(index, moment)
            }
        }
    }

    companion object {
        fun newInstance(userId: Long) = MomentListFragment().apply {
            // userId is kept in the arguments so the lazy userId can still read it after the
            // fragment is recreated.
            arguments = Bundle().apply {
                putLong("userId", userId)
            }
        }
    }
}
