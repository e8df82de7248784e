/*
 * Shows a fixed list of badge entries. The list is built by the companion function when the
 * fragment's property is initialised, before init runs. init then creates a UserAdapterAdapter,
 * attaches it to listPlay and hands it that same list.
 */
package com.branerio.aifun.ui.user.fragment

import com.android.peiwan.adapter.UserAdapterAdapter
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.databinding.FragmentBadgeListBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySelectBean
import me.jingbin.library.adapter.BaseRecyclerAdapter

class BadgeListFragment : KBaseFragment<FragmentBadgeListBinding, NewsViewModel>() {
    private var orderAdapter: BaseRecyclerAdapter<Int>? = null
    private var userAdapterAdapter: UserAdapterAdapter? = null
    /**
     * Each fragment instance calls initBadgeList once here, so it gets its own new list rather
     * than one shared list.
     */
    private val listPlaySelectBean = initBadgeList()
    override fun init() {
        binding.listPlay.let {
            userAdapterAdapter = UserAdapterAdapter()
            it.adapter = userAdapterAdapter
            userAdapterAdapter?.setNewData(listPlaySelectBean)
        }

    }

    companion object {
        /**
         * 徽章列表假数据
         */
        fun initBadgeList(): MutableList<PlaySelectBean> {
            // Order matters: an entry with third value 0, eight identical entries with 2, another
            // entry with 0, then one with 1, giving 11 in all.
            val list: MutableList<PlaySelectBean> = mutableListOf()
            list.add(PlaySelectBean("TA的剧本杀徽章", "1", 0))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("农业银行", "新手", 2))
            list.add(PlaySelectBean("TA的游戏徽章", "1", 0))
            list.add(PlaySelectBean("农业银行", "1", 1))
            return list
        }
    }
}
