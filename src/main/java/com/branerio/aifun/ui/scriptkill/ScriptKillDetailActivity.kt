/*
 * Shows a detail screen for one game, which is read as JSON from the launching intent. Its header
 * collapses, and the toolbar switches between a light and a dark style at half the scroll range.
 * init builds everything in one pass: a tag strip from the game's comma-separated type, three
 * tabbed pages, a filter popup, a bottom rating dialog filled in by initPlayDialog, and a
 * daily-recommend request on the view model. Tab styling is split between two places: init sets
 * each tab's starting look on its custom view, and updateTabTextView restyles a tab whenever it is
 * selected or unselected.
 */
package com.branerio.aifun.ui.scriptkill

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityScriptkillDetailBinding
import com.branerio.aifun.widget.LabelsView
import kotlin.math.abs
import me.shaohui.bottomdialog.BottomDialog
import org.telegram.sgnet.SGAifunGameRpc
import per.wsj.library.AndRatingBar

class ScriptKillDetailActivity : KBaseActivity<ActivityScriptkillDetailBinding, ScriptKillViewModel>() {

    /**
     * 适配
     */
    private lateinit var skTagAdapter: SkTagAdapter

    /**
     * fragmentList and titles are read by PageAdapter at the same index, so they must always grow
     * together and in the same order.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    /**
     * 玩法弹框
     */
    private val playDialog by lazy { BottomDialog.create(supportFragmentManager) }

    /**
     * 自定义下拉列表
     */
    private lateinit var mPopupScriptKill: PopupScriptKill

    /**
     * Raw JSON text of the game. It is read once, on first access, and stays null if the extra is
     * absent.
     */
    private val sAmwayWallGame by lazy {
        intent.getStringExtra("amwayWallGame")
    }

    /**
     * Parsed lazily on first use, which happens in init when the tag strip reads type.
     */
    private val amwayWallGame by lazy {
        Gson().fromJson(sAmwayWallGame, SGAifunGameRpc.AmwayWallGame::class.java)
    }

    private val gameId by lazy { intent.getLongExtra("gameId", 0) }

    @SuppressLint("SetTextI18n")
    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        // The guard keeps an existing adapter if init runs again on the same instance.
        if (!this::skTagAdapter.isInitialized) skTagAdapter = SkTagAdapter()
        binding.toolbarBack.setOnClickListener { finish() }
        // verticalOffset is 0 when the header is fully expanded and grows negative as it
        // collapses. For a range of 400, an offset of -150 gives 150 < 200 and the white style,
        // while -250 gives the dark style. An offset of exactly -200 matches neither branch, so
        // the previous colors stay.
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absOffset = abs(verticalOffset)
            if (absOffset < appBarLayout.totalScrollRange / 2) {
                binding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
                binding.toolbarBack.setImageDrawable(resources.getDrawable(R.drawable.icon_back))
                binding.toolbarShare.setImageDrawable(resources.getDrawable(R.drawable.ic_share_white))
            } else if (absOffset > appBarLayout.totalScrollRange / 2) {
                binding.tvTitle.setTextColor(Color.parseColor("#111111"))
                binding.toolbarBack.setImageDrawable(resources.getDrawable(R.drawable.ic_nav_arrow_icon_left))
                binding.toolbarShare.setImageDrawable(resources.getDrawable(R.drawable.ic_icon_share_black))
            }
        }

        with(binding.rvTagGroup) {
            layoutManager = FlexboxLayoutManager(this@ScriptKillDetailActivity)
            adapter = skTagAdapter
        }

        // A type of "A,B" gives the two tags A and B; an empty type gives a single empty tag.
        skTagAdapter.setList(amwayWallGame.type.split(","))

        fragmentList.add(ScriptKillIntroFragment())
        fragmentList.add(ScriptKillPinFragment())
        fragmentList.add(ScriptKillStoreFragment())

        titles.add("简介")
        titles.add("拼团")
        titles.add("店铺")

        binding.viewPager.adapter = PageAdapter(supportFragmentManager, fragmentList, titles)

        // setupWithViewPager creates one tab per page and takes its text from getPageTitle, which
        // is why the loop below can copy tabAt.text.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0..<binding.tabLayout.tabCount) {
            val tabAt = binding.tabLayout.getTabAt(i) ?: continue
            val textView = TextView(this)
            // Setting customView first adds the TextView to the tab's view, and that gives it
            // layout params. The next two lines read layoutParams, which are null on a view that
            // has no parent yet.
            tabAt.customView = textView
            textView.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            textView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            textView.text = tabAt.text
            textView.textSize = 20f
            textView.setLines(1)
            textView.setTextColor(Color.parseColor("#111111"))
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            // Tab 0 starts with the selected look (20sp, bold, #111111), and every other tab gets
            // the unselected look that updateTabTextView also applies.
            if (i != 0) {
                textView.setTextColor(Color.parseColor("#999999"))
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL), Typeface.NORMAL)
                textView.textSize = 14f
            }
        }
        // The intro tab at position 0 shows the bottom bar and hides the filter icon, and
        // positions 1 and 2 do the reverse.
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.ivFilter.visibility = View.GONE
                    binding.clBottom.visibility = View.VISIBLE
                } else if (tab.position == 1) {
                    binding.ivFilter.visibility = View.VISIBLE
                    binding.clBottom.visibility = View.GONE
                } else if (tab.position == 2) {
                    binding.ivFilter.visibility = View.VISIBLE
                    binding.clBottom.visibility = View.GONE
                }
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // A new popup is built on every tap, anchored to the filter icon; the chosen position is
        // only logged.
        binding.ivFilter.setOnClickListener { _ ->
            mPopupScriptKill = PopupScriptKill(this)
            mPopupScriptKill.setFilterListener(object : PopupScriptKill.OnFilterListener {
                override fun onClickPosition(position: Int) {
                    LogUtils.e(position)
                }
            })
            XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .atView(binding.ivFilter)
                .hasShadowBg(false)
                .asCustom(mPopupScriptKill)
                .show()
        }

        binding.btnPlay.setOnClickListener {
            playDialog.setViewListener(object : BottomDialog.ViewListener {
                override fun bindView(v: View) {
                    initPlayDialog(v)
                }
            }).setLayoutRes(R.layout.dialog_bottom_sk_intro_play).show()
        }

        // dailyRecommend starts the request, and its result is delivered through
        // dailyRecommendLiveData, which is observed for this activity's lifecycle.
        with(viewModel) {
            dailyRecommend()
            dailyRecommendLiveData.observe(this@ScriptKillDetailActivity) {

            }
        }
    }


    /**
     * Finds the tab's view by position: child 0 of the TabLayout is the tab strip, and its child
     * at tab.position is this tab. Every TextView directly inside that tab is restyled, whether it
     * is the custom one or not, so the sizes and colors must match the ones init uses.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab.position) as ViewGroup
        val tabChildsCount = vgTab.childCount
        if (isSelect) {
            for (i in 0..<tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 20f
                    tabViewChild.setTypeface(tabViewChild.typeface, Typeface.BOLD)
                    tabViewChild.setTextColor(Color.parseColor("#111111"))
                }
            }
        } else {
            for (i in 0..<tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 14f
                    tabViewChild.setTypeface(Typeface.create(tabViewChild.typeface, Typeface.NORMAL), Typeface.NORMAL)
                    tabViewChild.setTextColor(Color.parseColor("#999999"))
                }
            }
        }

    }

    /**
     * getItem returns the instances created up front rather than new fragments, and titles must
     * hold an entry for every index below getCount.
     */
    class PageAdapter(
        fm: FragmentManager,
        private val mFragment: List<Fragment>,
        private val titles: List<String>
    ) : FragmentPagerSaveAdapter(fm) {
        override fun getCount(): Int {
            return mFragment.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragment[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    /**
     * Binds each type string into tvLabel of the search-label item layout.
     */
    class SkTagAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_label_recommend) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvLabel, item)
        }
    }

    /**
     * Binds the same way as SkTagAdapter, but with the intro tag item layout.
     */
    class EvaluateTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sk_intro_tag) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvLabel, item)
        }
    }

    /**
     * 初始化给Dialog控件赋值
     */
    @SuppressLint("SetTextI18n")
    private fun initPlayDialog(v: View) {
        // Runs from bindView each time the dialog's view is bound, so the adapter, labels and
        // click listeners below are recreated on every show.
        val imgClose = v.findViewById<ImageView>(R.id.imgClose)

        // 关闭
        imgClose.setOnClickListener { playDialog.dismiss() }

        //剧本封面
        val sbivCover = v.findViewById<ShapeableImageView>(R.id.sbiv1)

        //剧本名称
        val tvName = v.findViewById<TextView>(R.id.tvName)

        //剧本标签
        val rvTagGroup = v.findViewById<RecyclerView>(R.id.rvTagGroup)
        rvTagGroup.layoutManager = FlexboxLayoutManager(context)
        val evaluateTagAdapter = EvaluateTagAdapter()
        rvTagGroup.adapter = evaluateTagAdapter
        // These tags and the 3.5 rating below are fixed values and are not taken from
        // amwayWallGame.
        evaluateTagAdapter.setList(mutableListOf("架空", "独家", "玄幻"))

        //评价平分
        val andRatingBar = v.findViewById<AndRatingBar>(R.id.andRatingBar)
        andRatingBar.rating = 3.5f

        //评价内容
        val labels = v.findViewById<LabelsView>(R.id.labels)
        // Multiple labels may be picked, and clearAllSelect below makes the dialog open with none
        // selected.
        labels.setSelectType(LabelsView.SelectType.MULTI)
        labels.setLabels(
            mutableListOf(
                "凶案手法巧妙",
                "温暖欢乐",
                "节奏感强",
                "大型沉浸式恐怖",
                "跳脱搞笑"
            )
        )
        labels.clearAllSelect()

        //下一步
        val btnNext = v.findViewById<Button>(R.id.btnNext)
        btnNext.setOnClickListener {
            var sFeedbackType = ""
            val feedbackType = StringBuilder()
            // Each selected entry plus one is appended with a comma after it. If the entries are
            // indexes 0 and 2, the result is "1,3,", which the step below trims to "1,3".
            for (feedback in labels.selectLabels) {
                feedbackType.append(feedback + 1).append(",")
            }
            if (feedbackType.isNotEmpty()) {
                // This runs only when something was appended, because deleteCharAt(-1) on an empty
                // builder would throw.
                sFeedbackType = feedbackType.deleteCharAt(feedbackType.length - 1).toString()
            }
            LogUtils.eTag("123", andRatingBar.rating)
            LogUtils.eTag("123", sFeedbackType)
            // With no selection the string stays empty, so a toast asks the user to choose a
            // category and the click ends there; otherwise the listener ends after logging.
            if (TextUtils.isEmpty(sFeedbackType)) {
                ToastUtils.showShort("请选择所属分类")
                return@setOnClickListener
            }
        }
    }
}
