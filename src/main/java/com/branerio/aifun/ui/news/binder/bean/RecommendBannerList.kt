/*
 * Wraps a mutable list of Carousel entries in which individual entries may be null.
 */
package com.branerio.aifun.ui.news.binder.bean

import org.telegram.sgnet.SGAifunArticleRpc

data class RecommendBannerList(
    val bannerList:MutableList<SGAifunArticleRpc.Carousel?>
)
