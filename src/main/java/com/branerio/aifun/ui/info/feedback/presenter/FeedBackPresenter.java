/*
 * Connects the feedback view to FeedBackModel. One call submits the three strings. A received item
 * tells the view the send succeeded, and an error's message is shown as a toast.
 */
package com.branerio.aifun.ui.info.feedback.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.info.feedback.contract.FeedBackContract;
import com.branerio.aifun.ui.info.feedback.model.FeedBackModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    public FeedBackPresenter(FeedBackContract.View view) {
        super(view);
    }

    @Override
    public void sendUserFeedback(String feedbackType,String feedbackContent,String image) {
        // A fresh model is made per call; FeedBackModel has no fields to keep between calls.
        FeedBackModel model = new FeedBackModel();
        model.sendUserFeedback(feedbackType,feedbackContent,image)
                .compose(RxTransformer.io2Main(getView()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Runs for each item, which the model emits only when the transport code
                        // is zero.
                        getView().sendUserFeedbackResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the body's error message, or the transport error code as
                        // text when there is no body.
                        getView().toast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
