/*
 * Shows the group owner certification result page with a light status bar over the title layout.
 * Back closes it and the main button opens CreateGroupActivity.
 */
package com.branerio.aifun.ui.info.verify

import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityGroupMancertResuBinding
import com.branerio.aifun.ui.discovery.jgroup.create.CreateGroupActivity
import com.branerio.aifun.ui.info.PersonalViewModel

class GroupManCertResultActivity : KBaseActivity<ActivityGroupMancertResuBinding, PersonalViewModel>() {
    override fun init() {

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.constraintLayout)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#FEFEFE")
            .init()

        binding.apply {
            imgBack.setOnClickListener {
                finish()
            }
            btnCheckGift.setOnClickListener {
                // Opens on top of this screen without finishing it, so pressing back from group
                // creation returns here.
                val intent: Intent = Intent(this@GroupManCertResultActivity, CreateGroupActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
