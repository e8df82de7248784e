/*
 * Holds data for an article card with one image URL, a nullable title and no like state.
 */
package com.branerio.aifun.ui.news.binder.bean

data class ArticleSingleImg(
    val articleId: Long,
    val authorId: Long,
    val refUrl: String,
    val relImage: String,
    val title: String?,
    val category: String,
    val postTime: Long,
    val commentNum: Int,
    val read: Long,
)
