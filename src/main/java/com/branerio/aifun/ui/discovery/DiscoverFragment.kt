/*
 * Builds the Discover tab from two view-model streams, one for banner carousel items and one for
 * the main discover list, each observed before its request is made. The observers and click
 * listeners are separate classes handed this fragment or its binding, and the public fields give
 * them shared state such as the banner, its colours, the danmaku logs and the category pages. Hot
 * groups are split into columns of three, and each column gets its own inner adapter whose first
 * rank follows from the column's position. The banner loops only while the fragment is resumed,
 * and the danmaku helper is released on destroy.
 */
package com.branerio.aifun.ui.discovery

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentDiscoverBinding
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import per.wsj.library.AndRatingBar
import kotlin.jvm.internal.Ref

/**
 * The Discover tab: banner, hot-group ranking, danmaku of group logs, selected and recommended
 * games, shortcuts and the group/game category pages.
 */
class DiscoverFragment : KBaseFragment<FragmentDiscoverBinding, DiscoverViewModel>() {
    /**
     * Null until assigned from outside this class; the safe calls in onResume and onPause make
     * looping a no-op until then.
     */
    var mBanner: BannerViewPager<SGAifunArticleRpc.Carousel>? = null

    /** Banner position to its palette colour. */
    val colorMap = HashMap<Int, Int>()
    /**
     * Starts at 0 and is not changed anywhere in this class.
     */
    var currentColor = 0
    /**
     * True only between onResume and onPause.
     */
    var isVisiable = false
    var pageNumber = 1
    /**
     * Logs read by initDanMuView; each one becomes one danmaku entry, in list order.
     */
    val danmuList = mutableListOf<SGAifunGroupRpc.GroupLog>()
    /**
     * Paired by index with titles in PageAdapter, so titles needs an entry for every fragment
     * position.
     */
    val fragmentList = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()
    /**
     * Created once in init; the isInitialized check keeps the same adapters, and their data, when
     * init runs again for a new view.
     */
    lateinit var groupRankAdapter: GroupRankAdapter
    lateinit var selectionGameAdapter: SelectionGameAdapter
    lateinit var recommendGameAdapter: RecommendGameAdapter
    /**
     * Built on first use, which needs the fragment attached, since requireContext throws
     * otherwise.
     */
    private val mDanMuHelper by lazy { DanMuHelper(requireContext()) }

    override fun init() {
        if (!this::groupRankAdapter.isInitialized) {
            groupRankAdapter = GroupRankAdapter()
            selectionGameAdapter = SelectionGameAdapter()
            recommendGameAdapter = RecommendGameAdapter()
        }
        binding.includeCoordinator.apply {
            rvGroupRank.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvGroupRank.adapter = groupRankAdapter
            rvSelectionGame.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvSelectionGame.adapter = selectionGameAdapter
            rvRecommendGame.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvRecommendGame.adapter = recommendGameAdapter
            // The two change buttons' listeners get both the binding and the fragment.
            btnSelectionGameChange.setOnClickListener(SelectionLoadClickListener(binding, this@DiscoverFragment))
            btnRecommendGameChange.setOnClickListener(RecommendLoadClickListener(binding, this@DiscoverFragment))
            // These three are passed without construction, so one shared instance serves every
            // click on them.
            imgRanking.setOnClickListener(GameRankClickListener)
            imgRecommend.setOnClickListener(DayRecommendClickListener)
            imgTryPlay.setOnClickListener(GameTryPlayClickListener)
            // A fresh LongRef starting at 0 is held by the listener and kept across its clicks.
            linePlay.setOnClickListener(PlaySkillClickListener(Ref.LongRef(), binding, this@DiscoverFragment))
            appBar.addOnOffsetChangedListener(BannerScrollListener(binding, this@DiscoverFragment))
        }
        binding.tvSearch.setOnClickListener(SearchClickListener(binding, this))
        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed; each
        // is registered before its request goes out.
        viewModel.bannerGetLiveData.observe(viewLifecycleOwner, BannerObserver(this))
        viewModel.getBannerList()
        viewModel.discoverListLiveData.observe(viewLifecycleOwner, DiscoverListObserver(viewModel, this))
        viewModel.getDiscoverList()
    }

    override fun onResume() {
        super.onResume()
        isVisiable = true
        // Resumes the banner's auto loop; does nothing while mBanner is null.
        mBanner?.startLoop()
    }

    override fun onPause() {
        super.onPause()
        isVisiable = false
        mBanner?.stopLoop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy helper here builds it if it was never used, then releases it.
        mDanMuHelper.release()
    }

    /** Floats the collected group logs across the danmaku view. */
    fun initDanMuView() {
        val danMuView = binding.includeCoordinator.danmuView
        // prepare runs before the view is added to the helper and before any entry is queued.
        danMuView.prepare()
        mDanMuHelper.add(danMuView)
        for (log in danmuList) {
            val danmu = DanmakuEntity()
            // Every log becomes an entry of type 1; the three ids are passed as their decimal
            // strings.
            danmu.type = 1
            danmu.avatar = log.smallAvatarUrl
            danmu.text = log.opsDesc
            danmu.userId = log.userId.toString()
            danmu.groupId = log.groupId.toString()
            danmu.groupOwnerId = log.groupOwnerId.toString()
            mDanMuHelper.addDanMu(danmu, false)
        }
    }

    /** Splits the ranked groups into columns of three, keeping their order. */
    fun averageAssignFixLength(list: List<SGAifunGroupRpc.GroupDescription>): List<List<SGAifunGroupRpc.GroupDescription>> {
        // For example 7 groups give columns of 3, 3 and 1; an empty list gives no columns.
        return list.chunked(3)
    }

    /**
     * Banner pages are full-size image views built in code; one lastClick reference is shared by
     * the click listeners of all pages.
     */
    inner class SimpleAdapterBig : BaseBannerAdapter<SGAifunArticleRpc.Carousel>() {
        val fragment get() = this@DiscoverFragment
        private val lastClick = Ref.LongRef()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val img = ShapeableImageView(parent.context)
            img.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(img) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // mList holds the banner data supplied through BaseBannerAdapter.
            val data = mList[position]
            val img = Ref.ObjectRef<ImageView>()
            img.element = holder.itemView as ImageView
            // asBitmap hands the target a bitmap; the target also gets this adapter, the wrapped
            // image view and the page position, the same key colorMap uses.
            Glide.with(holder.itemView).asBitmap().load(data.cover).into(BannerPaletteTarget(this, img, position))
            holder.itemView.setOnClickListener(CarouselClickListener(lastClick, data))
        }
    }

    /** Hot groups, one column of up to three per item. */
    inner class GroupRankAdapter :
        BaseQuickAdapter<List<SGAifunGroupRpc.GroupDescription>, BaseViewHolder>(R.layout.item_discovery_group_rank) {
        /**
         * Each bind builds a new inner list and adapter for the column.
         */
        override fun convert(holder: BaseViewHolder, item: List<SGAifunGroupRpc.GroupDescription>) {
            val rvRankDetail = holder.getView<RecyclerView>(R.id.rvRankDetail)
            rvRankDetail.layoutManager = LinearLayoutManager(context)
            // firstRank counts the groups in earlier columns: layoutPosition 2 starts at 6, so its
            // rows read 7, 8 and 9. This holds because chunked(3) fills every column but the last.
            rvRankDetail.adapter = GroupRankDetailAdapter(holder.layoutPosition * 3).apply { setList(item) }
        }
    }

    inner class GroupRankDetailAdapter(private val firstRank: Int) :
        BaseQuickAdapter<SGAifunGroupRpc.GroupDescription, BaseViewHolder>(R.layout.item_discovery_group_rank_detail) {
        val fragment get() = this@DiscoverFragment

        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupDescription) {
            Glide.with(context).load(item.smallAvatarUrl).placeholder(R.drawable.default_group_icon)
                .into(holder.getView<ShapeableImageView>(R.id.sbImgGroupAvatar))
            // Ranks run from 1 across the whole list: firstRank plus the row position plus 1.
            holder.setText(R.id.tvRank, (firstRank + holder.layoutPosition + 1).toString())
            holder.setText(R.id.tvGroupName, item.groupTitle)
            holder.setText(R.id.tvGroupNum, "${item.totalMemberNumber}人")
            holder.getView<android.view.View>(R.id.cl1).setOnClickListener(GroupIntroduceClickListener(item))
            holder.getView<android.view.View>(R.id.btnJoinGroup).setOnClickListener(GroupJoinClickListener(this, item))
        }
    }

    inner class SelectionGameAdapter :
        BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_discover_select_game) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            Glide.with(context).load(item.gameSmallAvatarUrl).into(holder.getView<ShapeableImageView>(R.id.sbImgIcon))
            holder.setText(R.id.tvName, item.gameName)
            holder.setText(R.id.tvScore, item.gameGrade)
            // The grade text is shown as is; a non-numeric grade sets the stars to 0.
            holder.getView<AndRatingBar>(R.id.andRatingBar).rating = item.gameGrade.toFloatOrNull() ?: 0f
            holder.itemView.setOnClickListener(GameDetailClickListener(item))
        }
    }

    inner class RecommendGameAdapter :
        BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_discover_recommend_game) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            Glide.with(context).load(item.gameSmallAvatarUrl).into(holder.getView<ShapeableImageView>(R.id.sbImgGameIcon))
            Glide.with(context).load(item.userSmallAvatarUrl).into(holder.getView<ShapeableImageView>(R.id.sbImgUserAvatar))
            holder.setText(R.id.tvName, item.gameName)
            holder.setText(R.id.tvScore, item.score)
            // Same rule for score: non-numeric text gives 0 stars.
            holder.getView<AndRatingBar>(R.id.andRatingBar).rating = item.score.toFloatOrNull() ?: 0f
            holder.setText(R.id.tvUserName, item.nickName)
            holder.setText(R.id.tvContent, item.commContent)
            holder.setText(R.id.tvUserNum, "${item.playNum}人在玩")
            // A tap on the icon opens the game detail, while a tap elsewhere on the item goes to
            // the recommend listener.
            holder.getView<android.view.View>(R.id.sbImgGameIcon).setOnClickListener(GameDetailClickListener(item))
            holder.itemView.setOnClickListener(RecommendGameClickListener(item))
        }
    }

    /**
     * Page count comes from the fragment list, and titles are looked up by the same index.
     */
    class PageAdapter(fm: FragmentManager, private val mFragment: List<Fragment>, private val titles: List<String>) :
        FragmentPagerSaveAdapter(fm) {
        override fun getCount() = mFragment.size

        override fun getItem(position: Int) = mFragment[position]

        override fun getPageTitle(position: Int) = titles[position]
    }
}
