/*
 * Shows a header over a transparent status bar, then a tab strip over a pager of six list pages,
 * each a grid of identical cards that open a detail route through ARouter. The fragment list and
 * mCurrentItem are shared between the pager listener, getEffectiveCurrentItem and initTabView, so
 * the pager must be filled and linked to the tabs before initTabView runs. Tab titles are styled
 * twice: once when custom TextViews are built, then on every selection change. The more icon opens
 * a lazily built bottom dialog listing filter rows, and two text buttons start other activities.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.peiwan.adapter.FilterMoreAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.ui.mvvm.KBaseFragment
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityPlaySkillBinding
import com.branerio.aifun.databinding.FragmentPlaySkillBinding
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllMakeGroupActivity
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllScriptActivity
import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter
import me.jingbin.library.decoration.GridSpaceItemDecoration
import me.shaohui.bottomdialog.BottomDialog

class PlaySkillActivity : KBaseActivity<ActivityPlaySkillBinding, PlaySkillViewModel>() {
    override fun init() {
        BarUtils.transparentStatusBar(this)
        //溶图表头沉浸式
        binding.ll.post {
            binding.ll.layoutParams = binding.ll.layoutParams.apply { height = binding.ll.height+BarUtils.getStatusBarHeight() }
        }
        // Keeps the same sizes and colours as initTabView: a selected tab gets 20sp dark text and
        // an unselected one gets 16sp grey text. Reselecting a tab changes nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabTextView(tab, true);
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false);
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // Six pages, each with an empty type argument, paired by position with the six titles
        // passed to the adapter below.
        fragmentList = arrayListOf(PlaySkillFragment.getInstance(""), PlaySkillFragment.getInstance(""), PlaySkillFragment.getInstance(""),PlaySkillFragment.getInstance(""), PlaySkillFragment.getInstance(""), PlaySkillFragment.getInstance(""))
        binding.viewPager.adapter = MyFragmentPagerAdapter(supportFragmentManager, fragmentList!!,
            arrayListOf("全部", "科幻", "恐怖", "欢乐", "情感", "阵营"))
        // setupWithViewPager builds the tabs from the adapter's titles, so the custom tab views
        // must be installed after this call, which is why initTabView comes later.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Stores the visible page index that getEffectiveCurrentItem reads.
                mCurrentItem = position
            }
        })

        initTabView()
        binding.ivMore.setOnSafeClickListener {
            // The dialog instance is created once and reused, but its view listener and layout are
            // set on every click, so initChargeBottomView runs each time the dialog view is bound.
            mChargebottomDialog.setViewListener(object : BottomDialog.ViewListener {
                override fun bindView(v: View) {
                    initChargeBottomView(v)
                }
            }).setLayoutRes(R.layout.dialog_bottom_play_select).show()
        }
        addKeyListener()
    }

    private fun addKeyListener() {
        binding.tvPlace.setOnSafeClickListener {
            startActivity(Intent(context,AllMakeGroupActivity::class.java))
        }

        binding.tvSearch.setOnSafeClickListener {
            startActivity(Intent(context,AllScriptActivity::class.java))
        }
    }

    /**
     * Replaces each tab's view with a single-line TextView holding the tab's own title. On first
     * run mCurrentItem is 0, so tab 0 gets 20sp dark text and the other five get 16sp grey text.
     */
    private fun initTabView() {
        for(i in 0 until binding.tabLayout.tabCount){
            val tab = binding.tabLayout.getTabAt(i)
            tab?.let {
                val tabTextview = TextView(this@PlaySkillActivity)
                tab.customView = tabTextview
                // Setting customView first attaches the TextView to the tab, which gives it the
                // layoutParams that this line and the next change.
                tabTextview.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextview.text = tab!!.text
                tabTextview.setLines(1)
                if(i==getEffectiveCurrentItem()){
                    tabTextview.textSize = 20F
                    tabTextview.setTextColor(Color.parseColor("#111111"))
                }else{
                    tabTextview.setTextColor(Color.parseColor("#999999"))
                    tabTextview.textSize = 16F
                }
            }
        }
    }


    /**
     * Limits the stored index to the last page. With six fragments an index of 7 becomes min(7, 5)
     * = 5. fragmentList must already be set, because the size is force-unwrapped.
     */
    private fun getEffectiveCurrentItem(): Int {
        val mCurrentItem = mCurrentItem
        val itemCount = fragmentList?.size
        return Math.min(mCurrentItem, itemCount!! - 1)
    }

    private var mCurrentItem = 0


    /**
     * Finds the tab's view inside the tab strip (the TabLayout's first child) by tab.position,
     * then restyles each direct TextView child. Because initTabView installed custom TextViews,
     * those are the views matched here.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab.position) as ViewGroup
        val tabChildsCount = vgTab.childCount
        if (isSelect) {
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 20F;
                    tabViewChild.setTextColor(Color.parseColor("#111111"))
                }
            }
        } else {
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 16F;
                    tabViewChild.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

    /**
     * fragment的list集合
     */
    private var fragmentList: ArrayList<Fragment>? = null


    /**
     * One pager page. Its "type" argument is stored by getInstance but is not read by the code
     * here.
     */
    class PlaySkillFragment : KBaseFragment<FragmentPlaySkillBinding,PlaySkillViewModel>() {
        companion object {
            fun getInstance(type: String): PlaySkillFragment {
                val fragment = PlaySkillFragment()
                Bundle().apply {
                    putString("type", type)
                }.also {
                    fragment.arguments = it
                }
                return fragment
            }
        }

        /**
         * Each card binds only a click listener and ignores its Int bean. Every card navigates to
         * the same route with the same fixed id and JSON text extras.
         */
        private val mAdapter by lazy {
            object : BaseRecyclerAdapter<Int>(R.layout.item_play_skill) {
                override fun bindView(
                    holder: BaseByViewHolder<Int>,
                    bean: Int,
                    position: Int
                ) {
                    holder.getView<ConstraintLayout>(R.id.cl).setOnClickListener {
                        ARouter.getInstance().build("/discovery/ScriptKillDetailActivity")
                            .withLong("gameId", 11)
                            .withString(
                                "amwayWallGame",
                                "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"示例用户\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://img.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                            )
                            .navigation()
                    }
                }
            }
        }
        override fun init() {
            binding.byRecyclerView.apply {
                adapter = mAdapter
                // The spacing is the dp_15 dimension converted to pixels and truncated to an Int.
                addItemDecoration(GridSpaceItemDecoration(resources.getDimension(R.dimen.dp_15).toInt()).setNoShowSpace(0, 0))
            }
            // Eighteen identical entries, so the grid shows eighteen copies of the same card.
            mAdapter.setNewData(arrayListOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1))
        }

    }


    /**
     * Built on first use with the activity's fragment manager, then shared by the more button and
     * by the back image in the dialog header.
     */
    private val mChargebottomDialog by lazy {
        BottomDialog.create(supportFragmentManager)
    }

    /**
     * A new list from initBankList, separate from the companion's bankList, so changes the adapter
     * makes are not seen through bankList.
     */
    private var selectData = initBankList()
    private val playSelectAdapter by lazy { FilterMoreAdapter() }

    /**
     * 功能列表初始化
     */
    private fun initChargeBottomView(v: View) {
        // Each bind adds a new header with a back image that dismisses the shared dialog, plus a
        // footer, and then shows selectData in the filter adapter.
        val recycle_play_select= v.findViewById<ByRecyclerView>(R.id.recycle_play_select)
        val head = LayoutInflater.from(this).inflate(R.layout.item_select_play_header, recycle_play_select, false)
        val imgBack = head.findViewById<ImageView>(R.id.imgBack)
        imgBack.setOnClickListener {
            mChargebottomDialog.dismiss()
        }
        recycle_play_select.addHeaderView(head)
        recycle_play_select.addFooterView(R.layout.item_select_play_footer)
        if (recycle_play_select != null) {
            recycle_play_select.adapter = playSelectAdapter
        }
        playSelectAdapter.setNewData(selectData)
    }


    companion object{
        val bankList = initBankList()

        /**
         * Starts this screen through ActivityUtils with no extras, so init always begins on page
         * 0.
         */
        fun startAction() {
            ActivityUtils.startActivity(PlaySkillActivity::class.java)
        }

        /**
         * Each call returns a new mutable list of eleven PlaySelectBean entries, several of them
         * with the same values.
         */
        fun  initBankList() =  mutableListOf(
            PlaySelectBean("邮储银行", "1",0),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("农业银行", "新手",2),
            PlaySelectBean("工商银行", "1",0),
            PlaySelectBean("农业银行", "1",1))
    }
}
