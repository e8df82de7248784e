package com.branerio.aifun.ui.scriptkillinggame.evaluation.bean

/**
 * Description: 点评图片上传结果
 */
data class UploadResult(
    var thumbnailImageKey: String, //缩略图 KEY
    var originalImageKey: String //原图 KEY
)
