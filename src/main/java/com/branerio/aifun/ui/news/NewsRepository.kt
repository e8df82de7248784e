/*
 * Wraps server RPC calls for articles, trends, groups, games, comments, tags and user relations as
 * RxJava Observables. Each method builds a protobuf request, logs most requests as JSON, and
 * passes the request to the shared NettyEndpoint instance with a callback. The callback casts the
 * reply to the expected response type and turns it into stream events. An errorCode of 0 emits the
 * payload through onNext, while any other code emits a RuntimeException carrying the response's
 * errorMessage. Because every stream is built with Observable.create, nothing is sent until a
 * subscription, and each new subscription sends a fresh request. The only state the class holds is
 * one Gson instance used for log output.
 */
package com.branerio.aifun.ui.news

import android.util.Log
import com.google.gson.Gson
import com.google.protobuf.Message
import com.orhanobut.logger.Logger
import com.branerio.aifun.TAG
import io.reactivex.rxjava3.core.Observable
import org.sydetix.business.trade.UserConfigCenter
import org.telegram.sgnet.NetCallback
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.sgnet.SGAifunTrendsRpc
import org.telegram.sgnet.SGRpcStructure
import org.telegram.sgnet.SGUserRpc
import org.telegram.tgnet.NettyEndpoint
import org.telegram.tgnet.Response

class NewsRepository {
    /**
     * Used only to turn requests and responses into JSON text for Logger, and never to parse
     * server data.
     */
    private val gson = Gson()

    /**
     * Fetches the article pages for one tag through GetArticlePagesReq and emits the response's
     * generaListInfo list as one item.
     */
    fun getFlow(tag: String): Observable<List<SGAifunArticleRpc.GeneraListInfo>> {
        // The lambda runs once per subscriber, so subscribing twice sends two requests, and an
        // Observable that is never subscribed sends nothing.
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.GetArticlePagesReq.newBuilder()
            req.articleTag = tag
            // Events are emitted on whichever thread NettyEndpoint uses to invoke the callback, so
            // UI callers need their own observeOn. The lambda registers no cancel action, so
            // disposing only makes the emitter drop later events and does not stop the request.
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         // The reply is cast before errorCode is checked because the failure
                         // branch also reads errorMessage from the typed response.
                         val data = response.resp as SGAifunArticleRpc.GetArticlePagesResp
                         // Zero is the only success code. For example, errorCode 0 emits the list,
                         // while 1 and -1 both go to onError.
                         if (response.errorCode == 0) {
                             // A reply with no items emits an empty list, not an error, because
                             // only errorCode decides the branch.
                             emitter.onNext(data.generaListInfoList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         // This runs on both branches. After onError the emitter is already
                         // terminated, so RxJava ignores this call. Subscribers therefore see
                         // either one onNext followed by onComplete, or a single onError.
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Follows the same flow as getFlow but sends RefreshArticlesReq. It emits the same element
     * type, so the results of both calls can fill the same list.
     */
    fun refreshFlow(tag: String): Observable<List<SGAifunArticleRpc.GeneraListInfo>> {
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.RefreshArticlesReq.newBuilder()
            req.articleTag = tag
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunArticleRpc.RefreshArticlesResp
                         if (response.errorCode == 0) {
                             emitter.onNext(data.generaListInfoList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Loads trends rather than articles by sending GetMyTrendsReq, and emits the trendsList of the
     * reply.
     */
    fun refreshFlowNew(tag: String): Observable<List<SGAifunTrendsRpc.Trends>> {
        return Observable.create { emitter ->
            val req = SGAifunTrendsRpc.GetMyTrendsReq.newBuilder()
            // These values are fixed, so every call asks for page 0 with size 10, and no parameter
            // reaches later pages.
            req.pageIndex = 0
            req.pageSize = 10
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunTrendsRpc.GetMyTrendsResp
                         if (response.errorCode == 0) {
                             emitter.onNext(data.trendsList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Publishes a new trend and emits the whole AddTrendsResp rather than one field of it. groupId
     * and trendsType have no defaults but follow defaulted parameters, so callers must either pass
     * them as named arguments or supply every parameter before them by position.
     */
    fun postMoment(
        trendsContent: String = "",
        bigImageUrl: String = "",
        thumbnailUrl: String = "",
        pkeys: String = "",
        groupId: Long,
        trendsTag: String = "",
        status: Int = 1,
        videoUrl: String = "",
        trendsType: Int,
        trendsTitle: String = "",
    ): Observable<SGAifunTrendsRpc.AddTrendsResp> {
        return Observable.create { emitter ->
            val req = SGAifunTrendsRpc.AddTrendsReq.newBuilder()
            val center = UserConfigCenter.getInstance()
            // The author id is not a parameter. It is read from UserConfigCenter's clientUserUin
            // inside the lambda, so it reflects whichever user that singleton holds at the moment
            // of subscription.
            req.userId = center.clientUserUin
            req.trendsContent = trendsContent
            req.bigImageUrl = bigImageUrl
            req.thumbnailUrl = thumbnailUrl
            req.pkeys = pkeys
            req.groupId = groupId
            req.trendsTag = trendsTag
            req.status = status
            req.videoUrl = videoUrl
            req.trendsType = trendsType
            req.trendsTitle = trendsTitle

            // The request is logged twice before sending, once through Logger and once through
            // Log.d under TAG.
            Logger.json(gson.toJson(req))
            Log.d(TAG, "postMoment: " + Gson().toJson(req))

            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunTrendsRpc.AddTrendsResp
                         Logger.json(gson.toJson(data))

                         if (response.errorCode == 0) {
                             // The full response object is emitted here, unlike the list-returning
                             // methods, which emit only a field of the response.
                             emitter.onNext(data)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Fetches the extended profile for one uid and emits only the userExt message from the
     * response.
     */
    fun getUserExtInfo(userId: Long): Observable<SGRpcStructure.UserExt> {
        return Observable.create { emitter ->
            val req = SGUserRpc.GetUserExtInfoByUidReq.newBuilder()
            req.uid = userId
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGUserRpc.GetUserExtInfoByUidResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             // Protobuf message getters return a default instance rather than null
                             // when the field is absent, so a success here always delivers an
                             // object.
                             emitter.onNext(data.userExt)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Pages through groups owned by a user, with the page size fixed at 10.
     */
    fun getGroupOwnerList(
        userId: Long,
        pageIndex: Int,
    ): Observable<List<SGAifunGroupRpc.GroupInfoDesc>> {
        return Observable.create { emitter ->
            val req = SGAifunGroupRpc.GetGroupOwnerListReq.newBuilder()
            // groupOwnerId is a string field, so the numeric id is converted first. For example,
            // userId 12345 is sent as "12345".
            req.groupOwnerId = userId.toString()
            // Only pageIndex varies between calls, and it is passed through unchanged.
            req.pageIndex = pageIndex
            req.pageSize = 10
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunGroupRpc.GetGroupOwnerListResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.groupInfoDescList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Lists the games a user has collected. Unlike getGroupOwnerList, it sends userId as a number
     * and sets no paging fields.
     */
    fun getCollectedGame(
        userId: Long,
    ): Observable<List<SGAifunGameRpc.GameBrief>> {
        return Observable.create { emitter ->
            val req = SGAifunGameRpc.GetCollectedGameReq.newBuilder()
            req.userId = userId
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunGameRpc.GetCollectedGameResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.gameList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }


    /**
     * Sends only the user id, as the groupOwnerId string, in a MatchGroupReq. It emits the matched
     * groups as the same GroupInfoDesc type that getGroupOwnerList returns.
     */
    fun matchGroup(
        userId: Long,
    ): Observable<List<SGAifunGroupRpc.GroupInfoDesc>> {
        return Observable.create { emitter ->
            val req = SGAifunGroupRpc.MatchGroupReq.newBuilder()
            req.groupOwnerId = userId.toString()
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunGroupRpc.MatchGroupResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.groupInfoDescList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Sends a focus request of the given type for focusUserId. On success the emitted String is
     * the response's errorMessage field, so subscribers receive the server's message text rather
     * than a data object.
     */
    fun userFocus(type: String, focusUserId: Long): Observable<String> {
        return Observable.create { emitter ->
            val req = SGUserRpc.UserFocusReq.newBuilder()
            req.type = type
            req.focusUserId = focusUserId

            Logger.json(gson.toJson(req))

            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGUserRpc.UserFocusResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.errorMessage)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Pages through a user's collected trends. The defaults are page 0 with 10 items, and callers
     * can override both. The result uses the article type GeneraListInfo, the same type getFlow
     * emits.
     */
    fun getCollectedTrends(
        userId: Long,
        pageIndex: Int = 0,
        pageSize: Int = 10,
    ): Observable<List<SGAifunArticleRpc.GeneraListInfo>> {
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.GetCollectedTrendsReq.newBuilder()
            req.userId = userId
            // The size is set before the index, but field order on the builder does not matter to
            // the request.
            req.pageSize = pageSize
            req.pageIndex = pageIndex
            Logger.json(gson.toJson(req))

            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunArticleRpc.GetCollectedTrendsResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.generaListInfoList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Posts a comment or reply. authorId is never set here and keeps the builder's default, which
     * is the only difference from the nine-parameter overload below. As in userFocus, the success
     * value is the response's errorMessage text.
     */
    fun sendComment(
        commType: Int,
        commTypeId: Long,
        commContent: String,
        commId: Long,
        replyParentId: Long,
        toUserId: Long,
        toUsername: String,
        replyContent: String,
    ): Observable<String> {
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.SendCommentReq.newBuilder()
            req.commType = commType
            req.commTypeId = commTypeId
            req.commContent = commContent
            req.commId = commId
            req.replyParentId = replyParentId
            req.toUserId = toUserId
            req.toUsername = toUsername
            req.replyContent = replyContent

            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunArticleRpc.SendCommentResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.errorMessage)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Builds the same request as the eight-parameter overload and also sets authorId. All
     * parameters are positional and the first eight match, so Kotlin chooses this overload only
     * when a ninth Long argument is passed.
     */
    fun sendComment(
        commType: Int,
        commTypeId: Long,
        commContent: String,
        commId: Long,
        replyParentId: Long,
        toUserId: Long,
        toUsername: String,
        replyContent: String,
        authorId: Long,
    ): Observable<String> {
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.SendCommentReq.newBuilder()
            req.commType = commType
            req.commTypeId = commTypeId
            req.commContent = commContent
            req.commId = commId
            req.replyParentId = replyParentId
            req.toUserId = toUserId
            req.toUsername = toUsername
            req.replyContent = replyContent
            req.authorId = authorId


            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunArticleRpc.SendCommentResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.errorMessage)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Loads one page of comments for the item identified by typeId and type. pageNo and pageSize
     * are passed through unchanged, so paging is entirely in the caller's hands.
     */
    fun getComments(
        typeId: Long, type: Int,
        pageNo: Int,
        pageSize: Int,
    ): Observable<List<SGAifunArticleRpc.Comment>> {
        return Observable.create { emitter ->
            val req = SGAifunArticleRpc.GetCommentsReq.newBuilder()
            req.typeId = typeId
            req.type = type
            req.pageNo = pageNo
            req.pageSize = pageSize

            Logger.json(gson.toJson(req))

            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunArticleRpc.GetCommentsResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.commentsList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Sends a request with no fields set and emits the userLatestArticleList of the reply. Neither
     * the request nor the reply is logged, unlike most other methods here.
     */
    fun getFocusUserNewTrendsInformation(): Observable<List<SGAifunTrendsRpc.UserLatestArticle>> {
        return Observable.create { emitter ->
            val req = SGAifunTrendsRpc.GetFocusUserNewTrendsInformationReq.newBuilder()
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data =
                             response.resp as SGAifunTrendsRpc.GetFocusUserNewTrendsInformationResp

                         if (response.errorCode == 0) {
                             emitter.onNext(data.userLatestArticleList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Fetches a single trend by trendsId for userId. Callers receive one object, not a list.
     */
    fun getTrends(
        userId: Long, trendsId: Long,
    ): Observable<SGAifunTrendsRpc.Trends> {
        return Observable.create { emitter ->
            val req = SGAifunTrendsRpc.GetTrendsReq.newBuilder()
            req.userId = userId
            req.trendsId = trendsId
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunTrendsRpc.GetTrendsResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             // As with userExt, the protobuf getter yields a default instance when
                             // the reply carries no trend, so success never emits null.
                             emitter.onNext(data.trends)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }


    /**
     * Requests recommended groups with both the label and the count fixed in code, so no argument
     * changes the request.
     */
    fun getRecommendGroupList(): Observable<List<SGAifunGroupRpc.GroupDescription>> {
        return Observable.create { emitter ->
            val req = SGAifunGroupRpc.GetRecommendGroupListReq.newBuilder()
            req.label = "关联"
            req.count = 10
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data =
                             response.resp as SGAifunGroupRpc.GetRecommendGroupListResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.groupsList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Requests the full tag list with an empty request and emits tagsList.
     */
    fun getAllTagsLv2(): Observable<List<SGAifunGroupRpc.Tags>> {
        return Observable.create { emitter ->

            val req = SGAifunGroupRpc.GetAllTagsLv2Req.newBuilder()
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data = response.resp as SGAifunGroupRpc.GetAllTagsLv2Resp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.tagsList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }


    /**
     * Sends tag as the label and emits recommended user summaries. Unlike the group recommendation
     * calls, it sets no count field.
     */
    fun getRecommendUserList(
        tag: String,
    ): Observable<List<SGRpcStructure.RecommendUserBasicInfo>> {
        return Observable.create { emitter ->
            val req = SGUserRpc.GetRecommendUserListReq.newBuilder()
            req.label = tag
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data =
                             response.resp as SGUserRpc.GetRecommendUserListResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.recommendUserBasicInfoList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Requests recommended groups for a caller-chosen label, with the count fixed at 10. The list
     * comes from groupInfoDescsList, which differs in name from matchGroup's groupInfoDescList but
     * holds the same element type.
     */
    fun getRecommendGroupDynamicList(
        tag: String,
    ): Observable<List<SGAifunGroupRpc.GroupInfoDesc>> {
        return Observable.create { emitter ->
            val req = SGAifunGroupRpc.GetRecommendGroupDynamicListReq.newBuilder()
            req.label = tag
            req.count = 10
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data =
                             response.resp as SGAifunGroupRpc.GetRecommendGroupDynamicListResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data.groupInfoDescsList)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }

    /**
     * Deletes one trend by id and, like postMoment, emits the whole response so callers can
     * inspect it after success.
     */
    fun deleteMoment(
        id: Long,
    ): Observable<SGAifunTrendsRpc.DeleteTrendsResp> {
        return Observable.create { emitter ->
            val req = SGAifunTrendsRpc.DeleteTrendsReq.newBuilder()
            req.trendsId = id
            Logger.json(gson.toJson(req))
            NettyEndpoint.getInstance()
                 .sendRequest(req.build(), object : NetCallback<Message?> {
                     override fun callback(response: Response<Message?>) {
                         val data =
                             response.resp as SGAifunTrendsRpc.DeleteTrendsResp
                         Logger.json(gson.toJson(data))
                         if (response.errorCode == 0) {
                             emitter.onNext(data)
                         } else {
                             emitter.onError(RuntimeException(data.errorMessage))
                         }
                         emitter.onComplete()
                     }
                 })
        }
    }
}
