/*
 * Shows a vertical list of games to try, filled by the view model's tryNewGames request. init sets
 * up the status bar, the back button and the RecyclerView, starts the request, then observes
 * tryNewGamesRespLiveData and hands each response's gameDisplayList to the adapter.
 * GameTryPlayAdapter binds each GameDisplay to one row: tapping the card routes to the game detail
 * screen with the gameId, and the row shows images, text, a rating, an expected time and a button
 * styled by gameState.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityGameTryPlayBinding
import com.branerio.aifun.ui.user.ProgressButton

import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.telegram.sgnet.SGAifunGameRpc

import per.wsj.library.AndRatingBar

class GameTryPlayActivity : KBaseActivity<ActivityGameTryPlayBinding, DiscoverViewModel>() {

    private lateinit var gameTryPlayAdapter: GameTryPlayAdapter

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        binding.apply {
            imgBtnBack.setOnClickListener { finish() }
            // If init runs again, the guard keeps the existing adapter and the list it already
            // holds.
            if (!::gameTryPlayAdapter.isInitialized) {
                gameTryPlayAdapter = GameTryPlayAdapter()
            }

            recyclerview.layoutManager = LinearLayoutManager(this@GameTryPlayActivity)
            recyclerview.adapter = gameTryPlayAdapter
        }

        viewModel.apply {
            //试玩新发现
            tryNewGames()
            // The observer is added after the request starts; LiveData delivers its latest value
            // to a new active observer, so a response that arrives first is still shown.
            tryNewGamesRespLiveData.observe(this@GameTryPlayActivity) {
                // setList replaces the whole list with each response rather than appending to it.
                gameTryPlayAdapter.setList(it.gameDisplayList)
            }
        }
    }

    class GameTryPlayAdapter :
        BaseQuickAdapter<SGAifunGameRpc.GameDisplay, BaseViewHolder>(R.layout.item_newgame_try) {
        override fun convert(holder: BaseViewHolder, item: SGAifunGameRpc.GameDisplay) {
            holder.getView<CardView>(R.id.cardView).setOnClickListener {
                ARouter.getInstance().build("/discovery/GameDetailActivity")
                    .withLong("gameId", item.gameId)
                    .navigation()
            }

            // gameScreenshotUrl holds comma-separated URLs and only the first is loaded, so
            // "a.png,b.png" loads "a.png".
            Glide.with(context).load(item.gameScreenshotUrl.split(",")[0])
                .into(holder.getView(R.id.image_bg))
            Glide.with(context).load(item.gameSmallAvatarUrl)
                .into(holder.getView(R.id.image_cion))
            holder.setText(R.id.tv_content, item.description)
            holder.setText(R.id.bt_score, item.gameGrade)

            holder.setText(R.id.tvNumber, item.playNum.toString())
            holder.setText(R.id.tvGameName, item.gameName)

            // With the "{0}" pattern, MessageFormat inserts the formatted time string as it is.
            val dataFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
            holder.setText(
                R.id.tvTime, MessageFormat.format(
                    "{0}", TimeUtils.millis2String(
                        item.expectTime,
                        dataFormat
                    )
                )
            )
            // The time text is always set but stays visible only for a positive expectTime; for
            // example, 0 hides the field.
            holder.getView<TextView>(R.id.tvTime).visibility =
                if(item.expectTime<=0) View.GONE else View.VISIBLE

            // The rating bar shows gameGrade when it parses as a number and is cleared otherwise.
            // bt_score shows the raw string either way.
            holder.getView<AndRatingBar>(R.id.andRatingBar).rating = item.gameGrade.toFloatOrNull() ?: 0f
            holder.getView<ProgressButton>(R.id.bt_progess).run {
                //游戏状态
                when (item.gameState) {
                    //游戏状态，1-试玩，2-预约，3-已预约，4-已满，5-可下载
                    1 -> {
                        setText("试玩")
                        setBackgroundResource(R.drawable.shape_red_bt_get)
                    }
                    2 -> {
                        setText("预约")
                        setBackgroundResource(R.drawable.shape_orange_bt_get)
                    }
                    // States 3 and 4 share the gray background, and states 1 and 5 share the red
                    // one.
                    3 -> {
                        setText("已预约")
                        setBackgroundResource(R.drawable.shape_gray_bt_get)
                    }

                    4 -> {
                        setText("名额已满")
                        setBackgroundResource(R.drawable.shape_gray_bt_get)
                    }

                    5 -> {
                        setText("下载")
                        setBackgroundResource(R.drawable.shape_red_bt_get)
                    }
                }
            }
        }
    }

}
