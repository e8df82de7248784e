/*
 * Publishes a video "moment" built from one picked media item that arrives as JSON in the
 * launching intent. The screen previews the video and collects a title, summary, tags and a group.
 * Tags and groups come back from a separate picker screen through onActivityResult and are held in
 * two adapters, which the post button reads. Posting runs as a chain: the thumbnail uploads first,
 * then the video uploads under the same key, and then the view model submits the moment; its
 * LiveData emission closes the screen.
 */
package com.branerio.aifun.ui.news.post

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lihang.CoverUtils
import com.luck.picture.lib.entity.LocalMedia
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ActivityPostMomentVideoBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.post.adapter.GroupAdapter
import com.branerio.aifun.ui.news.post.adapter.TagAdapter
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import org.Cos
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.foundation.keyboard.input.InputManager
import org.sydetix.foundation.keyboard.input.SydetixInputManager
import org.telegram.sgnet.SGAifunGroupRpc

class PostMomentVideoActivity : KBaseActivity<ActivityPostMomentVideoBinding, NewsViewModel>() {
    private val tagAdapter: TagAdapter by lazy { TagAdapter() }
    private val groupAdapter: GroupAdapter by lazy { GroupAdapter() }
    private lateinit var mInputManager: InputManager
    /**
     * Read lazily from the intent and parsed once on first access; the first access is the cover
     * load in init.
     */
    private val sLocalMedia: String? by lazy { intent.getStringExtra("LocalMedia") }
    private val localMedia: LocalMedia by lazy { Gson().fromJson(sLocalMedia, LocalMedia::class.java) }
    /**
     * Working copies of the picker results; each matching result replaces them wholesale before
     * they are handed to the adapters.
     */
    private val selectTags: MutableList<SGAifunGroupRpc.Tags> = mutableListOf()
    private val selectGroups: MutableList<SGAifunGroupRpc.GroupDescription> = mutableListOf()

    override fun init() {
        // Must run before any emoji click, because mInputManager is lateinit and is only assigned
        // here.
        initEmoji()
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.rvTag.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.HORIZONTAL }
        binding.rvTag.adapter = tagAdapter
        binding.rvSelectedGroup.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.HORIZONTAL }
        binding.rvSelectedGroup.adapter = groupAdapter
        binding.gsyVideoPlayer.backButton.visibility = View.INVISIBLE
        binding.gsyVideoPlayer.titleTextView.visibility = View.INVISIBLE

        // The cover image view set here is the same view uploaded later as the thumbnail, so the
        // thumbnail is taken from the cover.
        binding.gsyVideoPlayer.thumbImageView = CoverUtils.loadCover(localMedia.path, this)
        binding.gsyVideoPlayer.setUp(localMedia.path, true, "")

        // The post button is enabled only while the title is non-empty; the summary is never
        // checked.
        RxTextView.textChanges(binding.edTitle).subscribe {
            if (it.isNotEmpty()) {
                binding.btnPost.isEnabled = true
                binding.btnPost.setBackgroundResource(R.drawable.bg_btn_moment_can_post)
                binding.btnPost.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.btnPost.isEnabled = false
                binding.btnPost.setBackgroundResource(R.drawable.bg_btn_moment_cant_post)
                binding.btnPost.setTextColor(Color.parseColor("#666666"))
            }
        }
        binding.btnPost.setOnClickListener {
            // The loading state is shown before validation, so each rejecting branch below has to
            // dismiss it itself.
            showLoading()
            // The tag check reads the adapter's data, and the group check treats a groupId of 0 as
            // no group chosen.
            if (tagAdapter.data.isNullOrEmpty()) {
                dismissLoading()
                KeyboardUtils.hideSoftInput(this)
                ToastUtils.showLong("请选择标签")
            } else if (groupAdapter.groupId == 0L) {
                dismissLoading()
                KeyboardUtils.hideSoftInput(this)
                ToastUtils.showLong("请关联群组")
            } else {
                // Tag names are joined with a trailing comma, which is trimmed when the moment is
                // submitted; for example, tags "a" and "b" give "a,b," and are sent as "a,b".
                var trendsTags = ""
                if (!tagAdapter.data.isNullOrEmpty()) {
                    tagAdapter.data.forEach {
                        trendsTags += it.tagName + ","
                    }
                }
                // The key is the MD5 hex of the user uin, the media URI and the device model, so
                // the same user posting the same file from the same device gets the same key.
                val cos = Cos(this@PostMomentVideoActivity)
                // The thumbnail and the video are stored under the same object key
                val cosPath = EncryptUtils.encryptMD5ToString(UserConfigCenter.getInstance().clientUserUin.toString() + Uri.parse(localMedia.path) + DeviceUtils.getModel())
                // The video upload starts only from this success callback, so a failed thumbnail
                // upload stops the whole chain.
                cos.uploadMomentVideoThumbnailPic(binding.gsyVideoPlayer.thumbImageView, cosPath).setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        cos.uploadMomentVideo(Uri.parse(localMedia.path), cosPath).setCosXmlResultListener(object : CosXmlResultListener {
                            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                                Log.d(TAG, "onSuccess: 视频上传成功,开始提交动态信息至服务器")
                                // Both URLs are built from the shared cosPath key. Loading is not
                                // dismissed on this path; the postMomentVideoLiveData observer
                                // dismisses it.
                                viewModel.postMomentVideo(
                                    trendsContent = binding.etSummary.text.toString(),
                                    groupId = groupAdapter.groupId,
                                    thumbnailUrl = "https://thumbs.example/$cosPath",
                                    trendsTag = if (trendsTags == "") "" else trendsTags.substring(0, trendsTags.length - 1),
                                    videoUrl = "https://videos.example/$cosPath",
                                    trendsType = 2,
                                    trendsTitle = binding.edTitle.text.toString()
                                )
                            }

                            // The loading dismissal is posted to the UI thread, while the toast is
                            // called directly. It prefers the service exception's message over the
                            // client exception's message.
                            override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                                runOnUiThread { dismissLoading() }
                                ToastUtils.showLong(serviceException?.message ?: exception?.message)
                            }
                        })
                    }

                    // Only the fixed retry message is shown here, because the video upload was
                    // never started.
                    override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                        runOnUiThread { dismissLoading() }
                        ToastUtils.showLong("视频缩略图上传失败,请重试")
                    }

                })
            }
        }
        // Both picker launches send the current group and tag selections as JSON and use request
        // code 1. They differ only in the "type" extra, which tells the picker what to edit.
        binding.clPostSelectGroup.setOnClickListener {
            ARouter.getInstance().build("/news/LinkActivity")
                .withString("type", "group")
                .withString("selectGroup", Gson().toJson(groupAdapter.data))
                .withString("selectTag", Gson().toJson(tagAdapter.data))
                .navigation(this, 1)
        }
        binding.sImgTag.setOnClickListener {
            ARouter.getInstance().build("/news/LinkActivity")
                .withString("type", "tag")
                .withString("selectGroup", Gson().toJson(groupAdapter.data))
                .withString("selectTag", Gson().toJson(tagAdapter.data))
                .navigation(this, 1)
        }
        // Toggles the emoji panel: it closes the panel if it is open, and otherwise opens the
        // panel registered under the "emoji" tag.
        binding.sImgEmoji.setOnClickListener {
            if (mInputManager.isOpenPanel) {
                mInputManager.closePanel()
            } else {
                mInputManager.showByTag("emoji")
            }
        }

        // Any emission finishes the screen; the emitted value is never inspected.
        viewModel.postMomentVideoLiveData.observe(this, Observer {
            finish()
            ToastUtils.showLong("发布成功")
            dismissLoading()
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The tag and group pickers share request code 1. Only the list of the result's type is
        // replaced (the other list comes back as "[]"), and only when its extra is non-blank.
        if (requestCode == 1) {
            // resultCode is not checked, so any data returned with request code 1 is applied.
            Log.d(TAG, "选择群组和选择标签的返回: ")
            data?.apply {
                val sTagList = getStringExtra("tagList")
                val sGroupList = getStringExtra("groupList")
                // If the "type" extra is missing, it defaults to 0, and the result is handled as a
                // tag result.
                val choiceType = getIntExtra("type", 0) //0 选标签 1 选群组
                Log.d(TAG, "sGroupList: $sGroupList")
                if (!sTagList.isNullOrBlank() && choiceType == 0) {
                    // Clearing before addAll makes the result replace the list rather than append
                    // to it. For example, a tag result whose tagList is "[]" empties the tags, and
                    // posting then stops at the select-tag toast.
                    selectTags.clear()
                    // A TypeToken keeps the generic element type, so Gson builds Tags objects
                    // rather than untyped maps.
                    val typeToken = object : TypeToken<List<SGAifunGroupRpc.Tags>>() {}.type
                    val tagList: List<SGAifunGroupRpc.Tags> = Gson().fromJson(sTagList, typeToken)
                    selectTags.addAll(tagList)
                    Log.d(TAG, "onActivityResult+selectTags: $selectTags")
                    tagAdapter.setList(selectTags)
                }
                if (!sGroupList.isNullOrBlank() && choiceType == 1) {
                    selectGroups.clear()
                    val typeToken = object : TypeToken<List<SGAifunGroupRpc.GroupDescription>>() {}.type
                    val groupList: List<SGAifunGroupRpc.GroupDescription> = Gson().fromJson(sGroupList, typeToken)
                    selectGroups.addAll(groupList)
                    Log.d(TAG, "onActivityResult+selectGroups: $selectGroups")
                    groupAdapter.setList(selectGroups)
                }
            }
        }
        // super is called for every request code, after any local handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initEmoji() {
        // The emoji input is bound to the summary field, not the title field, so emojis can never
        // enable the post button.
        mInputManager = SydetixInputManager.Builder().setEmojiEditText(binding.etSummary).build(this)
    }

}
