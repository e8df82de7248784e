/*
 * Turns feed data received over RPC into a mixed list of display beans. transform walks a list of
 * typed feed entries: an article becomes a selection, three-image or single-image item, a trend
 * becomes a MomentDefaultImg, and group or user recommendation lists each become one wrapped item.
 * transformNew applies the same trend mapping to a plain list of trends. Both functions build a
 * new list on every call, keep the input order, and skip null or unusable entries, so callers get
 * only beans they can bind.
 */
package com.branerio.aifun.ui.news.binder.bean

import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.sgnet.SGAifunTrendsRpc
import org.telegram.sgnet.SGRpcStructure

/**
 * The class only hosts companion functions, which keep no state between calls, so they can be
 * called in any order.
 */
class TransformDataUtil {
    companion object {
        /**
         * A null dataList returns an empty list. Each non-null entry adds at most one item, chosen
         * by dataType 0 to 3. isSelection changes only how articles (type 0) are mapped.
         */
        fun transform(dataList: List<SGAifunArticleRpc.GeneraListInfo?>?, isSelection: Boolean = false): MutableList<Any> {
            val list=ArrayList<Any>()
            list.clear()
            dataList?.let {
                for (data in dataList) {
                    // A null entry makes data?.dataType null, so no numbered branch matches and
                    // the entry is dropped by the empty else. Any dataType outside 0 to 3 is also
                    // dropped.
                    when (data?.dataType) {
                        0 -> {
                            val article = data.articleSimple
                            // relImage is split on commas. split always returns at least one
                            // element, so imgList[0] cannot go out of range. For example,
                            // "a,b,c,d" gives four parts and "a" gives one.
                            val imgList = article.relImage.split(",")
                            // In selection mode the image count is ignored and only the first part
                            // is kept. This is the only article bean that also receives isLiked.
                            if (isSelection) {
                                list.add(ArticleSelection(
                                    articleId = article.articleId,
                                    authorId = article.authorId,
                                    refUrl = article.refUrl,
                                    relImage = imgList[0],
                                    title = article.title,
                                    category = article.category,
                                    postTime = article.postTime,
                                    commentNum = article.commentNum,
                                    read = article.read,
                                    isLiked = article.isLiked
                                ))
                            } else {
                                // With "a,b,c,d", size 4 passes this check, and subList(0, 3)
                                // keeps a, b and c while dropping d.
                                if (imgList.size >= 3) {
                                    list.add(ArticleThreeImg(
                                        articleId = article.articleId,
                                        authorId = article.authorId,
                                        refUrl = article.refUrl,
                                        relImage = imgList.subList(0, 3),
                                        title = article.title,
                                        category = article.category,
                                        postTime = article.postTime,
                                        commentNum = article.commentNum,
                                        read = article.read
                                    ))
                                } else {
                                    // Fewer than three parts, such as "a,b", give a single-image
                                    // item that uses only "a".
                                    list.add(ArticleSingleImg(
                                        articleId = article.articleId,
                                        authorId = article.authorId,
                                        refUrl = article.refUrl,
                                        relImage = imgList[0],
                                        title = article.title,
                                        category = article.category,
                                        postTime = article.postTime,
                                        commentNum = article.commentNum,
                                        read = article.read
                                    ))
                                }
                            }

                        }
                        // A trend entry always yields exactly one MomentDefaultImg, with its
                        // fields copied one by one.
                        1 -> {
                            val trends = data.trends

                            // groupOwnerId arrives as text. An empty string maps to 0, and any
                            // other value is parsed with toLong, so "123" becomes 123. Non-numeric
                            // text throws NumberFormatException, which ends the whole call without
                            // returning a partial list.
                            list.add(MomentDefaultImg(
                                id = trends.id,
                                userId = trends.userId,
                                trendsContent = trends.trendsContent,
                                bigImageUrl = trends.bigImageUrl,
                                thumbnailUrl = trends.thumbnailUrl,
                                pkeys = trends.pkeys,
                                groupId = trends.groupId,
                                trendsTag = trends.trendsTag,
                                status = trends.status,
                                createTime = trends.createTime,
                                updateTime = trends.updateTime,
                                nickName = trends.nickName,
                                smallAvatarUrl = trends.smallAvatarUrl,
                                groupSmallAvatarUrl = trends.groupSmallAvatarUrl,
                                groupTitle = trends.groupTitle,
                                totalMemberNumber = trends.totalMemberNumber,
                                groupOwnerId = if (trends.groupOwnerId != "") trends.groupOwnerId.toLong() else 0,
                                isLike = trends.isLike,
                                isMine = trends.isMine,
                                videoUrl = trends.videoUrl,
                                trendsType = trends.trendsType,
                                trendsTitle = trends.trendsTitle,
                                likeNum = trends.likeNum

                            ))
                        }
                        // The whole group list becomes one item, so the list binds as a single
                        // row. An empty list adds nothing.
                        2 -> {
                            data.groupInfoDescList.let {
                                if(it.isNotEmpty()) {
                                    list.add(RecommendGroupList(it))
                                }
                            }
                        }
                        // The user list is wrapped the same way as groups and is skipped when
                        // empty.
                        3 -> {
                            data.recommendUserBasicInfoList.let {
                                if(it.isNotEmpty()) {
                                    list.add(RecommendUserList(it))
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            return list
        }
        /**
         * The input list holds trends directly, with no dataType. A null list returns an empty
         * list, null elements are skipped, and every other element maps to one MomentDefaultImg.
         */
        fun transformNew(dataList: List<SGAifunTrendsRpc.Trends?>?, isSelection: Boolean = false): MutableList<Any> {
            val list=ArrayList<Any>()
            list.clear()
            dataList?.let {
                for (trends in dataList) {
                   trends?.let {
                       // The field mapping, including the groupOwnerId parsing rule, matches the
                       // type 1 branch of transform. A change to one copy must be repeated in the
                       // other so both feeds build identical items.
                       list.add(MomentDefaultImg(
                           id = trends.id,
                           userId = trends.userId,
                           trendsContent = trends.trendsContent,
                           bigImageUrl = trends.bigImageUrl,
                           thumbnailUrl = trends.thumbnailUrl,
                           pkeys = trends.pkeys,
                           groupId = trends.groupId,
                           trendsTag = trends.trendsTag,
                           status = trends.status,
                           createTime = trends.createTime,
                           updateTime = trends.updateTime,
                           nickName = trends.nickName,
                           smallAvatarUrl = trends.smallAvatarUrl,
                           groupSmallAvatarUrl = trends.groupSmallAvatarUrl,
                           groupTitle = trends.groupTitle,
                           totalMemberNumber = trends.totalMemberNumber,
                           groupOwnerId = if (trends.groupOwnerId != "") trends.groupOwnerId.toLong() else 0,
                           isLike = trends.isLike,
                           isMine = trends.isMine,
                           videoUrl = trends.videoUrl,
                           trendsType = trends.trendsType,
                           trendsTitle = trends.trendsTitle,
                           likeNum = trends.likeNum

                       ))
                   }

                }
            }
            return list
        }

    }
}
