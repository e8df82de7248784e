/*
 * Builds a group-joining screen that shows a scrolling list of placeholder entries, with a header
 * of member slots and a footer holding role cards, an HTML detail view and a looping barrage.
 * init() runs once and calls initRecycle(), which builds the header and footer and then runs
 * initWebView, initListener and initDanMuView on the footer. A scroll listener fades the top bar
 * from transparent with white icons to opaque white with dark icons. The join button and share
 * icon open bottom dialogs whose views are wired by initChargeBottomView and initShareDialog. A
 * Timer refills the barrage until onDestroy cancels it.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.anbetter.danmuku.DanMuView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.ShareManager
import com.branerio.aifun.databinding.ActivityAllMakeGroupBinding
import com.branerio.aifun.ui.discovery.DanMuHelper
import com.branerio.aifun.ui.discovery.DanmakuEntity
import com.branerio.aifun.ui.scriptkillinggame.groupwork.BaseUtils
import com.branerio.aifun.ui.scriptkillinggame.groupwork.DrawableTintHelper
import com.branerio.aifun.ui.scriptkillinggame.groupwork.PlaySkillBuyActivity
import com.branerio.aifun.ui.scriptkillinggame.groupwork.model.AllMakeGroupViewModel
import com.tencent.mars.xlog.Log
import com.tencent.smtt.sdk.WebView

import java.util.Timer
import java.util.TimerTask

import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter
import me.jingbin.library.decoration.SpacesItemDecoration
import me.shaohui.bottomdialog.BottomDialog

/**
 * Every list is filled with constant Int placeholders, so the adapters' bindView bodies read
 * nothing from the bound value.
 */
class AllMakeGroupActivity :
    KBaseActivity<ActivityAllMakeGroupBinding, AllMakeGroupViewModel>(
    ) {


    private var sessionRecyclerView: ByRecyclerView? = null
    private var orderAdapter: BaseRecyclerAdapter<Int>? = null
    private var roleRecyclerView: ByRecyclerView? = null
    private var playAdapter: BaseRecyclerAdapter<Int>? = null
    /**
     * Read once when the activity object is constructed, so a later change in screen width is not
     * picked up by the role card sizing.
     */
    var mScreenWidth = ScreenUtils.getScreenWidth()
    private var webView: WebView? = null
    var tv: TextView? = null


    private var danMuView: DanMuView? = null
    /**
     * Filled once with 20 source entries; both the initial barrage load and every timer refill
     * copy from this list.
     */
    private val danmuList = mutableListOf<DanmakuEntity>()
    /**
     * Kept so onDestroy can cancel the repeating refill task.
     */
    private var danMuTimer: Timer? = null

    private val mDanMuHelper by lazy {
        DanMuHelper(context)
    }

    /**
     * Created lazily on the first share tap and reused afterwards, so setViewListener and
     * setLayoutRes are applied again to the same instance on each tap.
     */
    private val shareDialog by lazy {
        BottomDialog.create(supportFragmentManager)
    }
    /**
     * initRecycle() runs before the session adapter is created, so the header and footer are added
     * to the list before it gets its adapter. playAdapter is first set to the header's member
     * adapter and then replaced here. After init it refers to the session list adapter.
     */
    @SuppressLint("SetTextI18n")
    override fun init() {

        BarUtils.transparentStatusBar(this@AllMakeGroupActivity)
        // Pushes the top bar below the now transparent status bar, adding an extra 10dp gap.
        binding.ll.setPadding(0, (BarUtils.getStatusBarHeight() + BaseUtils.getDimension(R.dimen.dp_10)).toInt(), 0, 0)
        initRecycle()
        playAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_play_join_group) {
            override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {

            }
        }
        binding.sessionRecyclerView?.adapter = playAdapter
        // Ten placeholder rows; only their count matters.
        playAdapter!!.setNewData(arrayListOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1))

        // Shared by every tap on this button. It is updated even when a tap is rejected, so taps
        // at 0, 500 and 1200 ms only let the first one through, because each tap is measured from
        // the one before it.
        var statusLast: Long = 0
        binding.tvJoinGroup.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val gap = currentTimeMillis - statusLast
            statusLast = currentTimeMillis
            if (gap < 1000) {
                return@setOnClickListener
            }

            // Registers the view callback and layout before show(), so the dialog's views get
            // their listeners each time it opens.
            mChargebottomDialog.setViewListener {

                initChargeBottomView(it)
            }
                .setLayoutRes(R.layout.dialog_bottom_join_group_detail)
                .show()

        }

    }

    /**
     * The header is inflated with the list as parent but not attached, so it gets the parent's
     * layout params before addHeaderView adds it.
     */
    private fun initRecycle() {

        val inflate = LayoutInflater.from(this)
            .inflate(R.layout.item_make_group_header, binding.sessionRecyclerView, false)
        binding.sessionRecyclerView.addHeaderView(inflate)


        inflate?.findViewById<ByRecyclerView>(R.id.memberRecyclerView)
            ?.let {
                playAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_play_add_member) {
                    override fun bindView(
                        holder: BaseByViewHolder<Int>, bean: Int, position: Int
                    ) {

                    }
                }
                it.adapter = playAdapter
                // Twelve member placeholders shown in the header's own nested list.
                playAdapter!!.setNewData(arrayListOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1))
            }


        val inflate2 = LayoutInflater.from(this)
            .inflate(R.layout.item_make_group_footer, binding.sessionRecyclerView, false)
        inflate2?.findViewById<ByRecyclerView>(R.id.roleRecyclerView)?.let {
            roleRecyclerView = it
            // With the horizontal manager set just below, the snap helper settles a fling with one
            // card centred.
            LinearSnapHelper().attachToRecyclerView(roleRecyclerView)

            it.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            orderAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_role_group) {
                override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {
                    val cardView = holder.getView<CardView>(R.id.cardView)
                    val lp = cardView.layoutParams
                    // Each role card is 76% of the screen width using integer maths, so a 1080px
                    // screen gives 1080 * 76 / 100 = 820px. The card's layout params are replaced
                    // on every bind.
                    lp.width = mScreenWidth * 76 / 100
                    cardView.layoutParams = lp
                }

            }
            it.adapter = orderAdapter


            // An empty ViewStub is added as the nested list's header before its four cards.
            it.addHeaderView(ViewStub(this))
            it.addItemDecoration(
                SpacesItemDecoration(
                    this, 0, 0, 0
                )
                    .setParam(
                        R.color.white,
                        resources.getDimension(R.dimen.dp_15).toInt()
                    )
            )
            orderAdapter!!.setNewData(
                arrayListOf(
                    1, 1, 1, 1
                )
            )
        }

        // The web view, the toggle label and the scroll listener are set up before the footer is
        // attached. The barrage is started only after it is attached.
        initWebView(inflate2)
        initListener()
        binding.sessionRecyclerView.addFooterView(inflate2)

        initDanMuView(inflate2)
    }

    /**
     * Both views are looked up in the footer, so either stays null if the footer or that id is
     * missing, and all later uses go through safe calls.
     */
    private fun initWebView(inflate2: View?) {
        webView = inflate2?.findViewById<WebView>(R.id.webView)
        tv = inflate2?.findViewById<TextView>(R.id.tv)
        var testStr =
            "<p>" + BaseUtils.randomText + "</p>" +
                    "<p>" + BaseUtils.randomText + "</p>" +
                    "<p>" + BaseUtils.randomText + "</p>" +
                    "<p>" + BaseUtils.randomText + "</p>" +
                    "<p>" + BaseUtils.randomText + "</p>" +
                    "<img src=" + BaseUtils.randomImage + "></img>" +
                    "<p><a href=" + BaseUtils.randomImage + ">" + BaseUtils.randomText + "</a></p>" +
                    "<video src='http://media.example/shipin.mp4'></video>"

        // Wraps the generated fragment in a page whose CSS stretches images and videos to the page
        // width, with 15px body padding.
        testStr =
            "<html>\n" +
                    "<head>\n" +
                    "    <style>\n" +
                    "        img {\n" +
                    "            width: 100% !important\n" +
                    "        }\n" +
                    "        video {\n" +
                    "            width: 100% !important\n" +
                    "        }\n" +
                    "    </style>\n" +
                    "</head>\n" +
                    "<body style='margin:0;padding:15px'>" +
                    testStr +
                    "</body>\n" +
                    "</html>"

        // With a null base URL, the page depends on the absolute addresses placed in its markup.
        webView?.loadDataWithBaseURL(null, testStr, "text/html", "utf-8", null)

        var statusLast: Long = 0
        tv?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val gap = currentTimeMillis - statusLast
            statusLast = currentTimeMillis
            if (gap < 1000) {
                return@setOnClickListener
            }

            // The collapsed label set by isExpand(false) contains the tested word, so a tap on it
            // expands and a tap on any other text collapses. Taps less than one second after the
            // previous tap are dropped, as for the join button.
            if (tv?.text != null && tv?.text!!.contains("全部")) {
                isExpand(true)
            } else {
                isExpand(false)
            }
        }
    }

    /**
     * Sets the label and the web view height together, so the label always offers the opposite
     * action to the current state.
     */
    fun isExpand(expand: Boolean) {
        tv?.text = if (expand) "收起 ↑" else "查看全部内容 ↓"
        val params =
            webView?.layoutParams
        // Expanded lets the web view grow to its content. Collapsed fixes it at the dp_500
        // dimension.
        params?.height =
            if (expand) ViewGroup.LayoutParams.WRAP_CONTENT else
                BaseUtils.getDimension(R.dimen.dp_500).toInt()
        webView?.layoutParams = params
    }

    private fun initListener() {
        // A running sum of vertical scroll in pixels, captured by the listener and reset only when
        // the list comes to rest at its top.
        var distanceY = 0
        binding.sessionRecyclerView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                super.onScrollStateChanged(recyclerView, newState)
                // Resting at the top means the summed dy should be zero. Resetting it here, and
                // forcing the transparent look, clears any drift in the running sum.
                if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

                    distanceY = 0
                    binding.ll.setBackgroundColor(Color.TRANSPARENT)
                    binding.ivBack.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_back)!!,
                            Color.parseColor("#ffffff")
                        )
                    )
                    binding.imgShare.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_group_share_white)!!,
                            Color.parseColor("#ffffff")
                        )
                    )
                    binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                }

            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive when scrolling down, so the sum grows as content moves up.
                distanceY += dy
                val dividend: Float = 150.0f
                // Maps 0 to 150px of scroll onto an alpha of 0 to 255, so 75px gives (75 / 150) *
                // 255 = 127. Past 150px the value exceeds 255 and the else branch takes over.
                val alpha: Int = ((distanceY / dividend) * 255).toInt()
                if (alpha <= 255) {
                    binding.ll.setBackgroundColor(
                        Color.argb(
                            alpha,
                            255,
                            255,
                            255
                        )
                    )
                    binding.ivBack.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_back)!!,
                            Color.parseColor("#ffffff")
                        )
                    )

                    binding.imgShare.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_group_share_white)!!,
                            Color.parseColor("#ffffff")
                        )
                    )
                    binding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    // Fully scrolled: opaque white bar with icons and title tinted dark. The
                    // drawables are fetched and tinted again on every scroll callback in both
                    // branches.
                    binding.ll.setBackgroundColor(
                        Color.argb(
                            255,
                            255,
                            255,
                            255
                        )
                    )
                    binding.ivBack.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_back)!!,
                            Color.parseColor("#333333")
                        )
                    )
                    binding.imgShare.setImageDrawable(
                        DrawableTintHelper.tintDrawable(
                            BaseUtils.getDrawable(R.drawable.icon_group_share_white)!!,
                            Color.parseColor("#333333")
                        )
                    )
                    binding.tvTitle.setTextColor(Color.parseColor("#333333"))
                }

            }
        })


        var imgShareLast:Long = 0
        binding.imgShare.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val gap = currentTimeMillis - imgShareLast
            imgShareLast = currentTimeMillis
            if (gap < 1000) {
                return@setOnClickListener
            }
            ToastUtils.showShort("分享")

            // The dialog view may be null, so its buttons are wired only when it exists.
            shareDialog.setViewListener {
                it?.let { view -> initShareDialog(view) }
            }
                .setLayoutRes(R.layout.dialog_bottom_share_new)
                .show()

        }

    }


    /**
     * Builds 20 entries numbered 0 to 19 that share the same user, group and owner ids.
     */
    private fun addDanMuData() {
        for (i in 0..19) {
            val danmu = DanmakuEntity()
            danmu.type = 1
            danmu.name = "guest+$i"
            danmu.text = "欢乐逗比本$i"
            danmu.userId = "1"
            danmu.groupId = "1"
            danmu.groupOwnerId = "1"
            danmuList.add(danmu)
        }
    }

    /**
     * Runs after the footer is added to the list. The footer's barrage view is prepared and
     * registered with the helper before any entry is queued.
     */
    private fun initDanMuView(inflate: View?) {
        addDanMuData()
        danMuView = inflate?.findViewById(R.id.danmuView)
        danMuView?.prepare()
        mDanMuHelper.add(danMuView)

        for (danmu3 in danmuList) {
            val danmu = DanmakuEntity()
            danmu.type = 1
            danmu.avatar =
                "https://images.example/48480_16114157101200352.png"
            // The avatar is written back into the source entry so the timer's refills, which copy
            // only from danmuList, carry it too. The name is not copied into queued entries.
            danmu3.avatar = danmu.avatar
            danmu.text = danmu3.text
            danmu.userId = danmu3.userId.toString()
            danmu.groupId = danmu3.groupId.toString()
            danmu.groupOwnerId = danmu3.groupOwnerId.toString()
            Log.e("添加弹幕2222", "添加弹幕===" + danmu3.avatar)
            mDanMuHelper.addDanMu(danmu, false)
        }
        // The first batch of 20 has been queued at this point, and the timer only keeps it going.
        showDanMuForever()
    }

    /**
     * Re-queues the whole barrage list once the last queued item is no longer alive.
     */
    private fun showDanMuForever() {


        // TimerTask.run executes on the Timer's own background thread, not the main thread.
        val t = Timer()
        danMuTimer = t
        val task1: TimerTask = object : TimerTask() {
            override fun run() {

                // Refills only when the helper holds at least one model and its last one is no
                // longer alive, taken here as the batch having finished. An empty model list never
                // triggers a refill.
                if (mDanMuHelper.getListDanMuModel().size > 0)
                    if (!mDanMuHelper.listDanMuModel.get(mDanMuHelper.listDanMuModel.size - 1).isAlive) {

                        for (danmu3 in danmuList) {
                            val danmu = DanmakuEntity()
                            danmu.type = 1
                            danmu.avatar = danmu3.avatar
                            danmu.text = danmu3.text
                            danmu.userId = danmu3.userId.toString()
                            danmu.groupId = danmu3.groupId.toString()
                            danmu.groupOwnerId = danmu3.groupOwnerId.toString()

                            mDanMuHelper.addDanMu(danmu, false)
                        }
                    }

            }
        }

        // First check after 2000 ms, then every 1000 ms until cancelled.
        t.schedule(task1, 2000, 1000)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no refill runs after the activity is torn down.
        danMuTimer?.cancel()
        danMuTimer = null
        super.onDestroy()
    }


    /**
     * shareDialog
     */
    fun initShareDialog(view: View) {


        view.findViewById<ConstraintLayout>(R.id.clCancel).setOnClickListener {
            shareDialog.dismiss()
        }
        // Both WeChat buttons call the same method with an empty string and differ only in the
        // last argument, 0 or 1.
        view.findViewById<LinearLayout>(R.id.clWeChat).setOnClickListener {
            ShareManager.shareManager.share2Wx(this, "", 0)

        }
        view.findViewById<LinearLayout>(R.id.clWeChatMoments).setOnClickListener {
            ShareManager.shareManager.share2Wx(this, "", 1)
        }
        view.findViewById<LinearLayout>(R.id.clQQ).setOnClickListener {
            ShareManager.shareManager.share2QQ(this, "", "", "", "")
        }
        view.findViewById<LinearLayout>(R.id.clWeibo).setOnClickListener {
            ShareManager.shareManager.share2Weibo(this)
        }


    }

    /**
     * Join-group charge dialog
     */
    val mChargebottomDialog: BottomDialog by lazy {
        BottomDialog.create(supportFragmentManager)
    }

    /**
     * Called each time the join dialog's view is provided, so every opening gets new listeners and
     * new debounce counters.
     */
    @SuppressLint("SetTextI18n")
    fun initChargeBottomView(view :View) {

        var statusLast: Long = 0
        view.findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val gap = currentTimeMillis - statusLast
            statusLast = currentTimeMillis
            if (gap < 1000) {
                return@setOnClickListener
            }

            mChargebottomDialog.dismiss()

        }
        view.findViewById<RelativeLayout>(R.id.rela_pay).let {
            // Shadows the outer counter, so the back and pay buttons are debounced separately.
            var statusLast: Long = 0
            it.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                val gap = currentTimeMillis - statusLast
                statusLast = currentTimeMillis
                if (gap < 1000) {
                    return@setOnClickListener
                }
                // Dismisses the dialog before starting the purchase screen, so the dialog is not
                // showing when the user returns.
                mChargebottomDialog.dismiss()
                var intent = Intent(context, PlaySkillBuyActivity::class.java)
                startActivity(intent)

            }
        }

    }




}
