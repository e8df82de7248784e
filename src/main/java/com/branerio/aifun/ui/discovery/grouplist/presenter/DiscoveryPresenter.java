/*
 * Connects the discovery view to DiscoveryModel. Each public method builds a model, subscribes to
 * the matching Observable through RxTransformer.io2Main(getView()), and passes each emitted value
 * to one View callback. The presenter keeps no fields of its own beyond TAG, so its methods can be
 * called in any order and repeated.
 */
package com.branerio.aifun.ui.discovery.grouplist.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.grouplist.bean.AuthStatus;
import com.branerio.aifun.ui.discovery.grouplist.contract.DiscoveryContract;
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.telegram.sgnet.SGAifunGroupRpc;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.View> implements DiscoveryContract.Presenter {

    private static final String TAG = "DiscoveryPresenter";

    public DiscoveryPresenter(DiscoveryContract.View view) {
        super(view);
    }

    @Override
    public void getGroupList() {
        // A new model per call costs only an allocation, since DiscoveryModel has no instance
        // state.
        new DiscoveryModel().getGroupList().compose(RxTransformer.io2Main(getView())).subscribe(new Observer<List<SGAifunGroupRpc.GroupDescription>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<SGAifunGroupRpc.GroupDescription> data) {

                // An empty list here can mean either that there are no groups or that the request
                // failed.
                getView().groupListGet(data);
            }

            // onError and onComplete do nothing, so the view hears only of emitted values. The
            // model already turns server-side failures into such values.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGroupOwnerAuthStatus() {
        new DiscoveryModel().getGroupOwnerAuthStatus().compose(RxTransformer.io2Main(getView())).subscribe(new Observer<AuthStatus>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AuthStatus authStatus) {
                // authStatus carries -1 as its status when the lookup failed.
                getView().GroupOwnerAuthStatusGet(authStatus);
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
    public void joinGroup(long ownerUid, long gid) {
        new DiscoveryModel().joinGroup(ownerUid, gid).compose(RxTransformer.io2Main(getView())).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long groupId) {
                // groupId is the joined group's id, or 0 when the join failed, so the view must
                // check for 0 before using it.
                getView().groupJoin(groupId);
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
