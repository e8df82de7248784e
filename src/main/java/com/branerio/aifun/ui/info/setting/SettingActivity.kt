/*
 * A settings screen that connects its rows to navigation, update checking, cache clearing and
 * logout. init attaches the click handlers and shows the cache size from LocalUtil in tvCache. It
 * then asks the view model for version info and stores each response in respVersion and isUpdate.
 * The update row only reads isUpdate. Confirming the notify dialog reads respVersion again and, if
 * it reports a new version, opens the upgrade dialog, which goes to the store or opens the APK
 * URL. Both confirmation dialogs are kept in the deleteGroupDialog field, so each callback
 * dismisses whichever dialog was created last.
 */
package com.branerio.aifun.ui.info.setting

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivitySettingBinding
import com.branerio.aifun.ui.info.PersonalViewModel
import com.branerio.aifun.ui.info.down.DownloadActivity
import com.branerio.aifun.ui.info.msg.MsgActivity
import com.branerio.aifun.ui.info.safe.SafeActivity
import com.branerio.aifun.utils.LocalUtil

import io.reactivex.disposables.Disposable

import org.sydetix.dao.common.view.UpgradeDialog
import org.sydetix.dao.dialogs.group.DeleteGroupDialog
import org.sydetix.dao.login.model.LoginModel
import org.sydetix.dao.utils.ChannelUtils
import org.sydetix.dao.utils.InstallApkUtil
import org.sydetix.foundation.utils.CommonUtil
import org.telegram.messenger.LocaleController
import org.telegram.sgnet.SGLoginRpc

class SettingActivity : KBaseActivity<ActivitySettingBinding, PersonalViewModel>() {
    /**
     * Set by the version observer and by the notify dialog's confirm action; it stays false until
     * the first response arrives, so taps before then show the no-new-version toast.
     */
    var isUpdate = false

    private var subscribe: Disposable? = null

    private var installApkUtil: InstallApkUtil? = null
    private var localUtil: LocalUtil? = null

    /**
     * The last version response, or null until the view model delivers one; while it is null,
     * confirming the notify dialog only dismisses it.
     */
    private var respVersion: SGLoginRpc.CheckForNewVersionResp? = null
    /**
     * Holds whichever of the two confirmation dialogs was shown last; both its cancel and confirm
     * callbacks dismiss through this field.
     */
    var deleteGroupDialog: DeleteGroupDialog? = null

    override fun init() {

        binding.imgBack.setOnClickListener {
            finish()
        }
        // the guarded listeners below ignore clicks within a second of the previous one
        var lastClick1 = 0L
        binding.constraintLayout1.setOnClickListener {
            // The timestamp is updated even when a click is ignored, so rapid tapping keeps
            // extending the window: taps at 0, 800 and 1600 ms open one screen only, because both
            // later gaps are 800. Each row has its own timestamp, so tapping two different rows
            // 300 ms apart opens both.
            val gap = System.currentTimeMillis() - lastClick1
            lastClick1 = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, SafeActivity::class.java))
        }
        var lastClick2 = 0L
        binding.constraintLayout2.setOnClickListener {
            val gap = System.currentTimeMillis() - lastClick2
            lastClick2 = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, MsgActivity::class.java))
        }
        var lastClick3 = 0L
        binding.constraintLayout3.setOnClickListener {
            val gap = System.currentTimeMillis() - lastClick3
            lastClick3 = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            startActivity(Intent(this@SettingActivity, DownloadActivity::class.java))
        }
        var lastClick4 = 0L
        binding.constraintLayout4.setOnClickListener {
            val gap = System.currentTimeMillis() - lastClick4
            lastClick4 = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            // Decides from the stored flag alone; no new version request is made here.
            if (isUpdate){
                showNotifyDialog("更新提示", LocaleController.getString("NewVersion", R.string.NewVersion))
            }else{
                ToastUtils.showShort("暂无新版本")
            }

        }
        // Unlike the other rows, this row has no one-second guard.
        binding.constraintLayout6.setOnClickListener {
            showCacheDialog("","是否清理缓存","确定","取消")
        }
        var lastClick5 = 0L
        binding.constraintLayout5.setOnClickListener {
            val gap = System.currentTimeMillis() - lastClick5
            lastClick5 = System.currentTimeMillis()
            if (gap < 1000) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/info/userinfo_activity").navigation()
        }

        binding.btnExit.setOnClickListener {
            // Only a failed logout is handled here. The isFinishing check skips the toast once the
            // screen is closing.
            LoginModel.performLogout(true, object : LoginModel.LogoutCallback {
                override fun logout(isSuccess: Boolean) {
                    if (isFinishing) {
                        return
                    }
                    if (!isSuccess) {
                        ToastUtils.showLong(R.string.NetworkError)
                    }
                }
            })
        }

        // initView and the cache dialog's confirm action both dereference this with !!, so it must
        // be assigned before either runs.
        localUtil = LocalUtil(this)

        val countCache = localUtil!!.getCacheSize()

        binding.tvCache.setText("$countCache");


        viewModel.getVersion()
        // Each emission replaces respVersion and recomputes isUpdate; an InstallApkUtil is created
        // only when a new version is reported.
        viewModel.versionData.observe(this, Observer { records ->
            Log.d("debugLog", records.newVersionName)
            respVersion = records


            if (records.hasNewVersion) {
                isUpdate = true
                installApkUtil = InstallApkUtil(this)

            }else{
                isUpdate = false
            }


        })
    }

    /**
     * Re-reads the cache size so the label shows the value after clearing.
     */
    fun initView() {
        val countCache = localUtil!!.getCacheSize()

        binding.tvCache.setText("$countCache");
    }

    private fun checkVersion() {
    }

    private fun showNotifyDialog(
        title: String,
        tips: String="当前版本已经是最新版本！",
        ok: String= "确定",
        cancel: String="取消",
    ) {
        deleteGroupDialog = DeleteGroupDialog(this, title, tips, ok, cancel,
            object : DeleteGroupDialog.CancelClickListener {
                override fun doCancel() {
                    ToastUtils.showShort("取消")
                    if (null != deleteGroupDialog) deleteGroupDialog!!.dismiss()

                }
            })

        {
            // The trailing lambda is the confirm action. It dismisses the dialog, then checks
            // hasNewVersion on the stored response and either opens the upgrade dialog or shows
            // the up-to-date toast.
            if (null != deleteGroupDialog) deleteGroupDialog!!.dismiss()

            if (null != respVersion) {
                val resp = respVersion!!
                if (resp.hasNewVersion) {
                    isUpdate = true
                    installApkUtil = InstallApkUtil(this)
                    // updateType is narrowed to a Byte here; showUpgradeDialog compares its int
                    // value with 9.
                    showUpgradeDialog(
                        resp.updateType.toByte(),
                        resp.newVersionUrl,
                        resp.newVersionName,
                        resp.newVersionFeatureList
                    )
                } else {
                    isUpdate = false

                    Toast.makeText(
                        this,
                        LocaleController.getString("isNewVersion", R.string.isNewVersion),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The field was assigned just above, so the !! here cannot fail.
        deleteGroupDialog!!.show()
    }
    private fun showCacheDialog(
        title: String,
        tips: String="当前版本已经是最新版本！",
        ok: String= "确定",
        cancel: String="取消",
    ) {
        deleteGroupDialog = DeleteGroupDialog(this, title, tips, ok, cancel,
            object : DeleteGroupDialog.CancelClickListener {
                override fun doCancel() {
                    if (null != deleteGroupDialog) deleteGroupDialog!!.dismiss()

                }
            })

        {
            // Clearing comes before initView so that tvCache shows the size after clearing, not
            // before.
            localUtil!!.clearAppCache()
            initView()
            if (null != deleteGroupDialog) deleteGroupDialog!!.dismiss()
        }

        deleteGroupDialog!!.show()
    }

    private fun showUpgradeDialog(updateType: Byte, apkUrl: String, newVersionName: String?, featureList: List<String>?) {
        var message: String? = null
        // A null or empty list falls back to the localized NewVersion string. Otherwise each
        // feature becomes a line starting with "-", joined without a trailing newline, so
        // ["A","B"] gives "-A\n-B".
        if (featureList == null || featureList.isEmpty()) {
            message = LocaleController.getString("NewVersion", R.string.NewVersion)
        } else {
            val builder = StringBuilder()
            val count = featureList.size
            for (i in 0 until count) {
                builder.append("-").append(featureList.get(i))
                if (i != count - 1) {
                    builder.append("\n")
                }
            }
            message = builder.toString()
        }
        val upgradeDialog = UpgradeDialog(this, message, object : UpgradeDialog.OnConfirmClickListener {
            override fun doConfirm() {
                // On the Play channel it first tries the store page for this package and returns
                // if that launches. If launching fails, or on any other channel, it opens apkUrl
                // with ACTION_VIEW.
                if (ChannelUtils.getInstance().isGooglePlayChannel) {//使用google play更新
                    val result = CommonUtil.launchAppStoreDetail(
                        this@SettingActivity,
                        packageName,
                        "com.android.vending"
                    )
                    if (result) {
                        return
                    }
                }
                val uri = Uri.parse(apkUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }, null)
        // Only updateType 9 makes the dialog forced; any other value passes false.
        upgradeDialog.setForce(if (updateType.toInt() == 9) true else false) //更新强制升级
        upgradeDialog.show()
    }

}
