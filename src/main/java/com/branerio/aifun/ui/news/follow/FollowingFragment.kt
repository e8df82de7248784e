/*
 * Shows a followed feed: a horizontal row of users above a vertical list of moments and articles,
 * both filled from NewsViewModel. init sets up the two BaseBinderAdapters, a divider and the
 * pull-to-refresh layout, then observes three LiveData streams that replace or extend the lists. A
 * pull-to-refresh asks the view model for both the user row and the first page of moments, while
 * load-more asks only for the next page of moments. Events from EventBus swap the matching moment
 * in place, and the lifecycle overrides pause or release GSY video playback.
 */
package com.branerio.aifun.ui.news.follow

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentNewsFollowBinding
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.ArticleSingleImgBinder
import com.branerio.aifun.ui.news.binder.ArticleThreeImgBinder
import com.branerio.aifun.ui.news.binder.FollowingUserBinder
import com.branerio.aifun.ui.news.binder.MomentBinder
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg
import com.branerio.aifun.ui.news.binder.bean.ArticleThreeImg
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil
import com.branerio.aifun.ui.news.binder.bean.UserLastMoment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowingFragment : KBaseFragment<FragmentNewsFollowBinding, NewsViewModel>() {
    private lateinit var followingAdapter: BaseBinderAdapter
    private lateinit var momentAdapter: BaseBinderAdapter
    override fun init() {
        // init can run again when the view is recreated while this instance lives on, so the check
        // keeps a single registration, which onDestroy removes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.smartRefresh.autoRefresh()

        // The adapters belong to the fragment instance, not to the view, so each is built once and
        // then reattached to each new RecyclerView with its items kept.
        if (!::followingAdapter.isInitialized) {
            followingAdapter = BaseBinderAdapter()
            followingAdapter.addItemBinder(
                UserLastMoment::class.java,
                FollowingUserBinder(viewModel,viewLifecycleOwner), null
            )
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation=LinearLayoutManager.HORIZONTAL
        binding.rvFollowing.layoutManager = linearLayoutManager
        binding.rvFollowing.adapter = followingAdapter
        // Shown while the user row has no items, for example after a trends result with zero
        // entries.
        followingAdapter.setEmptyView(getFollowEmptyView(binding.rvFollowing))
        if (!::momentAdapter.isInitialized) {
            momentAdapter = BaseBinderAdapter()
            // Each item class maps to one binder, so only MomentDefaultImg, ArticleThreeImg and
            // ArticleSingleImg items have a binder registered in this adapter.
            momentAdapter.addItemBinder(MomentDefaultImg::class.java, MomentBinder(viewModel,viewLifecycleOwner, context) {}, null)
            momentAdapter.addItemBinder(
                ArticleThreeImg::class.java,
                ArticleThreeImgBinder(), null
            )
            momentAdapter.addItemBinder(
                ArticleSingleImg::class.java,
                ArticleSingleImgBinder(), null
            )
        }
        binding.rvMoments.layoutManager = LinearLayoutManager(context)
        binding.rvMoments.adapter = momentAdapter
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider keeps its default drawable if there is no context or the resource cannot be
        // loaded.
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.default_flow_divider)
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable)
            }
        }
        binding.rvMoments.addItemDecoration(dividerItemDecoration)
        momentAdapter.setEmptyView(R.layout.item_popular_empty)

        binding.smartRefresh.apply {
            // A refresh reloads both lists: the user row and the first page of moments.
            setOnRefreshListener({
                Log.e("刷新===", "刷新")
                viewModel.getFocusUserNewTrendsInformation()
                viewModel.refreshFollowingMoment()
            })
            setOnLoadMoreListener({ viewModel.getFollowingMoment() })
        }

        // Refresh results replace the whole moment list, while the load-more observer below
        // appends to it, and each observer ends its own indicator.
        viewModel.refreshFollowingMomentLiveData.observe(viewLifecycleOwner) { list ->
            binding.smartRefresh.finishRefresh()
            Log.d(viewModel.TAG, "init: ${list?.size}")

            momentAdapter.setList(TransformDataUtil.transform(list))
        }
        viewModel.getFollowingMomentLiveData.observe(viewLifecycleOwner) { list ->
            binding.smartRefresh.finishLoadMore()
            momentAdapter.addData(TransformDataUtil.transform(list))
        }
        // Each trend becomes one UserLastMoment built from its user, group, article, avatar and
        // type. setList replaces the row, so users that are missing from the new result disappear.
        viewModel.getFocusUserNewTrendsInformationLiveData.observe(viewLifecycleOwner) { trends ->
            val  datas: MutableList<UserLastMoment> = mutableListOf()
            trends.forEach {
               Log.e("data.userId===", "" + it.userId)
               Log.e("data.smallAvatarUrl===", "" + it.smallAvatarUrl)
                val userLastMoment = UserLastMoment(
                    it.userId,
                    it.groupId,
                    it.articleId,
                    it.smallAvatarUrl,
                    it.type
                )
                datas.add(userLastMoment)

            }
            followingAdapter.setList(datas)
        }

    }

    private fun getFollowEmptyView(rvFollowing: RecyclerView): View {
        val emptyView =
            layoutInflater.inflate(R.layout.empty_following, rvFollowing, false)
        val btn = emptyView.findViewById<TextView>(R.id.tv2)
        btn.setOnClickListener {
        }
        return emptyView

    }

    /**
     * Pauses the shared GSY player when the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "GSYVideoManager_onPause: ")
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "GSYVideoManager_onResume: ")
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "GSYVideoManager_onDestroy: ")
        GSYVideoManager.releaseAllVideos()
        // Unregistering here pairs with the guarded register call in init.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(moment: MomentDefaultImg) {
        // singleOrNull gives null when no moment, or more than one moment, has this id. For a list
        // without null entries, indexOf(null) then yields -1 and the update is skipped.
        val item = momentAdapter.data.filter {
            it is MomentDefaultImg && it.id == moment.id
        }.singleOrNull()
        val index = momentAdapter.data.indexOf(item)
        // The liked moment may not be shown in this list
        if (index < 0) return
        // Replaces the item at that position with the object carried by the event, so the row
        // rebinds with its data.
        momentAdapter.setData(index, moment)
    }
}
