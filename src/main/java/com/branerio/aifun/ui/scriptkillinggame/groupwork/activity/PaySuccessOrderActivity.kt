/*
 * Shows the pay-success screen. The button's click listener waits out a one-second debounce, then
 * shows a toast. Nothing else happens on this screen.
 */
package com.branerio.aifun.ui.scriptkillinggame.groupwork.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityPaySuccessOrderBinding
import com.branerio.aifun.ui.scriptkillinggame.groupwork.model.AllMakeGroupViewModel

class PaySuccessOrderActivity : KBaseActivity<ActivityPaySuccessOrderBinding, AllMakeGroupViewModel>() {
    override fun init() {
        binding.btGoRole.setOnClickListener(object : View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(v: View) {
                // every click restarts the 1s window, clicks inside it are ignored
                val gap = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                // Clicks closer than one second to the previous click, whether or not it went
                // through, are dropped before the toast.
                if (gap < 1000) return
                ToastUtils.showShort("前往选角色")

            }
        })
    }
}
