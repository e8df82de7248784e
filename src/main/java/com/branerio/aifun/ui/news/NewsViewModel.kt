/*
 * Wraps a set of remote calls for article lists, banners, moments, comments, likes, groups, games,
 * tags and user info, and exposes each result through its own MutableLiveData. Each public method
 * that makes a request starts it through NewsRepository or a freshly built PopularModel,
 * DiscoveryModel or DetailModel. It then composes the Rx stream with RxTransformer.io2Main() and
 * subscribes an anonymous Observer. That observer adds its Disposable to the shared
 * CompositeDisposable, passes each emitted item to postValue, and on error prints the trace and
 * shows a long toast. The only state shared between calls is that container and the LiveData
 * fields, so calls may be made in any order and repeated, and onCleared disposes whatever is still
 * running.
 */
package com.branerio.aifun.ui.news

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.bravelin.common.repository.remote.transformer.RxTransformer
import com.branerio.aifun.TAG
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel
import com.branerio.aifun.ui.news.detail.model.DetailModel
import com.branerio.aifun.ui.news.popular.model.PopularModel

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import org.telegram.sgnet.SGAifunArticleRpc
import org.telegram.sgnet.SGAifunGameRpc
import org.telegram.sgnet.SGAifunGroupRpc
import org.telegram.sgnet.SGAifunTrendsRpc
import org.telegram.sgnet.SGRpcStructure

class NewsViewModel : ViewModel() {
    /**
     * One repository instance serves every call that goes through it, while the article list,
     * banner, join and like calls build a new model object on each call instead.
     */
    private val newsRepository= NewsRepository()
    /**
     * Holds the Disposable of every subscription started here. Entries are added in onSubscribe
     * and are not removed when a call completes, so the container gains one entry per call until
     * onCleared clears it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives the list from getArticleSimpleList. Like the other result fields, it keeps the last
     * posted value and delivers it to an observer that attaches later, so a screen that observes
     * again sees the previous result once more.
     */
    val articleSimplesGetLiveData: MutableLiveData<List<SGAifunArticleRpc.GeneraListInfo>> = MutableLiveData()
    /**
     * Filled by addArticleSimpleList and kept apart from articleSimplesGetLiveData, so observers
     * of the first list are not sent the added one.
     */
    val articleSimplesAddLiveData: MutableLiveData<List<SGAifunArticleRpc.GeneraListInfo>> = MutableLiveData()
    val bannerGetLiveData: MutableLiveData<List<SGAifunArticleRpc.Carousel>> = MutableLiveData()
    val followingUserLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    /**
     * getFollowingMoment posts here, while refreshFollowingMoment posts to the next field. Both
     * query the same fixed tag, one through getFlow and the other through refreshFlow.
     */
    val getFollowingMomentLiveData: MutableLiveData<List<SGAifunArticleRpc.GeneraListInfo>> = MutableLiveData()
    val refreshFollowingMomentLiveData: MutableLiveData<List<SGAifunArticleRpc.GeneraListInfo>> = MutableLiveData()
    /**
     * postMoment and postMomentVideo call the same repository method, so these two fields differ
     * only in which method was called, and an observer of one never sees the other's response.
     */
    val postMomentLiveData: MutableLiveData<SGAifunTrendsRpc.AddTrendsResp> = MutableLiveData()
    val postMomentVideoLiveData: MutableLiveData<SGAifunTrendsRpc.AddTrendsResp> = MutableLiveData()
    val getUserExtInfoLiveData: MutableLiveData<SGRpcStructure.UserExt> = MutableLiveData()
    val getGroupOwnerListLiveData: MutableLiveData<List<SGAifunGroupRpc.GroupInfoDesc>> = MutableLiveData()
    val getCollectedGameLiveData: MutableLiveData<List<SGAifunGameRpc.GameBrief>> = MutableLiveData()
    val matchGroupLiveData: MutableLiveData<List<SGAifunGroupRpc.GroupInfoDesc>> = MutableLiveData()
    /**
     * userFocusLiveData, sendCommentLiveData and sendLikeLiveData carry the String their call
     * emits, passed through unchanged.
     */
    val userFocusLiveData: MutableLiveData<String> = MutableLiveData()
    val getCollectedTrendsLiveData: MutableLiveData<List<SGAifunArticleRpc.GeneraListInfo>> = MutableLiveData()
    /**
     * Shared by sendComment and sendCommentNew, so an observer cannot tell which of the two
     * produced a value.
     */
    val sendCommentLiveData: MutableLiveData<String> = MutableLiveData()
    val getFocusUserNewTrendsInformationLiveData: MutableLiveData<List<SGAifunTrendsRpc.UserLatestArticle>> = MutableLiveData()
    val getTrendsLiveData: MutableLiveData<SGAifunTrendsRpc.Trends> = MutableLiveData()
    /**
     * Carries the Long emitted by DiscoveryModel.joinGroup, not the groupId argument.
     */
    val joinGroupLiveData: MutableLiveData<Long> = MutableLiveData()
    val getCommentsLiveData: MutableLiveData<List<SGAifunArticleRpc.Comment>> = MutableLiveData()
    val getRecommendGroupListLiveData: MutableLiveData<List<SGAifunGroupRpc.GroupDescription>> = MutableLiveData()
    val getAllTagsLv2LiveData: MutableLiveData<List<SGAifunGroupRpc.Tags>> = MutableLiveData()
    val getRecommendUserListLiveData: MutableLiveData<List<SGRpcStructure.RecommendUserBasicInfo>> = MutableLiveData()
    val getRecommendGroupDynamicListLiveData: MutableLiveData<List<SGAifunGroupRpc.GroupInfoDesc>> = MutableLiveData()
    val sendLikeLiveData: MutableLiveData<String> = MutableLiveData()
    val deleteMomentLiveData: MutableLiveData<SGAifunTrendsRpc.DeleteTrendsResp> = MutableLiveData()
    /**
     * Fed by refreshMyFollowingMoment with Trends items, unlike the GeneraListInfo lists of the
     * other moment fields.
     */
    val refreshFollowingMomentLiveDataNew: MutableLiveData<List<SGAifunTrendsRpc.Trends>> = MutableLiveData()

    /**
     * Asks a new PopularModel for a list with the given type and tagName, which default to 3 and
     * an empty tag, and posts it to articleSimplesGetLiveData. Each call starts an independent
     * request, so after two quick calls the list that arrives last is the one that stays.
     */
    fun getArticleSimpleList(type: Int=3,tagName:String="") {
        // subscribe(Observer) returns nothing, so cancelling this request relies on the Disposable
        // captured in onSubscribe.
        PopularModel().getPopularList(type,tagName)
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<Any> {
                // The Disposable is kept, so the subscription also ends when this ViewModel is
                // cleared.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // The stream is typed as Any, so the item is cast to a list. Because generics are
                // erased, the cast checks only that the item is a List; an element of another type
                // fails later, where it is read, not here.
                override fun onNext(o: Any) {
                    // Overload resolution picks the List overload below, which is more specific
                    // than onNext(Any), so this call forwards to it instead of recursing.
                    onNext(o as List<SGAifunArticleRpc.GeneraListInfo>)
                }

                fun onNext(articleSimples: List<SGAifunArticleRpc.GeneraListInfo>) {
                    // postValue hands the value to the main thread; if several values are posted
                    // before that thread runs, only the last one reaches observers.
                    articleSimplesGetLiveData.postValue(articleSimples)
                }

                // e is nullable in this override and a null error is ignored. Otherwise the trace
                // is printed and the message toasted, and the LiveData keeps its previous value.
                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                // Completion posts nothing, so a stream that completes without an item leaves
                // articleSimplesGetLiveData unchanged.
                override fun onComplete() {
                }
            })
    }

    /**
     * Fetches through NewsRepository.getFlow with the given tag, empty by default, and posts to
     * articleSimplesAddLiveData. It shares no state with getArticleSimpleList beyond the
     * disposable container.
     */
    fun addArticleSimpleList(tag: String = "") {
        // subscribeWith returns the observer it was given, and that return value is dropped here,
        // so the Disposable is reachable only through onSubscribe.
        newsRepository.getFlow(tag)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Same erased cast as in getArticleSimpleList: only the List type is checked at
                // this point.
                override fun onNext(o: Any) {
                    onNext(o as List<SGAifunArticleRpc.GeneraListInfo>)
                }

                fun onNext(t: List<SGAifunArticleRpc.GeneraListInfo>) {
                    articleSimplesAddLiveData.postValue(t)
                }

                // Errors are handled this way in every method: there is no retry and no error
                // LiveData, so callers learn of a failure only through the toast.
                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Loads carousel entries from a new PopularModel and posts them to bannerGetLiveData. It takes
     * no arguments.
     */
    fun getBannerList() {
        PopularModel().getBannerList()
            .compose(RxTransformer.io2Main())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(o: Any) {
                    // The cast checks only that the item is a List; Carousel elements are checked
                    // when they are read.
                    onNext(o as List<SGAifunArticleRpc.Carousel>)
                }

                fun onNext(data: List<SGAifunArticleRpc.Carousel>) {
                    bannerGetLiveData.postValue(data)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun getFollowingUser() {
    }

    /**
     * Loads moments for a fixed tag through getFlow. This is the same repository path as
     * addArticleSimpleList called with that tag, but the result goes to
     * getFollowingMomentLiveData.
     */
    fun getFollowingMoment() {
        newsRepository.getFlow("关注")
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(o: Any) {
                    onNext(o as List<SGAifunArticleRpc.GeneraListInfo>)
                }

                fun onNext(t: List<SGAifunArticleRpc.GeneraListInfo>) {
                    getFollowingMomentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Uses refreshFlow instead of getFlow for the same fixed tag as getFollowingMoment, and posts
     * to refreshFollowingMomentLiveData.
     */
    fun refreshFollowingMoment() {
        newsRepository.refreshFlow("关注")
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(o: Any) {
                    onNext(o as List<SGAifunArticleRpc.GeneraListInfo>)
                }

                fun onNext(t: List<SGAifunArticleRpc.GeneraListInfo>) {
                    refreshFollowingMomentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Calls refreshFlowNew with a different fixed tag from the two methods above and expects a
     * list of Trends, which it posts to refreshFollowingMomentLiveDataNew.
     */
    fun refreshMyFollowingMoment() {
        newsRepository.refreshFlowNew("发布")
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(o: Any) {
                    // Only the List type is checked here, so an element that is not Trends would
                    // fail only when it is read as Trends.
                    onNext(o as List<SGAifunTrendsRpc.Trends>)
                }

                fun onNext(t: List<SGAifunTrendsRpc.Trends>) {
                    refreshFollowingMomentLiveDataNew.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Submits a moment by passing its fields, in the same order, to NewsRepository.postMoment.
     * groupId and trendsType have no default and must be given; status defaults to 1, and the text
     * and URL fields default to empty strings. The response goes to postMomentLiveData.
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
        trendsTitle:String = ""
    ) {
        // Writes the image URL to the debug log before the request is sent.
        Log.d(TAG, "postMoment: $bigImageUrl")
        // The argument order must match NewsRepository.postMoment exactly, because several
        // neighbouring parameters are Strings and swapping two of them would still compile.
        newsRepository.postMoment(trendsContent,bigImageUrl,thumbnailUrl,pkeys,groupId,trendsTag,status,videoUrl,trendsType,trendsTitle)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<SGAifunTrendsRpc.AddTrendsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Posts the whole AddTrendsResp; this class does not inspect it for success.
                override fun onNext(t: SGAifunTrendsRpc.AddTrendsResp) {
                    postMomentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts the user's UserExt record to getUserExtInfoLiveData.
     */
    fun getUserExtInfo(userId: Long){
        newsRepository.getUserExtInfo(userId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<SGRpcStructure.UserExt> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: SGRpcStructure.UserExt) {
                    t?.let { getUserExtInfoLiveData.postValue(it) }
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Requests one page, chosen by pageIndex, of groups for userId. Each page replaces the
     * previous value in getGroupOwnerListLiveData, so any gathering of pages into one list must
     * happen in the observer.
     */
    fun getGroupOwnerList(userId: Long,pageIndex: Int){
        newsRepository.getGroupOwnerList(userId,pageIndex)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGroupRpc.GroupInfoDesc>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGroupRpc.GroupInfoDesc>) {
                    getGroupOwnerListLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts the GameBrief list returned for userId to getCollectedGameLiveData.
     */
    fun getCollectedGame(userId: Long){
        newsRepository.getCollectedGame(userId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGameRpc.GameBrief>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGameRpc.GameBrief>) {
                    getCollectedGameLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts the groups returned for userId to matchGroupLiveData, which holds the same
     * GroupInfoDesc type as getGroupOwnerListLiveData but is a separate field.
     */
    fun matchGroup(userId: Long){
        newsRepository.matchGroup(userId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGroupRpc.GroupInfoDesc>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGroupRpc.GroupInfoDesc>) {
                    matchGroupLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Passes type and focusUserId to NewsRepository.userFocus unchanged and posts the String it
     * emits. type is not checked here, so any value reaches the repository.
     */
    fun userFocus(type: String,focusUserId: Long){
        newsRepository.userFocus(type,focusUserId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    userFocusLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Pages collected items with pageIndex 0 and pageSize 10 by default; each page replaces the
     * previous value in getCollectedTrendsLiveData.
     */
    fun getCollectedTrends(userId: Long,pageIndex:Int=0,pageSize:Int=10){
        newsRepository.getCollectedTrends(userId,pageIndex,pageSize)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunArticleRpc.GeneraListInfo>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunArticleRpc.GeneraListInfo>) {
                    getCollectedTrendsLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Sends a comment on the item identified by commType and commTypeId. The reply fields default
     * to 0 and empty strings, so a call with only the first three arguments passes commId 0,
     * replyParentId 0, toUserId 0 and empty toUsername and replyContent.
     */
    fun sendComment(commType: Int, commTypeId: Long, commContent: String,commId: Long=0,replyParentId: Long=0,toUserId: Long=0,toUsername: String="",replyContent: String=""){
        // This call passes no author id to the repository, unlike sendCommentNew.
        newsRepository.sendComment(commType, commTypeId, commContent,commId, replyParentId,toUserId, toUsername, replyContent)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    sendCommentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Same as sendComment, except that authorId is required and is passed as the last repository
     * argument. It sits fourth in this signature but last in the call, and it is a Long like
     * commId, so a positional mix-up between the two would still compile.
     */
    fun sendCommentNew(commType: Int, commTypeId: Long, commContent: String,authorId: Long,commId: Long=0,replyParentId: Long=0,toUserId: Long=0,toUsername: String="",replyContent: String=""){
        newsRepository.sendComment(commType, commTypeId, commContent,commId, replyParentId,toUserId, toUsername, replyContent,authorId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    // Posts into the same field as sendComment.
                    sendCommentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Fetches one page of comments for typeId and type. pageNo and pageSize have no defaults and
     * are passed through unchanged, and each page replaces the previous value in
     * getCommentsLiveData.
     */
    fun getComments(typeId: Long, type: Int, pageNo: Int, pageSize: Int){
        newsRepository.getComments(typeId, type, pageNo, pageSize)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunArticleRpc.Comment>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunArticleRpc.Comment>) {
                    getCommentsLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts the UserLatestArticle list from NewsRepository.getFocusUserNewTrendsInformation. It
     * takes no arguments.
     */
    fun getFocusUserNewTrendsInformation(){
        newsRepository.getFocusUserNewTrendsInformation()
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunTrendsRpc.UserLatestArticle>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunTrendsRpc.UserLatestArticle>) {
                    getFocusUserNewTrendsInformationLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Loads a single Trends item by userId and trendsId and posts it to getTrendsLiveData.
     */
    fun getTrends(userId: Long,trendsId: Long){
        newsRepository.getTrends(userId, trendsId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<SGAifunTrendsRpc.Trends> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: SGAifunTrendsRpc.Trends) {
                    getTrendsLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Joins through a new DiscoveryModel instead of NewsRepository and posts the Long that it
     * emits.
     */
    fun joinGroup(ownerId: Long, groupId: Long) {
        DiscoveryModel().joinGroup(ownerId, groupId)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Long) {
                    // Logs the emitted value before posting it.
                    Log.d(TAG, "joinGroupLiveData: $t")
                    joinGroupLiveData.postValue(t)
                }

                // As with most calls here, a failure prints the stack trace and shows a toast;
                // nothing is posted to joinGroupLiveData.
                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }

                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts recommended GroupDescription entries; there are no arguments and no paging.
     */
    fun getRecommendGroupList(){
        newsRepository.getRecommendGroupList()
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGroupRpc.GroupDescription>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGroupRpc.GroupDescription>) {
                    getRecommendGroupListLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts the Tags list from NewsRepository.getAllTagsLv2.
     */
    fun getAllTagsLv2(){
        newsRepository.getAllTagsLv2()
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGroupRpc.Tags>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGroupRpc.Tags>) {
                    getAllTagsLv2LiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * The tag defaults to empty and is passed through unchanged; the result goes to
     * getRecommendUserListLiveData.
     */
    fun getRecommendUserList(tag:String=""){
        newsRepository.getRecommendUserList(tag)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGRpcStructure.RecommendUserBasicInfo>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGRpcStructure.RecommendUserBasicInfo>) {
                    getRecommendUserListLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Posts GroupInfoDesc entries for the tag to getRecommendGroupDynamicListLiveData, which is
     * separate from matchGroupLiveData and getGroupOwnerListLiveData despite holding the same item
     * type.
     */
    fun getRecommendGroupDynamicList(tag:String=""){
        newsRepository.getRecommendGroupDynamicList(tag)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<List<SGAifunGroupRpc.GroupInfoDesc>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: List<SGAifunGroupRpc.GroupInfoDesc>) {
                    getRecommendGroupDynamicListLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Sends the same repository request as postMoment, with the same defaults but without the
     * debug log. Only the destination field, postMomentVideoLiveData, differs; the kind of moment
     * is decided by the videoUrl and trendsType the caller passes.
     */
    fun postMomentVideo(
        trendsContent: String = "",
        bigImageUrl: String = "",
        thumbnailUrl: String = "",
        pkeys: String = "",
        groupId: Long,
        trendsTag: String = "",
        status: Int = 1,
        videoUrl: String = "",
        trendsType: Int,
        trendsTitle:String = ""
    ) {
        newsRepository.postMoment(trendsContent,bigImageUrl,thumbnailUrl,pkeys,groupId,trendsTag,status,videoUrl,trendsType,trendsTitle)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<SGAifunTrendsRpc.AddTrendsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: SGAifunTrendsRpc.AddTrendsResp) {
                    postMomentVideoLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Sends a like through a new DetailModel, passing likeType, likeTypeId and op through
     * unchanged.
     */
    fun sendLike(likeType: Int, likeTypeId: Long, op: Boolean){
        DetailModel().sendLike(likeType, likeTypeId, op)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: String) {
                    sendLikeLiveData.postValue(t)
                }

                // As with joinGroup, a failure shows a toast but posts nothing to
                // sendLikeLiveData.
                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * Deletes the moment with the given id and posts the DeleteTrendsResp. On failure nothing is
     * posted, so an observer waiting on deleteMomentLiveData gets no signal.
     */
    fun deleteMoment(id: Long){
        newsRepository.deleteMoment(id)
            .compose(RxTransformer.io2Main())
            .subscribeWith((object : Observer<SGAifunTrendsRpc.DeleteTrendsResp> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: SGAifunTrendsRpc.DeleteTrendsResp) {
                    // The response is posted as is; this class does not check it for success.
                    deleteMomentLiveData.postValue(t)
                }

                override fun onError(e: Throwable?) {
                    e?.let {
                        e.printStackTrace()
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onComplete() {}
            }))
    }

    /**
     * clear() disposes every tracked subscription, so no further results are posted from them, and
     * unlike dispose() it leaves the container usable. It runs before super.onCleared().
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
