/*
 * Shows a three-column list filled by AlsoLikeAdapter, a back button, and a button that launches
 * EvaluateDetailActivity through its newIntent helper. Everything is wired once in init.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityEvaluateDoneBinding
import com.branerio.aifun.ui.scriptkillinggame.evaluation.adapter.AlsoLikeAdapter
import com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel.EvaluateDoneViewModel
import org.sydetix.foundation.ui.imagepicker.view.GridSpacingItemDecoration
import org.sydetix.foundation.utils.CommonUtil
import unnamed.singleClick

class EvaluateDoneActivity : KBaseActivity<ActivityEvaluateDoneBinding, EvaluateDoneViewModel>() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, EvaluateDoneActivity::class.java)
        }
    }

    override fun init() {

        binding.likeListView.run {
            layoutManager = GridLayoutManager(this@EvaluateDoneActivity.context,3)
            adapter = AlsoLikeAdapter()
        }

        // The 20 pt gap is converted to pixels for the current screen. The decoration gets the
        // same column count, 3, as the grid's layout manager, so change both together.
        val space = CommonUtil.pt2px(context,20f)
        binding.likeListView.addItemDecoration(GridSpacingItemDecoration(3,space,false))

        binding.imgBack.singleClick(800) {
            onBackPressed()
        }

        binding.goDetail.singleClick(800) {
            startActivity(EvaluateDetailActivity.newIntent(context,""))
        }
    }


}
