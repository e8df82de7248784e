/*
 * Bridges the create-group screen to its data sources. Each call builds a fresh model, composes
 * the stream with RxTransformer.io2Main bound to the view, and forwards results to the view's
 * callbacks. createGroup reports the new group id through groupCreate and reports failures through
 * a toast with the error's message. getAccount loads accounts through WalletModel and reports only
 * successes.
 */
package com.branerio.aifun.ui.discovery.jgroup.create.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.jgroup.create.contract.CreateGroupContract;
import com.branerio.aifun.ui.discovery.jgroup.create.model.CreateGroupModel;
import com.branerio.aifun.ui.info.wallet.model.WalletModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGRpcStructure;

public class CreateGroupPresenter extends BasePresenter<CreateGroupContract.View> implements CreateGroupContract.Presenter {
    public CreateGroupPresenter(CreateGroupContract.View view) {
        super(view);
    }


    @Override
    public void createGroup(String title, String smallAvatarUrl, String originalAvatarUrl, String groupTags, String description, List<Long> games) {
        // A new CreateGroupModel per call keeps no state between requests; the Disposable passed
        // to onSubscribe is not kept, so the request is not cancelled from here.
        new CreateGroupModel().createGroup(title, smallAvatarUrl, originalAvatarUrl, groupTags, description, games)
                .compose(RxTransformer.io2Main(getView())).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long data) {
                getView().groupCreate(data);
            }

            @Override
            public void onError(Throwable e) {
                // The text comes from the Throwable; when the server rejects the request, the
                // model supplies its fixed error message.
                getView().toast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getAccount(String clientCode) {
        new WalletModel().getAccount(clientCode).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGRpcStructure.Account>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGRpcStructure.Account> data) {
                getView().accountGet(data);
            }

            // Empty, so a failed account fetch leaves the view unchanged and accountGet is not
            // called.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
