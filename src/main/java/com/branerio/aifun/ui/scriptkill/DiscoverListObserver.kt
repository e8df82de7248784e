/*
 * Fills the fragment's danmu list and both adapters from the first DiscoverListResp it receives,
 * then detaches so later values are ignored.
 */
package com.branerio.aifun.ui.scriptkill

import androidx.lifecycle.Observer
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import org.telegram.sgnet.SGAifunArticleRpc

class DiscoverListObserver<T>(private val model: DiscoverViewModel, private val fragment: ScriptKillIntroFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val resp = t as SGAifunArticleRpc.DiscoverListResp
        fragment.danmuList.addAll(resp.groupLogList)
        fragment.initDanMuView()
        fragment.roleAdapter.setList(resp.amwayWallGameList)
        fragment.youLikeAdapter.setList(resp.amwayWallGameList)

        //然后移除观察者
        model.discoverListLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
