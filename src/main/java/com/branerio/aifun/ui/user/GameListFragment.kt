/*
 * Lists the games a user has collected. newInstance stores the user id in the arguments, and init
 * reads it back. init sets up a vertical list, asks NewsViewModel to load that user's collected
 * games and observes the resulting LiveData. Each row loads the game icon with Glide and shows its
 * name and category.
 */
package com.branerio.aifun.ui.user

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentUserGameListBinding
import com.branerio.aifun.ui.news.NewsViewModel
import org.telegram.sgnet.SGAifunGameRpc

class GameListFragment : KBaseFragment<FragmentUserGameListBinding, NewsViewModel>() {
    private val gameAdapter = GameAdapter()

    private val userId: Long by lazy {
        // Reads the "userId" argument, or 0 if the key is absent.
        arguments?.getLong("userId", 0L) as Long
    }

    override fun init() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = gameAdapter
        // The request is issued first. The observer still receives the latest value once it
        // becomes active.
        viewModel.getCollectedGame(userId)
        viewModel.getCollectedGameLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole list instead of appending to it.
            gameAdapter.setList(it)
        }
    }

    class GameAdapter :
        BaseQuickAdapter<SGAifunGameRpc.GameBrief, BaseViewHolder>(R.layout.item_news_user_game) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.GameBrief) {
            val sImgGameAvatar = holder.getView<ShapeableImageView>(R.id.sImgGameAvatar)
            Glide.with(sImgGameAvatar.context)
                .load(item.iconUrl).into(sImgGameAvatar)
            holder.getView<TextView>(R.id.tvGameName).text = item.name
            // Puts the game category text into the tvGameUserNum view.
            holder.getView<TextView>(R.id.tvGameUserNum).text = item.gameCategory
        }
    }

    companion object {
        /**
         * Storing the id in the arguments bundle keeps it across fragment recreation.
         */
        fun newInstance(userId: Long): GameListFragment {
            val fg = GameListFragment()
            val bundle = Bundle()
            bundle.putLong("userId", userId)
            fg.arguments = bundle
            return fg
        }
    }
}
