/*
 * Turns each view request about an article into one model call and hands the emitted result to a
 * matching view callback. The DetailModel field serves comments, likes and the group article,
 * while joining a group and collecting use a fresh DiscoveryModel or RecommendModel per call.
 * Every stream is composed with RxTransformer.io2Main(getView()) before subscribing. Every error
 * goes only to printStackTrace, so the view gets no callback when a request fails.
 */
package com.branerio.aifun.ui.news.detail.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel;
import com.branerio.aifun.ui.news.detail.contract.DetailContract;
import com.branerio.aifun.ui.news.detail.model.DetailModel;
import com.branerio.aifun.ui.news.recommend.model.RecommendModel;

/**
 * Article detail: comments, likes, the article itself, joining its group and collecting it.
 * Each result goes to the view; failures are only printed.
 */
public class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {
    /**
     * One model instance, created with the presenter, is reused for every request that goes
     * through it.
     */
    private final DetailModel model = new DetailModel();

    public DetailPresenter(DetailContract.View view) {
        super(view);
    }

    @Override
    public void getDiscuss(long articleId) {
        // The emitted comments are passed to DiscussGet unchanged; an error leaves the view
        // without an update.
        model.getDiscuss(articleId).compose(RxTransformer.io2Main(getView()))
                .subscribe(comments -> getView().DiscussGet(comments), Throwable::printStackTrace);
    }

    @Override
    public void sendComment(String commContent, long articleId) {
        // The emitted value is ignored, so the view only learns that the send finished, through
        // commentSend.
        model.sendComment(commContent, articleId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().commentSend(), Throwable::printStackTrace);
    }

    @Override
    public void sendComment(String commContent, long articleId, long authorId) {
        // Works like the two-argument overload, but authorId is also passed to the model.
        model.sendComment(commContent, articleId, authorId).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().commentSend(), Throwable::printStackTrace);
    }

    @Override
    public void sendLike(int likeType, long likeTypeId, Boolean op) {
        // op is a boxed Boolean passed through as is, and likeSent gets no result value.
        model.sendLike(likeType, likeTypeId, op).compose(RxTransformer.io2Main(getView()))
                .subscribe(s -> getView().likeSent(), Throwable::printStackTrace);
    }

    @Override
    public void GetGroupArticle(String articleId) {
        // The article id is a String here, unlike the long ids of the other calls.
        model.GetGroupArticle(articleId).compose(RxTransformer.io2Main(getView()))
                .subscribe(article -> getView().groupArticleGet(article), Throwable::printStackTrace);
    }

    @Override
    public void joinGroup(long ownerId, long groupId) {
        // A new DiscoveryModel is made for each join, and the emitted dialogId is handed to
        // groupJoin.
        new DiscoveryModel().joinGroup(ownerId, groupId).compose(RxTransformer.io2Main(getView()))
                .subscribe(dialogId -> getView().groupJoin(dialogId), Throwable::printStackTrace);
    }

    /**
     * Collects (or un-collects) the article for the user; item type 1 is an article.
     */
    @Override
    public void addCollect(Long userId, Long articleId) {
        // The response is discarded and collectAdd takes no argument.
        new RecommendModel().addCollect(userId, articleId, 1).compose(RxTransformer.io2Main(getView()))
                .subscribe(resp -> getView().collectAdd(), Throwable::printStackTrace);
    }
}
