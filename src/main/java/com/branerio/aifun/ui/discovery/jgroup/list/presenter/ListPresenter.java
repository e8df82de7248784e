/*
 * Loads recommended groups and joins a group, each call building a fresh DiscoveryModel and
 * passing the emitted value to the matching view callback, groupListGet or groupJoin. A failure is
 * only printed, so on error the view receives no callback at all.
 */
package com.branerio.aifun.ui.discovery.jgroup.list.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel;
import com.branerio.aifun.ui.discovery.jgroup.list.contract.ListContract;

/**
 * Recommended groups and joining one; failures are only printed.
 */
public class ListPresenter extends BasePresenter<ListContract.View> implements ListContract.Presenter {

    public ListPresenter(ListContract.View view) {
        super(view);
    }

    @Override
    public void getGroupList() {
        new DiscoveryModel().getGroupList().compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().groupListGet(list), Throwable::printStackTrace);
    }

    @Override
    public void joinGroup(long ownerId, long groupId) {
        new DiscoveryModel().joinGroup(ownerId, groupId).compose(RxTransformer.io2Main(getView()))
                .subscribe(peerId -> getView().groupJoin(peerId), Throwable::printStackTrace);
    }
}
