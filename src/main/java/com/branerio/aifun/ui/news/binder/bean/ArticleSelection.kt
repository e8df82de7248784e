/*
 * Holds one article card's data; isLiked is mutable so the like state can change in place.
 */
package com.branerio.aifun.ui.news.binder.bean

data class ArticleSelection(
    val articleId: Long,
    val authorId: Long,
    val refUrl: String,
    val relImage: String,
    val title: String?,
    val category: String,
    val postTime: Long,
    val commentNum: Int,
    val read: Long,
    var isLiked: Boolean,
)
