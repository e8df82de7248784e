/*
 * Collects a user's profile details on one screen: a two-way gender choice, a nickname field, a
 * birthday taken from a date wheel docked at the bottom, and an avatar image. The avatar button
 * opens a shared bottom sheet whose buttons are wired by initJoinGroupDialog each time it is
 * shown, offering a gallery pick, a camera capture or cancel. Both image routes end by decoding a
 * file into a bitmap and placing it on sbImgAuthor. Camera capture relies on createSDCardFile to
 * supply the target file before the capture starts.
 */
package com.branerio.aifun.ui.user

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.TimePickerView
import com.lxj.xpopup.util.KeyboardUtils
import com.qw.photo.CoCo
import com.qw.photo.Utils
import com.qw.photo.callback.CoCoAdapter
import com.qw.photo.pojo.PickResult
import com.qw.photo.pojo.TakeResult
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.databinding.ActivityPerfectInfoBinding
import com.branerio.aifun.ui.discovery.DiscoverViewModel
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import me.shaohui.bottomdialog.BottomDialog
import org.sydetix.foundation.permission.PermissionCallback
import org.sydetix.foundation.permission.PermissionRequestManager
import org.telegram.messenger.LocaleController

class PerfectInfoActivity : KBaseActivity<ActivityPerfectInfoBinding, DiscoverViewModel>() {
    /**
     * Built on first use and then reused by every avatar tap, so the cancel, album and camera
     * handlers all dismiss this same instance.
     */
    private val joinGroupDialog by lazy {
        BottomDialog.create(supportFragmentManager)
    }

    /**
     * Only attaches listeners; no field value is read back here, and the view model block does
     * nothing.
     */
    override fun init() {
        binding.apply {
            // The two gender views act as a pair: selecting one clears the other, so at most one
            // is selected, and neither is selected until the first tap.
            tvmale.setOnClickListener {
                tvmale.isSelected = true
                tvfemale.isSelected = false
            }
            tvfemale.setOnClickListener {
                tvmale.isSelected = false
                tvfemale.isSelected = true
            }
            // Each callback only writes a log line, so typing changes no other state.
            etNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    LogUtils.e()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    LogUtils.e()
                }

                override fun afterTextChanged(s: Editable?) {
                    LogUtils.e()
                }
            })
            etbirthday.setOnClickListener {
                // The birthday field opens a picker instead of taking typed input, so the soft
                // keyboard is closed first.
                KeyboardUtils.hideSoftInput(it)
                //格式化日期
                var mCalendar: Calendar? = null
                val df = SimpleDateFormat("yyyy-MM-dd")
                try {
                    // TodayDate yields both date and time, but parse(String) reads only as far as
                    // this pattern needs, so the time part is dropped and the calendar starts at
                    // midnight today.
                    val startDate: Date = df.parse(TodayDate())
                    mCalendar = Calendar.getInstance()
                    //用来全局设置 Calendar 的时间
                    mCalendar.time = startDate
                } catch (e: ParseException) {
                    // If parsing fails, mCalendar stays null and is passed to setDate as null.
                    e.printStackTrace()
                }
                //时间选择器
                val mStartTimePk: TimePickerView =
                    TimePickerBuilder(this@PerfectInfoActivity) { date, _ ->
                        val dd = SimpleDateFormat("yyyy-MM-dd").format(
                            date
                        )
                        @SuppressLint("SimpleDateFormat") val simpleDateFormat =
                            java.text.SimpleDateFormat(
                                "yyyy-MM-dd", Locale.getDefault()
                            )
                        val selectedDate: String = java.text.MessageFormat.format(
                            "{0}",
                            com.blankj.utilcode.util.TimeUtils.date2String(
                                date, simpleDateFormat
                            )
                        )
                        etbirthday.text = dd
                    } //选中事件回调
                        .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
                        .setDate(mCalendar)// 如果不设置的话，默认是系统时间
                        .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒，默认全部显示
                        .isDialog(true)
                        .build()
                val mDialog: Dialog = mStartTimePk.dialog
                if (mDialog != null) {
                    // The picker is built in dialog mode, so its container is stretched to full
                    // width and pinned to the bottom with no side margins, which makes it look
                    // like a bottom sheet.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    mStartTimePk.dialogContainerLayout.layoutParams = params
                    val dialogWindow = mDialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        dialogWindow.setDimAmount(0.1f) //设置灰色背景透明度
                    }
                }
                // A new picker is built on every tap, so it always opens on today rather than on
                // the birthday chosen last time.
                mStartTimePk.show()
            }
            sbImgAuthor.setOnClickListener {
                // The view listener runs initJoinGroupDialog on the freshly inflated sheet, so its
                // three buttons get new handlers each time the sheet opens.
                joinGroupDialog
                    .setViewListener { view ->
                        initJoinGroupDialog(
                            view
                        )
                    }
                    .setLayoutRes(R.layout.dialog_bottom_perfect_info)
                    .show()
            }
        }
        viewModel.apply {

        }

    }

    /**
     * Returns the current device time in the default zone as yyyy-MM-dd HH:mm:ss; the birthday
     * picker uses only its date part.
     */
    fun TodayDate(): String? {
        val now = System.currentTimeMillis()
        val date = Date(now)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(date)
    }

    /**
     * Each option dismisses the sheet before acting, so the sheet is not left open behind the
     * gallery or the camera.
     */
    private fun initJoinGroupDialog(view: View) {
        //点击取消
        val mCancelTv: TextView = view.findViewById(R.id.mCancelTv)
        mCancelTv.setOnClickListener {
            joinGroupDialog.dismiss()
        }
        //开启相册权限并打开(相册)
        val mAlbumTv: TextView = view.findViewById(R.id.mAlbumTv)
        val mTakePhotosTv: TextView = view.findViewById(R.id.mTakePhotosTv)
        mAlbumTv.setOnClickListener {
            joinGroupDialog.dismiss()
            // Asks for camera and external storage access together; if access is refused,
            // toSetting shows the localized camera-permission text with a go-to-settings action.
            PermissionRequestManager.request(
                this@PerfectInfoActivity,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).toSetting(
                LocaleController.getString(R.string.PermissionCamera), LocaleController.getString(
                    R.string.GoSetting
                )
            ).request(object : PermissionCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>?,
                    deniedList: MutableList<String>?
                ) {
                    CoCo.with(this@PerfectInfoActivity).pick()
                        .start(object : CoCoAdapter<PickResult>() {
                            override fun onSuccess(data: PickResult) {
                                LogUtils.e(
                                    Utils.uriToImagePath(
                                        this@PerfectInfoActivity, data.originUri
                                    )
                                )
                                // The picked uri is resolved to a file path; if that yields null,
                                // let also yields null and the avatar view is given a null bitmap.
                                binding.apply {
                                    sbImgAuthor.setImageBitmap(
                                        Utils.uriToImagePath(
                                            this@PerfectInfoActivity,
                                            data.originUri
                                        )?.let { path -> Utils.getBitmapFromFile(path) }
                                    )
                                }

                            }
                        })

                }
            })

        }
        //拍照
        mTakePhotosTv.setOnClickListener {
            joinGroupDialog.dismiss()
            // The target file is created before the capture starts, so an IOException from
            // createSDCardFile is thrown inside this click handler.
            CoCo.with(
                this@PerfectInfoActivity
            ).take(
                createSDCardFile()
            ).start(object : CoCoAdapter<TakeResult>() {
                override fun onSuccess(data: TakeResult) {
                    // savedFile is asserted non-null, so a success result without a file throws
                    // here.
                    LogUtils.e(data.savedFile!!.absolutePath)
                    binding.apply {
                        sbImgAuthor.setImageBitmap(Utils.getBitmapFromFile(data.savedFile!!.absolutePath))
                    }
                }
            })
        }
    }

    /**
     * Gives each capture its own folder in the app's external cache, named by a yyyyMMdd_HHmmss
     * stamp, and createTempFile adds a unique number between the prefix and the .jpg suffix, so
     * two captures in the same second still get different files.
     */
    @Throws(IOException::class)
    fun createSDCardFile(): File {
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(
            Date()
        )
        // externalCacheDir is asserted non-null, so this throws when external storage is
        // unavailable.
        val storageDir = File("${externalCacheDir!!.path}/$timeStamp")
        if (!storageDir.exists()) {
            // mkdir creates only this last folder, which is enough because its parent is the cache
            // directory itself.
            storageDir.mkdir()
        }
        val image: File = File.createTempFile("JPEG_${timeStamp}_demo", ".jpg", storageDir)
        return image
    }

    private fun uploadAvatar(path: String) {
        LogUtils.e(path)

    }
}
