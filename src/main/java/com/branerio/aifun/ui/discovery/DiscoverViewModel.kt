/*
 * Fetches data for the discovery screens over RxJava and publishes each result to its own LiveData
 * field. Every public method follows the same path: it gets an Observable from DiscoverRepository
 * or from a newly created model object, usually applies RxTransformer.io2Main(), and subscribes an
 * anonymous Observer. That Observer adds its Disposable to the shared CompositeDisposable and
 * posts each emitted value to the matching LiveData. On failure it prints the stack trace and
 * shows the message as a long toast, except in sendLike, which only prints. Screens observe the
 * fields, may call the fetch methods in any order, and onCleared cancels whatever is still
 * pending.
 */
package com.branerio.aifun.ui.discovery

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

/**
 * Holds one MutableLiveData per kind of request. The fields are public and mutable, so a screen
 * can also set them directly. Each keeps its last value until the next post, so an observer that
 * attaches later receives the previous result again.
 */
class DiscoverViewModel : ViewModel() {

    /**
     * Most calls share this one repository instance. getBannerList, joinGroup, addCollect and
     * sendLike instead build a new model object on every call.
     */
    private val discoverRepository = DiscoverRepository()

    /**
     * Receives the carousel list emitted by getBannerList.
     */
    val bannerGetLiveData = MutableLiveData<List<SGAifunArticleRpc.Carousel>>()

    val discoverListLiveData = MutableLiveData<SGAifunArticleRpc.DiscoverListResp>()

    /**
     * Receives the Long emitted by the join-group call. Its meaning is set by DiscoveryModel, not
     * here.
     */
    val joinGroupLiveData = MutableLiveData<Long>()

    val gameDetailLiveData = MutableLiveData<SGAifunArticleRpc.GetGameDetailsResp>()

    val sendCommentLiveData = MutableLiveData<SGAifunArticleRpc.SendCommentResp>()

    val getGameCommentsLiveData = MutableLiveData<SGAifunArticleRpc.GetGameCommentsResp>()

    val dailyRecommendLiveData = MutableLiveData<SGAifunArticleRpc.DailyRecommendResp>()

    val gameRankingRespLiveData = MutableLiveData<SGAifunGameRpc.GameRankingResp>()

    /**
     * Its element type is nullable because getCommentDetail's observer accepts a null response and
     * forwards it unchanged.
     */
    val commentDetailLiveData =
        MutableLiveData<SGAifunArticleRpc.GetCommentDetailsResp?>()

    val tryNewGamesRespLiveData = MutableLiveData<SGAifunGameRpc.TryNewGamesResp>()

    val getGroupIntroLiveData = MutableLiveData<SGAifunGroupRpc.GetGroupIntroResp>()

    val updateCommentLiveData = MutableLiveData<SGAifunArticleRpc.UpdateCommentResp>()

    val addCollectLiveData = MutableLiveData<SGAifunGameRpc.AddCollectResp>()

    /**
     * Holds the like response string with '1' or '0' appended by sendLike, according to the op
     * flag that was passed in.
     */
    val sendLikeLiveData = MutableLiveData<String>()

    /**
     * Tracks the subscription of every request started here, so onCleared can cancel all of them
     * at once.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes every tracked subscription, so responses that arrive after the
        // ViewModel is cleared are no longer delivered to the observers. The container itself
        // stays usable.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Fetches the banner carousel through a new PopularModel. A failed request leaves
     * bannerGetLiveData holding its previous value.
     */
    fun getBannerList() {
        val model = PopularModel()
        model.bannerList
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<List<SGAifunArticleRpc.Carousel>> {
                // Registering the Disposable on subscribe, before any data arrives, lets onCleared
                // cancel the request while it is still in flight.
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(postsList: List<SGAifunArticleRpc.Carousel>) {
                    bannerGetLiveData.postValue(postsList)
                }

                // The e?.run guard skips both the print and the toast when e is null. The same
                // error handling is repeated in the observers below.
                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Every parameter has a default, so getDiscoverList() asks for type 0, empty labels and page
     * 0. Each call posts only that one page and replaces the previous value instead of appending
     * to it, so a screen that pages through results must merge the pages itself.
     */
    fun getDiscoverList(
        type: Int = 0,
        groupLabel: String = "",
        gameLabel: String = "",
        pageNum: Int = 0
    ) {
        Log.e(TAG, "getDiscoverList: pageNum==$pageNum")
        discoverRepository.getDiscoverList(type, groupLabel, gameLabel, pageNum)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.DiscoverListResp> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(data: SGAifunArticleRpc.DiscoverListResp) {
                    discoverListLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            })
    }

    /**
     * Joins a group through a new DiscoveryModel. subscribeWith returns the observer, but that
     * result is discarded; cancellation relies on the Disposable added in onSubscribe.
     */
    fun joinGroup(ownerId: Long,groupId: Long){
        DiscoveryModel().joinGroup(ownerId,groupId)
            .compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Long) {
                    Log.d(TAG,"joinGroupLiveData: $t")
                    joinGroupLiveData.postValue(t)
                }

                // Failures are printed and shown as a toast; joinGroupLiveData is left
                // unchanged.
                override fun onError(e: Throwable) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {
                }

            })
    }



    /**
     * Each call overwrites gameDetailLiveData. If two games are requested back to back, the screen
     * sees whichever response arrives last.
     */
    fun  getGameDetail(gameId: Long){
        discoverRepository.getGameDetail(gameId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetGameDetailsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(data: SGAifunArticleRpc.GetGameDetailsResp) {
                    gameDetailLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {
                }

            })
    }
    //sendComment
    fun  sendComment(  id:Long,
                       commType:Int,
                       rating:Float = 0F,
                       content:String ="",
                       replyParentId : Long = 0L,
                       toUserId : Long = 0L,
                       toUsername : String = "",
                       replyContent: String = "",
                       commId:Long = 0L){
        // All nine arguments are forwarded unchanged. A caller posting a plain comment can rely on
        // the defaults: rating 0F, empty strings, and zero for replyParentId, toUserId and commId.
        discoverRepository.sendComment(id, commType, rating, content, replyParentId, toUserId, toUsername, replyContent, commId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.SendCommentResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(data: SGAifunArticleRpc.SendCommentResp) {
                    sendCommentLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    //getGameComments
    fun getGameComments(  gameId:Long,pageNo:Int,pageSize:Int){
        // pageNo and pageSize reach the repository as given, with no range check here. Each page
        // replaces the previous value in getGameCommentsLiveData rather than adding to it.
        discoverRepository.getGameComments(gameId, pageNo, pageSize)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetGameCommentsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(data: SGAifunArticleRpc.GetGameCommentsResp) {
                    getGameCommentsLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * This observer and the ones after it declare nullable parameters. A null Disposable is
     * skipped, and a null response would be posted to dailyRecommendLiveData unchanged.
     */
    fun dailyRecommend(){
        discoverRepository.getDailyRecommend()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.DailyRecommendResp> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunArticleRpc.DailyRecommendResp?) {
                    dailyRecommendLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * Takes no arguments, so repeated calls fetch the ranking again and each result replaces the
     * previous one in gameRankingRespLiveData.
     */
    fun gameRanking(){
        discoverRepository.getGameRanking()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGameRpc.GameRankingResp> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunGameRpc.GameRankingResp?) {
                    gameRankingRespLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * Follows the same pattern as gameRanking but feeds tryNewGamesRespLiveData.
     */
    fun tryNewGames(){
        discoverRepository.getTryNewGames()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGameRpc.TryNewGamesResp> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunGameRpc.TryNewGamesResp?) {
                    tryNewGamesRespLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * The observer's type parameter is nullable here, which matches the nullable type of
     * commentDetailLiveData.
     */
    fun getCommentDetail(commId: Long){
        discoverRepository.getCommentDetail(commId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunArticleRpc.GetCommentDetailsResp?> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunArticleRpc.GetCommentDetailsResp?) {
                    commentDetailLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    fun updateComment(id: Long,commType:Int, rating: Float,content: String){
        // No io2Main() transform is applied to this request, so its callbacks run on whatever
        // thread the repository's Observable emits on. postValue still delivers the result to
        // observers on the main thread.
        discoverRepository.updateComment(id, commType, rating, content)
            .subscribe(object : Observer<SGAifunArticleRpc.UpdateCommentResp?> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunArticleRpc.UpdateCommentResp?) {
                    updateCommentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    /**
     * Loads the introduction for one group id into getGroupIntroLiveData. Errors are handled the
     * same way as in the other requests.
     */
    fun groupIntro(groupId: Long){
        discoverRepository.getGroupIntro(groupId)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<SGAifunGroupRpc.GetGroupIntroResp?> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }

                }

                override fun onNext(t: SGAifunGroupRpc.GetGroupIntroResp?) {
                    getGroupIntroLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    fun addCollect(itemId: Long){
        // Reads clientUserUin from UserConfigCenter at call time and passes it with the item id
        // and the fixed argument 2. Like updateComment, this request is subscribed without
        // io2Main().
        RecommendModel()
            .addCollect(UserConfigCenter.getInstance().clientUserUin, itemId, 2)
            .subscribe(object : Observer<SGAifunGameRpc.AddCollectResp> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable?) {
                    d?.let { disposables.add(it) }
                }

                override fun onNext(t: SGAifunGameRpc.AddCollectResp?) {
                    addCollectLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.run {
                        printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

            })
    }

    //sendLike
    fun sendLike(likeType: Int, likeTypeId: Long, op: Boolean?, authorId: Long){
        // op is passed to DetailModel and then read again in onNext to build the posted string.
        DetailModel().sendLike(likeType, likeTypeId, op, authorId)
            .compose(RxTransformer.io2Main())
            .subscribeWith(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    // Appends a marker telling observers which action the response answers. With t
                    // = "ok", op true posts "ok1" and op false posts "ok0".
                    if (op!!){
                        sendLikeLiveData.postValue("${t}1")
                    }else{
                        sendLikeLiveData.postValue("${t}0")
                    }

                }

                // Unlike the other handlers, failures here are only printed. No toast is shown,
                // and sendLikeLiveData keeps its last value.
                override fun onError(e: Throwable) {
                    e?.run { printStackTrace() }
                }

                override fun onComplete() {
                }

            })
    }
}
