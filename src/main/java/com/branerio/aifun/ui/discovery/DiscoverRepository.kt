/*
 * Wraps a set of discovery RPCs (feed list, game detail, daily recommendation, game ranking, new
 * games, comments, group intro) as RxJava Observables. Each method fills a protobuf request
 * builder, logs it, and sends it through the shared NettyEndpoint singleton. The callback casts
 * the generic Message to the expected response type. A zero errorCode emits that response once,
 * and any other code emits a RuntimeException carrying the response's errorMessage. Nothing is
 * sent until subscription, each subscription sends a fresh request, and no state is kept between
 * calls.
 */
package com.branerio.aifun.ui.discovery

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.protobuf.Message
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import org.telegram.sgnet.NetCallback
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.tgnet.NettyEndpoint
import org.telegram.tgnet.Response

/**
 * Has no fields, so every method is independent and the class can be created freely or shared.
 */
class DiscoverRepository {

    // 获取全部动态
    fun getDiscoverList(
        type: Int,
        groupLabel: String,
        gameLabel: String,
        pageNum: Int
    ): Observable<SGAifunArticleRpc.DiscoverListResp> {
        // Observable.create runs this block once per subscriber, so subscribing twice sends the
        // list request twice.
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.DiscoverListReq.newBuilder().apply {
                this.type = type
                this.groupLabel = groupLabel
                this.gameLabel = gameLabel
                this.pageNum = pageNum
            }
            // build() is called once here for logging and again below for sending, producing two
            // separate but equal messages from the same builder.
            LogUtils.e(Gson().toJson(request.build()))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            // The endpoint must deliver a DiscoverListResp for this request; any
                            // other Message subtype makes this cast throw ClassCastException
                            // inside the callback.
                            val msgResp = response.resp as SGAifunArticleRpc.DiscoverListResp
                            LogUtils.e(Gson().toJson(msgResp))
                            // Success is decided by the transport-level errorCode, while the error
                            // text is read from the typed response body.
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            // Called on both paths; after onError RxJava's create emitter ignores
                            // it, so subscribers see either one item then completion, or only the
                            // error.
                            emitter.onComplete()
                        }
                    }
                )
        }
    }


    /**
     * Fetches one game's details by its id; the response goes through the same errorCode check as
     * the feed list.
     */
    fun getGameDetail(gameId: Long): Observable<SGAifunArticleRpc.GetGameDetailsResp> {
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.GetGameDetailsReq.newBuilder().apply {
                this.gameId = gameId
            }
            Logger.json(Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            // Same cast rule: the reply must be a GetGameDetailsResp.
                            val msgResp = response.resp as SGAifunArticleRpc.GetGameDetailsResp
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //每日推荐
    fun getDailyRecommend(): Observable<SGAifunArticleRpc.DailyRecommendResp> {
        // The request has no fields, so the empty apply block leaves the builder at protobuf
        // defaults.
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.DailyRecommendReq.newBuilder().apply {
            }
            LogUtils.eTag("123",Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunArticleRpc.DailyRecommendResp
                            // Unlike its neighbours, this callback does not log the response
                            // before checking errorCode.
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //游戏排行
    fun getGameRanking(): Observable<SGAifunGameRpc.GameRankingResp> {
        // The ranking request is also empty but comes from the game RPC set rather than the
        // article one.
        return Observable.create { emitter ->
            val request = SGAifunGameRpc.GameRankingReq.newBuilder().apply {
            }
            LogUtils.eTag("123",Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunGameRpc.GameRankingResp
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //游戏发表评分，新增回复
    fun sendComment(
        id: Long, commType: Int, rating: Float = 0f, content: String = "", replyParentId: Long = 0,
        toUserId: Long = 0,
        toUsername: String = "",
        replyContent: String = "",
        commId: Long = 0
    ): Observable<SGAifunArticleRpc.SendCommentResp> {
        // Serves both a top-level rating comment and a reply; callers of the plain rating form
        // leave replyParentId, toUserId and commId at 0 and the reply strings empty, and all are
        // sent as given.
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.SendCommentReq.newBuilder().apply {
                // The score travels as text via Float.toString, e.g. rating 4.5f becomes "4.5" and
                // the default 0f becomes "0.0".
                this.scores = rating.toString()
                this.commType = commType
                this.commContent = content
                // The id parameter is the target of the comment and is paired with commType to say
                // what kind of target it is.
                this.commTypeId = id
                this.replyParentId = replyParentId
                this.toUserId = toUserId
                this.toUsername = toUsername
                this.replyContent = replyContent
                this.commId = commId
            }
            Logger.json(Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunArticleRpc.SendCommentResp
                            Logger.json(Gson().toJson(msgResp))
                            // On success the caller receives the whole SendCommentResp; nothing
                            // from it is stored here.
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //查看全部游戏评论
    fun getGameComments(gameId: Long, pageNo: Int, pageSize: Int): Observable<SGAifunArticleRpc.GetGameCommentsResp> {
        // Page number and size are passed through unchanged, with no range check, so paging rules
        // come from the server.
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.GetGameCommentsReq.newBuilder().apply {
                this.gameId = gameId
                this.pageNo = pageNo
                this.pageSize = pageSize
            }
            Logger.json(Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunArticleRpc.GetGameCommentsResp
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                // Each page arrives as its own Observable; callers combine pages
                                // themselves.
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    /**
     * Another field-less request from the game RPC set; the response is logged twice, once through
     * each logging library.
     */
    fun getTryNewGames(): Observable<SGAifunGameRpc.TryNewGamesResp> {
        return Observable.create { emitter ->
            val request = SGAifunGameRpc.TryNewGamesReq.newBuilder().apply {
            }
            LogUtils.eTag("123",Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            // The reply must be a TryNewGamesResp or the cast throws.
                            val msgResp = response.resp as SGAifunGameRpc.TryNewGamesResp
                            LogUtils.eTag("123",Gson().toJson(msgResp))
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //获取评论详情
    fun getCommentDetail(commId: Long): Observable<SGAifunArticleRpc.GetCommentDetailsResp> {
        // Fetches a single comment by commId, the same id kind that sendComment accepts for a
        // reply.
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.GetCommentDetailsReq.newBuilder().apply {
                this.commId = commId
            }
            Logger.json(Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunArticleRpc.GetCommentDetailsResp
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                // Emits the detail response once, then completes.
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    //群介绍
    fun getGroupIntro(groupId: Long): Observable<SGAifunGroupRpc.GetGroupIntroResp> {
        // Uses the group RPC set; groupId is the only request field.
        return Observable.create { emitter ->
            val request = SGAifunGroupRpc.GetGroupIntroReq.newBuilder().apply {
                this.groupId = groupId
            }
            LogUtils.eTag("123",Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            // The reply must be a GetGroupIntroResp for this cast to succeed.
                            val msgResp = response.resp as SGAifunGroupRpc.GetGroupIntroResp
                            LogUtils.eTag("123",Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            emitter.onComplete()
                        }
                    }
                )
        }
    }

    /**
     * Same target and score fields as sendComment's rating path, but rating and content have no
     * defaults and there are no reply or commId fields, so the comment is identified only by
     * commTypeId and commType.
     */
    fun updateComment(
        id: Long,
        commType: Int,
        rating: Float,
        content: String
    ): Observable<SGAifunArticleRpc.UpdateCommentResp> {
        return Observable.create { emitter ->
            val request = SGAifunArticleRpc.UpdateCommentReq.newBuilder().apply {
                this.commTypeId = id
                this.commType = commType
                this.commContent = content
                // Same Float-to-text conversion as sendComment, so 3f is sent as "3.0".
                this.scores = rating.toString()
            }
            Logger.json(Gson().toJson(request))
            NettyEndpoint.getInstance()
                .sendRequest(
                    request.build(),
                    object : NetCallback<Message> {
                        override fun callback(response: Response<Message>) {
                            val msgResp = response.resp as SGAifunArticleRpc.UpdateCommentResp
                            Logger.json(Gson().toJson(msgResp))
                            if (response.errorCode == 0) {
                                // On success only the response is emitted; the caller refreshes
                                // any displayed comment itself.
                                emitter.onNext(msgResp)
                            } else {
                                emitter.onError(RuntimeException(msgResp.errorMessage))
                            }
                            // As elsewhere, completion follows a successful item and is ignored
                            // after an error.
                            emitter.onComplete()
                        }
                    }
                )
        }

    }

}
