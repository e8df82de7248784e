/*
 * Holds data for an article card with a list of image URLs and a non-null title.
 */
package com.branerio.aifun.ui.news.binder.bean

data class ArticleThreeImg(
    val articleId: Long,
    val authorId: Long,
    val refUrl: String,
    val relImage: List<String>,
    val title: String,
    val category: String,
    val postTime: Long,
    val commentNum: Int,
    val read: Long,
)
