/*
 * Screen for writing or editing a game review. Intent extras prefill the avatar, name, rating and
 * comment text, and the post button sends the rating and text to the view model as a new or
 * updated comment. The post button's enabled state also serves as the "has text" flag that the
 * exit logic reads.
 */
package com.branerio.aifun.ui.discovery

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityEditDiscussBinding
import com.branerio.aifun.TAG
import androidx.lifecycle.Observer

class EditDiscussActivity : KBaseActivity<ActivityEditDiscussBinding, DiscoverViewModel>() {
    /**
     * Extras are read lazily on first use in init; a missing gameId or rating falls back to 0.
     */
    private val gameAvatarUrl by lazy { intent.getStringExtra("gameAvatarUrl") }
    private val gameName by lazy { intent.getStringExtra("gameName") }
    private val gameId by lazy { intent.getLongExtra("gameId", 0L) }
    private val rating by lazy { intent.getFloatExtra("rating", 0f) }
    private val commContent by lazy { intent.getStringExtra("commContent") }
    /**
     * Decides whether posting calls updateComment or sendComment.
     */
    private val isUpdate by lazy { intent.getBooleanExtra("isUpdate", false) }
    override fun init() {
        binding.apply {
            toolbarBack.setOnClickListener {
                showExitPop()
            }

            appCompatEditText.setText(commContent)

            // Registered after setText, so the prefilled text does not pass through this watcher;
            // the post button keeps its layout state until the first edit.
            appCompatEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text disables posting, which also lets exit skip the confirmation.
                    toolbarPost.isEnabled = appCompatEditText.text?.isNotEmpty() == true
                }
            })
            Glide.with(sbImgGameAvatar.context).load(gameAvatarUrl).into(sbImgGameAvatar)
            tvGameName.text = gameName
            andRatingBar.rating = rating

            toolbarPost.setOnClickListener {
                if (isUpdate) {
                    viewModel.updateComment(
                        gameId,
                        2,
                        andRatingBar.rating,
                        appCompatEditText.text.toString()
                    )
                } else {
                    viewModel.sendComment(
                        gameId,
                        2,
                        andRatingBar.rating,
                        appCompatEditText.text.toString()
                    )
                }
                // Finishes right after issuing the request without waiting for its result; the
                // observer below only logs what sendCommentLiveData emits.
                finish()
            }

            viewModel.sendCommentLiveData.observe(this@EditDiscussActivity, Observer {
                Log.d(viewModel.TAG, "init: $it")
            })
        }
    }

    fun showExitPop() {
        // Only when text is postable does a confirm dialog appear, and its confirm action finishes
        // the screen; otherwise the screen closes at once.
        if (binding.toolbarPost.isEnabled) {
            XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asConfirm("提示",
                    "评价尚未发表，是否确定要离开？",
                    "再想想",
                    "确定",
                    {
                        finish()
                    }, null, false)
                .show()
        } else {
            finish()
        }
    }

    /**
     * System back goes through the same check as the toolbar back button.
     */
    override fun onBackPressed() {
        showExitPop()
    }
}
