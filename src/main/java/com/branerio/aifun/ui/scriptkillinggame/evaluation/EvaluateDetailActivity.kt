/*
 * Shows one evaluation's detail screen: a three-column image grid fed from the view model, a
 * comment list, a comment input and a bottom action sheet. init wires every view once. Tapping a
 * comment row or the more button opens the same lazily built sheet. A soft-keyboard listener
 * registered in init clears the input's focus when the keyboard hides, and onDestroy unregisters
 * it.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SpreadLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityEvaluateDetailBinding
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.CommentAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.MomentImageAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel.EvaluateDetailViewModel
import me.shaohui.bottomdialog.BottomDialog
import unnamed.singleClick

class EvaluateDetailActivity : KBaseActivity<ActivityEvaluateDetailBinding, EvaluateDetailViewModel>() {

    companion object {
        const val EVALUATE_ID = "evaluateId"

        /**
         * Builds the launch intent. The id is stored under EVALUATE_ID and read back lazily by
         * evaluateId, so callers must use this helper or the same key.
         */
        fun newIntent(context: Context, evaluateId: String): Intent {
            return Intent(context, EvaluateDetailActivity::class.java).apply {
                putExtra(EVALUATE_ID, evaluateId)
            }
        }
    }

    private val evaluateId by lazy { intent.getStringExtra(EVALUATE_ID) }
    private var defaultInputLayoutLocation = 0


    /**
     * Created on first show and reused afterwards; setViewListener hands the inflated sheet to
     * onBindMoreDialog so its options get their handlers.
     */
    private val moreDialog: BottomDialog by lazy {
        BottomDialog.create(supportFragmentManager)
            .setViewListener { onBindMoreDialog(it) }
            .setLayoutRes(R.layout.dialog_bottom_moment_more)
    }

    override fun init() {

        binding.evaluateImageGrid.run {
            setLayoutManager(SpreadLayoutManager(3))
            adapter = MomentImageAdapter().apply { setImageData(viewModel.getEvaluateImageData()) }
        }

        binding.commentListView.run {
            layoutManager = LinearLayoutManager(this@EvaluateDetailActivity.context)
            // The row callback receives a position, which is only logged before the shared sheet
            // opens.
            adapter = CommentAdapter {
                LogUtils.e("click position: $it")
                moreDialog.show()
            }
        }

        binding.editCommentView.run {
            // Turning off horizontal scrolling lets long text wrap, capped at three visible lines.
            setHorizontallyScrolling(false)
            setMaxLines(3)
        }


        // Only the Send action is consumed: its text is logged and the field emptied; returning
        // false leaves other actions to default handling.
        binding.editCommentView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val content = v?.getText().toString()
                LogUtils.d("评论 ： $content")
                binding.editCommentView.setText("")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        binding.imgBack.singleClick(800) {
            onBackPressed()
        }

        binding.moreActionButton.singleClick(800) {
            moreDialog.show()
        }

        // Drops focus from the comment field whenever the keyboard hides; onDestroy must undo this
        // registration.
        KeyboardUtils.registerSoftInputChangedListener(context as Activity, KeyboardUtils.OnSoftInputChangedListener {
            if (!KeyboardUtils.isSoftInputVisible(context as Activity)) {
                binding.editCommentView.clearFocus()
            }
        })
    }

    private fun onBindMoreDialog(view: View) {


        // Both ids must exist in dialog_bottom_moment_more or the click setup fails; each option
        // closes the sheet.
        val clDelete = view.findViewById<ConstraintLayout>(R.id.clDelete)
        clDelete.singleClick(800) {
            moreDialog.dismiss()

        }

        val clReport = view.findViewById<ConstraintLayout>(R.id.clReport)
        clReport.singleClick(800) {
            moreDialog.dismiss()

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(context.window)
    }


}
