/*
 * Builds a scrollable header that inflates head_skill_head into itself and wires every tappable
 * piece to navigation, all during construction. Three top tiles, each row of a vertical play list
 * and one image open ARouter routes, passing the same gameId and JSON string extras. A horizontal,
 * snapping list of four order cards holds, in each card, a nested horizontal image strip and a
 * button that starts AllMakeGroupActivity. Two text links start the shop and share-bill
 * activities. No public methods exist, so all content is fixed once init finishes and nothing is
 * refreshed later.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.branerio.aifun.R
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllMakeGroupActivity
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllScriptForShopActivity
import com.branerio.aifun.ui.scriptkillinggame.groupwork.activity.AllShareBillActivity

import me.jingbin.library.ByRecyclerView
import me.jingbin.library.adapter.BaseByViewHolder
import me.jingbin.library.adapter.BaseRecyclerAdapter
import me.jingbin.library.decoration.SpacesItemDecoration

/**
 * Needs an AttributeSet, so it is meant to be inflated from XML rather than built in code.
 */
class PlaySkillHeadView constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(
        context,
        attributeSet
    ) {

    /**
     * Taken from the top Activity at construction time, not from the view's own context; it is
     * used for layout managers, item decorations and dimension lookups, while Intents are built
     * from the view's context.
     */
    private var mContext = ActivityUtils.getTopActivity()
    /**
     * Read once, so the card widths computed from it do not follow later rotation or resizing.
     */
    private var mScreenWidth = ScreenUtils.getScreenWidth()

    private var top_img1: ConstraintLayout? = null
    private var top_img2: ConstraintLayout? = null
    private var top_img3: ConstraintLayout? = null
    /**
     * Not set in init; the play adapter's bindView overwrites it on every row bind, so it ends up
     * holding only the most recently bound row's view.
     */
    private var go_new_play: ConstraintLayout? = null

    private var playRecyclerView: ByRecyclerView? = null
    private var playAdapter: BaseRecyclerAdapter<Int>? = null
    private var orderRecyclerView: ByRecyclerView? = null
    private var orderAdapter: BaseRecyclerAdapter<Int>? = null
    private var tv_go_more_shop: TextView? = null

    private var tv_look_all_group: TextView? = null
    /**
     * Overwritten with a fresh adapter each time an order card is bound, so it refers only to the
     * last card's image strip.
     */
    private var imgAdapter: BaseRecyclerAdapter<Int>? = null
    private var imageView11: RoundAppCompatImageView? = null

    init {
        // Inflating with this as the root attaches the layout directly to the FrameLayout, so the
        // returned view is this view and all findViewById lookups below search the inflated tree.
        val view = inflate(context, R.layout.head_skill_head, this)
        top_img1 = view.findViewById(R.id.top_img1)
        top_img2 = view.findViewById(R.id.top_img2)
        top_img3 = view.findViewById(R.id.top_img3)

        // The three top tiles register identical handlers: each builds the detail route with
        // gameId 11 and the JSON string under amwayWallGame, then calls navigation() to open it.
        top_img1?.setOnSafeClickListener {
            ARouter.getInstance()
                .build("/discovery/ScriptKillDetailActivity")
                .withLong(
                    "gameId",
                    11
                )
                .withString(
                    "amwayWallGame",
                    "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://article.cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"夜行旅人\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://avatar.cdn.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                ).navigation()
        }
        top_img2?.setOnSafeClickListener {
            ARouter.getInstance()
                .build("/discovery/ScriptKillDetailActivity")
                .withLong(
                    "gameId",
                    11
                )
                .withString(
                    "amwayWallGame",
                    "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://article.cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"夜行旅人\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://avatar.cdn.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                ).navigation()
        }
        top_img3?.setOnSafeClickListener {
            ARouter.getInstance()
                .build("/discovery/ScriptKillDetailActivity")
                .withLong(
                    "gameId",
                    11
                )
                .withString(
                    "amwayWallGame",
                    "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://article.cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"夜行旅人\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://avatar.cdn.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                ).navigation()
        }

        playRecyclerView = view.findViewById(R.id.playRecyclerView)
        // The play list is populated only if the layout has a view with this id; when findViewById
        // returns null, playAdapter stays null too.
        playRecyclerView?.let { byRecyclerView ->
            playAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_play) {
                override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {
                    // The listener is attached per row, so every row opens the same detail route
                    // with the same extras regardless of bean or position.
                    go_new_play = holder.getView(R.id.go_new_play)
                    go_new_play?.setOnSafeClickListener {
                        ARouter.getInstance()
                            .build("/discovery/ScriptKillDetailActivity")
                            .withLong(
                                "gameId",
                                11
                            )
                            .withString(
                                "amwayWallGame",
                                "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://article.cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"夜行旅人\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://avatar.cdn.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                            ).navigation()
                    }
                }
            }
            byRecyclerView.adapter = playAdapter
            // Only the list size matters here, because bindView never reads bean: three elements
            // give three identical rows.
            playAdapter?.setNewData(
                arrayListOf(1, 1, 1)
            )
        }

        orderRecyclerView = view.findViewById(R.id.orderRecyclerView)
        orderRecyclerView?.let { byRecyclerView ->
            LinearSnapHelper().attachToRecyclerView(byRecyclerView)
            // Horizontal and not reversed, so cards run left to right.
            byRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            orderAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_order) {
                override fun bindView(holder: BaseByViewHolder<Int>, bean: Int, position: Int) {
                    holder.getView<CardView>(R.id.cardView).let {
                        val layoutParams = it.layoutParams
                        // Integer math at 90% of the screen width, e.g. 1080 px gives 1080 * 9 /
                        // 10 = 972 px, leaving part of the neighbouring card visible.
                        layoutParams.width = mScreenWidth * 9 / 10
                        it.layoutParams = layoutParams
                    }
                    // Started through ActivityUtils with an Intent built from the view's context;
                    // every card's button opens the same screen.
                    holder.getView<RoundTextView>(R.id.textView43).setOnSafeClickListener {
                        val intent = Intent(context, AllMakeGroupActivity::class.java)
                        ActivityUtils.startActivity(intent)
                    }
                    holder.getView<ByRecyclerView>(R.id.byImageRecyclerView).let {
                        // Set on every bind, because a recycled holder brings along its nested
                        // list, which is then reconfigured rather than reused as-is.
                        it.layoutManager =
                            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                        imgAdapter = object : BaseRecyclerAdapter<Int>(R.layout.item_img) {
                            override fun bindView(
                                holder: BaseByViewHolder<Int>,
                                bean: Int,
                                position: Int
                            ) {
                                // items only show the layout, nothing to bind
                            }
                        }
                        it.adapter = imgAdapter
                        val spacesItemDecoration = SpacesItemDecoration(mContext, 0, 0, 0)
                        // A recycled card calls bindView again on the same nested list, and
                        // without this count check each bind would add another decoration and
                        // widen the gaps between images.
                        if (it.itemDecorationCount == 0) it.addItemDecoration(
                            spacesItemDecoration.setParam(
                                R.color.FFF8F3,
                                mContext.resources.getDimension(R.dimen.dp_5).toInt()
                            )
                        )
                        // Five elements give five image cells per card; the values are ignored by
                        // the empty bindView.
                        imgAdapter?.setNewData(arrayListOf(1, 1, 1, 1, 1))
                    }
                }
            }
            // The adapter is attached before the header and decoration are added, and the data is
            // supplied last.
            byRecyclerView.adapter = orderAdapter
            // A ViewStub that is never inflated has no size and draws nothing, so the header row
            // takes no visible space ahead of the cards.
            byRecyclerView.addHeaderView(ViewStub(mContext))
            val spacesItemDecoration = SpacesItemDecoration(mContext, 0, 0, 0)
            // Unlike the nested strips, this decoration is added once, because init runs only once
            // per view.
            byRecyclerView.addItemDecoration(
                spacesItemDecoration.setParam(
                    R.color.white,
                    mContext.resources.getDimension(R.dimen.dp_15).toInt()
                )
            )
            // Four elements produce four order cards, each laid out identically.
            orderAdapter?.setNewData(arrayListOf(1, 1, 1, 1))
        }

        // This link and the next one both use the view's own context for the Intent and start
        // their activities through ActivityUtils.
        tv_go_more_shop = view.findViewById(R.id.tv_go_more_shop)
        tv_go_more_shop?.setOnSafeClickListener {
            val intent = Intent(context, AllScriptForShopActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

        tv_look_all_group = view.findViewById(R.id.tv_look_all_group)
        tv_look_all_group?.setOnSafeClickListener {
            val intent = Intent(context, AllShareBillActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

        imageView11 = view.findViewById(R.id.imageView11)
        // Uses the plain setOnClickListener rather than setOnSafeClickListener, and routes to the
        // store detail path while passing the same gameId and JSON extras as the tiles.
        imageView11?.setOnClickListener {
            ARouter.getInstance()
                .build("/discovery/StoreDetailActivity")
                .withLong(
                    "gameId",
                    11
                )
                .withString(
                    "amwayWallGame",
                    "{\"commContent_\":\"第一次打开这个游戏的时候，第一时间是想到了arnold rauers厂商的三款策略纸牌游戏，十分开心本土也能出一个这么好的纸牌游戏，他值得我内购里面的所有角色(抹lui)\\r\\n有个小建议，比如木匠的狂怒每次伤害可以直接2xn(几次伤害)，感觉更能直观我打了多少伤害\\r\\n卡牌一多起来，牌面显示的就有点小会稍微有点麻烦，比如那个限时出牌的boss就会有点顶\\r\\n还有不知道是我还没摸熟的原因没找到还是他本来就没有，就是boss的出牌的记牌器，我只在顶上看到了我的记牌器(如果有小伙伴知道在哪可以和我说一下十分感谢)\\r\\n剧情是在线的，目前只初步了解木匠与小红帽都能虐到我，后续全部打完我会再一次更新自己的剧情体验，这边先留个期待，希望不崩不抓马这评分就不会下3⭐\\r\\n真的特别上瘾，摸着这个游戏直接连打3小时(停下来感觉腰酸背痛的(*\ua4a6\u0eb4\u2313\ua4a6\u0eb5)\\r\\n希望能做到越来越好，未来可期\",\"commentId_\":360,\"gameBriefDesc_\":\"\",\"gameCategory_\":\"恋爱养成\",\"gameGrade_\":\"5.0\",\"gameId_\":183,\"gameName_\":\"月圆之夜\",\"gameSmallAvatarUrl_\":\"https://article.cdn.example/37ca59d12ee987d2cb8e49f6dddbc6c6_360.png\",\"isCollected_\":0,\"isFocus_\":0,\"memoizedIsInitialized\":-1,\"nickName_\":\"夜行旅人\",\"playNum_\":0,\"postTime_\":1616609986000,\"score_\":\"5\",\"type_\":\"恋爱养成\",\"userId_\":48530,\"userSmallAvatarUrl_\":\"https://avatar.cdn.example/48530_16158882480445750.png\",\"unknownFields\":{\"fields\":{}},\"memoizedSize\":-1,\"memoizedHashCode\":0}"
                ).navigation()
        }
    }

}
