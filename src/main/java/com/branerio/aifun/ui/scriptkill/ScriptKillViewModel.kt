/*
 * Holds the data for the script-kill screens. Each public method starts one remote request, either
 * through ScriptKillRepository or through a newly built PopularModel, DiscoveryModel,
 * RecommendModel or DetailModel, and subscribes an anonymous Observer to it. Each Observer adds
 * its Disposable to one shared CompositeDisposable and posts the emitted value into the LiveData
 * field for that request. On error, each Observer prints the stack trace and shows the message as
 * a long toast. Screens observe the fields and may call the methods in any order, and onCleared
 * cancels whatever is still running.
 */
package com.branerio.aifun.ui.scriptkill

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel
import com.branerio.aifun.ui.news.detail.model.DetailModel
import com.branerio.aifun.ui.news.popular.model.PopularModel
import com.branerio.aifun.ui.news.recommend.model.RecommendModel
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.sydetix.business.trade.UserConfigCenter
import org.telegram.sgnet.SGAifunArticleRpc.Carousel
import org.telegram.sgnet.SGAifunArticleRpc.DailyRecommendResp
import org.telegram.sgnet.SGAifunArticleRpc.DiscoverListResp
import org.telegram.sgnet.SGAifunArticleRpc.GetCommentDetailsResp
import org.telegram.sgnet.SGAifunArticleRpc.GetGameCommentsResp
import org.telegram.sgnet.SGAifunArticleRpc.GetGameDetailsResp
import org.telegram.sgnet.SGAifunArticleRpc.SendCommentResp
import org.telegram.sgnet.SGAifunArticleRpc.UpdateCommentResp
import org.telegram.sgnet.SGAifunGameRpc.AddCollectResp
import org.telegram.sgnet.SGAifunGameRpc.GameRankingResp
import org.telegram.sgnet.SGAifunGameRpc.TryNewGamesResp
import org.telegram.sgnet.SGAifunGroupRpc.GetGroupIntroResp

/**
 * A new call to any method starts another request without cancelling an earlier one of the same
 * kind. Both replies are then posted to the same field, and the one that arrives last is what
 * observers keep.
 */
class ScriptKillViewModel : ViewModel() {
    /**
     * One repository instance serves every request except the banner, join, collect and like
     * calls, which build their own model objects on each call.
     */
    private val mRepository: ScriptKillRepository= ScriptKillRepository()
    /**
     * Every subscription is added here the moment it starts and is never removed on completion.
     * Finished requests therefore stay in the container until onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each LiveData below receives only successful replies, through postValue, which may be called
     * from any thread. A failed request leaves its field with whatever it held before. An observer
     * that attaches later still receives the last posted value.
     */
    val bannerGetLiveData = MutableLiveData<List<Carousel>>()
    val discoverListLiveData = MutableLiveData<DiscoverListResp>()
    val joinGroupLiveData = MutableLiveData<Long>()
    val gameDetailLiveData = MutableLiveData<GetGameDetailsResp>()
    val sendCommentLiveData = MutableLiveData<SendCommentResp>()
    val getGameCommentsLiveData = MutableLiveData<GetGameCommentsResp>()
    val dailyRecommendLiveData = MutableLiveData<DailyRecommendResp>()
    val gameRankingRespLiveData = MutableLiveData<GameRankingResp>()
    val commentDetailLiveData = MutableLiveData<GetCommentDetailsResp>()
    val tryNewGamesRespLiveData = MutableLiveData<TryNewGamesResp>()
    val getGroupIntroLiveData = MutableLiveData<GetGroupIntroResp>()
    val updateCommentLiveData = MutableLiveData<UpdateCommentResp>()
    val addCollectLiveData = MutableLiveData<AddCollectResp>()
    /**
     * Holds the like reply string with one character appended, "1" when the like was sent with op
     * true and "0" when op was false.
     */
    val sendLikeLiveData = MutableLiveData<String>()



    /**
     * Fetches the carousel from a fresh PopularModel on every call. An empty list is posted as it
     * is, so observers must handle the case of zero banners.
     */
    fun getBannerList() {
        PopularModel().bannerList
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<List<Carousel>> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: List<Carousel>) {
                    bannerGetLiveData.postValue(data)
                }
                // A non-null error is printed and toasted, while a null one is dropped without any
                // message. The same pattern repeats in every Observer in this class.
                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }
                override fun onComplete() {}
            })
    }

    /** 发现列表 */
    fun getDiscoverList(type: Int = 0, groupLabel: String="", gameLabel: String="", pageNum: Int = 0) {
        // With the defaults, the request asks for type 0, no group or game label, and page 0. Each
        // page reply replaces the previous value in discoverListLiveData instead of being
        // appended. A screen that shows a growing list must therefore merge the pages itself.
        Log.e(TAG, "getDiscoverList: pageNum==$pageNum", )
        mRepository.getDiscoverList(type, groupLabel, gameLabel, pageNum).compose(RxTransformer.io2Main())
            .subscribe(object : Observer<DiscoverListResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: DiscoverListResp) {
                    discoverListLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 加入群组 */
    fun joinGroup(ownerId: Long, groupId: Long) {
        // The value posted to joinGroupLiveData is the Long emitted by the model, not the groupId
        // argument.
        DiscoveryModel().joinGroup(ownerId, groupId)
            .compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(aLong: Long) {
                    Log.d(TAG, "joinGroupLiveData: "+aLong)
                    joinGroupLiveData.postValue(aLong)
                }
                // A failed join is printed and shown as a toast, as in the other calls; it leaves
                // joinGroupLiveData unchanged.
                override fun onError(throwable: Throwable?) {
                    throwable?.printStackTrace()
                    ToastUtils.showLong(throwable?.message)
                }
                override fun onComplete() {}
            })
    }

    /** 详情 */
    fun getGameDetail(gameId: Long) {
        // Replies for different gameIds share one field, so observers only ever see the detail
        // that arrived last.
        mRepository.getGameDetail(gameId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<GetGameDetailsResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: GetGameDetailsResp) {
                    gameDetailLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 发送评论 */
    fun sendComment(
        id: Long, commType: Int, rating: Float = 0f, content: String = "",replyParentId: Long = 0L,
        toUserId: Long = 0L, toUsername: String = "", replyContent: String = "",commId: Long = 0L
    ) {
        // All nine arguments are forwarded unchanged and in the same order. Thanks to the
        // defaults, a caller can pass only id and commType, leaving rating at 0, content empty,
        // and every reply field at 0 or an empty string.
        mRepository.sendComment(id, commType, rating, content, replyParentId, toUserId, toUsername,replyContent,commId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SendCommentResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: SendCommentResp) {
                    sendCommentLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 返回评论列表 */
    fun getGameComments(gameId: Long, pageNo: Int, pageSize: Int) {
        // pageNo and pageSize reach the repository without any range check. As with the discover
        // list, each reply overwrites the previous one, so any merging of pages is up to the
        // observer.
        mRepository.getGameComments(gameId, pageNo, pageSize)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<GetGameCommentsResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: GetGameCommentsResp) {
                    getGameCommentsLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 每日推荐 */
    fun dailyRecommend() {
        // Takes no arguments. Each reply overwrites dailyRecommendLiveData, so repeated calls
        // simply refresh the value.
        mRepository.getDailyRecommend()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<DailyRecommendResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: DailyRecommendResp) {
                    dailyRecommendLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 排名 */
    fun gameRanking() {
        // Follows the same pattern as dailyRecommend, posting each reply to
        // gameRankingRespLiveData.
        mRepository.getGameRanking()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<GameRankingResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: GameRankingResp) {
                    gameRankingRespLiveData.postValue(data)
                }
                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 新游试玩 */
    fun tryNewGames() {
        mRepository.getTryNewGames()
            .compose(RxTransformer.io2Main())
            .subscribe(object :
                Observer<TryNewGamesResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: TryNewGamesResp) {
                    tryNewGamesRespLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 评论详情页 */
    fun getCommentDetail(commId: Long) {
        mRepository.getCommentDetail(commId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<GetCommentDetailsResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: GetCommentDetailsResp) {
                    commentDetailLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    //编辑评分
    fun updateComment(id: Long, commType: Int, rating:Float,content:String) {
        // Unlike most methods here, this call and addCollect subscribe without composing
        // RxTransformer.io2Main(). The work and the callbacks therefore run on whatever schedulers
        // the repository's Observable uses. postValue still hands the result to the main thread
        // for observers.
        mRepository.updateComment(id, commType, rating, content)
            .subscribe(object : Observer<UpdateCommentResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: UpdateCommentResp) {
                    updateCommentLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 群介绍 */
    fun groupIntro(groupId: Long) {
        // The groupId is passed through unchanged, and replies for different groups share
        // getGroupIntroLiveData.
        mRepository.getGroupIntro(groupId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<GetGroupIntroResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: GetGroupIntroResp) {
                    getGroupIntroLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 收藏 */
    fun addCollect(itemId: Long) {
        // The collect request is sent for the user id that UserConfigCenter holds at the moment of
        // the call, together with itemId and a fixed third argument of 2. A new RecommendModel is
        // created for every call.
        val recommendModel = RecommendModel()
        recommendModel.addCollect(
            UserConfigCenter.getInstance().clientUserUin,
            itemId, 2
        )
            .subscribe(object : Observer<AddCollectResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }
                override fun onNext(data: AddCollectResp) {
                    addCollectLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    if (e != null) {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /** 点赞发送 */
    fun sendLike(likeType:Int, likeTypeId:Long, op:Boolean?, authorId: Long) {
        // op is read only inside onNext, after the reply has arrived, to pick the suffix. For
        // example, a reply of "done" with op true posts "done1", and the same reply with op false
        // posts "done0".
        DetailModel().sendLike(likeType, likeTypeId, op, authorId)
            .compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<String> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(t: String) {
                    if (op!!) {
                        sendLikeLiveData.postValue(t+"1")
                    } else {
                        sendLikeLiveData.postValue(t+"0")
                    }
                }

                // A failed like leaves sendLikeLiveData unchanged, so an observer that has already
                // toggled its UI will not get a value to roll back with.
                override fun onError(throwable: Throwable?) {
                    throwable?.printStackTrace()
                    ToastUtils.showLong(throwable?.message)
                }

                override fun onComplete() {}
            })
    }

    /**
     * clear() disposes every subscription still held, so no Observer posts or shows a toast after
     * the ViewModel is destroyed. Unlike dispose(), clear() leaves the container usable, though
     * nothing here adds to it afterwards.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
