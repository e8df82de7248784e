/*
 * Declares the MVP roles for the send-game screen. The View calls the Presenter to start a load,
 * the Presenter subscribes to Observables from the Model, and results come back through the View's
 * callbacks. Search and group-list loading each appear in all three layers.
 */
package com.branerio.aifun.ui.chat.game.send.contract;

import com.bravelin.common.ui.mvp.presenter.IBasePresenter;
import com.bravelin.common.ui.mvp.view.IBaseView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.telegram.sgnet.SGAifunGameRpc;

public interface SendGameContract {

    interface View extends IBaseView {
        void gameSearch();
        void groupGameListGet(List<SGAifunGameRpc.GameBrief> data);

    }

    interface Model {

        Observable<String> searchGame(String keyword);
        /**
         * userId, groupId, index and pageSize go into the request unchanged; the Observable emits
         * the games of that page.
         */
        Observable<List<SGAifunGameRpc.GameBrief>> getGroupGameList(String userId, String groupId, int index, int pageSize);
    }

    interface Presenter extends IBasePresenter {
        void searchGame(String keyword);
        void getGroupGameList(String userId, String groupId, int index, int pageSize);

    }
}
