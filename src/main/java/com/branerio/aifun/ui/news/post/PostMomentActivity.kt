/*
 * Lets the user compose a post from text, images, selected tags and linked groups, then publishes
 * it. The photo grid's adapter keeps real images first and an empty LocalMedia last as the add
 * tile. Tags and groups come back as JSON from a picker screen, handled in onActivityResult under
 * request code 1. Tapping post checks that tags and groups are selected. uploadMoment then starts
 * a thumbnail and a full-size upload per image, counting success callbacks through
 * isImgUploadComplete, and only after the last one does the observer call the view model's
 * postMoment, whose LiveData result closes the screen.
 */
package com.branerio.aifun.ui.news.post

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.widget.RxTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bravelin.common.ui.mvvm.KBaseActivity
import com.branerio.aifun.R
import com.branerio.aifun.TAG
import com.branerio.aifun.databinding.ActivityPostMomentBinding
import com.branerio.aifun.ui.news.NewsViewModel
import com.branerio.aifun.ui.news.post.adapter.GroupAdapter
import com.branerio.aifun.ui.news.post.adapter.TagAdapter
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.MessageFormat
import org.Cos
import org.sydetix.business.trade.UserConfigCenter
import org.sydetix.foundation.keyboard.input.InputManager
import org.sydetix.foundation.keyboard.input.SydetixInputManager
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.sgnet.SGAifunTrendsRpc

class PostMomentActivity : KBaseActivity<ActivityPostMomentBinding, NewsViewModel>() {

    /**
     * Holds the picked images followed, while fewer than nine are picked, by one LocalMedia with
     * an empty path that acts as the add tile, so data.size includes that placeholder.
     */
    val postPhotoAdapter: PostPhotoAdapter = PostPhotoAdapter()
    /**
     * Its data is the current tag selection: an empty list blocks posting, and each tagName is
     * joined into the tags string sent with the post.
     */
    val tagAdapter: TagAdapter = TagAdapter()
    /**
     * Its data is the linked group selection: an empty list blocks posting, and its groupId is the
     * value passed to postMoment.
     */
    val groupAdapter: GroupAdapter = GroupAdapter()

    /**
     * Keys of full-size uploads, added in the order their success callbacks arrive rather than
     * photo order, and cleared at the start of every uploadMoment call.
     */
    var remoteOriginalImageList: MutableList<String> = mutableListOf()
    /**
     * Keys of thumbnail uploads, filled and cleared under the same rules as
     * remoteOriginalImageList.
     */
    val remoteThumbnailImageList: MutableList<String> = mutableListOf()
    /**
     * Comma-terminated thumbnail keys in photo order, appended as each upload is created; the
     * trailing comma is cut before being passed to postMoment.
     */
    var pkeys: StringBuilder = StringBuilder()

    /**
     * Counts success callbacks for the current publish attempt; reset to 0 when it reaches dataSum
     * and at the start of uploadMoment.
     */
    private var time = 0 //用来辅助确定图片是否全部上传完成
    /**
     * Backing list handed to tagAdapter.setList, replaced as a whole on every tag result.
     */
    private val selectTags = mutableListOf<SGAifunGroupRpc.Tags>()
    private val selectGroups = mutableListOf<SGAifunGroupRpc.GroupDescription>()

    /**
     * Built in initEmoji, which init runs first, so the emoji button never reaches it
     * uninitialized.
     */
    private lateinit var mInputManager:InputManager


    override fun init() {
        binding.run {
            initEmoji()
            imgBack.setOnClickListener { finish() }

            //帖子图片区域
            rvPostPhoto.layoutManager = GridLayoutManager(this@PostMomentActivity, 3)
            rvPostPhoto.adapter = postPhotoAdapter.apply {
                // The grid starts with only the placeholder, so the first bind shows just the add
                // tile.
                addData(0, LocalMedia())
            }

            //标签区域
            val tagLinearLayoutManager = LinearLayoutManager(this@PostMomentActivity)
            tagLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvTag.layoutManager = tagLinearLayoutManager
            rvTag.adapter = tagAdapter

            //群组区域
            val groupLinearLayoutManager = LinearLayoutManager(this@PostMomentActivity)
            groupLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvSelectedGroup.layoutManager = groupLinearLayoutManager
            rvSelectedGroup.adapter = groupAdapter

            //发表按钮
            btnPost.setOnClickListener {
                // Loading is shown before validation, so each rejecting branch must dismiss it
                // again.
                showLoading()
                // Tags are checked before groups, so with neither selected only the tag message
                // appears.
                if (tagAdapter.data.isNullOrEmpty()) {
                    dismissLoading()
                    KeyboardUtils.hideSoftInput(this@PostMomentActivity)
                    ToastUtils.showLong("请选择标签")
                } else if (groupAdapter.data.isNullOrEmpty()) {
                    dismissLoading()
                    KeyboardUtils.hideSoftInput(this@PostMomentActivity)
                    ToastUtils.showLong("请关联群组")
                } else {
                    //保证先上传图片,再上传帖子
                    uploadMoment().subscribeWith(object : Observer<HashMap<String, String>> {
                        override fun onSubscribe(d: Disposable) {
                            Log.d(TAG, "onSubscribe: ")
                        }

                        // Emitted keys are ignored here; onComplete reads them from the lists and
                        // pkeys instead.
                        override fun onNext(t: HashMap<String, String>) {}

                        // Any upload failure ends the stream: only the loader is hidden, nothing
                        // is posted, and a new tap restarts every upload.
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            runOnUiThread { dismissLoading() }
                        }

                        // Runs once: immediately on the clicking thread when there are no images,
                        // otherwise on whichever thread delivered the final success callback.
                        override fun onComplete() { //保证图片全部上传完成，最后执行以下内容，即图片上传完成后，开始发送动态请求，
                            // Joins keys with commas and trims the last one, e.g. ["a","b"]
                            // becomes "a,b," then "a,b"; empty lists stay "".
                            var bigImageUrl = ""
                            for (string in remoteOriginalImageList) {
                                bigImageUrl += "$string,"
                            }
                            if (bigImageUrl != "") {
                                bigImageUrl =
                                    bigImageUrl.substring(0, bigImageUrl.length - 1) //把逗号去掉
                            }
                            var thumbnailUrl = ""
                            for (string in remoteThumbnailImageList) {
                                thumbnailUrl += "$string,"
                            }
                            if (thumbnailUrl != "") {
                                thumbnailUrl =
                                    thumbnailUrl.substring(0, thumbnailUrl.length - 1) //把逗号去掉
                            }
                            // Tag names get the same treatment: tags x and y give "x,y,", trimmed
                            // to "x,y" in the call below.
                            var trendsTags = ""
                            if (!tagAdapter.data.isNullOrEmpty()) {
                                for (tag in tagAdapter.data) {
                                    trendsTags += "${tag.tagName},"
                                }
                            }
                            Log.d(TAG, "onComplete: 开始发送动态请求")
                            // Passes the text, two empty strings, the joined thumbnail keys, the
                            // group id and the joined tag names; the outcome arrives through
                            // postMomentLiveData.
                            viewModel.postMoment(
                                edit.text.toString(),
                                "",
                                "",
                                if (pkeys.toString() == "") "" else pkeys.substring(
                                    0,
                                    pkeys.length - 1
                                ),
                                groupAdapter.groupId,
                                if (trendsTags == "") "" else trendsTags.substring(
                                    0,
                                    trendsTags.length - 1
                                ),
                                trendsType = 1
                            )
                        }
                    })
                }
            }

            //群组按钮
            clPostSelectGroup.setOnClickListener {
                // Opens the picker in group mode under request code 1, sending both current
                // selections as JSON; the returned list is read in onActivityResult.
                ARouter.getInstance().build("/news/LinkActivity")
                    .withString("type", "group")
                    .withString("selectGroup", Gson().toJson(groupAdapter.data))
                    .withString("selectTag", Gson().toJson(tagAdapter.data))
                    .navigation(this@PostMomentActivity, 1)
            }

            //标签按钮
            sImgTag.setOnClickListener {
                // Same picker in tag mode, also under request code 1, so the returned type extra
                // is what tells the two results apart.
                ARouter.getInstance().build("/news/LinkActivity")
                    .withString("type", "tag")
                    .withString("selectGroup", Gson().toJson(groupAdapter.data))
                    .withString("selectTag", Gson().toJson(tagAdapter.data))
                    .navigation(this@PostMomentActivity, 1)
            }

            sImgEmoji.setOnClickListener {
                // Closes whatever panel is open, otherwise shows the panel registered under
                // "emoji".
                if (mInputManager.isOpenPanel) {
                    mInputManager.closePanel()
                } else {
                    mInputManager.showByTag("emoji")
                }
            }

            // Each edit shows a counter such as "12/2000" and enables posting when there is text
            // or the grid holds more than the placeholder; convert applies the same rule when
            // photos change.
            RxTextView.textChanges(edit).subscribe { text ->
                tvEditNum.text = MessageFormat.format("{0}/2000", text.length.toString())
                changePostBtnStatus(text.isNotEmpty() || postPhotoAdapter.data.size > 1)
            }

            viewModel.postMomentLiveData.observe(
                this@PostMomentActivity,
                object : androidx.lifecycle.Observer<SGAifunTrendsRpc.AddTrendsResp> {
                    override fun onChanged(resp: SGAifunTrendsRpc.AddTrendsResp?) {
                        // Any emitted value closes the screen and reports success; the response
                        // content is not inspected.
                        finish()
                        ToastUtils.showLong("发布成功")
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * 上传帖子的大图和缩略图到腾讯云，全部上传完成后结束
     */
    fun uploadMoment(): Observable<HashMap<String, String>> { //每次点击发布，生成新的大图和缩略图的地址
        val cos = Cos(this@PostMomentActivity)
        // State is reset when uploadMoment is called, so a retry after a failure discards keys and
        // counts from the earlier attempt.
        pkeys.setLength(0)
        remoteOriginalImageList.clear()
        remoteThumbnailImageList.clear()
        time = 0
        val clientUserUin = UserConfigCenter.getInstance().clientUserUin //自己的uin, uin与userId是同一个东西
        lateinit var thumbnailCosPath: String
        lateinit var bigCosPath: String
        lateinit var bigImageUrl: Uri
        lateinit var thumbnailUrl: Uri
        // Two uploads per real image, the placeholder excluded: three photos give 6, so completion
        // needs six success callbacks.
        val dataSum: Int =
            2 * postPhotoAdapter.data.filter { ((it as LocalMedia).path.isNullOrEmpty()) != true }.size //加号图片不需要上传
        return Observable.create { source: ObservableEmitter<HashMap<String, String>> ->
            val emitter = source.serialize()
            // No images: completes at once, so a text-only post skips uploading.
            if (dataSum == 0) {
                emitter.onComplete()
            } else {
                for (localMedia in postPhotoAdapter.data.filter { ((it as LocalMedia).path.isNullOrEmpty()) != true }) {
                    // A compressed image uploads from its compressPath file; otherwise its path
                    // string is parsed as a Uri.
                    thumbnailUrl = if (localMedia?.isCompressed == true) {
                        Log.d(TAG, "localMedia.compressPath: ${localMedia.compressPath}")
                        UriUtils.file2Uri(FileUtils.getFileByPath(localMedia.compressPath))
                    } else {
                        Uri.parse(localMedia?.path)
                    }
                    bigImageUrl = if (localMedia?.isCompressed == true) {
                        Log.d(TAG, "localMedia.compressPath: ${localMedia.compressPath}")
                        UriUtils.file2Uri(FileUtils.getFileByPath(localMedia.compressPath))
                    } else {
                        Uri.parse(localMedia?.path)
                    }
                    // The key is the MD5 hex of the user's uin, the image Uri string and the
                    // device model, so the same image from the same user and device gets the same
                    // key on every attempt.
                    thumbnailCosPath = EncryptUtils.encryptMD5ToString(clientUserUin.toString() + thumbnailUrl + DeviceUtils.getModel())
                    // Copied into a val because thumbnailCosPath is shared across loop passes and
                    // would hold a later image's key by the time this callback runs.
                    val thumbnailKey = thumbnailCosPath
                    // The key is recorded when the upload is created, before it succeeds.
                    pkeys.append(thumbnailCosPath).append(",")
                    val thumbnailTask = cos.uploadMomentThumbnailPic(thumbnailUrl, thumbnailCosPath)
                    //成功的监听
                    thumbnailTask.cosXmlResultListener = object : CosXmlResultListener {
                        // On success the key is emitted and recorded, and the callback that brings
                        // the counter to dataSum completes the stream.
                        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                            val thumnailMap = HashMap<String, String>()
                            thumnailMap["thumbnailCosPath"] = thumbnailKey
                            emitter.onNext(thumnailMap) //发送图片的路径
                            remoteThumbnailImageList.add(thumbnailKey)
                            Log.d(TAG, "thumbnailCosPath: $thumbnailCosPath")
                            if (isImgUploadComplete(dataSum)) {  //图片是否全部上传完成
                                emitter.onComplete()
                            }
                        }

                        //失败的监听
                        override fun onFail(
                            request: CosXmlRequest,
                            exception: CosXmlClientException?,
                            serviceException: CosXmlServiceException?
                        ) {
                            serviceException?.printStackTrace()
                            // tryOnError lets the first failure end the stream and drops later
                            // ones; it prefers the client exception, then the service exception,
                            // then a generic one.
                            emitter.tryOnError(exception ?: serviceException ?: Exception("thumbnail upload failed"))
                        }
                    }
                    // Derived exactly as the thumbnail key, from uin, Uri string and device model.
                    bigCosPath = EncryptUtils.encryptMD5ToString(clientUserUin.toString() + bigImageUrl + DeviceUtils.getModel())
                    // Captured for the callback for the same reason as thumbnailKey.
                    val bigKey = bigCosPath
                    val bigImageTask = cos.uploadMomentBigPic(bigImageUrl!!, bigCosPath)
                    bigImageTask.cosXmlResultListener = object : CosXmlResultListener {
                        override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                            val bigMap = HashMap<String, String>()
                            bigMap["bigCosPath"] = bigKey
                            emitter.onNext(bigMap)
                            remoteOriginalImageList.add(bigKey)
                            Log.d(TAG, "bigCosPath: $bigCosPath")
                            // Whichever of the thumbnail or full-size callbacks arrives last
                            // triggers completion.
                            if (isImgUploadComplete(dataSum)) {  //图片是否全部上传完成
                                emitter.onComplete()
                            }
                        }

                        override fun onFail(
                            request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?
                        ) {
                            serviceException?.printStackTrace()
                            // Same single-error rule as the thumbnail failure handler.
                            emitter.tryOnError(exception ?: serviceException ?: Exception("big image upload failed"))
                        }
                    }
                }
            }
        }
    }

    //发送动态是判断图片是否全部上传完成
    @Synchronized
    fun isImgUploadComplete(dataSum: Int): Boolean {
        var isComplete = false //用来确定图片是否全部上传完成
        // @Synchronized makes the increment and the check one step, so two callbacks finishing
        // together cannot lose a count.
        time++
        Log.d(TAG, "isImgUploadComplete: $time")
        Log.d(TAG, "isImgUploadComplete: $dataSum")
        // With dataSum 6, calls one to five return false and the sixth returns true and resets
        // time to 0.
        if (time == dataSum) {
            isComplete = true
            time = 0 //再次发布时，time要从0开始
        }
        return isComplete
    }

    private fun initEmoji() {
        // Attaches the emoji input handling to the post text field.
        mInputManager = SydetixInputManager.Builder()
            .setEmojiEditText(binding.edit)
            .build(this)
    }

    //更新发布按钮的状态
    fun changePostBtnStatus(canPost: Boolean) {
        // Disabling blocks clicks; the background and text colour follow the same state.
        binding.btnPost.isEnabled = canPost
        if (canPost) {
            binding.btnPost.setBackgroundResource(R.drawable.bg_btn_moment_can_post)
            binding.btnPost.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.btnPost.setBackgroundResource(R.drawable.bg_btn_moment_cant_post)
            binding.btnPost.setTextColor(Color.parseColor("#666666"))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "requestCode: $requestCode" + "resultCode: $resultCode")
        // Code 1 returns from the tag or group picker; CHOOSE_REQUEST returns from the image
        // picker.
        when (requestCode) {
            1 -> {
                Log.d(TAG, "选择群组和选择标签的返回: ")
                data?.run {
                    val sTagList = getStringExtra("tagList")
                    val sGroupList = getStringExtra("groupList")
                    // Defaults to 0 when absent; each result replaces only its own list and leaves
                    // the other selection unchanged.
                    val choiceType = getIntExtra("type", 0) //0 选标签 1 选群组
                    Log.d(TAG, "sGroupList: $sGroupList")
                    if (!sTagList.isNullOrBlank() && choiceType == 0) {
                        selectTags.clear()
                        // Gson decodes the JSON list; malformed JSON throws here.
                        val tags = Gson().fromJson<List<SGAifunGroupRpc.Tags>>(
                            sTagList,
                            object : TypeToken<List<SGAifunGroupRpc.Tags>>() {}.type
                        )
                        selectTags.addAll(tags)
                        Log.d(TAG, "onActivityResult+selectTags: $selectTags")
                        tagAdapter.setList(selectTags)
                    }

                    if (!sGroupList.isNullOrBlank() && choiceType == 1) {
                        selectGroups.clear()
                        val groups = Gson().fromJson<List<SGAifunGroupRpc.GroupDescription>>(
                            sGroupList,
                            object : TypeToken<List<SGAifunGroupRpc.GroupDescription>>() {}.type
                        )
                        selectGroups.addAll(groups)
                        Log.d(TAG, "onActivityResult+selectGroups: $selectGroups")
                        groupAdapter.setList(selectGroups)
                    }

                }
            }
            PictureConfig.CHOOSE_REQUEST -> {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // With the placeholder plus 3 photos (size 4), picking 6 more sums to 10, so the
                // placeholder is removed first, leaving nine photos and no add tile.
                if (selectList.size + postPhotoAdapter.data.size == 10) {
                    postPhotoAdapter.removeAt(postPhotoAdapter.data.lastIndex)
                }
                // New images go in front so a kept placeholder stays last.
                postPhotoAdapter.addData(0, selectList)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inner so that binds can reach binding, postPhotoAdapter and the activity for the picker and
     * the post button.
     */
    inner class PostPhotoAdapter : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_post_img), DraggableModule {

        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            val sImgPost: ShapeableImageView = holder.getView(R.id.sImgPost)
            val sImgDelete: ShapeableImageView = holder.getView(R.id.sImgDelete)

            // Re-checked on every bind so adding or deleting photos updates the button; a full
            // grid of nine photos has no placeholder but still passes size > 1.
            changePostBtnStatus(binding.edit.text?.length ?: 0 > 0 || postPhotoAdapter.data.size > 1)

            Log.d(TAG, "convert1: ${data.size}")

            // An empty path marks the placeholder: show the add icon and hide delete.
            if (item?.path.isNullOrEmpty()) {
                sImgDelete.visibility = View.GONE
                initAddImg(sImgPost)
            } else {
                sImgDelete.visibility = View.VISIBLE
                Glide.with(sImgPost.context).load(item?.path).into(sImgPost)
                // Clears an add-tile listener that a reused holder may still carry.
                sImgPost.setOnClickListener(null)
            }


            sImgDelete.setOnClickListener {
                remove(item)
                Log.d(TAG, "convert2: ${data.size}")
                // If the new last item has a path, the grid was full and had no placeholder, so
                // one is appended: deleting one of nine photos leaves eight plus the add tile.
                data[data.lastIndex].path.takeIf { !it.isNullOrEmpty() }?.let {
                   postPhotoAdapter.addData(data.lastIndex + 1, LocalMedia())
                }
            }
        }

        private fun initAddImg(sImgPost: ShapeableImageView) {
            sImgPost.setImageResource(R.drawable.ic_add_img)
            sImgPost.setOnClickListener {
                // Without write permission the tap only requests it under code 101; the picker is
                // not opened on this tap.
                if (ContextCompat.checkSelfPermission(this@PostMomentActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this@PostMomentActivity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 101
                    )
                } else {
                    // The cap is 10 minus data.size, e.g. 4 items (3 photos plus placeholder)
                    // allow 6 more, totalling nine; compressed results come back under
                    // CHOOSE_REQUEST.
                    PictureSelector.create(this@PostMomentActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(10 - postPhotoAdapter.data.size)
                        .isPreviewEggs(true)
                        .isCompress(true)
                        .minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }
    }
}
