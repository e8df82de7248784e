/*
 * Shows one moment at the top and a two-level comment tree beneath it. The moment arrives as JSON
 * in the intent, is parsed lazily, and is fed to a one-item binder list; its id drives the comment
 * load, send and delete calls on the view model. Sending a comment triggers a reload through
 * sendCommentLiveData, and each comment result is rebuilt into FirstComment/SecondComment nodes
 * for CommentAdapter. The video player is handed over by the binder callback and then paused,
 * resumed and released with the activity lifecycle.
 */
package com.branerio.aifun.ui.news.detail

import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ActivityMomentDetailBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.binder.MomentBinder
import com.branerio.aifun.ui.news.binder.bean.MomentDefaultImg
import com.branerio.aifun.ui.news.detail.provider.FirstCommentProvider
import com.branerio.aifun.ui.news.detail.provider.SecondCommentProvider
import me.shaohui.bottomdialog.BottomDialog
import org.greenrobot.eventbus.EventBus
import org.telegram.sgnet.SGAifunArticleRpc

class MomentDetailActivity : KBaseActivity<ActivityMomentDetailBinding, NewsViewModel>() {

        /**
         * Raw JSON taken from the intent extra; null when the extra is absent.
         */
        private val sMomentDefaultImg: String? by lazy {
            intent.getStringExtra("sMomentDefaultImg")
        }
        /**
         * Parsed once on first access, so every later use reads the same instance.
         */
        private val momentDefaultImg by lazy {
            Gson().fromJson(sMomentDefaultImg, MomentDefaultImg::class.java)
        }

        /**
         * Stays null until the binder callback supplies a player, which is why the lifecycle
         * methods use safe calls.
         */
        private var currentPlayer: GSYBaseVideoPlayer? = null
        private lateinit var momentBinder: MomentBinder
        private lateinit var momentAdapter: BaseBinderAdapter

        /**
         * Built with the activity itself, before init, so rvComment can attach it there.
         */
        private val commentAdapter = CommentAdapter()

        /**
         * Created on the first tap and reused after that; its view listener is set again before
         * each show.
         */
        private val moreDialog: BottomDialog by lazy {
            BottomDialog.create(supportFragmentManager)
        }

        override fun init() {

            momentAdapter = BaseBinderAdapter()
            // The callback stores the player it receives for the lifecycle hooks and starts
            // playback at once.
            momentBinder = MomentBinder(viewModel, this, this, false, true, false) {
                currentPlayer = it.currentPlayer
                it.currentPlayer.onVideoResume(false)
            }
            momentAdapter.addItemBinder(MomentDefaultImg::class.java, momentBinder)
            binding.rvMoment.layoutManager = LinearLayoutManager(this)
            binding.rvMoment.adapter = momentAdapter
            // A one-item list, because this screen only ever shows the moment passed in.
            momentAdapter.setList(listOf(momentDefaultImg))

            binding.imgBack.setOnClickListener {
                finish()
            }

            binding.imgMore.setOnClickListener {
                moreDialog.setViewListener { initMoreDialog(it) }
                    .setLayoutRes(R.layout.dialog_bottom_moment_more).show()
            }

            // Only IME_ACTION_SEND is consumed by returning true; other actions return false so
            // the default handling still runs.
            binding.etComment.setOnEditorActionListener { textView, i, _ ->
                if (i == EditorInfo.IME_ACTION_SEND) {
                    val content = textView?.text.toString()
                    viewModel.sendCommentNew(3,momentDefaultImg.id,content, momentDefaultImg.userId)
                    KeyboardUtils.hideSoftInput(this)
                    // The field is cleared right away, without waiting for sendCommentLiveData.
                    binding.etComment.setText("")
                    true
                } else {
                    false
                }
            }

            binding.rvComment.layoutManager = LinearLayoutManager(this)
            binding.rvComment.adapter = commentAdapter

            // First load of comments; the observer below repeats these same arguments after each
            // send.
            viewModel.getComments(momentDefaultImg.id,3,0,10)

            // Every emission counts as a successful send and reloads the full comment list.
            viewModel.sendCommentLiveData.observe(this) {
                ToastUtils.showLong("评论成功")
                viewModel.getComments(momentDefaultImg.id,3,0,10)
            }

            viewModel.getCommentsLiveData.observe(this) {
                // Counts top-level comments only: two comments with three replies each show "2
                // 条评论".
                binding.tvComment.text = String.format("%d 条评论",it.size)
                // Replaces the whole list with new node objects, so any expanded reply groups
                // collapse again.
                commentAdapter.setList(getCommentList(it))
            }

            viewModel.deleteMomentLiveData.observe(this) {
                // Only errorCode 0 shows the toast and closes the screen; other codes do nothing
                // here.
                if (it.errorCode == 0) {
                    ToastUtils.showLong("删除成功")
                    finish()
                }
            }
        }

        private fun initMoreDialog(view: View) {
            val clDelete: ConstraintLayout = view.findViewById(R.id.clDelete)
            val clReport: ConstraintLayout = view.findViewById(R.id.clReport)
            // isMine == 1 shows delete only; any other value shows report only.
            if (momentDefaultImg.isMine == 1) {
                clReport.visibility = View.GONE
            } else {
                clDelete.visibility = View.GONE
            }

            // The dialog closes at once, and the activity finishes later when deleteMomentLiveData
            // reports success.
            clDelete.setOnClickListener {
                viewModel.deleteMoment(momentDefaultImg.id)
                moreDialog.dismiss()
            }

            clReport.setOnClickListener {
                moreDialog.dismiss()
            }
        }

        /**
         * Turns each comment into a FirstComment that owns one SecondComment per reply, and each
         * SecondComment also keeps its parent. Example: comment A with replies r1 and r2 becomes
         * FirstComment([SecondComment(A, r1), SecondComment(A, r2)], A).
         */
        private fun getCommentList(mutableList: List<SGAifunArticleRpc.Comment>): List<BaseNode> {
            val arrayList = ArrayList<BaseNode>()
            for (first in mutableList) {
                val replies: ArrayList<BaseNode> = ArrayList()
                for (second in first.repliesList) {
                    replies.add(SecondComment(first, second))
                }
                arrayList.add(FirstComment(replies, first))
            }
            return arrayList
        }

        override fun onPause() {
            super.onPause()
            Log.d(TAG, "GSYVideoManager_onPause: ")
            // Pauses only the last player the binder supplied.
            currentPlayer?.onVideoPause()
        }

        override fun onResume() {
            super.onResume()
            Log.d(TAG, "GSYVideoManager_onResume: ")
            currentPlayer?.onVideoResume(false)
        }

        override fun onDestroy() {
            super.onDestroy()
            Log.d(TAG, "GSYVideoManager_onDestroy: ")
            // Frees the player when the activity is destroyed; it is not used after this.
            currentPlayer?.release()
            EventBus.getDefault().unregister(this)
        }

        class CommentAdapter() : BaseNodeAdapter() {

            init {
                addNodeProvider(FirstCommentProvider())
                addNodeProvider(SecondCommentProvider())
            }
            /**
             * The returned number picks the registered provider: 1 for top-level nodes, 2 for
             * replies, and -1 for any other node type.
             */
            override fun getItemType(data: List<BaseNode>, position: Int): Int {
                return when(data[position]) {
                    is FirstComment -> 1
                    is SecondComment -> 2
                    else -> -1
                }
            }

        }
}
