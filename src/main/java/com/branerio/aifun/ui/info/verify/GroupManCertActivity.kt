/*
 * Shows the group owner certification screen. It requests the user's accounts on start and sorts
 * them into fields, and the apply button picks a route from them. If the owner account already has
 * a bank number, the user goes to the result screen; otherwise they go to the owner certification
 * flow.
 */
package com.branerio.aifun.ui.info.verify

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.databinding.ActivityGroupMancertBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import org.telegram.sgnet.SGRpcStructure

class GroupManCertActivity : KBaseActivity<ActivityGroupMancertBinding, PersonalViewModel>() {
    private var mUserAccount: SGRpcStructure.Account? = null
    private var mOwnerAccount: SGRpcStructure.Account? = null

    override fun init() {

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(binding.cl12)
            .init()

        binding.apply {
            toolbarBack.setOnClickListener {
                finish()
            }
            viewModel.getAccount()
            btApply.setOnClickListener {
                // This is also true before the accounts arrive, because a null owner account gives
                // a null bank number.
                if (!mOwnerAccount?.bankcard?.bankNo.isNullOrEmpty()) {
                    ARouter.getInstance().build("/info/GroupManCertResultActivity").navigation()
                }else {
                    ARouter.getInstance().build("/discovery/GroupOwnCertActivity").withLong("pageFrom", 5001L).navigation()
                }
            }
        }

        viewModel.accountLiveData.observe(this, Observer<List<SGRpcStructure.Account?>?> { t ->
            if(!t.isNullOrEmpty()){
                for (account in t) {
                    // Type 2 marks the owner account and any other type goes to mUserAccount. A
                    // later match overwrites an earlier one.
                    if(account?.type == 2){
                        mOwnerAccount = account
                    }else{
                        mUserAccount = account
                    }
                }
            }
        })
    }
}
