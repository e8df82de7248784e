/*
 * Shows one game's detail page, identified by the long extra gameId read in init. init creates the
 * adapters once, wires the back, info and group-sheet clicks, then observes the details and
 * comments streams before requesting both. GameDetailScreenObserver binds each details response to
 * the whole screen, and a second details observer then sets up the collapsing introduction.
 * Comments become a two-level node list, each top comment followed by its replies, rendered by two
 * providers chosen through getItemType. The group adapters expose the activity to their click
 * listeners.
 */
package com.branerio.aifun.ui.discovery

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityGameDetailBinding
import com.branerio.aifun.ui.discovery.comment.FirstGameCommentProvider
import com.branerio.aifun.ui.discovery.comment.SecondGameCommentProvider
import com.branerio.aifun.ui.news.detail.FirstComment
import com.branerio.aifun.ui.news.detail.SecondComment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import per.wsj.library.AndRatingBar

/**
 * A game's page ("gameId"): grade, labels, screenshots, info, packs, groups, related games, the
 * user's own review and everyone's reviews; collect and review from here.
 */
class GameDetailActivity : KBaseActivity<ActivityGameDetailBinding, DiscoverViewModel>() {
    /**
     * 0 until init reads the intent; the screen observer reads it through this field for collect
     * and review actions.
     */
    var gameId = 0L
    /**
     * Created once in init; the details observer registers the screenshot binder on
     * gameMediaAdapter and fills these lists.
     */
    lateinit var gameMediaAdapter: BaseBinderAdapter
    lateinit var packAdapter: PackAdapter
    lateinit var groupAdapter: GroupAdapter
    lateinit var gameAdapter: GameAdapter
    lateinit var labelAdapter: LabelAdapter
    lateinit var discussAdapter: DiscussAdapter

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        // A missing extra leaves 0, and both requests below are then made with 0.
        gameId = intent.getLongExtra("gameId", 0L)
        if (!this::packAdapter.isInitialized) {
            gameMediaAdapter = BaseBinderAdapter()
            packAdapter = PackAdapter()
            groupAdapter = GroupAdapter()
            gameAdapter = GameAdapter()
            labelAdapter = LabelAdapter()
            discussAdapter = DiscussAdapter()
        }
        binding.toolbarBack.setOnClickListener(GameDetailBackClick(binding, this))
        binding.includeCoordinator.apply {
            // The toggle listener gets the include binding that holds the introduction text.
            tvGameInfo.setOnClickListener(GameDetailInitGameInfoToggleClick(this))
            tvGroupMore.setOnClickListener(GameDetailJoinGroupSheetClick(this@GameDetailActivity))
            rvDiscuss.layoutManager = LinearLayoutManager(this@GameDetailActivity)
            rvDiscuss.adapter = discussAdapter
        }
        // Shown when the comment list is empty.
        discussAdapter.setEmptyView(R.layout.empty_discuss)

        // The observer is generic and casts each value to GetGameDetailsResp itself.
        viewModel.gameDetailLiveData.observe(this, GameDetailScreenObserver<SGAifunArticleRpc.GetGameDetailsResp>(viewModel, this))
        // Registered after the screen observer, so the introduction already holds its text.
        viewModel.gameDetailLiveData.observe(this) {
            // post queues the runnable on the view's message queue instead of running it inside
            // this callback.
            binding.includeCoordinator.tvGameIntroduce.post(GameDetailInitTextCollapsingRunnable(binding.includeCoordinator))
        }
        viewModel.getGameCommentsLiveData.observe(this) {
            // Each comment is followed by its replies, as in the comment detail screens.
            discussAdapter.setList(it.commentsList.map { comment ->
                FirstComment(comment.repliesList.map { SecondComment(comment, it) }.toMutableList<BaseNode>(), comment)
            })
        }
        // The comments request uses 0 and 20 as its paging arguments.
        viewModel.getGameDetail(gameId)
        viewModel.getGameComments(gameId, 0, 20)
    }

    /** Tints the title bar with the muted colour of the game icon. */
    fun createPaletteAsync(bitmap: Bitmap) {
        // Palette generates off the main thread and calls back on it; with no muted swatch the bar
        // gets a fixed opaque fallback colour, and toInt is needed because the literal is a Long.
        Palette.from(bitmap).generate { palette ->
            binding.toolbar.setBackgroundColor(palette?.mutedSwatch?.rgb ?: 0xfffd746a.toInt())
        }
    }

    /** Groups of the game in the join sheet; showCancel tells whether a row can be dismissed. */
    inner class DayRecommendAdapter(private val showCancel: () -> Boolean) :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        val activity get() = this@GameDetailActivity

        /**
         * showCancel is called on every bind, so the cancel button's visibility is decided per
         * row; the join sheet passes a lambda that returns false, hiding it.
         */
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            Glide.with(context).load(item.originalAvatarUrl).placeholder(R.drawable.default_group_icon)
                .error(R.drawable.default_group_icon).into(holder.getView<ImageView>(R.id.groupAvatar))
            holder.getView<View>(R.id.sImgOfficial).visibility = if (item.isOfficial == 1) View.VISIBLE else View.GONE
            holder.setText(R.id.groupName, item.groupTitle)
            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)
            holder.setText(R.id.joinedGroupUserNum, String.format("%d人已加入", item.totalMemberNumber))
            holder.setText(R.id.groupGiftNum, item.pickNums.toString())
            holder.getView<View>(R.id.btnCancel).visibility = if (showCancel()) View.VISIBLE else View.GONE
            // Detail, join and remove each get their own listener; remove gets the holder together
            // with this adapter.
            holder.getView<View>(R.id.cl1).setOnClickListener(GameDetailDayRecommendDetailClick(item))
            holder.getView<View>(R.id.btnJoinGroup).setOnClickListener(GameDetailDayRecommendJoinClick(this, item))
            holder.getView<View>(R.id.btnCancel).setOnClickListener(GameDetailDayRecommendRemoveClick(this, holder))
        }
    }

    inner class GroupAdapter :
        BaseQuickAdapter<SGAifunGroupRpc.GroupInfoDesc, BaseViewHolder>(R.layout.item_news_user_group) {
        /**
         * Lets the click listeners, which receive this adapter, reach the activity.
         */
        val activity get() = this@GameDetailActivity

        /**
         * Same row as DayRecommendAdapter, but the cancel button's visibility is left as the
         * layout sets it.
         */
        override fun convert(holder: BaseViewHolder, item: SGAifunGroupRpc.GroupInfoDesc) {
            Glide.with(context).load(item.originalAvatarUrl).placeholder(R.drawable.default_group_icon)
                .error(R.drawable.default_group_icon).into(holder.getView<ImageView>(R.id.groupAvatar))
            holder.getView<View>(R.id.sImgOfficial).visibility = if (item.isOfficial == 1) View.VISIBLE else View.GONE
            holder.setText(R.id.groupName, item.groupTitle)
            holder.setText(R.id.groupIntro, if (item.intro == "") "暂无简介" else item.intro)
            holder.setText(R.id.joinedGroupUserNum, String.format("%d人已加入", item.totalMemberNumber))
            holder.setText(R.id.groupGiftNum, item.pickNums.toString())
            holder.getView<View>(R.id.cl1).setOnClickListener(GameDetailGroupDetailClick(item))
            holder.getView<View>(R.id.btnJoinGroup).setOnClickListener(GameDetailGroupJoinClick(this, item))
            holder.getView<View>(R.id.btnCancel).setOnClickListener(GameDetailGroupRemoveClick(this, holder))
        }
    }

    inner class PackAdapter :
        BaseQuickAdapter<SGAifunGameRpc.Pack, BaseViewHolder>(R.layout.item_game_detail_pack) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.Pack) {
            // Cover, name, description and price are shown as given, with no placeholder.
            Glide.with(context).load(item.coverUrl).into(holder.getView<ImageView>(R.id.sbImgPackAvatar))
            holder.setText(R.id.tvPackTitle, item.name)
            holder.setText(R.id.tvDescription, item.desc)
            holder.setText(R.id.tvRequire, item.price)
        }
    }

    /** Related games; a tap opens that game's page. */
    inner class GameAdapter :
        BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_game_detail_about_game) {
        /**
         * The grade text is shown as is, and a non-numeric grade gives 0 stars; only the cl
         * container opens the game.
         */
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            Glide.with(context).load(item.gameSmallAvatarUrl).into(holder.getView<ImageView>(R.id.sbImgIcon))
            holder.setText(R.id.tvName, item.gameName)
            holder.setText(R.id.tvScore, item.gameGrade)
            holder.getView<AndRatingBar>(R.id.andRatingBar).rating = item.gameGrade.toFloatOrNull() ?: 0f
            holder.getView<View>(R.id.cl).setOnClickListener(GameDetailGameOpenClick(item))
        }
    }

    inner class LabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_game_detail_lable) {
        /**
         * Each label is one entry of the comma-split gameCategory.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvLabel, item)
        }
    }

    inner class DiscussAdapter : BaseNodeAdapter() {
        /**
         * One provider renders top-level comments, the other their replies.
         */
        init {
            addNodeProvider(FirstGameCommentProvider())
            addNodeProvider(SecondGameCommentProvider())
        }

        /**
         * The numbers must match the item types the two providers declare; FirstComment is 1,
         * SecondComment is 2, and any other node gets -1.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is FirstComment -> 1
                is SecondComment -> 2
                else -> -1
            }
        }
    }
}
