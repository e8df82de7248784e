/*
 * Lists one user's collected moments with pull-to-refresh and paging. Refresh and load-more both
 * call the view model's getCollectedTrends, and a single LiveData observer replaces or appends
 * results depending on pageIndex. Only items with dataType 1 are kept and converted by
 * TransformDataUtil before reaching the binder adapter. Video playback is paused or released with
 * the lifecycle, and like events from the event bus swap an updated moment into the list in place.
 */
package com.branerio.aifun.ui.info.dynamic.fragment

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

class PublicFragment : KBaseFragment<FragmentUserMomentListBinding, NewsViewModel>(){

    companion object {
        fun newInstance(userId: Long): PublicFragment {
            val fragment = PublicFragment()
            val bundle = Bundle()
            // Kept in the arguments so it survives the system recreating the fragment.
            bundle.putLong("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if the fragment
     * was created without any.
     */
    val userId by lazy { requireArguments().getLong("userId") }

    /**
     * Shared by the listeners and the observer: it tells the observer whether a result is a first
     * page or a later one.
     */
    private var pageIndex = 0
    private lateinit var momentAdapter : BaseBinderAdapter

    override fun init() {
        binding.smartRefresh.autoRefresh()
        // The adapter belongs to the fragment instance, not its view, so when the view is rebuilt
        // the existing adapter and its items are reattached instead of recreated.
        if (!::momentAdapter.isInitialized){
            momentAdapter = BaseBinderAdapter().apply {
                addItemBinder(
                    MomentDefaultImg::class.java,
                    MomentBinder(
                        viewModel,
                        viewLifecycleOwner,
                        activity
                    ) { }
                )
            }
        }


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = momentAdapter


        binding.smartRefresh.setOnRefreshListener {
            pageIndex = 0
            // pageIndex is reset first so the observer replaces the list; this first-page request
            // passes no page argument.
            viewModel.getCollectedTrends(userId)
        }

        binding.smartRefresh.setOnLoadMoreListener {
            // Incremented before the request, so the first load-more asks for page 1.
            pageIndex++
            viewModel.getCollectedTrends(userId, pageIndex)
        }

        viewModel.getCollectedTrendsLiveData.observe(viewLifecycleOwner) { data ->
            val moments = mutableListOf<Any>()
            // A null result leaves the list unchanged and also leaves any running refresh or
            // load-more animation unstopped.
            data?.let {

                // Only dataType 1 entries are shown, so a page can render fewer rows than were
                // returned, possibly none.
                val output = it.filter { it.dataType == 1 }
                if (pageIndex == 0) {
                    momentAdapter.setList(TransformDataUtil.transform(output))
                } else {
                    momentAdapter.addData(TransformDataUtil.transform(output))
                }
                //关闭刷新动画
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
        // Resuming releases every player rather than resuming playback, so videos come back in a
        // stopped state.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(moment: MomentDefaultImg) {
        // singleOrNull yields null when no item or more than one item has this id; indexOf(null)
        // then gives -1 and the event is ignored.
        val oldItem = momentAdapter.data.singleOrNull {
            if (it is MomentDefaultImg) {
                moment.id == it.id
            } else false
        }
        val index = momentAdapter.data.indexOf(oldItem)
        // the liked moment may not be part of this list
        if (index < 0) return
        // Replaces the matched item in place with the event's object, keeping its position.
        momentAdapter.setData(index, moment)

    }

}
