/*
 * Shows the recommended news feed in one adapter that mixes several kinds of row: a banner,
 * article cards with one or three images, moments, and rows of suggested users and groups. Each
 * kind is drawn by the binder registered for that item's class. Pull-to-refresh and load-more ask
 * the view model for articles under a fixed tag, and LiveData observers write the answers back
 * into the adapter. A banner row survives refreshes, while article pages replace or extend
 * everything after it. Liked moments arrive as events and replace the row with the same id.
 */
package com.branerio.aifun.ui.news.recommend

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentPopularBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.ArticleSingleImgBinder
import com.branerio.aifun.ui.news.binder.ArticleThreeImgBinder
import com.branerio.aifun.ui.news.binder.MomentBinder
import com.branerio.aifun.ui.news.binder.RecommendBanner
import com.branerio.aifun.ui.news.binder.RecommendGroupBinder
import com.branerio.aifun.ui.news.binder.RecommendUserBinder
import com.branerio.aifun.ui.news.binder.bean.ArticleSingleImg
import com.branerio.aifun.ui.news.binder.bean.ArticleThreeImg
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.binder.bean.RecommendBannerList
import com.branerio.aifun.ui.news.binder.bean.RecommendGroupList
import com.branerio.aifun.ui.news.binder.bean.RecommendUserList
import com.branerio.aifun.ui.news.binder.bean.TransformDataUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.telegram.sgnet.SGAifunArticleRpc

class RecommendFragment : KBaseFragment<FragmentPopularBinding, NewsViewModel>() {


    /**
     * Created on the first init and kept afterwards, so a later init attaches the same adapter and
     * its current items to the new RecyclerView.
     */
    lateinit var recommendAdapter: BaseBinderAdapter

    /**
     * Tag sent with every refresh and load-more request for this feed.
     */
    private val tagName: String = "推荐"

    override fun init() {
        // Starts the refresh state at once; the finishRefresh call in the article observer ends
        // it.
        binding.smartRefresh.autoRefresh()

        // The isInitialized check stops the binders being registered again, keeping one binder per
        // item class.
        if (!this::recommendAdapter.isInitialized) {
            recommendAdapter = BaseBinderAdapter()

            recommendAdapter.addItemBinder(RecommendBannerList::class.java,RecommendBanner(viewLifecycleOwner))
            //单图片  三张图片
            recommendAdapter.addItemBinder(ArticleSingleImg::class.java,ArticleSingleImgBinder())
            recommendAdapter.addItemBinder(ArticleThreeImg::class.java,ArticleThreeImgBinder())
            // 动态
            MomentBinder(viewModel, viewLifecycleOwner, context) {
            }.let {
                recommendAdapter.addItemBinder(MomentDefaultImg::class.java, it)
            }
            // 推荐用户
            recommendAdapter.addItemBinder(RecommendUserList::class.java,RecommendUserBinder(viewModel, viewLifecycleOwner))
            //推荐群组
            recommendAdapter.addItemBinder(RecommendGroupList::class.java,RecommendGroupBinder(viewModel, viewLifecycleOwner))
        }

        val layoutManager = LinearLayoutManager(context)
        binding.rvNew.apply {
            adapter = recommendAdapter
            setLayoutManager(layoutManager)
        }
        // Shown while the adapter holds no items, for example before the first answer or after an
        // empty result with no banner.
        recommendAdapter.setEmptyView(R.layout.item_popular_empty)

    //下拉刷新
    binding.smartRefresh.setOnRefreshListener {
        // The result arrives through articleSimplesGetLiveData and replaces the articles.
        viewModel.getArticleSimpleList(tagName = tagName)
    }

    //加载更多数据
    binding.smartRefresh.setOnLoadMoreListener {
        // The next page arrives through articleSimplesAddLiveData and is appended.
        viewModel.addArticleSimpleList(tagName)
    }

    viewModel.getBannerList()
    //数据监听
    viewModel.bannerGetLiveData.observe(viewLifecycleOwner, { listSG ->
        val arrayList = ArrayList<SGAifunArticleRpc.Carousel?>()
        // The non-null assertion throws if the LiveData emits null.
        listSG!!.forEach {
            arrayList.add(it)
        }
        // A banner already in the list is replaced in place; otherwise the banner is appended
        // wherever the data stands when it arrives, not pinned to the top.
        val bannerIndex = recommendAdapter.data.indexOfFirst { it is RecommendBannerList }
        if (bannerIndex >= 0) {
            recommendAdapter.setData(bannerIndex, RecommendBannerList(arrayList))
        } else {
            recommendAdapter.addData(RecommendBannerList(arrayList))
        }
    })

    // Keeps any banner row at the front and replaces everything else. With [banner, a1, a2] and
    // three new items, the list becomes [banner, b1, b2, b3]. A banner that was appended after the
    // articles moves to the front here.
    viewModel.articleSimplesGetLiveData.observe(viewLifecycleOwner,
        { listSG: List<SGAifunArticleRpc.GeneraListInfo>? ->
            recommendAdapter.setList(
                recommendAdapter.data.filterIsInstance<RecommendBannerList>() +
                    TransformDataUtil.transform(listSG)
            )
            // Ends the indicator only when a pull-to-refresh is running.
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.finishRefresh()
            }
        })

    // Appends the page after the current items without touching the banner.
    viewModel.articleSimplesAddLiveData.observe(viewLifecycleOwner,
        { listSG: List<SGAifunArticleRpc.GeneraListInfo>? ->
            recommendAdapter.addData(
                TransformDataUtil.transform(listSG)
            )
            // Ends the indicator only when a load-more is running.
            if (binding.smartRefresh.isLoading) {
                binding.smartRefresh.finishLoadMore()
            }
        })
}

    override fun onPause() {

        super.onPause()
        // Pauses the shared player while the fragment is not in front.
        GSYVideoManager.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Releases every player when the fragment returns, so videos paused in onPause are not
        // resumed from here.
        GSYVideoManager.releaseAllVideos()
    }
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Delivered on the main thread, so the handler can change adapter data directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDataEvent(
        moment : MomentDefaultImg
    ) {
        // singleOrNull gives null when no moment, or more than one moment, has this id; indexOf
        // then returns -1 and nothing is replaced.
        val element = recommendAdapter.data.singleOrNull { it is MomentDefaultImg && it.id == moment.id}
        val index = recommendAdapter.data.indexOf(element)
        // the moment may not be shown in this list
        if (index >= 0) {
            recommendAdapter.setData(index, moment)
        }
    }

}
