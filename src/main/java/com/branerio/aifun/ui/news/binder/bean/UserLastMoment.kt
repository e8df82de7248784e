package com.branerio.aifun.ui.news.binder.bean

/**
 * 用户最新moment信息
 */
data class UserLastMoment(val userId:Long,val GroupId:Long,val articleId:Long,val smallAvatarUrl:String,val type:Int)
