/*
 * Backs the evaluation form by supplying fixed tag lists, logging submitted values and uploading
 * picked images to COS. uploadImage starts two tasks per image, a thumbnail and an original, and
 * returns one shared LiveData. Each task's success increments a shared counter through
 * uploadResultCheck. When the counter reaches twice the image count, the collected key pairs are
 * posted. A failure cancels every recorded task and posts an empty list, and onCleared cancels
 * whatever is still pending.
 */
package com.branerio.aifun.ui.scriptkillinggame.evaluation.viewmodel

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import org.sydetix.base.core.SGApplication
import com.branerio.aifun.ui.scriptkillinggame.evaluation.bean.UploadResult
import com.branerio.aifun.ui.scriptkillinggame.evaluation.exception.UploadException
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask

import java.util.concurrent.atomic.AtomicInteger

import org.Cos
import org.sydetix.business.trade.UserConfigCenter

class EvaluationViewModel : ViewModel() {

    /**
     * 待上传的缩略图集合
     */
    private val remoteThumbnailImageList: java.util.ArrayList<UploadResult> = java.util.ArrayList<UploadResult>()

    /**
     * 上传结果计数器
     */
    private val uploadSuccess = AtomicInteger(0)

    /**
     * 已发起上传任务集合
     */
    private val uploadTaskRecord: java.util.ArrayList<COSXMLUploadTask> = java.util.ArrayList<COSXMLUploadTask>()

    /**
     * 上传状态监听器
     */
    private val uploadStatusLiveData: MutableLiveData<List<UploadResult>> by lazy { MutableLiveData<List<UploadResult>>() }

    /**
     * Returns a new list of four fixed script tags on each call.
     */
    fun getScriptTags(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("架空")
            add("独家")
            add("玄幻")
            add("进阶")
        }
    }

    /**
     * Returns a new list of five fixed evaluation tags on each call.
     */
    fun getEvaluateTags(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("凶案手法巧妙")
            add("温暖欢乐")
            add("节奏感强")
            add("大型沉浸式恐怖")
            add("跳脱搞笑")
        }
    }

    /***
     * 提交数据
     * @param scriptRating Float
     * @param scriptShopRating Float
     * @param evaluateTags String
     * @param remark String
     * @param imageKey String
     */
    fun submitData(
        scriptRating: Float,
        scriptShopRating: Float,
        evaluateTags: String = "",
        remark: String,
        imageKey: String = ""
    ) {
        // Only logs the values; nothing is sent or stored here.
        LogUtils.e(
            "submitData {scriptRating = $scriptRating, scriptShopRating = $scriptShopRating, " +
                    "evaluateTags = $evaluateTags, remark = $remark, imageKey = $imageKey}"
        )
    }

    /**
     * 上传图片
     * @param dataList ArrayList<LocalMedia>
     * @return MutableLiveData<List<UploadResult>>
     */
    fun uploadImage(dataList: ArrayList<LocalMedia>): MutableLiveData<List<UploadResult>> {
        try {
            // Images with an empty path are skipped, so they take no part in the count.
            val imageDataList = dataList.filter { !TextUtils.isEmpty(it.path) }
            uploadSuccess.set(0)
            remoteThumbnailImageList.clear()
            val context = SGApplication.applicationContext
            val cos = Cos(context)
            val userId: Long = UserConfigCenter.getInstance().clientUserUin
            // Two tasks per image: with 3 images, all 6 success callbacks must arrive before the
            // result is posted. With no images, no task starts and nothing is posted.
            val dataSize = imageDataList.size * 2
            imageDataList.forEach { data ->
                val thumbnailImageUri = if (data.isCompressed) {
                    // 压缩文件为可用的Uri
                    UriUtils.file2Uri(FileUtils.getFileByPath(data.compressPath))
                } else {
                    // An uncompressed image uses its original path for the thumbnail upload as
                    // well.
                    Uri.parse(data.path)
                }
                // 原图使用未压缩的原始路径
                val originalImageUri = Uri.parse(data.path)
                // The key is the MD5 of user id, Uri text and device model, so the same inputs
                // always give the same remote key.
                val thumbnailCosPath = EncryptUtils.encryptMD5ToString(userId.toString() + thumbnailImageUri + DeviceUtils.getModel())
                val originalCosPath = EncryptUtils.encryptMD5ToString(userId.toString() + originalImageUri + DeviceUtils.getModel())
                // The pair is recorded before its tasks start, so the posted list follows input
                // order whatever order the uploads finish in.
                remoteThumbnailImageList.add(UploadResult(thumbnailCosPath, originalCosPath))
                val thumbnailImageUploadTask = cos.uploadMomentThumbnailPic(
                    thumbnailImageUri,
                    thumbnailCosPath
                )
                // Recorded so a failure in any task can cancel the others.
                uploadTaskRecord.add(thumbnailImageUploadTask)
                thumbnailImageUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        uploadResultCheck(dataSize)
                    }

                    override fun onFail(
                        request: CosXmlRequest?,
                        exception: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                    ) {
                        serviceException?.printStackTrace()
                        // Any single failure ends the whole batch: all recorded tasks are
                        // cancelled and an empty list signals failure.
                        cancelUploadTask()
                        uploadStatusLiveData.postValue(arrayListOf())
                    }
                })

                val originalImageUploadTask = cos.uploadMomentBigPic(
                    originalImageUri,
                    originalCosPath
                )
                uploadTaskRecord.add(originalImageUploadTask)
                originalImageUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        uploadResultCheck(dataSize)
                    }

                    override fun onFail(
                        request: CosXmlRequest?,
                        exception: CosXmlClientException?,
                        serviceException: CosXmlServiceException?
                    ) {
                        serviceException?.printStackTrace()
                        cancelUploadTask()
                        uploadStatusLiveData.postValue(arrayListOf())
                    }
                })
            }
        } catch (e: UploadException) {
            // An error while creating tasks is handled like an upload failure.
            e.printStackTrace()
            cancelUploadTask()
            uploadStatusLiveData.postValue(arrayListOf())
        }
        // Returns at once; results arrive later through this LiveData.
        return uploadStatusLiveData
    }

    /**
     * 上传结果校验
     * @param dataSum Int
     */
    private fun uploadResultCheck(dataSum: Int) {
        // incrementAndGet gives each callback a distinct count, so only the call that reaches
        // dataSum posts.
        val uploadResult = uploadSuccess.incrementAndGet()
        if (uploadResult == dataSum) {
            uploadTaskRecord.clear()
            uploadStatusLiveData.postValue(ArrayList(remoteThumbnailImageList))
            LogUtils.e("upload Complete {size = $uploadResult}")
        }
    }

    /**
     * 取消上传任务
     */
    private fun cancelUploadTask() {
        LogUtils.d("取消上传任务：${uploadTaskRecord.size}")
        // Loops over a reversed copy, so removing from the record inside the loop is allowed; the
        // newest tasks are cancelled first.
        uploadTaskRecord.reversed().forEach { task ->
            task.cancel()
            uploadTaskRecord.remove(task)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pending uploads are cancelled when the ViewModel is cleared.
        cancelUploadTask()
    }
}
