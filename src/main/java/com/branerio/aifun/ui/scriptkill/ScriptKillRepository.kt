/*
 * Wraps each server call in an RxJava Observable that sends one protobuf request over the shared
 * NettyEndpoint connection and turns its callback into a single result. All ten methods follow the
 * same path: build a request from the arguments, send it when subscribed, cast the reply to the
 * matching response type, then emit it or raise an error. The class holds no state, so calls can
 * be made in any order and each subscription sends its own request.
 */
package com.branerio.aifun.ui.scriptkill

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.protobuf.Message
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import org.telegram.sgnet.NetCallback
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.tgnet.NettyEndpoint
import org.telegram.tgnet.Response

/**
 * Stateless wrapper over NettyEndpoint for the script, comment, ranking and group screens; every
 * method returns a cold Observable that emits one response or one error.
 */
class ScriptKillRepository {

    /**
     * Sends a DiscoverListReq holding all four arguments unchanged; pageNum selects the page, and
     * the meaning of type and the labels is left to the server.
     */
    fun getDiscoverList(
        type: Int,
        groupLabel: String,
        gameLabel: String,
        pageNum: Int,
    ): Observable<SGAifunArticleRpc.DiscoverListResp> {
        // Observable.create defers the work, so no request goes out until subscription, and two
        // subscribers cause two separate requests.
        return Observable.create { emitter: ObservableEmitter<SGAifunArticleRpc.DiscoverListResp> ->
            val req = SGAifunArticleRpc.DiscoverListReq.newBuilder().apply {
                // The this. prefix is required because the parameter has the same name as the
                // builder property; a bare type = type would refer to the read-only parameter and
                // fail to compile.
                this.type = type
                this.groupLabel = groupLabel
                this.gameLabel = gameLabel
                this.pageNum = pageNum
            }
            // Nothing registers a cancel action on the emitter, so disposing only drops the later
            // emission and does not stop the request.
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        // The cast runs before the error check, because the error text is read
                        // from this response's errorMessage, so a failed call still has to return
                        // a DiscoverListResp.
                        val data = resp.resp as SGAifunArticleRpc.DiscoverListResp
                        // Only errorCode decides success; a zero code emits the response as is,
                        // even if its own fields describe a problem.
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        // Called in both branches; after onError the emitter is already terminated
                        // and ignores this call, so only a successful call actually completes.
                        emitter.onComplete()
                    }
                })
        }
    }

    // 剧本详情数据获取
    fun getGameDetail(
        gameId: Long,
    ): Observable<SGAifunArticleRpc.GetGameDetailsResp> {
        // One request per game id; the response and request bodies are written to the log for
        // debugging and do not change the result.
        return Observable.create { emitter: ObservableEmitter<SGAifunArticleRpc.GetGameDetailsResp> ->
            val req = SGAifunArticleRpc.GetGameDetailsReq.newBuilder().apply {
                this.gameId = gameId
            }
            // The builder is serialized here, not the built message; this logging is a side effect
            // only.
            Logger.json(Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.GetGameDetailsResp
                        Logger.json(Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 获取今日推荐列表
    fun getDailyRecommend(
    ): Observable<SGAifunArticleRpc.DailyRecommendResp> {
        // DailyRecommendReq is sent with no fields set, so the server chooses the content and
        // every call sends an identical request.
        return Observable.create { emitter: ObservableEmitter<SGAifunArticleRpc.DailyRecommendResp> ->
            val req = SGAifunArticleRpc.DailyRecommendReq.newBuilder().apply {
            }
            LogUtils.eTag("123",Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.DailyRecommendResp
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 排行榜
    fun getGameRanking(

    ): Observable<SGAifunGameRpc.GameRankingResp> {
        // Same single-shot pattern with an empty GameRankingReq; any errorCode other than zero
        // becomes a RuntimeException whose message is the response's errorMessage.
        return Observable.create { emitter: ObservableEmitter<SGAifunGameRpc.GameRankingResp> ->
            val req = SGAifunGameRpc.GameRankingReq.newBuilder().apply {
            }

         LogUtils.eTag("123",Gson().toJson(req))
         NettyEndpoint.getInstance()
         .sendRequest(req.build(), object : NetCallback<Message> {
                override fun callback(resp: Response<Message>) {
                    val data = resp.resp as SGAifunGameRpc.GameRankingResp
                    Logger.json(Gson().toJson(data))
                    if (resp.errorCode == 0) {
                        emitter.onNext(data)
                    } else {
                        emitter.onError(RuntimeException(data.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    // 发送评论评价
    fun sendComment(
        id: Long,
        commType: Int,
        rating: Float = 0f,
        content: String = "",    // 使用默认参数
        replyParentId: Long = 0,  // 使用默认参数
        toUserId: Long = 0,        // 使用默认参数
        toUsername: String = "",   // 使用默认参数
        replyContent: String = "",  // 使用默认参数
        commId: Long=0,   // 使用默认参数
        ): Observable<SGAifunArticleRpc.SendCommentResp> {
        // Posts a new comment, or a reply when the reply fields are given; the default arguments
        // fill unused fields with 0 or empty text.
        return Observable.create {
            emitter: ObservableEmitter<SGAifunArticleRpc.SendCommentResp> ->
            val req = SGAifunArticleRpc.SendCommentReq.newBuilder().apply {
                // The float rating is sent as text through Float.toString, so 4.5f becomes "4.5"
                // and the default 0f becomes "0.0".
                scores = rating.toString()
                this.commType = commType
                commContent = content
                // The id argument holds the id of the item being commented on and goes into
                // commTypeId; the fields set without this. have no parameter of the same name.
                commTypeId = id
                this.replyParentId = replyParentId
                this.toUserId = toUserId
                this.toUsername = toUsername
                this.replyContent = replyContent
                // commId defaults to 0 for a fresh comment; callers that pass an existing id send
                // it unchanged.
                this.commId = commId
            }
            Logger.json(Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.SendCommentResp
                        Logger.json(Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 获取某款剧本的评论列表
    fun getGameComments(
        gameId: Long,
        pageNo: Int,
        pageSize: Int,
        ): Observable<SGAifunArticleRpc.GetGameCommentsResp> {
        // Pages through one game's comments; pageNo and pageSize pass straight through, so how
        // numbering starts and how page size is limited depend on the server.
        return Observable.create { emitter: ObservableEmitter<SGAifunArticleRpc.GetGameCommentsResp> ->
            val req = SGAifunArticleRpc.GetGameCommentsReq.newBuilder().apply {
                this.gameId = gameId
                this.pageNo = pageNo
                this.pageSize = pageSize

            }
            Logger.json(Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.GetGameCommentsResp
                        Logger.json(Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 获取新剧本尝鲜列表
    fun getTryNewGames(

    ): Observable<SGAifunGameRpc.TryNewGamesResp> {
        // Empty TryNewGamesReq, same emit-or-error flow; the response is logged twice through two
        // loggers before the check.
        return Observable.create { emitter: ObservableEmitter<SGAifunGameRpc.TryNewGamesResp> ->
            val req = SGAifunGameRpc.TryNewGamesReq.newBuilder().apply {
            }
            LogUtils.eTag("123",Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunGameRpc.TryNewGamesResp
                        LogUtils.eTag("123",Gson().toJson(data))
                        Logger.json(Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }
    // 评论详情
    fun getCommentDetail(
        commId: Long,
        ): Observable<SGAifunArticleRpc.GetCommentDetailsResp> {
        // Fetches one comment by commId; the result reaches the subscriber as the response object,
        // and reading its fields is left to the caller.
        return Observable.create { emitter: ObservableEmitter<SGAifunArticleRpc.GetCommentDetailsResp> ->
            val req = SGAifunArticleRpc.GetCommentDetailsReq.newBuilder().apply {
                this.commId = commId

            }
            Logger.json(Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.GetCommentDetailsResp
                        Logger.json(Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 获取车队详情信息
    fun getGroupIntro(
        groupId: Long,
    ): Observable<SGAifunGroupRpc.GetGroupIntroResp> {
        // Fetches group information for groupId from the group RPC set; this is the only method
        // here that uses SGAifunGroupRpc.
        return Observable.create { emitter: ObservableEmitter<SGAifunGroupRpc.GetGroupIntroResp> ->
            val req = SGAifunGroupRpc.GetGroupIntroReq.newBuilder().apply {
                this.groupId = groupId

            }
            LogUtils.eTag("123",Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    // onNext and onError run on whichever thread NettyEndpoint uses for callbacks,
                    // so subscribers that touch views need to switch schedulers themselves.
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunGroupRpc.GetGroupIntroResp
                        LogUtils.eTag("123",Gson().toJson(data))
                        if (resp.errorCode == 0) {
                            emitter.onNext(data)
                        } else {
                            emitter.onError(RuntimeException(data.errorMessage))
                        }
                        emitter.onComplete()
                    }
                })
        }
    }

    // 编辑评论评价
    fun updateComment(
        id: Long,
        commType: Int,
        rating: Float,
        content: String,
    ): Observable<SGAifunArticleRpc.UpdateCommentResp> {
        // Edits an existing comment with the same id, type, content and score mapping as
        // sendComment but with no reply fields, and every argument must be given.
        return Observable.create {
            emitter: ObservableEmitter<SGAifunArticleRpc.UpdateCommentResp> ->
            val req = SGAifunArticleRpc.UpdateCommentReq.newBuilder().apply {
                commTypeId = id
                this.commType = commType
                this.commContent = content
                // Same text conversion as sendComment, so a rating of 3f is sent as "3.0".
                scores = rating.toString()
            }
            Logger.json(Gson().toJson(req))
            NettyEndpoint.getInstance()
                .sendRequest(req.build(), object : NetCallback<Message> {
                    override fun callback(resp: Response<Message>) {
                        val data = resp.resp as SGAifunArticleRpc.UpdateCommentResp
                        Logger.json(Gson().toJson(data))
                        // Success and failure handling match every other method: one item then
                        // completion, or a single RuntimeException.
                        if (resp.errorCode == 0) {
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
