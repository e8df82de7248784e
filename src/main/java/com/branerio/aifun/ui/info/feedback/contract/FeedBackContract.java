/*
 * Declares the three MVP roles for sending feedback. The model returns an Observable for one
 * submission, the presenter passes on the same three strings, and the view is told when the send
 * succeeded.
 */
package com.branerio.aifun.ui.info.feedback.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

public interface FeedBackContract {
    interface Model {
        Observable<String> sendUserFeedback(String feedbackType,String feedbackContent,String image);
    }

    interface View extends IBaseView {
        void sendUserFeedbackResult();
    }

    interface Presenter extends IBasePresenter {
        void sendUserFeedback(String feedbackType,String feedbackContent,String image);
    }
}
