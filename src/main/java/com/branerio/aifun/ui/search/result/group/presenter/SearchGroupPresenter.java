/*
 * Passes group searches and joins from the view to a model and back again. Each call makes a new
 * model, composes its stream with RxTransformer.io2Main(getView()) and subscribes. Results go to
 * groupListGet or groupJoin, and errors go only to printStackTrace, so the view hears nothing on
 * failure.
 */
package com.branerio.aifun.ui.search.result.group.presenter;

import com.bravelin.common.repository.remote.transformer.RxTransformer;
import com.bravelin.common.ui.mvp.presenter.BasePresenter;
import com.branerio.aifun.ui.discovery.grouplist.model.DiscoveryModel;
import com.branerio.aifun.ui.search.model.SearchModel;
import com.branerio.aifun.ui.search.result.group.contract.SearchGroupContract;

/**
 * Groups found by name, and joining one; failures are only printed.
 */
public class SearchGroupPresenter extends BasePresenter<SearchGroupContract.View> implements SearchGroupContract.Presenter {

    public SearchGroupPresenter(SearchGroupContract.View view) {
        super(view);
    }

    @Override
    public void getGroupList(String name) {
        // name is passed unchanged to the search, and the emitted list goes to the view as is.
        new SearchModel().searchGroup(name).compose(RxTransformer.io2Main(getView()))
                .subscribe(list -> getView().groupListGet(list), Throwable::printStackTrace);
    }

    @Override
    public void joinGroup(long ownerId, long groupId) {
        // The emitted id from the join is handed straight to groupJoin.
        new DiscoveryModel().joinGroup(ownerId, groupId).compose(RxTransformer.io2Main(getView()))
                .subscribe(id -> getView().groupJoin(id), Throwable::printStackTrace);
    }
}
