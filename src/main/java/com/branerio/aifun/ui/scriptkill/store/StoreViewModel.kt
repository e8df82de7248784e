/*
 * Holds the data for the store screens: each public request method starts one network call through
 * StoreRepository or a model object and pushes a successful response into its own MutableLiveData
 * for the UI to observe. Every request takes the same path: all but updateComment and addCollect
 * compose RxTransformer.io2Main(), onSubscribe adds the Disposable to a shared
 * CompositeDisposable, onNext posts the response, and onError prints the trace and shows a toast
 * without touching any LiveData. Requests are independent and can be started in any order.
 * onCleared disposes everything still held in the composite.
 */
package com.branerio.aifun.ui.scriptkill.store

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
import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc

class StoreViewModel : ViewModel() {

    /**
     * One repository is created per view model and reused by every call that goes through it; the
     * other calls build a new PopularModel, DiscoveryModel, RecommendModel or DetailModel each
     * time.
     */
    private val storeRepository: StoreRepository = StoreRepository()
    /**
     * Collects the Disposable of every request in onSubscribe so onCleared can cancel any still
     * running; finished ones are not removed before then.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each LiveData below receives only successful results of one method through postValue; it
     * keeps its last value when a later request fails, and a new observer is handed that last
     * value at once.
     */
    val bannerGetLiveData = MutableLiveData<List<SGAifunArticleRpc.Carousel>>()
    val discoverListLiveData = MutableLiveData<SGAifunArticleRpc.DiscoverListResp>()
    val joinGroupLiveData = MutableLiveData<Long>()
    val gameDetailLiveData = MutableLiveData<SGAifunArticleRpc.GetGameDetailsResp>()
    val sendCommentLiveData = MutableLiveData<SGAifunArticleRpc.SendCommentResp>()
    val getGameCommentsLiveData = MutableLiveData<SGAifunArticleRpc.GetGameCommentsResp>()
    val dailyRecommendLiveData = MutableLiveData<SGAifunArticleRpc.DailyRecommendResp>()
    val gameRankingRespLiveData = MutableLiveData<SGAifunGameRpc.GameRankingResp>()
    val commentDetailLiveData = MutableLiveData<SGAifunArticleRpc.GetCommentDetailsResp>()
    val tryNewGamesRespLiveData = MutableLiveData<SGAifunGameRpc.TryNewGamesResp>()
    val getGroupIntroLiveData = MutableLiveData<SGAifunGroupRpc.GetGroupIntroResp>()
    val updateCommentLiveData = MutableLiveData<SGAifunArticleRpc.UpdateCommentResp>()
    val addCollectLiveData = MutableLiveData<SGAifunGameRpc.AddCollectResp>()
    /**
     * Holds the string emitted by DetailModel.sendLike with a one-character suffix appended, so
     * the observer can tell a like result from an unlike result.
     */
    val sendLikeLiveData = MutableLiveData<String>()

    fun getBannerList() {
        // The banner list is posted as received, so an empty list reaches observers as an empty
        // list rather than being skipped.
        PopularModel().getBannerList()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<MutableList<SGAifunArticleRpc.Carousel>> {
                // Registering the Disposable here is what lets onCleared stop this request once
                // the view model is cleared.
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: MutableList<SGAifunArticleRpc.Carousel>) {
                    // postValue works from any thread; if two values are posted before the main
                    // thread runs, observers see only the later one.
                    bannerGetLiveData.postValue(data)
                }

                // A null Throwable is ignored; for a non-null one the toast shows e.message, which
                // may itself be null.
                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                // Completion changes nothing, so a stream that completes without calling onNext
                // leaves bannerGetLiveData as it was.
                override fun onComplete() {

                }
            })
    }

    /**
     * A call with no arguments sends type 0, two empty labels and pageNum 0 to the repository;
     * pageNum is forwarded unchanged, so moving through pages is up to the caller.
     */
    fun getDiscoverList(
        type: Int = 0,
        groupLabel: String = "",
        gameLabel: String = "",
        pageNum: Int = 0
    ) {
        // Logged at error level on every call, so each requested page number appears in the log.
        Log.e(TAG, "getDiscoverList: pageNum==$pageNum")
        storeRepository.getDiscoverList(type, groupLabel, gameLabel, pageNum)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.DiscoverListResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: SGAifunArticleRpc.DiscoverListResp) {
                    // Each response replaces the previous value; pages are not merged here, so an
                    // observer that shows a growing list must append them itself.
                    discoverListLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * As with most calls here, a failure prints the stack trace and shows a toast;
     * joinGroupLiveData keeps its old value.
     */
    fun joinGroup(ownerId: Long, groupId: Long) {
        // subscribeWith returns the observer, but the result is discarded, so this behaves like
        // subscribe; cancellation still goes through onSubscribe.
        DiscoveryModel().joinGroup(ownerId, groupId).compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Long) {
                    Log.d(TAG, "joinGroupLiveData: $t")
                    // The Long from DiscoveryModel.joinGroup is logged and then posted unchanged.
                    joinGroupLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }

            })
    }

    fun getGameDetail(gameId: Long) {
        storeRepository.getGameDetail(gameId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetGameDetailsResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: SGAifunArticleRpc.GetGameDetailsResp) {
                    gameDetailLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Only id and commType are required; the rest default to 0, 0f or an empty string and are
     * forwarded in the same order to storeRepository.sendComment, so the two parameter lists must
     * stay aligned.
     */
    fun sendComment(
        id: Long,
        commType: Int,
        rating: Float = 0f,
        content: String = "",
        replyParentId: Long = 0,
        toUserId: Long = 0,
        toUsername: String = "",
        replyContent: String = "",
        commId: Long = 0,
    ) {
        storeRepository.sendComment(
            id,
            commType,
            rating,
            content,
            replyParentId,
            toUserId,
            toUsername,
            replyContent,
            commId,
        ).compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.SendCommentResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: SGAifunArticleRpc.SendCommentResp) {
                    sendCommentLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * pageNo and pageSize go straight to the repository with no range checks; each page replaces
     * the last one in getGameCommentsLiveData.
     */
    fun getGameComments(gameId: Long, pageNo: Int, pageSize: Int) {
        storeRepository.getGameComments(gameId, pageNo, pageSize)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetGameCommentsResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: SGAifunArticleRpc.GetGameCommentsResp) {
                    getGameCommentsLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Takes no arguments, so the repository alone decides what is fetched. Declaring onComplete
     * before onNext has no effect, since RxJava always calls onSubscribe first, then onNext, then
     * onComplete or onError.
     */
    fun dailyRecommend() {
        storeRepository.getDailyRecommend()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.DailyRecommendResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunArticleRpc.DailyRecommendResp) {
                    dailyRecommendLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * Same flow as dailyRecommend, with the result posted to gameRankingRespLiveData.
     */
    fun gameRanking() {
        storeRepository.getGameRanking()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGameRpc.GameRankingResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunGameRpc.GameRankingResp) {
                    gameRankingRespLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * Same flow as dailyRecommend, with the result posted to tryNewGamesRespLiveData.
     */
    fun tryNewGames() {
        storeRepository.getTryNewGames()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGameRpc.TryNewGamesResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunGameRpc.TryNewGamesResp) {
                    tryNewGamesRespLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    fun getCommentDetail(commId: Long) {
        // The comment id is forwarded unchanged, and the response replaces any earlier detail held
        // in commentDetailLiveData.
        storeRepository.getCommentDetail(commId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetCommentDetailsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunArticleRpc.GetCommentDetailsResp) {
                    commentDetailLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }
            })
    }

    fun updateComment(id: Long, commType: Int, rating: Float, content: String) {
        // Unlike most calls here, no io2Main transformer is composed, so these callbacks run on
        // whatever scheduler the repository's observable uses; postValue still delivers the result
        // to observers on the main thread.
        storeRepository.updateComment(id, commType, rating, content)
            .subscribe(object : Observer<SGAifunArticleRpc.UpdateCommentResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunArticleRpc.UpdateCommentResp) {
                    updateCommentLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    fun groupIntro(groupId: Long) {
        storeRepository.getGroupIntro(groupId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGroupRpc.GetGroupIntroResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunGroupRpc.GetGroupIntroResp) {
                    // The group introduction response is posted as received, and a failed request
                    // leaves the previous intro in place.
                    getGroupIntroLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    fun addCollect(itemId: Long) {
        // Passes clientUserUin from UserConfigCenter's instance, the item id and a fixed 2 to
        // RecommendModel.addCollect; as with updateComment, no io2Main is composed.
        RecommendModel().addCollect(UserConfigCenter.getInstance().clientUserUin, itemId, 2)
            .subscribe(object : Observer<SGAifunGameRpc.AddCollectResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {

                }

                override fun onNext(data: SGAifunGameRpc.AddCollectResp) {
                    addCollectLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * op is forwarded to DetailModel.sendLike and also picks the suffix in onNext, so it has to be
     * non-null by then; for example, t = "x" with op = false posts "x0".
     */
    fun sendLike(likeType: Int, likeTypeId: Long, op: Boolean?, authorId: Long) {
        DetailModel().sendLike(likeType, likeTypeId, op, authorId)
            .compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    // Suffix "1" for a like, "0" for an unlike
                    if (op!!) {
                        sendLikeLiveData.postValue("${t}1")
                    } else sendLikeLiveData.postValue("${t}0")
                }

                // As in joinGroup, errors are printed and shown as a toast; sendLikeLiveData is
                // not posted.
                override fun onError(e: Throwable?) {
                    e?.let {
                        it.printStackTrace();
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Builds a new list of six fixed image URL strings on every call, so a caller can change the
     * returned list without affecting later calls; no request or LiveData is involved.
     */
    fun getEvaluateImageData(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("http://gank.io/images/92989b6a707b44dfb1c734e8d53d39a2")
        list.add("http://gank.io/images/6e57b254da79416bbe58248b570ea85f")
        list.add("http://gank.io/images/3fdbaffdf3374578a82313621123dace")
        list.add("http://gank.io/images/fb1c315d54e1413494223aca31a9c47c")
        list.add("http://gank.io/images/f08e8ab6030d41a0ada3e6cecea0e60c")
        list.add("http://gank.io/images/f12526b3e9654a47842db6ce21222874")
        return list
    }

    override fun onCleared() {
        // Disposes every Disposable added in onSubscribe, so pending requests stop delivering
        // results; unlike dispose, clear leaves the composite usable.
        disposables.clear()
        super.onCleared()
    }
}
