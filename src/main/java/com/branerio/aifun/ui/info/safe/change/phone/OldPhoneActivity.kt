/*
 * Shows the old-phone step as an MVP view: the base activity receives a layout id and a
 * PhonePresenter built on this activity. onCreate then wires the next button through a view
 * binding that is created lazily.
 */
package com.branerio.aifun.ui.info.safe.change.phone

import android.os.Bundle
import android.view.LayoutInflater
import com.bravelin.common.ui.mvp.view.BaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityOldPhoneBinding
import com.branerio.aifun.ui.info.safe.change.phone.contract.PhoneContract
import com.branerio.aifun.ui.info.safe.change.phone.presenter.PhonePresenter

class OldPhoneActivity : BaseActivity<PhoneContract.Presenter>(), PhoneContract.View {

    /**
     * Builds the binding by calling its static inflate method reflectively. The first access calls
     * setContentView with the root, replacing any content view set before, so read it only after
     * super.onCreate.
     */
    private val bind: ActivityOldPhoneBinding by lazy {
        ActivityOldPhoneBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater)
            .let { inflate -> inflate as ActivityOldPhoneBinding }
            .also { setContentView(it.root) }
    }

    override fun setContentView(): Int {
        return R.layout.activity_old_phone
    }
    override fun onBindPresenter(): PhoneContract.Presenter? {
        return PhonePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind.btnNext.setOnClickListener {
        }
    }
    override fun phoneCodeGet() {
        TODO("Not yet implemented")
    }
}
