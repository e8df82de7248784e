/*
 * Shows a game ranking screen: it asks the DiscoverViewModel for the ranking, then observes the
 * LiveData that carries the response. Each non-null response is split so that its first three
 * games fill fixed header views and the remainder go to GameRandAdapter, which numbers its rows
 * from four. Header slots and list rows both open the same detail route, passing the game's id.
 */
package com.branerio.aifun.ui.discovery

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityGameRankBinding
import org.telegram.sgnet.SGAifunGameRpc

class GameRankActivity : KBaseActivity<ActivityGameRankBinding, DiscoverViewModel>() {

    private lateinit var gameRandAdapter:GameRandAdapter

    override fun init() {
        // Pads the toolbar by the status bar height so that it is not drawn beneath the status
        // bar.
        ImmersionBar.with(this).titleBar(binding.toolbar).init()

        binding.toolbarBack.setOnClickListener { finish() }

        // The adapter is created only while the field is still unassigned, so running init again
        // reuses the existing adapter instead of replacing it and losing its rows.
        if (!::gameRandAdapter.isInitialized)
            gameRandAdapter = GameRandAdapter()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = gameRandAdapter

        // The request starts before the observer is attached, and LiveData still hands any value
        // set in the meantime to the new observer once the activity is active.
        viewModel.gameRanking()

        viewModel.gameRankingRespLiveData.observe(this, Observer {
            // A null response changes nothing and leaves the header and the list as they were.
            if (it != null) {
                // The first three games fill the podium header, the rest go into the list
                it.amwayWallGameList.getOrNull(0)?.apply {
                    // Indexes 0 to 2 are read only when present, so a shorter response leaves the
                    // missing podium slots as they were.
                    Glide.with(this@GameRankActivity).load(gameSmallAvatarUrl).into(binding.onesrc)
                    binding.oneGameName.text = this.gameName
                    binding.onePlaynum.text = this.playNum.toString()
                    // Each emission replaces this listener, so a click always uses the gameId from
                    // the latest response.
                    binding.clOne.setOnClickListener {
                        ARouter.getInstance().build("/discovery/GameDetailActivity")
                                .withLong("gameId", gameId)
                                .navigation()
                    }
                }
                it.amwayWallGameList.getOrNull(1)?.apply {
                    Glide.with(this@GameRankActivity).load(gameSmallAvatarUrl).into(binding.twosrc)
                    binding.twoGameName.text = this.gameName
                    binding.twoPlaynum.text = this.playNum.toString()
                    binding.clTwo.setOnClickListener {
                        ARouter.getInstance().build("/discovery/GameDetailActivity")
                                .withLong("gameId", gameId)
                                .navigation()
                    }
                }
                it.amwayWallGameList.getOrNull(2)?.apply {
                    Glide.with(this@GameRankActivity).load(gameSmallAvatarUrl).into(binding.threesrc)
                    binding.threeGameName.text = this.gameName
                    binding.threePlaynum.text = this.playNum.toString()
                    binding.clThree.setOnClickListener {
                        ARouter.getInstance().build("/discovery/GameDetailActivity")
                                .withLong("gameId", gameId)
                                .navigation()
                    }
                }
                // drop(3) gives an empty list when three or fewer games arrive. With ten games,
                // seven rows remain, ranked 4 to 10.
                gameRandAdapter.setList(it.amwayWallGameList.drop(3))
            }
        })
    }

    class GameRandAdapter : BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_game_was){
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            with(item){
                // The listener is set on every bind because a recycled holder would otherwise keep
                // an earlier item's gameId.
                holder.getView<ConstraintLayout>(R.id.cl1).setOnClickListener {
                    ARouter.getInstance().build("/discovery/GameDetailActivity")
                            .withLong("gameId", gameId)
                            .navigation()
                }
                // List ranks start after the top three shown in the header
                holder.setText(R.id.tvRank,(holder.adapterPosition+4).toString())
                Glide.with(context).load(gameSmallAvatarUrl).into(holder.getView<ImageView>(R.id.sbImgGroupAvatar))
                holder.setText(R.id.tvGameName,gameName)
                // The type label is a fixed string, the same for every row, and is not read from
                // the item.
                holder.setText(R.id.tvType,"即时战略")
                holder.setText(R.id.tvGamePlayNum,playNum.toString())
            }
        }

    }

}
