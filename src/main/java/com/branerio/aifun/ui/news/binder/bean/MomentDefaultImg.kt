/*
 * Holds one moment record as a data class, so equality, hashing and copy() cover every constructor
 * field.
 */
package com.branerio.aifun.ui.news.binder.bean

/**
 * isLike is the only var, so it can be changed in place after construction; trendsContent is the
 * only field that may be null.
 */
data class MomentDefaultImg(
    val id: Long,
    val userId: Long,
    val trendsContent: String?,
    val bigImageUrl: String,
    val thumbnailUrl: String,
    val pkeys: String,
    val groupId: Long,
    val trendsTag: String,
    val status: Int,
    val createTime: String,
    val updateTime: String,
    val nickName: String,
    val smallAvatarUrl: String,
    val groupSmallAvatarUrl: String,
    val groupTitle: String,
    val totalMemberNumber: Int,
    val groupOwnerId: Long,
    var isLike: Int,
    val isMine: Int,
    val videoUrl: String,
    val trendsType: Int,
    val trendsTitle: String,
    val likeNum: Int

)
