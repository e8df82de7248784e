/*
 * Shows a script's intro as a horizontal strip of roles, a three-column grid of suggestions and a
 * floating danmaku layer fed from group logs. init creates both adapters once, attaches them, asks
 * the DiscoverViewModel for the discover list and observes the result through a
 * DiscoverListObserver tied to this fragment. initDanMuView turns every entry of danmuList into a
 * DanmakuEntity for the DanMuHelper, so danmuList needs its entries before that call. The helper
 * is released in onDestroy.
 */
package com.branerio.aifun.ui.scriptkill

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branerio.aifun.R
import com.branerio.aifun.databinding.FragmentScriptKillIntroBinding
import com.branerio.aifun.ui.discovery.DanMuHelper
import com.branerio.aifun.ui.discovery.DanmakuEntity
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc

/**
 * Intro tab of a script: floating group logs, the roles and scripts you may like.
 */
class ScriptKillIntroFragment : KBaseFragment<FragmentScriptKillIntroBinding, DiscoverViewModel>() {
    /**
     * Nothing in this class adds to the list; initDanMuView reads each entry.
     */
    val danmuList = mutableListOf<SGAifunGroupRpc.GroupLog>()

    lateinit var roleAdapter: RoleAdapter

    lateinit var youLikeAdapter: YouLikeAdapter

    /**
     * The helper is created on first use, and at that point the fragment must be attached because
     * of requireContext.
     */
    private val mDanMuHelper by lazy { DanMuHelper(requireContext()) }

    override fun init() {
        // Both adapters are created together on the first init only, so a later init keeps their
        // items, and checking one flag covers both.
        if (!this::roleAdapter.isInitialized) {
            roleAdapter = RoleAdapter()
            youLikeAdapter = YouLikeAdapter()
        }
        binding.apply {
            rvRole.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvRole.adapter = roleAdapter
            rvYouLike.layoutManager = GridLayoutManager(context, 3)
            rvYouLike.adapter = youLikeAdapter
        }
        viewModel.apply {
            // The list is requested before the observer is attached. LiveData still delivers its
            // latest value to a new observer, so a fast reply is not lost.
            getDiscoverList()
            discoverListLiveData.observe(viewLifecycleOwner, DiscoverListObserver(this, this@ScriptKillIntroFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is released when the fragment is destroyed, not when its view is.
        mDanMuHelper.release()
    }

    fun initDanMuView() {
        val danMuView = binding.danmuView
        // prepare runs before the view is handed to the helper and before any item is added.
        danMuView.prepare()
        mDanMuHelper.add(danMuView)
        for (log in danmuList) {
            val danmu = DanmakuEntity()
            // Each entry is given type 1, and its numeric ids are turned into strings for the
            // entity.
            danmu.type = 1
            danmu.avatar = log.smallAvatarUrl
            danmu.text = log.opsDesc
            danmu.userId = log.userId.toString()
            danmu.groupId = log.groupId.toString()
            danmu.groupOwnerId = log.groupOwnerId.toString()
            mDanMuHelper.addDanMu(danmu, false)
        }
    }

    inner class RoleAdapter :
        BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_role_group) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            // Both adapters bind the same game fields, namely cover image, name and type, into
            // different layouts.
            Glide.with(context).load(item.gameSmallAvatarUrl).into(holder.getView<ImageView>(R.id.imageView10))
            holder.setText(R.id.textView37, item.gameName)
            holder.setText(R.id.textView40, item.type)
        }
    }

    inner class YouLikeAdapter :
        BaseQuickAdapter<SGAifunGameRpc.AmwayWallGame, BaseViewHolder>(R.layout.item_also_like) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.AmwayWallGame) {
            Glide.with(context).load(item.gameSmallAvatarUrl).into(holder.getView<ImageView>(R.id.scriptCoverView))
            holder.setText(R.id.scriptNameView, item.gameName)
            holder.setText(R.id.scriptTagNameView, item.type)
        }
    }
}
