/*
 * Loads game search results, group article, pack and not-yet-added game lists, and adds a game to
 * a dialog, on behalf of a SelectContract view. Each implemented method builds a fresh
 * SelectModel, takes the Observable that the model method returns, passes it through
 * RxTransformer.io2Main with the current view, and subscribes an anonymous Observer. Results reach
 * the view only through onNext, which forwards the emitted value to the matching view callback.
 * SelectPresenter declares no fields of its own, so nothing is carried from one request to the
 * next.
 */
package com.branerio.aifun.ui.chat.select.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.chat.select.contract.SelectContract;
import com.branerio.aifun.ui.chat.select.model.SelectModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public class SelectPresenter extends BasePresenter<SelectContract.View> implements SelectContract.Presenter {

    /**
     * The view is handed to BasePresenter, and every request later reads it back through
     * getView(), both for the transformer and for delivering results.
     */
    public SelectPresenter(SelectContract.View mView) {
        super(mView);
    }

    @Override
    public void searchGame(String keyword) {
        SelectModel model = new SelectModel();
        model.searchGame(keyword)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGroupArticleList(String userId, String groupId, int index, int pageSize) {
        SelectModel model = new SelectModel();
        // userId, groupId, index and pageSize go to the model unchanged and the presenter does no
        // paging arithmetic, so the caller picks the page, for example index 2 with pageSize 20.
        model.getGroupArticleList(userId, groupId, index, pageSize)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.ArticleBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.ArticleBrief> o) {
                        // The emitted list goes to the view as is, with no filtering or empty
                        // check, so an empty page reaches groupArticleListGet as an empty list.
                        getView().groupArticleListGet(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getGroupGameList(String userId, String groupId, int index, int pageSize) {

    }

    @Override
    public void getGroupPackList(String userId, String groupId, int index, int pageSize) {
        SelectModel model = new SelectModel();
        model.getGroupPackList(userId, groupId, index, pageSize)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.Pack>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.Pack> packs) {
                        // Same pattern as the article list: each emitted pack list is handed to
                        // groupPackListGet unchanged.
                        getView().groupPackListGet(packs);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getUnAddedGame(String groupId, int index, int pageSize) {
        SelectModel model = new SelectModel();
        // Unlike the two group list calls, this request takes no user id; only the group and the
        // page position are sent.
        model.getUnAddedGame(groupId, index, pageSize)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<List<SGAifunGameRpc.GameBrief>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SGAifunGameRpc.GameBrief> gameBriefs) {
                        getView().unAddedGameGet(gameBriefs);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addGame(String dialogId, String gameId) {
        SelectModel model = new SelectModel();
        // The model is asked to add gameId to dialogId, and the String it emits is not read below.
        model.addGame(dialogId, gameId)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // gameAdd takes no argument, so the view learns only that an emission
                        // arrived, not what the call returned.
                        getView().gameAdd();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
