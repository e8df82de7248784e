/*
 * Fills the discover page once the full discover list response arrives. The response's lists feed
 * the group rank, selection and recommendation adapters, the floating danmu list, the category
 * button's route extras and the two tab pages. It runs only once, because it ends by removing
 * every observer the fragment's view lifecycle holds on discoverListLiveData. The load-more
 * listeners later attach their own short-lived observers to the same LiveData.
 */
package com.branerio.aifun.ui.discovery

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.discovery.game.GameTypeFragment
import com.branerio.aifun.ui.discovery.game.GroupTypeFragment
import org.telegram.sgnet.SGAifunArticleRpc

class DiscoverListObserver<T>(val viewModel: DiscoverViewModel, val fragment: DiscoverFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val discoverListResp = t as SGAifunArticleRpc.DiscoverListResp
        Log.d(viewModel.TAG, "init: ${Gson().toJson(discoverListResp)}")

        //热门大群
        val groupRankAdapter = fragment.groupRankAdapter
        val list = fragment.averageAssignFixLength(discoverListResp.groupDescriptionList)
        groupRankAdapter.setList(list)

        //悬浮
        val groupLogList = discoverListResp.groupLogList
        // addAll appends, so entries already in danmuList stay, and initDanMuView runs only after
        // the list is filled.
        fragment.danmuList.addAll(groupLogList)
        fragment.initDanMuView()
        fragment.binding.sImgCategory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tag and category lists are captured from this response and sent as JSON
                // strings, so the category screen must parse them back.
                ARouter.getInstance().build("/discovery/CategoryActivity")
                    .withString(
                        "groupTagsList",
                        Gson().toJson(discoverListResp.groupTagsList.toMutableList())
                    )
                    .withString(
                        "gameCategoryList",
                        Gson().toJson(discoverListResp.gameCategoryList.toMutableList())
                    )
                    .navigation()


            }

        })

        //精选游戏
        val selectionGameAdapter = fragment.selectionGameAdapter
        val selectedGameList = discoverListResp.selectedGameList
        selectionGameAdapter.setList(
            selectedGameList
        )

        //推荐游戏
        val recommendGameAdapter = fragment.recommendGameAdapter
        val amwayWallGameList = discoverListResp.amwayWallGameList
        recommendGameAdapter.setList(
            amwayWallGameList
        )

        //群组和游戏分类页
        fragment.fragmentList.add(GroupTypeFragment.newInstance(discoverListResp.groupTagsList.toMutableList()))
        fragment.fragmentList.add(GameTypeFragment.newInstance(discoverListResp.gameCategoryList.toMutableList()))
        // Titles are appended in the same order as the pages, so each title lines up with its page
        // by position in the two lists.
        fragment.titles.add("群组")
        fragment.titles.add("游戏")
        fragment.binding.includeCoordinator.viewPager.adapter = DiscoverFragment.PageAdapter(
            fragment.childFragmentManager,
            fragment.fragmentList, fragment.titles
        )
        fragment.binding.includeCoordinator.tabLayout.setupWithViewPager(fragment.binding.includeCoordinator.viewPager)

        //销毁观察者
        viewModel.discoverListLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
