/*
 * Shows a user's profile: header counts, name, signature and avatar loaded through the view model,
 * above six tabbed pages in a ViewPager. init wires every listener and observer, builds the
 * parallel fragment and title lists, and hands them to PageAdapter; it then styles the tabs once
 * through initTabView, and later selections restyle them through updateTabTextView. Follow and
 * join actions go to the view model and come back as LiveData. A follow change triggers a fresh
 * profile load, and a group match opens a popup whose choice starts a join that may open a chat.
 * The app bar's collapse state switches the status bar and back icon between light and dark.
 */
package com.branerio.aifun.ui.user

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.bravelin.common.utils.fragment.FragmentPagerSaveAdapter
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityUserBinding
import com.branerio.aifun.ui.dialog.JoinGroupPopup
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.scriptkillinggame.groupwork.BaseUtils
import com.branerio.aifun.ui.scriptkillinggame.groupwork.DrawableTintHelper
import com.branerio.aifun.ui.user.fragment.BadgeListFragment
import com.branerio.aifun.ui.user.fragment.MyPlayFragment
import me.jingbin.library.AppBarStateChangeListener
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.dao.dialogs.SGChatActivity
import org.sydetix.foundation.utils.CommonUtil

class UserActivity : KBaseActivity<ActivityUserBinding, NewsViewModel>() {

    /**
     * Holds the pages by tab index. The titles list must keep the same length and order, since
     * PageAdapter reads both lists with one position.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()
    /**
     * Read from the launching intent on first access, and 0 when the extra is absent.
     */
    val userId by lazy { intent.getLongExtra("userId", 0) }

    override fun init() {
        binding.toolbar.setOnClickListener { finish() }

        val userId = userId
        // Hides the follow controls when the profile belongs to the signed-in user.
        if (userId == UserConfigCenter.getInstance().clientUserUin) {
            binding.clFollow.visibility = View.GONE
        }

        // 给tabLayout添加监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection restyles the tab large and dark, and unselection small and grey, using the
            // same size and colour pairs that initTabView sets.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabTextView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabTextView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        fragmentList.add(ABoutFragment.newInstance(userId))
        fragmentList.add(BadgeListFragment())
        fragmentList.add(GroupListFragment.newInstance(userId))
        fragmentList.add(MyPlayFragment())
        fragmentList.add(GameListFragment.newInstance(userId))
        fragmentList.add(MomentListFragment.newInstance(userId))
        titles.add("关于")
        titles.add("徽章")
        titles.add("领地")
        titles.add("剧本杀")
        titles.add("游戏")
        titles.add("动态")
        binding.viewPager.adapter =
            PageAdapter(supportFragmentManager, fragmentList, titles)
        // setupWithViewPager builds the tabs from the adapter titles, so initTabView has to run
        // after it or there are no tabs to style.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        initTabView()

        binding.btnJoinGroup.setOnClickListener {
            viewModel.matchGroup(userId)
        }

        binding.btnFollow.setOnClickListener {
            // The label doubles as the follow state, because the profile observer sets it from
            // isFocus. So "关注" means not followed and sends "1"; any other label sends "2".
            if (binding.btnFollow.text == "关注") {
                viewModel.userFocus("1", userId)
            } else {
                viewModel.userFocus("2", userId)
            }
        }

        viewModel.getUserExtInfo(userId)
        // Runs on each profile load, including the reload after a follow change, so counts, label
        // and icon are rewritten from the latest answer.
        viewModel.getUserExtInfoLiveData.observe(this, {
            // 是否关注
            binding.run {
                // A followed user shows the label alone; otherwise the add icon sits left of the
                // label.
                if (it.isFocus == 1) {
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                } else {
                    val img = this@UserActivity.resources.getDrawable(R.drawable.ic_add_follow)
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }
                tvFollowerNum.text = transformNum2String(it.funNum)
                tvFollowNum.text = transformNum2String(it.followNum)
                tvLikeNum.text = transformNum2String(it.likeNum)
                btnFollow.text = if (it.isFocus == 1) "已关注" else "关注"
                tvUserName.text = it.userName
                tvTitle.text = it.userName
                tvWhatsUp.text = it.signature
                Glide.with(binding.sImgUserAvatar.context)
                    .load(it.smallAvatarUrl)
                    .into(binding.sImgUserAvatar)
            }
        })

        // A null match result shows nothing. Otherwise the popup's callback passes the chosen
        // group's owner and id to joinGroup.
        viewModel.matchGroupLiveData.observe(this, {
            if (it != null) {
                XPopup.Builder(this)
                    .maxWidth(CommonUtil.getScreenWidth(this))
                    .hasShadowBg(true)
                    .asCustom(
                        JoinGroupPopup(
                            this,
                            it
                        ) { groupInfoDesc ->
                            viewModel.joinGroup(
                                groupInfoDesc.groupOwnerId, groupInfoDesc.groupId
                            )
                        }
                    ).show()
            }
        })

        // Emits after a follow or unfollow. Its value is ignored, and the profile is fetched again
        // so the button and counts update.
        viewModel.userFocusLiveData.observe(this, {
            viewModel.getUserExtInfo(userId)
        })

        // The join answers the group's id, or 0 when it fails, which opens no chat.
        viewModel.joinGroupLiveData.observe(this, {
            val intent = Intent(this, SGChatActivity::class.java)
            intent.putExtra("dialogId", it)
            if (it != 0L) startActivity(intent)
        })

        // The status bar is made transparent and the toolbar is pushed down by its height, so the
        // header draws beneath it. It starts with light icons to suit the expanded header.
        BarUtils.transparentStatusBar(this)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                // Collapsed shows the title with dark status bar icons and a dark back arrow.
                // Expanded hides the title and switches both back to light. Any other state, such
                // as mid-scroll, leaves the current look as it is.
                if (state == State.COLLAPSED) {
                    binding.tvTitle.visibility = View.VISIBLE
                    BarUtils.setStatusBarLightMode(this@UserActivity, true)
                    binding.toolbar.setNavigationIcon(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_back)!!,
                            Color.parseColor("#333333")
                        )
                    )
                } else if (state == State.EXPANDED) {
                    BarUtils.setStatusBarLightMode(this@UserActivity, false)
                    binding.tvTitle.visibility = View.INVISIBLE
                    binding.toolbar.setNavigationIcon(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_back)!!,
                            Color.parseColor("#ffffff")
                        )
                    )
                }
            }
        })

    }

    /**
     * Serves the existing fragment instances from the list instead of creating new ones, with each
     * title taken from the parallel list at the same position.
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

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    private fun initTabView() {
        val tabCount = binding.tabLayout.tabCount
        // The inclusive range reaches index tabCount, where getTabAt yields null, so the check
        // below skips that index.
        for (i in 0..tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val tabTextView = TextView(this)
            if (tab != null) {
                // Setting customView makes this TextView the tab's label, and updateTabTextView
                // later finds it among the tab view's children.
                tab.customView = tabTextView
                tabTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tabTextView.text = tab.text
                tabTextView.setLines(1)
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 20F)
                tabTextView.setTextColor(Color.parseColor("#111111"))
                // Tab 0 keeps the selected style because the pager opens on the first page; every
                // other tab gets the unselected style.
                if (i != 0) {
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16F)
                    tabTextView.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

    private fun updateTabTextView(tab: TabLayout.Tab?, isSelect: Boolean) {
        // TabLayout的第0个子View是包含所有Tab视图的ViewGroup
        val vg = ((binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab?.position!!)) as ViewGroup
        val tabChildCount: Int = vg.childCount
        if (isSelect) {
            // Restyles every TextView child of the tab view, which includes the custom label set
            // by initTabView.
            for (i in 0..tabChildCount) {
                val tabViewChild = vg.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_PT, 20F)
                    tabViewChild.setTextColor(Color.parseColor("#111111"))
                }
            }
        } else {
            for (i in 0..tabChildCount) {
                val tabViewChild = vg.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16F)
                    tabViewChild.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

    /**
     * Values of 10000 and above are shown in units of ten thousand with a W suffix, truncated by
     * integer division. For example, 25000 becomes "2W", 19999 becomes "1W", and 9999 stays
     * "9999". Negative values pass through as plain numbers.
     */
    private fun transformNum2String(num: Long): String {
        return if (num >= 10000) {
            "${num / 10000}W"
        } else {
            num.toString()
        }
    }
}
