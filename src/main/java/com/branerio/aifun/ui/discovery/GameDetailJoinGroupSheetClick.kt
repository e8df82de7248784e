/*
 * Click listener that opens a bottom sheet almost the height of the screen and lists the game's
 * recommended groups in it. It inflates dialog_bottom_join_group and shows the dialog. It then
 * fills the sheet's recyclerview from groupInfoDescList in each gameDetailLiveData emission.
 */
package com.branerio.aifun.ui.discovery

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.branerio.aifun.R
import com.branerio.aifun.widget.FixedHeightBottomSheetDialog

internal class GameDetailJoinGroupSheetClick(
    private val activity: GameDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The height is the app screen height minus 20. For example, 2340 gives 2320.
        val mBottomSheetDialog = FixedHeightBottomSheetDialog(activity, ScreenUtils.getAppScreenHeight() - 20)
        val sheetView = View.inflate(activity, R.layout.dialog_bottom_join_group, null)
        mBottomSheetDialog.setContentView(sheetView)
        try {
            val parent: ViewGroup = sheetView.parent as ViewGroup
            parent.setBackgroundResource(R.drawable.bg_day_recommend_1)
        } catch (e: Exception) {
            // without a parent container the default background stays
        }
        mBottomSheetDialog.show()
        val recyclerview = sheetView.findViewById<RecyclerView>(R.id.recyclerview)
        // LiveData sends its current value to a newly active observer, so an already loaded game
        // fills the list at once. Each later emission builds a fresh adapter.
        activity.viewModel.gameDetailLiveData.observe(activity, {
            recyclerview.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = activity.DayRecommendAdapter { false }.apply {
                    setList(it.groupInfoDescList)
                }
            }
        })
    }

}
