/*
 * Turns each RPC the store screens need (discover lists, game details, rankings, comments, group
 * intros) into a single-item RxJava Observable. Every method follows one path: build a protobuf
 * request, usually log it, and hand it to the shared NettyEndpoint instance with a callback. The
 * callback then maps the response's errorCode to either onNext followed by onComplete, or onError
 * carrying the server's errorMessage. The repository keeps no state, so its methods can be called
 * in any order. Because each Observable is built with Observable.create, the request is sent again
 * on every subscription rather than once when the method is called.
 */
package com.branerio.aifun.ui.scriptkill.store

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
 * Has no fields. Every method builds its own request and callback, so one instance can be shared,
 * or a new one made per use, without changing results.
 */
class StoreRepository {

    /**
     * 获取发现列表
     */
    fun getDiscoverList(type: Int, groupLabel: String, gameLabel: String, pageNum: Int): Observable<SGAifunArticleRpc.DiscoverListResp> {
        // This lambda runs on each subscribe. Subscribing twice to the returned Observable sends
        // two DiscoverListReq requests, and nothing is sent until someone subscribes.
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.DiscoverListReq.newBuilder().apply {
                // The four parameters are copied into the builder unchanged. The repository adds
                // no defaults or checks, so label filtering and pageNum paging are left entirely
                // to the server.
                this.type = type
                this.groupLabel = groupLabel
                this.gameLabel = gameLabel
                this.pageNum = pageNum
            }
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    // The cast picks the concrete response type. It also lets the compiler treat
                    // response as non-null on the next line.
                    val resp = response?.resp as SGAifunArticleRpc.DiscoverListResp

                    // Zero is the only success code; any other value goes to onError. The error
                    // text comes from the response body, not from the Response wrapper.
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    // On success this ends the stream right after its single item, so subscribers
                    // see exactly one onNext. After onError the emitter has already terminated,
                    // and RxJava ignores this call.
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 获取游戏详情
     */
    fun getGameDetail(gameId: Long): Observable<SGAifunArticleRpc.GetGameDetailsResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.GetGameDetailsReq.newBuilder().apply {
                this.gameId = gameId
            }
            // Logs the request as JSON before it is sent. This is for diagnostics only and does
            // not change what goes over the wire.
            Logger.json(Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    // Same pattern as getDiscoverList. The response is logged before the errorCode
                    // check, so failed replies are logged as well.
                    val resp = response?.resp as SGAifunArticleRpc.GetGameDetailsResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 获取每日力荐
     */
    fun getDailyRecommend(): Observable<SGAifunArticleRpc.DailyRecommendResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.DailyRecommendReq.newBuilder()
            // Logs at error level under a fixed tag, unlike the Logger.json calls in other
            // methods. Only the log output differs.
            LogUtils.eTag("123", Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunArticleRpc.DailyRecommendResp

                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }


    /**
     * 获取游戏排行
     */
    fun getGameRanking(): Observable<SGAifunGameRpc.GameRankingResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunGameRpc.GameRankingReq.newBuilder()
            LogUtils.eTag("123", Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunGameRpc.GameRankingResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 发送评论
     */
    fun sendComment(
        id: Long, commType: Int, rating: Float = 0f, content: String = "",
        replyParentId: Long = 0L, toUserId: Long = 0L, toUsername: String = "", replyContent: String = "", commId: Long = 0L
    ): Observable<SGAifunArticleRpc.SendCommentResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.SendCommentReq.newBuilder().apply {
                // The Float rating is sent as its string form. For example, 4.5f becomes "4.5",
                // and the default 0f becomes "0.0", so callers that omit rating still send a score
                // string.
                this.scores = rating.toString()
                this.commType = commType
                this.commContent = content
                // id goes into commTypeId, paired with commType. The reply fields below default to
                // 0 or empty strings, so a top-level comment and a reply differ only in which of
                // these fields the caller fills.
                this.commTypeId = id
                this.replyParentId = replyParentId
                this.toUserId = toUserId
                this.toUsername = toUsername
                this.replyContent = replyContent
                // commId is 0L unless the caller passes one.
                this.commId = commId
            }
            Logger.json(Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunArticleRpc.SendCommentResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 游戏评论
     */
    fun getGameComments(gameId: Long, pageNo: Int, pageSize: Int): Observable<SGAifunArticleRpc.GetGameCommentsResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.GetGameCommentsReq.newBuilder().apply {
                this.gameId = gameId
            }
            // pageNo and pageSize are set after apply, which has the same effect as setting them
            // inside it, since every assignment happens before build() at the send call. For
            // example, pageNo 1 and pageSize 20 are sent exactly as given, with no clamping here.
            rpc.pageNo = pageNo
            rpc.pageSize = pageSize
            Logger.json(Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunArticleRpc.GetGameCommentsResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 获取新游试玩
     */
    fun getTryNewGames(): Observable<SGAifunGameRpc.TryNewGamesResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunGameRpc.TryNewGamesReq.newBuilder()
            LogUtils.eTag("123", Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunGameRpc.TryNewGamesResp
                    // The response is logged twice, once through LogUtils and once through
                    // Logger.json, both before the errorCode check.
                    LogUtils.eTag("123", Gson().toJson(resp))
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 根据评论id查评论详情
     */
    fun getCommentDetail(commId: Long): Observable<SGAifunArticleRpc.GetCommentDetailsResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.GetCommentDetailsReq.newBuilder().apply {
                // commId is the only field set, so it alone identifies which comment's details
                // come back.
                this.commId = commId
            }
            Logger.json(Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunArticleRpc.GetCommentDetailsResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 获取群介绍信息
     */
    fun getGroupIntro(groupId: Long): Observable<SGAifunGroupRpc.GetGroupIntroResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunGroupRpc.GetGroupIntroReq.newBuilder().apply {
                // groupId is the only field set. The reply belongs to the SGAifunGroupRpc family
                // but is handled by the same callback logic as the article and game calls.
                this.groupId = groupId
            }
            LogUtils.eTag("123", Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunGroupRpc.GetGroupIntroResp
                    LogUtils.eTag("123", Gson().toJson(resp))

                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    /**
     * 更新评论
     */
    fun updateComment(id: Long, commType: Int, rating: Float, content: String): Observable<SGAifunArticleRpc.UpdateCommentResp> {
        return Observable.create { emitter ->
            val rpc = SGAifunArticleRpc.UpdateCommentReq.newBuilder().apply {
                // Sets the same commTypeId, commType, commContent and scores fields as
                // sendComment, but no reply fields and no commId. Rating has no default here, so
                // callers must pass one, and it is turned into a string the same way; for example,
                // 3f becomes "3.0".
                this.commTypeId = id
                this.commType = commType
                this.commContent = content
                this.scores = rating.toString()
            }
            Logger.json(Gson().toJson(rpc))
            NettyEndpoint.getInstance().sendRequest(rpc.build(), object : NetCallback<Message> {
                override fun callback(response: Response<Message>?) {
                    val resp = response?.resp as SGAifunArticleRpc.UpdateCommentResp
                    Logger.json(Gson().toJson(resp))
                    if (response.errorCode == 0) {
                        emitter.onNext(resp)
                    } else {
                        emitter.onError(RuntimeException(resp.errorMessage))
                    }
                    // Ends with the same terminal sequence as the other methods: one item then
                    // completion, or a single error.
                    emitter.onComplete()
                }
            })
        }
    }
}
