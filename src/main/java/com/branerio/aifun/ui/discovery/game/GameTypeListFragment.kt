/*
 * Shows the games for one tab name in a two-column grid. newInstance puts the name under the "tab"
 * key, and init asks DiscoverViewModel for the list with that name as gameLabel. GameAdapter is
 * filled from the labelGameList of the first value the observer receives. It binds each
 * AmwayWallGame to an icon, name, score text and star rating, and a tap on the cell opens the
 * detail route with its gameId.
 */
package com.branerio.aifun.ui.discovery.game

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentGameTypeListBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import org.telegram.sgnet.SGAifunGameRpc.AmwayWallGame
import per.wsj.library.AndRatingBar

class GameTypeListFragment : KBaseFragment<FragmentGameTypeListBinding, DiscoverViewModel>() {

    companion object {
        fun newInstance(tab: String): GameTypeListFragment {
            val f = GameTypeListFragment()
            val b = Bundle()
            b.putString("tab", tab)
            f.arguments = b
            return f
        }

    }

    /**
     * Read on first use; the cast throws if the fragment was made without the "tab" argument, so
     * it must be built through newInstance.
     */
    private val tab by lazy { arguments?.getString("tab") as String }
    lateinit var gameAdapter: GameAdapter
    override fun init() {
        // An adapter that already exists is kept, so a second init reuses the same adapter and its
        // items.
        if (!this::gameAdapter.isInitialized) {
            gameAdapter = GameAdapter()
        }
        binding.recyclerview.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerview.adapter = gameAdapter
        // The empty layout shows until setList supplies items, and again if labelGameList turns
        // out empty.
        gameAdapter.setEmptyView(R.layout.empty_type_list)
        viewModel.getDiscoverList(5, gameLabel = tab)
        // Fill the list once, then stop listening
        viewModel.discoverListLiveData.observe(viewLifecycleOwner) {
            gameAdapter.setList(it.labelGameList)
            viewModel.discoverListLiveData.removeObservers(viewLifecycleOwner)
        }

    }

    class GameAdapter :
        BaseQuickAdapter<AmwayWallGame, BaseViewHolder>(R.layout.item_game_type_list) {
        override fun convert(holder: BaseViewHolder, item: AmwayWallGame) {
            val sbImgIcon = holder.getView<ShapeableImageView>(R.id.sbImgIcon)
            Glide.with(sbImgIcon.context).load(item.gameSmallAvatarUrl).into(sbImgIcon)
            holder.setText(R.id.tvName, item.gameName)
            holder.setText(R.id.tvScore, item.score)
            // The stars show the score when it parses as a float; otherwise the bar is cleared.
            holder.getView<AndRatingBar>(R.id.andRatingBar).setRating(item.score.toFloatOrNull() ?: 0f)
            holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener {
                ARouter.getInstance().build("/discovery/GameDetailActivity")
                    .withLong("gameId", item.gameId).navigation()
            }
        }

    }
}
